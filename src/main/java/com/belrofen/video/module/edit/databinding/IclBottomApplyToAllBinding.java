/*
 * Wraps a layout whose root is itself the apply-to-all BLTextView. The root and tvApplyAll are
 * therefore the same object, and bind needs no child lookup.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;

public final class IclBottomApplyToAllBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvApplyAll;

  private IclBottomApplyToAllBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvApplyAll) {
    this.rootView = rootView;
    this.tvApplyAll = tvApplyAll;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IclBottomApplyToAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IclBottomApplyToAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icl_bottom_apply_to_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IclBottomApplyToAllBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since the cast below would otherwise pass null through
    // unchecked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself; a root of any other type throws ClassCastException here.
    BLTextView tvApplyAll = (BLTextView) rootView;

    return new IclBottomApplyToAllBinding((BLTextView) rootView, tvApplyAll);
  }
}
