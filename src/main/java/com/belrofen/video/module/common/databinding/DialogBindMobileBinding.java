/*
 * Gives typed access to the four views of the dialog_bind_mobile layout. Callers get an instance
 * through inflate, which inflates the layout and hands the root to bind, or by calling bind on a
 * view tree they already hold. bind returns an instance only if all four ids are found under the
 * root. The first id that is missing ends the call with a NullPointerException naming it.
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

/** What view binding would generate for R.layout.dialog_bind_mobile. */
public final class DialogBindMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvMobileText;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so each instance comes from bind after every argument has been checked for null.
   */
  private DialogBindMobileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvBtn, @NonNull TextView tvMobileText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBtn = tvBtn;
    this.tvMobileText = tvMobileText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_mobile, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindMobileBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call, leaving id set to the lookup that
    // returned null.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvMobileText;
      TextView tvMobileText = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileText == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws a
      // ClassCastException.
      return new DialogBindMobileBinding((ConstraintLayout) rootView, ivClose, tvBtn, tvMobileText, tvText);
    }
    // If ivClose and tvBtn are found but tvMobileText is missing, the break comes with id equal to
    // R.id.tvMobileText. That id's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
