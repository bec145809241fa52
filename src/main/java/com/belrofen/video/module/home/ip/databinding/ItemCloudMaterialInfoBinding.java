/*
 * Binds the cloud material item layout, a ConstraintLayout holding a mask view, the material image
 * and a check mark. Callers inflate through either overload or bind an existing root. bind finds
 * the three children in a fixed order and throws on the first one missing. Once construction
 * succeeds, each field is non-null and final.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCloudMaterialInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up through R.id.disabled_mask_view. The snake_case resource id maps to this camelCase
   * field, so a search by field name will not find the XML id.
   */
  @NonNull
  public final BLView disabledMaskView;

  @NonNull
  public final BLImageView imageView;

  @NonNull
  public final ImageView ivItemCheck;

  private ItemCloudMaterialInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView disabledMaskView, @NonNull BLImageView imageView,
      @NonNull ImageView ivItemCheck) {
    this.rootView = rootView;
    this.disabledMaskView = disabledMaskView;
    this.imageView = imageView;
    this.ivItemCheck = ivItemCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudMaterialInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudMaterialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent applies its layout params, but attachment happens only through the
    // explicit addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloud_material_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudMaterialInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Checked first, then image_view, then iv_item_check. This order fixes which name appears in
      // the exception when more than one is missing.
      id = R.id.disabled_mask_view;
      BLView disabledMaskView = ViewBindings.findChildViewById(rootView, id);
      if (disabledMaskView == null) {
        break missingId;
      }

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

      // The cast requires a ConstraintLayout root.
      return new ItemCloudMaterialInfoBinding((ConstraintLayout) rootView, disabledMaskView,
          imageView, ivItemCheck);
    }
    // getResourceName returns the full resource name, in the package:type/entry form, for the id
    // that failed. For example, if iv_item_check is the only child missing, the message names it
    // after both earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
