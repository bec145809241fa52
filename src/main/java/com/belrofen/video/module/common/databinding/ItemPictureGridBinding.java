/*
 * Binds the item_picture_grid layout, a FrameLayout root with three AppCompatImageView children
 * and one BLView, and exposes them as final fields. Both inflate methods end in bind. bind checks
 * the four ids in a fixed order and returns a binding only when every one of them is found.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPictureGridBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView ivDelete;

  public final AppCompatImageView ivImage;

  public final AppCompatImageView ivLoading;

  public final BLView strokerView;

  private ItemPictureGridBinding(FrameLayout rootView,
      AppCompatImageView ivDelete, AppCompatImageView ivImage,
      AppCompatImageView ivLoading, BLView strokerView) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivLoading = ivLoading;
    this.strokerView = strokerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemPictureGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater without attaching lets the root take layout params suited to
   * parent. Attaching, when asked, is done afterwards with addView, which needs a non-null parent.
   */
  public static ItemPictureGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picture_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPictureGridBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is ivDelete, ivImage, ivLoading, strokerView; the first null stops the search,
    // so later ids are never checked.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      AppCompatImageView ivLoading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.strokerView;
      BLView strokerView = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (strokerView == null) {
        break missingId;
      }

      // Reached only when all four children are non-null; a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new ItemPictureGridBinding((FrameLayout) rootView, ivDelete, ivImage, ivLoading,
          strokerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
