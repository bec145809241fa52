/*
 * Binds the dialog_edit_ai_translate layout, which has a close icon, a RecyclerView and a title
 * under a BLConstraintLayout root. It has the same shape as the AI script binding without the tips
 * text. inflate builds the tree and calls bind, and bind verifies the three children before
 * creating the holder.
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

public final class DialogEditAiTranslateBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the incoming view to BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  private DialogEditAiTranslateBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAiTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAiTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, so bind receives the dialog root. The later
    // addView throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_edit_ai_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAiTranslateBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup (ivClose, then rv, then tvTitle), so after a break it
    // names the first child that was not found.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children exist; a root of any other type fails this cast with
      // ClassCastException.
      return new DialogEditAiTranslateBinding((BLConstraintLayout) rootView, ivClose, rv, tvTitle);
    }
    // Example: if rv is absent, id is R.id.rv and the message ends with package:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
