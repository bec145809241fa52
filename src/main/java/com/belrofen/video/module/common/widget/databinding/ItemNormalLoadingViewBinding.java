/*
 * Wraps the item_normal_loading_view layout, whose root is itself the only bound view, an
 * ImageView. With no children to search, bind only null-checks and casts the root, so ivLoading
 * and getRoot return the same object.
 */
package com.belrofen.video.module.common.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrofen.video.module.common.widget.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNormalLoadingViewBinding implements ViewBinding {
  private final ImageView rootView;

  public final ImageView ivLoading;

  private ItemNormalLoadingViewBinding(ImageView rootView, ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ItemNormalLoadingViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNormalLoadingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_normal_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNormalLoadingViewBinding bind(View rootView) {
    // Without this check a null root would pass both casts silently, since casting null does not
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivLoading = (ImageView) rootView;

    return new ItemNormalLoadingViewBinding((ImageView) rootView, ivLoading);
  }
}
