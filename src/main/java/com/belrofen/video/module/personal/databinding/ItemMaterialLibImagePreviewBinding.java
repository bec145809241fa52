/*
 * Wraps the item_material_lib_image_preview layout: two BLFrameLayout buttons, an image, a
 * LinearLayout and a title text under a ConstraintLayout root. inflate builds the tree and bind
 * resolves the five children in a fixed order. The private constructor only runs after every child
 * is found, so each public field refers to a real view.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLFrameLayout;
import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMaterialLibImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BLFrameLayout, so a view with the btn_delete id of another class makes the lookup's
   * assignment throw ClassCastException.
   */
  @NonNull
  public final BLFrameLayout btnDelete;

  @NonNull
  public final BLFrameLayout btnRename;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llOperator;

  @NonNull
  public final TextView tvTitle;

  private ItemMaterialLibImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLFrameLayout btnDelete, @NonNull BLFrameLayout btnRename, @NonNull ImageView ivPic,
      @NonNull LinearLayout llOperator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.ivPic = ivPic;
    this.llOperator = llOperator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ItemMaterialLibImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialLibImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root. Attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_material_lib_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialLibImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The search order is btn_delete, btn_rename, ivPic, ll_operator, tvTitle. The first null ends
    // the block with id still set to that entry. With btn_rename and ll_operator both missing, for
    // example, btn_rename is the one named.
    missingId: {
      id = R.id.btn_delete;
      BLFrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      BLFrameLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_operator;
      // Stored as a LinearLayout, so the ll_operator child must be one or a subclass.
      LinearLayout llOperator = ViewBindings.findChildViewById(rootView, id);
      if (llOperator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMaterialLibImagePreviewBinding((ConstraintLayout) rootView, btnDelete,
          btnRename, ivPic, llOperator, tvTitle);
    }
    // The numeric id is turned into its resource name so the failure message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
