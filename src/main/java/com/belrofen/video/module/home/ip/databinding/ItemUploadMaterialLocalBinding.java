/*
 * Binds the item_upload_material_local layout to typed fields: an image, a delete icon, a
 * RoundProgressBar, a duration label, a mask view and an error container. inflate builds the tree
 * and calls bind, and bind can also take a root inflated elsewhere. bind resolves the six children
 * in declaration order and throws on the first absent one, naming it; only when all six are
 * present does it build the instance. The fields are final, so a binding refers to the same views
 * for as long as it lives.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.home.ip.R;

public final class ItemUploadMaterialLocalBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLImageView imageView;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final RoundProgressBar progress;

  @NonNull
  public final TextView tvDuration;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View uploadingMask;

  @NonNull
  public final FrameLayout viewUploadError;

  /**
   * Private; bind calls it only after all six lookups have returned non-null views.
   */
  private ItemUploadMaterialLocalBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLImageView imageView, @NonNull ImageView ivItemDelete,
      @NonNull RoundProgressBar progress, @NonNull TextView tvDuration,
      @NonNull View uploadingMask, @NonNull FrameLayout viewUploadError) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivItemDelete = ivItemDelete;
    this.progress = progress;
    this.tvDuration = tvDuration;
    this.uploadingMask = uploadingMask;
    this.viewUploadError = viewUploadError;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadMaterialLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without container-resolved
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadMaterialLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind, while parent, if given, still
    // supplies layout params; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_upload_material_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadMaterialLocalBinding bind(@NonNull View rootView) {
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

      id = R.id.progress;
      RoundProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.uploading_mask;
      View uploadingMask = ViewBindings.findChildViewById(rootView, id);
      if (uploadingMask == null) {
        break missingId;
      }

      id = R.id.view_upload_error;
      FrameLayout viewUploadError = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadError == null) {
        break missingId;
      }

      // The cast requires a BLConstraintLayout root, otherwise ClassCastException is thrown.
      return new ItemUploadMaterialLocalBinding((BLConstraintLayout) rootView, imageView,
          ivItemDelete, progress, tvDuration, uploadingMask, viewUploadError);
    }
    // For example, if only view_upload_error is absent, the five earlier lookups succeed and the
    // message names view_upload_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
