/*
 * Declares the data-binding class for the member pay screen: typed references to every view in its
 * layout plus one bindable variable holding the screen's click handler. It is abstract, and a
 * layout-specific subclass supplies the view references through the public constructor and
 * implements setClick. The static inflate overloads all end in ViewDataBinding.inflateInternal for
 * R.layout.activity_member_pay. The bind overloads attach to an already inflated view through
 * ViewDataBinding.bind. Overloads that take no component use DataBindingUtil's default component.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.pay.R;
import com.belrofen.video.module.pay.ui.MemberPayActivity;

/**
 * The public final view fields are set once in the constructor; the only mutable state declared
 * here is mClick.
 */
public abstract class ActivityMemberPayBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView btnNetworkRetry;

  @NonNull
  public final BLTextView btnPay;

  @NonNull
  public final BLTextView btnRetry;

  @NonNull
  public final ConstraintLayout clNoNetwork;

  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final ConstraintLayout clSkus;

  @NonNull
  public final ConstraintLayout clVipContent;

  @NonNull
  public final ConstraintLayout clVipMember;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupTab;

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
  public final AppCompatImageView ivError;

  @NonNull
  public final ImageView ivHasBeanVip;

  @NonNull
  public final AppCompatImageView ivNetworkIcon;

  @NonNull
  public final AppCompatImageView ivNoNetworkBack;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final ConstraintLayout llError;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final LoadingView lvNetworkLoading;

  @NonNull
  public final Group networkGroup;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final BLView topBgView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvBenefitDetail;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvExpireDateTip;

  @NonNull
  public final TextView tvHasBeanVip;

  @NonNull
  public final AppCompatTextView tvNetworkDescription;

  @NonNull
  public final TextView tvRefuelingBagTab;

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
  public final TextView tvVipTab;

  @NonNull
  public final BLView viewClose;

  @NonNull
  public final View viewHelper;

  @NonNull
  public final AppCompatImageView viewIndicatorRefueling;

  @NonNull
  public final AppCompatImageView viewIndicatorVip;

  /**
   * Public and mutable; getClick returns it as is, so it stays null until something assigns it.
   */
  public MemberPayActivity.ProxyClick mClick;

  public ActivityMemberPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView btnNetworkRetry, BLTextView btnPay, BLTextView btnRetry,
      ConstraintLayout clNoNetwork, ConstraintLayout clRootLayout, ConstraintLayout clSkus,
      ConstraintLayout clVipContent, ConstraintLayout clVipMember, FrameLayout flContent,
      LoadingView gifLoading, Group groupError, Group groupTab, ImageView imgClose,
      ImageView imgRight1, ImageView imgRight2, ImageView imgRight3, ImageView imgRight4,
      ImageView ivBenefitDetail, AppCompatImageView ivError, ImageView ivHasBeanVip,
      AppCompatImageView ivNetworkIcon, AppCompatImageView ivNoNetworkBack,
      AppCompatImageView ivTopBg, LinearLayout llDetails, ConstraintLayout llError,
      LoadingView lvLoading, LoadingView lvNetworkLoading, Group networkGroup, PlayerBox player,
      ScrollView scrollView, View space, BLView topBgView, TextView tvAgree,
      TextView tvBenefitDetail, AppCompatTextView tvError, TextView tvExpireDate,
      TextView tvExpireDateTip, TextView tvHasBeanVip, AppCompatTextView tvNetworkDescription,
      TextView tvRefuelingBagTab, TextView tvRight1, TextView tvRight2, TextView tvRight3,
      TextView tvRight4, TextView tvTitle, TextView tvVipTab, BLView viewClose, View viewHelper,
      AppCompatImageView viewIndicatorRefueling, AppCompatImageView viewIndicatorVip) {
    // Java requires the super call first, so the view fields are still unassigned while
    // ViewDataBinding's constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNetworkRetry = btnNetworkRetry;
    this.btnPay = btnPay;
    this.btnRetry = btnRetry;
    this.clNoNetwork = clNoNetwork;
    this.clRootLayout = clRootLayout;
    this.clSkus = clSkus;
    this.clVipContent = clVipContent;
    this.clVipMember = clVipMember;
    this.flContent = flContent;
    this.gifLoading = gifLoading;
    this.groupError = groupError;
    this.groupTab = groupTab;
    this.imgClose = imgClose;
    this.imgRight1 = imgRight1;
    this.imgRight2 = imgRight2;
    this.imgRight3 = imgRight3;
    this.imgRight4 = imgRight4;
    this.ivBenefitDetail = ivBenefitDetail;
    this.ivError = ivError;
    this.ivHasBeanVip = ivHasBeanVip;
    this.ivNetworkIcon = ivNetworkIcon;
    this.ivNoNetworkBack = ivNoNetworkBack;
    this.ivTopBg = ivTopBg;
    this.llDetails = llDetails;
    this.llError = llError;
    this.lvLoading = lvLoading;
    this.lvNetworkLoading = lvNetworkLoading;
    this.networkGroup = networkGroup;
    this.player = player;
    this.scrollView = scrollView;
    this.space = space;
    this.topBgView = topBgView;
    this.tvAgree = tvAgree;
    this.tvBenefitDetail = tvBenefitDetail;
    this.tvError = tvError;
    this.tvExpireDate = tvExpireDate;
    this.tvExpireDateTip = tvExpireDateTip;
    this.tvHasBeanVip = tvHasBeanVip;
    this.tvNetworkDescription = tvNetworkDescription;
    this.tvRefuelingBagTab = tvRefuelingBagTab;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvRight3 = tvRight3;
    this.tvRight4 = tvRight4;
    this.tvTitle = tvTitle;
    this.tvVipTab = tvVipTab;
    this.viewClose = viewClose;
    this.viewHelper = viewHelper;
    this.viewIndicatorRefueling = viewIndicatorRefueling;
    this.viewIndicatorVip = viewIndicatorVip;
  }

  /**
   * Abstract, so the subclass decides what setting the click handler does; getClick reads only
   * mClick, so an implementation that never assigns mClick leaves getClick returning null.
   */
  public abstract void setClick(@Nullable MemberPayActivity.ProxyClick click);

  @Nullable
  public MemberPayActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated two-argument overload, which inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // All four inflate overloads end in inflateInternal with this screen's layout, and differ only
    // in root, attach flag and component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads still do the actual inflation; the non-deprecated ones only fill in
    // the default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the layout root's layout_* attributes are not resolved against
    // any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_pay, null, false, component);
  }

  public static ActivityMemberPayBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberPayBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this screen's layout id, and the result is cast to this
    // abstract type.
    return (ActivityMemberPayBinding)ViewDataBinding.bind(component, view, R.layout.activity_member_pay);
  }
}
