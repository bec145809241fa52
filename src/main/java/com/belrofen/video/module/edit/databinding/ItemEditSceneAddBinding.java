/*
 * Wraps the item_edit_scene_add layout, whose root is a BLImageView. The binding has no public
 * fields, only getRoot. bind checks the root for null and casts it, with no child lookups.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLImageView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;

public final class ItemEditSceneAddBinding implements ViewBinding {
  @NonNull
  private final BLImageView rootView;

  private ItemEditSceneAddBinding(@NonNull BLImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditSceneAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditSceneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_scene_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditSceneAddBinding bind(@NonNull View rootView) {
    // The only null guard in this class, because no lookup runs that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the layout's root is not a BLImageView.
    return new ItemEditSceneAddBinding((BLImageView) rootView);
  }
}
