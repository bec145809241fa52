/*
 * Binds the dialog_promote_activity layout, a ConstraintLayout root with two ImageViews, to final
 * fields. The inflate overloads produce the tree and pass it to bind, which checks
 * iv_activity_icon and then iv_close and throws naming the first one absent, so a returned binding
 * always holds both views.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPromoteActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so bind is the only way to build an instance, and both views are already non-null
   * when it runs.
   */
  private DialogPromoteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivityIcon, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivActivityIcon = ivActivityIcon;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params, and the root is attached afterwards if requested. With
   * attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static DialogPromoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_promote_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout after both lookups pass, so a different root type fails
   * there.
   */
  @NonNull
  public static DialogPromoteActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If both images are missing, the message names iv_activity_icon, because it is checked
      // first.
      id = R.id.iv_activity_icon;
      ImageView ivActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new DialogPromoteActivityBinding((ConstraintLayout) rootView, ivActivityIcon, ivClose);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
