/*
 * Binds the item_upload_material_add layout, an upload icon and label inside a BLConstraintLayout
 * root, to typed fields. Both inflate overloads end in bind, which finds the two children by id
 * and fails fast with a NullPointerException naming the first one not found.
 */
package com.belrofen.video.module.home.ip.databinding;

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
import com.belrofen.video.module.home.ip.R;

public final class ItemUploadMaterialAddBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView tvUpload;

  /**
   * Only bind calls this, with both children already checked for null.
   */
  private ItemUploadMaterialAddBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivUpload, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivUpload = ivUpload;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadMaterialAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadMaterialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that this call returns the layout root and not the
    // parent, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.item_upload_material_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadMaterialAddBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast requires a BLConstraintLayout root; otherwise ClassCastException is thrown.
      return new ItemUploadMaterialAddBinding((BLConstraintLayout) rootView, ivUpload, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
