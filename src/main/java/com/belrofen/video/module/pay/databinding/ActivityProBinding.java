/*
 * Binds the activity_pro layout, whose root is a FrameLayout, to sixteen typed view fields.
 * inflate always inflates without attaching, adds the root to parent only when attachToParent is
 * true, and then hands the root to bind. bind looks up each required view by id in a fixed order
 * and stops at the first one that is not found, throwing NullPointerException with that id's
 * resource name. The private constructor is reached only when all sixteen views are found, so
 * every public field is non-null once a binding exists.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.HeaderVideoScrollView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.PayAgreementLayout;
import com.belrofen.video.module.pay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PayAgreementLayout agreementLayout;

  @NonNull
  public final BLTextView btnJoinNow;

  @NonNull
  public final BLConstraintLayout contentLayout;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final BLImageView ivBack;

  @NonNull
  public final AppCompatImageView ivProHeader;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final HeaderVideoScrollView scrollView;

  @NonNull
  public final Group skuBenefitGroup;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvAllPlans;

  @NonNull
  public final AppCompatTextView tvBadge;

  @NonNull
  public final AppCompatTextView tvSku;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final BLTextView tvVipLabel;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityProBinding(@NonNull FrameLayout rootView,
      @NonNull PayAgreementLayout agreementLayout, @NonNull BLTextView btnJoinNow,
      @NonNull BLConstraintLayout contentLayout, @NonNull LoadingView gifLoading,
      @NonNull BLImageView ivBack, @NonNull AppCompatImageView ivProHeader,
      @NonNull PlayerBox player, @NonNull RecyclerView rvBenefits,
      @NonNull HeaderVideoScrollView scrollView, @NonNull Group skuBenefitGroup,
      @NonNull View spacer, @NonNull AppCompatTextView tvAllPlans,
      @NonNull AppCompatTextView tvBadge, @NonNull AppCompatTextView tvSku,
      @NonNull AppCompatTextView tvTitle, @NonNull BLTextView tvVipLabel) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.btnJoinNow = btnJoinNow;
    this.contentLayout = contentLayout;
    this.gifLoading = gifLoading;
    this.ivBack = ivBack;
    this.ivProHeader = ivProHeader;
    this.player = player;
    this.rvBenefits = rvBenefits;
    this.scrollView = scrollView;
    this.skuBenefitGroup = skuBenefitGroup;
    this.spacer = spacer;
    this.tvAllPlans = tvAllPlans;
    this.tvBadge = tvBadge;
    this.tvSku = tvSku;
    this.tvTitle = tvTitle;
    this.tvVipLabel = tvVipLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is acceptable here because attachToParent is false, so parent.addView is never
   * reached.
   */
  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, addView throws NullPointerException.
   */
  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters while the root
    // is added by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if ivBack is absent, the first four lookups succeed, id holds the ivBack id, and
    // the message names ivBack.
    missingId: {
      id = R.id.agreementLayout;
      PayAgreementLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.btnJoinNow;
      BLTextView btnJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinNow == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      BLConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.ivBack;
      BLImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivProHeader;
      AppCompatImageView ivProHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivProHeader == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rvBenefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HeaderVideoScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skuBenefitGroup;
      Group skuBenefitGroup = ViewBindings.findChildViewById(rootView, id);
      if (skuBenefitGroup == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvAllPlans;
      AppCompatTextView tvAllPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPlans == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      AppCompatTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvSku;
      AppCompatTextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipLabel;
      BLTextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityProBinding((FrameLayout) rootView, agreementLayout, btnJoinNow,
          contentLayout, gifLoading, ivBack, ivProHeader, player, rvBenefits, scrollView,
          skuBenefitGroup, spacer, tvAllPlans, tvBadge, tvSku, tvTitle, tvVipLabel);
    }
    // getResourceName turns the failing integer id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
