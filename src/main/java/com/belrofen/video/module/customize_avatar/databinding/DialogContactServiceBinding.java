/*
 * Binds R.layout.dialog_contact_service to four typed child views and a BLConstraintLayout root.
 * inflate builds the tree, bind resolves each ID in order, and the private constructor stores
 * them. A missing ID raises a NullPointerException that names it.
 */
package com.belrofen.video.module.customize_avatar.databinding;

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
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.customize_avatar.R;

public final class DialogContactServiceBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final BLTextView saveBtn;

  @NonNull
  public final TextView tvDes;

  private DialogContactServiceBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivQr, @NonNull BLTextView saveBtn,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQr = ivQr;
    this.saveBtn = saveBtn;
    this.tvDes = tvDes;
  }

  /**
   * Returns the covariant BLConstraintLayout type, so callers can use that class's API on the root
   * without a cast.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params; if attachToParent is
    // true and parent is null, the call fails on addView.
    View root = inflater.inflate(R.layout.dialog_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactServiceBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one ends the block.
    int id;
    // id keeps the last ID tried. For example, if save_btn is missing, id stays at R.id.save_btn
    // after iv_close and iv_qr were found, and the throw reports it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.save_btn;
      BLTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BLConstraintLayout, matching the type getRoot
      // returns.
      return new DialogContactServiceBinding((BLConstraintLayout) rootView, ivClose, ivQr, saveBtn,
          tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
