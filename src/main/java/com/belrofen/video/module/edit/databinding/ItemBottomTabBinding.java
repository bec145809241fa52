/*
 * Wraps the item_bottom_tab layout, whose root is the only bound view. bind casts the root to
 * BLImageView and stores that one object both as the root and as the public field back. With no
 * child lookups, bind can fail in only two ways: a null root or a root of another type.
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

public final class ItemBottomTabBinding implements ViewBinding {
  @NonNull
  private final BLImageView rootView;

  @NonNull
  public final BLImageView back;

  private ItemBottomTabBinding(@NonNull BLImageView rootView, @NonNull BLImageView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public BLImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomTabBinding bind(@NonNull View rootView) {
    // This path never calls findChildViewById, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // back and the root are the same object; the cast throws ClassCastException if the layout's
    // root is not a BLImageView.
    BLImageView back = (BLImageView) rootView;

    return new ItemBottomTabBinding((BLImageView) rootView, back);
  }
}
