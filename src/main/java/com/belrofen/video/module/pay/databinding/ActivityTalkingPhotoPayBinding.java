/*
 * Inflates the activity_talking_photo_pay layout and holds typed references to its
 * ConstraintLayout root and fifteen required child views. Both inflate overloads end in bind. bind
 * looks each id up in a fixed order. It either builds the holder through the private constructor
 * or throws, naming the first id it could not find. Callers read the public final fields once the
 * holder exists, and no state is shared between instances.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.pay.R;
import com.belrofen.video.module.pay.view.CouponTimerView;
import com.belrofen.video.module.pay.view.SkuLayout;

public final class ActivityTalkingPhotoPayBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed ConstraintLayout because bind casts the
   * layout root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint layout Group: setting its visibility applies to every view it references, so one
   * call shows or hides all of them together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CouponTimerView couponTimerView;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final SkuLayout skusLayout;

  /**
   * A second Group with its own set of referenced views, so its visibility can be switched apart
   * from contentGroup.
   */
  @NonNull
  public final Group timeViewGroup;

  @NonNull
  public final AppCompatTextView tvCouponExpiredTime;

  @NonNull
  public final AppCompatTextView tvSkuDesc;

  @NonNull
  public final AppCompatTextView tvSkuName;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Each field is assigned once here and never changes.
   */
  private ActivityTalkingPhotoPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull ConstraintLayout contentLayout,
      @NonNull CouponTimerView couponTimerView, @NonNull LoadingView gifLoading,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivTopBg,
      @NonNull View maskView, @NonNull RecyclerView rvBenefits, @NonNull SkuLayout skusLayout,
      @NonNull Group timeViewGroup, @NonNull AppCompatTextView tvCouponExpiredTime,
      @NonNull AppCompatTextView tvSkuDesc, @NonNull AppCompatTextView tvSkuName,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.contentLayout = contentLayout;
    this.couponTimerView = couponTimerView;
    this.gifLoading = gifLoading;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.maskView = maskView;
    this.rvBenefits = rvBenefits;
    this.skusLayout = skusLayout;
    this.timeViewGroup = timeViewGroup;
    this.tvCouponExpiredTime = tvCouponExpiredTime;
    this.tvSkuDesc = tvSkuDesc;
    this.tvSkuName = tvSkuName;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkingPhotoPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkingPhotoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given. The parent then only supplies
    // layout params, and bind always receives the inflated layout root. If the inflater attached
    // the view itself, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_talking_photo_pay, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view it cannot find. Each lookup assigns id before searching, so at a break
   * id still holds the id that failed.
   */
  @NonNull
  public static ActivityTalkingPhotoPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentGroup;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Worked case: if contentGroup and contentLayout resolve but this lookup returns null, the
      // break leaves id equal to R.id.couponTimerView. The message then ends in that resource
      // name.
      id = R.id.couponTimerView;
      CouponTimerView couponTimerView = ViewBindings.findChildViewById(rootView, id);
      if (couponTimerView == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rvBenefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.skusLayout;
      SkuLayout skusLayout = ViewBindings.findChildViewById(rootView, id);
      if (skusLayout == null) {
        break missingId;
      }

      id = R.id.timeViewGroup;
      Group timeViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeViewGroup == null) {
        break missingId;
      }

      id = R.id.tvCouponExpiredTime;
      AppCompatTextView tvCouponExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpiredTime == null) {
        break missingId;
      }

      id = R.id.tvSkuDesc;
      AppCompatTextView tvSkuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDesc == null) {
        break missingId;
      }

      id = R.id.tvSkuName;
      AppCompatTextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of any other type throws
      // ClassCastException here, but only after all fifteen lookups have succeeded.
      return new ActivityTalkingPhotoPayBinding((ConstraintLayout) rootView, contentGroup,
          contentLayout, couponTimerView, gifLoading, ivBack, ivTopBg, maskView, rvBenefits,
          skusLayout, timeViewGroup, tvCouponExpiredTime, tvSkuDesc, tvSkuName, tvTips, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form, such as
    // package:id/tvTips, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
