/*
 * Inflates dialog_coupon and binds its BLConstraintLayout root and ten required child views. These
 * are a BLTextView named btnPay, a divider view, two image views, and six text views, of which
 * tvLabel is a BLTextView. Either inflate overload ends in bind. bind builds the holder only when
 * all ten ids are found; otherwise it throws, naming the first id that was not.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.pay.R;

public final class DialogCouponBinding implements ViewBinding {
  /**
   * Typed BLConstraintLayout because bind casts the layout root to that class.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnPay;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatTextView tvCouponDesc;

  @NonNull
  public final AppCompatTextView tvCouponExpiredTime;

  @NonNull
  public final AppCompatTextView tvCouponTitle;

  @NonNull
  public final BLTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so a holder exists only after bind has confirmed all ten views are non-null. The
   * fields never change afterwards.
   */
  private DialogCouponBinding(@NonNull BLConstraintLayout rootView, @NonNull BLTextView btnPay,
      @NonNull View divider, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCoupon, @NonNull AppCompatTextView tvCouponDesc,
      @NonNull AppCompatTextView tvCouponExpiredTime, @NonNull AppCompatTextView tvCouponTitle,
      @NonNull BLTextView tvLabel, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivCoupon = ivCoupon;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponExpiredTime = tvCouponExpiredTime;
    this.tvCouponTitle = tvCouponTitle;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so bind always receives the layout root. A true
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so the first null breaks out with id naming exactly
   * that view.
   */
  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnPay;
      // findChildViewById searches below rootView, not rootView itself, so an id placed on the
      // root would not be found here.
      BLTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      AppCompatImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponDesc;
      AppCompatTextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tvCouponExpiredTime;
      AppCompatTextView tvCouponExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpiredTime == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      AppCompatTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      // The generic lookup returns whatever view has this id, cast to BLTextView at assignment. A
      // view of another type under this id therefore throws ClassCastException.
      BLTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a BLConstraintLayout; any other type throws
      // ClassCastException here.
      return new DialogCouponBinding((BLConstraintLayout) rootView, btnPay, divider, ivClose, ivCoupon,
          tvCouponDesc, tvCouponExpiredTime, tvCouponTitle, tvLabel, tvSubtitle, tvTitle);
    }
    // Example: if every view through tvLabel resolves but tvSubtitle does not, id is
    // R.id.tvSubtitle. The message reads "Missing required view with ID: " followed by its
    // package:id/tvSubtitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
