/*
 * Wraps the item_local_media_info layout, giving typed access to five children of a
 * ConstraintLayout root: a disabled-state mask, a filter mask, the main image, a check icon and a
 * duration text. Callers create the tree through either inflate method or pass an existing one to
 * bind. bind finds each child by id in a fixed order and constructs the binding only after all
 * five are found, otherwise it throws naming the first one that is missing.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.home.ip.R;

public final class ItemLocalMediaInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView disabledMaskView;

  @NonNull
  public final BLFrameLayout filterMask;

  @NonNull
  public final BLImageView imageView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private, so a binding can only be made by bind once every view exists, which is what lets all
   * fields be non-null.
   */
  private ItemLocalMediaInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView disabledMaskView, @NonNull BLFrameLayout filterMask,
      @NonNull BLImageView imageView, @NonNull ImageView ivItemCheck,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.disabledMaskView = disabledMaskView;
    this.filterMask = filterMask;
    this.imageView = imageView;
    this.ivItemCheck = ivItemCheck;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMediaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_local_media_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMediaInfoBinding bind(@NonNull View rootView) {
    int id;
    // The ids here are snake_case, such as disabled_mask_view, and map to the camelCase fields.
    // Each lookup first stores its id, so the exception names the view that stopped the chain.
    missingId: {
      id = R.id.disabled_mask_view;
      BLView disabledMaskView = ViewBindings.findChildViewById(rootView, id);
      if (disabledMaskView == null) {
        break missingId;
      }

      id = R.id.filter_mask;
      BLFrameLayout filterMask = ViewBindings.findChildViewById(rootView, id);
      if (filterMask == null) {
        break missingId;
      }

      // If this lookup returns null, id is left at image_view, so the message names it and
      // iv_item_check and tv_duration are never searched.
      id = R.id.image_view;
      BLImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new ItemLocalMediaInfoBinding((ConstraintLayout) rootView, disabledMaskView,
          filterMask, imageView, ivItemCheck, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
