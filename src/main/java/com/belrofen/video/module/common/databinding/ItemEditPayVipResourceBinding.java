/*
 * Binds the item_edit_pay_vip_resource layout, a BLConstraintLayout holding a picture, its
 * background view, a VIP icon, a description and a title, to typed fields. inflate creates the
 * tree and calls bind, which checks the five children in order and builds the object only when all
 * are present. A missing child ends binding with a NullPointerException that names its id.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The references are final and point into one view tree, so rebinding a recycled item means
 * calling bind again on that tree.
 */
public final class ItemEditPayVipResourceBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * ivPicBg is a BLView despite its name; bind searches for it as a BLView, and the view under
   * that id in the layout must match that type.
   */
  @NonNull
  public final BLView ivPicBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemEditPayVipResourceBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivPic, @NonNull BLView ivPicBg, @NonNull ImageView ivVip,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivPicBg = ivPicBg;
    this.ivVip = ivVip;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPayVipResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditPayVipResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; false keeps root as the item's own BLConstraintLayout.
    View root = inflater.inflate(R.layout.item_edit_pay_vip_resource, parent, false);
    // When attaching, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditPayVipResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run ivPic, ivPicBg, ivVip, tvDesc, tvTitle; with ivVip and tvTitle both absent, id
    // stops at ivVip and only that one is reported.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivPicBg;
      BLView ivPicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPicBg == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The bound view must be a BLConstraintLayout for this cast to succeed.
      return new ItemEditPayVipResourceBinding((BLConstraintLayout) rootView, ivPic, ivPicBg, ivVip,
          tvDesc, tvTitle);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
