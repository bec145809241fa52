/*
 * Binds the item_common_type_tab layout, whose root is itself a BLTextView with no children to
 * look up, so the root and title fields are set to the same view.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCommonTypeTabBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView title;

  /**
   * rootView and title are expected to be the same object, as passed by bind.
   */
  private ItemCommonTypeTabBinding(@NonNull BLTextView rootView, @NonNull BLTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the tab's only view, and bind uses it directly.
    View root = inflater.inflate(R.layout.item_common_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTypeTabBinding bind(@NonNull View rootView) {
    // bind does no child lookup, so this explicit check is the only thing that rejects a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A single view is cast twice and stored as both root and title; changing the title's text
    // changes the root, and any view that is not a BLTextView throws ClassCastException.
    return new ItemCommonTypeTabBinding((BLTextView) rootView, (BLTextView) rootView);
  }
}
