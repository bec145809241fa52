/*
 * Binds the view_upload_material layout into a parent the caller supplies, exposing an upload
 * button with its icon and label, plus a RecyclerView. The inflated views go straight into parent,
 * and the binding's root is the parent itself, so bind searches for the children under parent.
 * inflate therefore needs a non-null parent, and it is the only inflate form offered.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.home.ip.R;

public final class ViewUploadMaterialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLConstraintLayout btnUpload;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final RecyclerView rvUploadMaterial;

  @NonNull
  public final TextView tvUpload;

  private ViewUploadMaterialBinding(@NonNull View rootView, @NonNull BLConstraintLayout btnUpload,
      @NonNull ImageView ivUpload, @NonNull RecyclerView rvUploadMaterial,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.ivUpload = ivUpload;
    this.rvUploadMaterial = rvUploadMaterial;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // parent is what bind must search.
    inflater.inflate(R.layout.view_upload_material, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUploadMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_upload;
      BLConstraintLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.rv_upload_material;
      RecyclerView rvUploadMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadMaterial == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // No cast here: rootView is kept as given, whatever its type.
      return new ViewUploadMaterialBinding(rootView, btnUpload, ivUpload, rvUploadMaterial,
          tvUpload);
    }
    // id holds the first child not found, for example btn_upload if the layout was never inflated
    // into this view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
