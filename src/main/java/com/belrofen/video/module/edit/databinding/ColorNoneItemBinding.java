/*
 * Binds the color_none_item layout, whose only bound view is its ConstraintLayout root. inflate
 * builds the tree and calls bind, and bind performs no child lookups.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belrofen.video.module.edit.R;

public final class ColorNoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this field.
   */
  @NonNull
  public final ConstraintLayout lyColorItem;

  private ColorNoneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyColorItem) {
    this.rootView = rootView;
    this.lyColorItem = lyColorItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorNoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorNoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is separate so that bind receives the item
    // root. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.color_none_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorNoneItemBinding bind(@NonNull View rootView) {
    // This is the only failure check on input, since no child has to be found. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as lyColorItem, so both fields hold one view. A root of any other type
    // throws ClassCastException.
    ConstraintLayout lyColorItem = (ConstraintLayout) rootView;

    return new ColorNoneItemBinding((ConstraintLayout) rootView, lyColorItem);
  }
}
