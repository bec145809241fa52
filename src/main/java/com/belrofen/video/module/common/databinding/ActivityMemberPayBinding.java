/*
 * Abstract data-binding base for the activity_member_pay layout. Subclasses hand it the twenty
 * views they find in the tree, and it keeps them as final fields. It also holds the ProxyClick
 * variable that click handling reads. The static inflate and bind factories all end in bind(View,
 * Object), which builds ActivityMemberPayBindingImpl. That subclass supplies setClick and the
 * listener wiring.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.commercialization.ui.MemberPayActivity;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;

public abstract class ActivityMemberPayBinding extends ViewDataBinding {
  @NonNull
  public final BLConstraintLayout clSkus;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgRight1;

  @NonNull
  public final ImageView imgRight2;

  @NonNull
  public final ImageView imgRight3;

  @NonNull
  public final ImageView imgRight4;

  @NonNull
  public final ImageView ivBenefitDetail;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvBenefitDetail;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvRight3;

  @NonNull
  public final TextView tvRight4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewClose;

  @NonNull
  public final View viewHelper;

  /**
   * Holds the click variable. Only the subclass's setClick writes it, and getClick returns it. It
   * may be null, and then clicks do nothing because the subclass checks it on every tap.
   */
  public MemberPayActivity.ProxyClick mClick;

  /**
   * The subclass passes these views in a fixed order, so changing this parameter list means
   * changing its super call to match. _localFieldCount is passed unchanged to ViewDataBinding and
   * counts observable fields the binding watches.
   */
  public ActivityMemberPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLConstraintLayout clSkus, LoadingView gifLoading, ImageView imgClose, ImageView imgRight1,
      ImageView imgRight2, ImageView imgRight3, ImageView imgRight4, ImageView ivBenefitDetail,
      LinearLayout llDetails, LinearLayout llPay, PlayerBox player, TextView tvAgree,
      TextView tvBenefitDetail, TextView tvPay, TextView tvRight1, TextView tvRight2,
      TextView tvRight3, TextView tvRight4, TextView tvTitle, BLView viewClose, View viewHelper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSkus = clSkus;
    this.gifLoading = gifLoading;
    this.imgClose = imgClose;
    this.imgRight1 = imgRight1;
    this.imgRight2 = imgRight2;
    this.imgRight3 = imgRight3;
    this.imgRight4 = imgRight4;
    this.ivBenefitDetail = ivBenefitDetail;
    this.llDetails = llDetails;
    this.llPay = llPay;
    this.player = player;
    this.tvAgree = tvAgree;
    this.tvBenefitDetail = tvBenefitDetail;
    this.tvPay = tvPay;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvRight3 = tvRight3;
    this.tvRight4 = tvRight4;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
    this.viewHelper = viewHelper;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind. It does not
   * re-attach listeners.
   */
  public abstract void setClick(@Nullable MemberPayActivity.ProxyClick click);

  @Nullable
  public MemberPayActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The layout is inflated with no parent. The root therefore gets no LayoutParams built from
    // its layout_ attributes, and the view comes back unattached.
    return bind(inflater.inflate(R.layout.activity_member_pay, null, false), component);
  }

  @Deprecated
  @NonNull
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, Object component) {
    // The parent is passed only so LayoutInflater can build matching LayoutParams. attachToRoot
    // stays false, and the code attaches the view itself below.
    View view = inflater.inflate(R.layout.activity_member_pay, root, false);
    // A null root with attachToParent true is not an error. The view is simply returned
    // unattached.
    if (attachToParent && root != null) {
      root.addView(view);
    }
    return bind(view, component);
  }

  @NonNull
  public static ActivityMemberPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberPayBinding bind(@NonNull View view, Object component) {
    // Makes the Impl directly: this build has no data-binding mapper.
    return new ActivityMemberPayBindingImpl((DataBindingComponent) component, view);
  }
}
