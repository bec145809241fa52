/*
 * Wraps the item_material_lib layout: a BLImageView, two ImageViews and a title text under a
 * ConstraintLayout root. inflate builds the tree and bind resolves the four children in a fixed
 * order. It either returns a fully filled binding or throws, naming the first absent id.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMaterialLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BLImageView, so the view with the image_view id must be that class or the lookup's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final BLImageView imageView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayLabel;

  @NonNull
  public final TextView tvTitle;

  private ItemMaterialLibBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView imageView, @NonNull ImageView ivMore, @NonNull ImageView ivPlayLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivMore = ivMore;
    this.ivPlayLabel = ivPlayLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_material_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialLibBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The order is image_view, iv_more, iv_play_label, tv_title. If iv_more and tv_title are both
    // absent, the block exits at iv_more and only that id is reported.
    missingId: {
      id = R.id.image_view;
      BLImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play_label;
      ImageView ivPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast throws if the root is not
      // a ConstraintLayout.
      return new ItemMaterialLibBinding((ConstraintLayout) rootView, imageView, ivMore, ivPlayLabel,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
