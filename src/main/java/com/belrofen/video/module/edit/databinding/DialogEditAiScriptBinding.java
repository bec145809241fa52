/*
 * Binds the dialog_edit_ai_script layout, which has a close icon, a RecyclerView, a
 * remaining-export tips text and a title. inflate creates the view tree and passes the root to
 * bind. bind checks the four children in order and either builds the holder or throws for the
 * first one it cannot find.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.edit.R;

public final class DialogEditAiScriptBinding implements ViewBinding {
  /**
   * Dialog root returned by getRoot; bind requires it to be a BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvRemainExportTips;

  @NonNull
  public final TextView tvTitle;

  private DialogEditAiScriptBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull TextView tvRemainExportTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvRemainExportTips = tvRemainExportTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAiScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAiScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so the inflated dialog root is what reaches bind.
    // Attaching is separate and throws NullPointerException if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_edit_ai_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAiScriptBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID sought, so a break leaves it identifying the missing
    // view. The order is ivClose, rv, tvRemainExportTips, tvTitle.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvRemainExportTips;
      TextView tvRemainExportTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainExportTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four children exist; any root type other than BLConstraintLayout
      // throws ClassCastException.
      return new DialogEditAiScriptBinding((BLConstraintLayout) rootView, ivClose, rv,
          tvRemainExportTips, tvTitle);
    }
    // Example: if ivClose and rv are found but tvRemainExportTips is not, id is
    // R.id.tvRemainExportTips and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
