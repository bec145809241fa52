/*
 * Binds the progress dialog layout: a BLConstraintLayout root holding a close icon, a
 * RoundProgressBar and two text views. The inflate overloads create the tree and route it through
 * bind. bind resolves the four children by id and builds the binding only when all of them are
 * found; otherwise it throws with the resource name of the missing view.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

public final class DialogProgressBinding implements ViewBinding {
  /**
   * bind casts the given root to BLConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundProgressBar progress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  private DialogProgressBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundProgressBar progress, @NonNull TextView tvContent,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progress = progress;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching, if requested, is done by addView
    // below, so bind always receives the dialog root.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the first absent view's
    // id. ivClose is checked first and tvProgress last.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      RoundProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogProgressBinding((BLConstraintLayout) rootView, ivClose, progress, tvContent,
          tvProgress);
    }
    // For example, a missing tvContent is reported by its resource name, and tvProgress is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
