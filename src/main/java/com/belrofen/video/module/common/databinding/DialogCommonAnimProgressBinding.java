/*
 * Gives typed access to the four views of the dialog_common_anim_progress layout. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up ivAnim, ivClose,
 * tvContent and tvProgress in that order. It either returns an instance with all four set or
 * throws a NullPointerException naming the first missing id. getRoot gives back the same root that
 * was bound.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

/** What view binding would generate for R.layout.dialog_common_anim_progress. */
public final class DialogCommonAnimProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  /**
   * Only bind calls this, so every field it sets has already been checked for null.
   */
  private DialogCommonAnimProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnim, @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAnimProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAnimProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; any attaching happens in the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.dialog_common_anim_progress, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAnimProgressBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps past the return to the throw, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.ivAnim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The cast assumes a ConstraintLayout root; any other root type throws a ClassCastException.
      return new DialogCommonAnimProgressBinding((ConstraintLayout) rootView, ivAnim, ivClose, tvContent, tvProgress);
    }
    // For example, with ivAnim present and ivClose absent, the exception names the ivClose
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
