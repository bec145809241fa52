/*
 * Binds the item_upload_material_cloud layout, an image and a delete icon inside a
 * BLConstraintLayout, to typed fields. A caller gets an instance from inflate, which builds the
 * views and calls bind, or from bind on an existing root. bind checks image_view before
 * iv_item_delete, so when both are missing the error names image_view.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.belrofen.video.module.home.ip.R;

public final class ItemUploadMaterialCloudBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLImageView imageView;

  @NonNull
  public final ImageView ivItemDelete;

  /**
   * Reachable only from bind, which passes views it has already found under the root.
   */
  private ItemUploadMaterialCloudBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLImageView imageView, @NonNull ImageView ivItemDelete) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivItemDelete = ivItemDelete;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadMaterialCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadMaterialCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which is what bind must receive; attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.item_upload_material_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadMaterialCloudBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image_view;
      BLImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BLConstraintLayout.
      return new ItemUploadMaterialCloudBinding((BLConstraintLayout) rootView, imageView,
          ivItemDelete);
    }
    // id still holds the failed lookup, so the message names exactly the child that stopped the
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
