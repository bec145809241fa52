/*
 * Inflates the fragment_time_pack layout, or wraps a view already inflated from it, and exposes
 * its root ConstraintLayout and eight child views as typed final fields. Both inflate overloads
 * end in bind, the only caller of the private constructor, so an instance exists only once every
 * child is found, and none of its fields is null. A missing child ends in an exception, never a
 * partly filled instance.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.pay.R;
import com.belrofen.video.module.pay.view.FuelSkuLayout;

public final class FragmentTimePackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnRetry;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call on
   * contentGroup or errorGroup shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final FuelSkuLayout skusLayout;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvRefuelingBagTip;

  private FragmentTimePackBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView btnRetry,
      @NonNull Group contentGroup, @NonNull Group errorGroup, @NonNull AppCompatImageView ivError,
      @NonNull LoadingView lvLoading, @NonNull FuelSkuLayout skusLayout,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvRefuelingBagTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.contentGroup = contentGroup;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.lvLoading = lvLoading;
    this.skusLayout = skusLayout;
    this.tvError = tvError;
    this.tvRefuelingBagTip = tvRefuelingBagTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimePackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params, and the returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return
    // parent instead of the layout's own root that bind needs; parent only supplies layout params
    // here, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_time_pack, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimePackBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, with id still
    // holding what was just searched; e.g. if btnRetry is found but contentGroup is not, control
    // reaches the throw with id set to the contentGroup id.
    missingId: {
      id = R.id.btnRetry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.skusLayout;
      FuelSkuLayout skusLayout = ViewBindings.findChildViewById(rootView, id);
      if (skusLayout == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRefuelingBagTip;
      AppCompatTextView tvRefuelingBagTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelingBagTip == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; binding another view that
      // merely contains these ids throws ClassCastException here.
      return new FragmentTimePackBinding((ConstraintLayout) rootView, btnRetry, contentGroup,
          errorGroup, ivError, lvLoading, skusLayout, tvError, tvRefuelingBagTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
