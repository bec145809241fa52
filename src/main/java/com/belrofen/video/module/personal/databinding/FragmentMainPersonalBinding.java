/*
 * Wraps the fragment_main_personal layout in an object holding typed references to its root
 * FrameLayout and to 51 of its child views, so callers read fields instead of calling
 * findViewById. Both inflate overloads inflate the layout and hand the root to bind. bind looks up
 * each required child by id in a fixed order and calls the private constructor only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id it could not
 * find, so a returned binding never has a null field. The references never change after
 * construction.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.DurationProgressBar;
import com.belrofen.video.module.personal.R;
import com.belrofen.video.module.personal.widget.PersonalItemView;

/**
 * 个人中心主页
 */
public final class FragmentMainPersonalBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot as the ViewBinding interface
   * requires. bind casts its argument to FrameLayout, so a layout whose top element is another
   * class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is set once from bind's lookup of its R.id. Its declared
   * type must match the view class at that id, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnPurchase;

  @NonNull
  public final ConstraintLayout customLayout;

  /**
   * Bound to R.id.image_head, so the field name differs from the id, unlike most fields here whose
   * ids match their names exactly.
   */
  @NonNull
  public final AppCompatImageView imageHead;

  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final RelativeLayout ipLayout;

  /**
   * The eleven PersonalItemView fields from here through itemThirdInfoList are all looked up as
   * that custom type, so putting a different view class at any of those ids breaks bind.
   */
  @NonNull
  public final PersonalItemView itemCommunity;

  @NonNull
  public final PersonalItemView itemContentLib;

  @NonNull
  public final PersonalItemView itemCustomService;

  @NonNull
  public final PersonalItemView itemDigitAssets;

  @NonNull
  public final PersonalItemView itemFeedback;

  @NonNull
  public final PersonalItemView itemGuidance;

  @NonNull
  public final PersonalItemView itemInvite;

  @NonNull
  public final PersonalItemView itemOrder;

  @NonNull
  public final PersonalItemView itemPrivatePolicy;

  @NonNull
  public final PersonalItemView itemSettings;

  @NonNull
  public final PersonalItemView itemThirdInfoList;

  @NonNull
  public final AppCompatImageView ivDurationHelp;

  /**
   * Typed as BLImageView, not AppCompatImageView, so bind requires that exact class at
   * R.id.ivPremium.
   */
  @NonNull
  public final BLImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivSalesAmount;

  @NonNull
  public final AppCompatImageView ivVipCardBgIcon;

  @NonNull
  public final AppCompatImageView ivVipIconType;

  @NonNull
  public final AppCompatImageView ivWithdrawalAmount;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final RelativeLayout myAvatarLayout;

  @NonNull
  public final RelativeLayout myVoiceLayout;

  /**
   * DurationProgressBar from the common module; a plain ProgressBar at R.id.pbDuration would fail
   * the typed lookup in bind.
   */
  @NonNull
  public final DurationProgressBar pbDuration;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RelativeLayout salesAmountLayout;

  /**
   * The field is named after its widget type; the id it is bound to is R.id.scrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvAvatarCount;

  /**
   * Typed as BLTextView, unlike the other text fields, which are AppCompatTextView.
   */
  @NonNull
  public final BLTextView tvBindMobile;

  @NonNull
  public final AppCompatTextView tvExpiredTime;

  @NonNull
  public final AppCompatTextView tvInviteGift;

  @NonNull
  public final AppCompatTextView tvIpCount;

  @NonNull
  public final AppCompatTextView tvMemberTitle;

  @NonNull
  public final AppCompatTextView tvMyCustom;

  @NonNull
  public final AppCompatTextView tvSalesAmount;

  @NonNull
  public final AppCompatTextView tvTotalDuration;

  @NonNull
  public final AppCompatTextView tvUnlimitedDuration;

  @NonNull
  public final AppCompatTextView tvUsedDuration;

  @NonNull
  public final AppCompatTextView tvUserId;

  @NonNull
  public final AppCompatTextView tvVideoExportDuration;

  @NonNull
  public final AppCompatTextView tvViewMyCustom;

  @NonNull
  public final AppCompatTextView tvVipType;

  @NonNull
  public final AppCompatTextView tvVoiceCount;

  @NonNull
  public final AppCompatTextView tvWithdrawalAmount;

  /**
   * Declared as plain View, so any view class at R.id.vUnlimitedDuration satisfies bind, but
   * callers must cast to use widget-specific methods.
   */
  @NonNull
  public final View vUnlimitedDuration;

  @NonNull
  public final ConstraintLayout vipCardLayout;

  @NonNull
  public final RelativeLayout withdrawalAmountLayout;

  private FragmentMainPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnPurchase, @NonNull ConstraintLayout customLayout,
      @NonNull AppCompatImageView imageHead, @NonNull ConstraintLayout inviteLayout,
      @NonNull RelativeLayout ipLayout, @NonNull PersonalItemView itemCommunity,
      @NonNull PersonalItemView itemContentLib, @NonNull PersonalItemView itemCustomService,
      @NonNull PersonalItemView itemDigitAssets, @NonNull PersonalItemView itemFeedback,
      @NonNull PersonalItemView itemGuidance, @NonNull PersonalItemView itemInvite,
      @NonNull PersonalItemView itemOrder, @NonNull PersonalItemView itemPrivatePolicy,
      @NonNull PersonalItemView itemSettings, @NonNull PersonalItemView itemThirdInfoList,
      @NonNull AppCompatImageView ivDurationHelp, @NonNull BLImageView ivPremium,
      @NonNull AppCompatImageView ivSalesAmount, @NonNull AppCompatImageView ivVipCardBgIcon,
      @NonNull AppCompatImageView ivVipIconType, @NonNull AppCompatImageView ivWithdrawalAmount,
      @NonNull LinearLayout llConfig, @NonNull RelativeLayout myAvatarLayout,
      @NonNull RelativeLayout myVoiceLayout, @NonNull DurationProgressBar pbDuration,
      @NonNull RecyclerView rvBenefits, @NonNull RelativeLayout salesAmountLayout,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvAction,
      @NonNull AppCompatTextView tvAvatarCount, @NonNull BLTextView tvBindMobile,
      @NonNull AppCompatTextView tvExpiredTime, @NonNull AppCompatTextView tvInviteGift,
      @NonNull AppCompatTextView tvIpCount, @NonNull AppCompatTextView tvMemberTitle,
      @NonNull AppCompatTextView tvMyCustom, @NonNull AppCompatTextView tvSalesAmount,
      @NonNull AppCompatTextView tvTotalDuration, @NonNull AppCompatTextView tvUnlimitedDuration,
      @NonNull AppCompatTextView tvUsedDuration, @NonNull AppCompatTextView tvUserId,
      @NonNull AppCompatTextView tvVideoExportDuration, @NonNull AppCompatTextView tvViewMyCustom,
      @NonNull AppCompatTextView tvVipType, @NonNull AppCompatTextView tvVoiceCount,
      @NonNull AppCompatTextView tvWithdrawalAmount, @NonNull View vUnlimitedDuration,
      @NonNull ConstraintLayout vipCardLayout,
      @NonNull RelativeLayout withdrawalAmountLayout) {
    // Plain field copies. Adding a view means adding a field, a parameter, an assignment and a
    // lookup in bind. The argument order in bind's constructor call must stay aligned with this
    // parameter list, because many parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.customLayout = customLayout;
    this.imageHead = imageHead;
    this.inviteLayout = inviteLayout;
    this.ipLayout = ipLayout;
    this.itemCommunity = itemCommunity;
    this.itemContentLib = itemContentLib;
    this.itemCustomService = itemCustomService;
    this.itemDigitAssets = itemDigitAssets;
    this.itemFeedback = itemFeedback;
    this.itemGuidance = itemGuidance;
    this.itemInvite = itemInvite;
    this.itemOrder = itemOrder;
    this.itemPrivatePolicy = itemPrivatePolicy;
    this.itemSettings = itemSettings;
    this.itemThirdInfoList = itemThirdInfoList;
    this.ivDurationHelp = ivDurationHelp;
    this.ivPremium = ivPremium;
    this.ivSalesAmount = ivSalesAmount;
    this.ivVipCardBgIcon = ivVipCardBgIcon;
    this.ivVipIconType = ivVipIconType;
    this.ivWithdrawalAmount = ivWithdrawalAmount;
    this.llConfig = llConfig;
    this.myAvatarLayout = myAvatarLayout;
    this.myVoiceLayout = myVoiceLayout;
    this.pbDuration = pbDuration;
    this.rvBenefits = rvBenefits;
    this.salesAmountLayout = salesAmountLayout;
    this.scrollView = scrollView;
    this.tvAction = tvAction;
    this.tvAvatarCount = tvAvatarCount;
    this.tvBindMobile = tvBindMobile;
    this.tvExpiredTime = tvExpiredTime;
    this.tvInviteGift = tvInviteGift;
    this.tvIpCount = tvIpCount;
    this.tvMemberTitle = tvMemberTitle;
    this.tvMyCustom = tvMyCustom;
    this.tvSalesAmount = tvSalesAmount;
    this.tvTotalDuration = tvTotalDuration;
    this.tvUnlimitedDuration = tvUnlimitedDuration;
    this.tvUsedDuration = tvUsedDuration;
    this.tvUserId = tvUserId;
    this.tvVideoExportDuration = tvVideoExportDuration;
    this.tvViewMyCustom = tvViewMyCustom;
    this.tvVipType = tvVipType;
    this.tvVoiceCount = tvVoiceCount;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
    this.vUnlimitedDuration = vUnlimitedDuration;
    this.vipCardLayout = vipCardLayout;
    this.withdrawalAmountLayout = withdrawalAmountLayout;
  }

  /**
   * Returns the FrameLayout that bind cast from its argument, narrowing the interface's View
   * return type so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment. With no parent,
   * the inflater has nothing to build the root's LayoutParams from, so a caller that adds the root
   * to a container later must supply them.
   */
  @NonNull
  public static FragmentMainPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachment is wanted. Passing parent still lets the inflater
    // build LayoutParams from the root's layout attributes, and root stays the layout's own top
    // view rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_main_personal, parent, false);
    // With attachToParent true, parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as it is a FrameLayout containing every required
   * id. Each ViewBindings.findChildViewById call searches the views below rootView and returns
   * null when the id is absent.
   */
  @NonNull
  public static FragmentMainPersonalBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one ends the block with its id.
    int id;
    // Lookups run in field-declaration order, so when several views are missing the message names
    // the earliest one. For example, with btnPurchase and tvUserId both absent, the break at
    // btnPurchase fires first and the exception reports btnPurchase.
    missingId: {
      // One id variable is reused for every lookup, so the shared error path after the block reads
      // just that variable to learn which lookup failed.
      id = R.id.btnPurchase;
      // findChildViewById is generic and takes its result type from this declaration. A view of
      // another class at this id therefore throws ClassCastException here, instead of returning
      // null and reaching the error path.
      AppCompatTextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.customLayout;
      ConstraintLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      // The id here is image_head, not imageHead; renaming it in the layout means changing this
      // R.id reference too.
      id = R.id.image_head;
      AppCompatImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.inviteLayout;
      ConstraintLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.ipLayout;
      RelativeLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipLayout == null) {
        break missingId;
      }

      id = R.id.itemCommunity;
      PersonalItemView itemCommunity = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunity == null) {
        break missingId;
      }

      id = R.id.itemContentLib;
      PersonalItemView itemContentLib = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLib == null) {
        break missingId;
      }

      id = R.id.itemCustomService;
      PersonalItemView itemCustomService = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomService == null) {
        break missingId;
      }

      id = R.id.itemDigitAssets;
      PersonalItemView itemDigitAssets = ViewBindings.findChildViewById(rootView, id);
      if (itemDigitAssets == null) {
        break missingId;
      }

      id = R.id.itemFeedback;
      PersonalItemView itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.itemGuidance;
      PersonalItemView itemGuidance = ViewBindings.findChildViewById(rootView, id);
      if (itemGuidance == null) {
        break missingId;
      }

      id = R.id.itemInvite;
      PersonalItemView itemInvite = ViewBindings.findChildViewById(rootView, id);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.itemOrder;
      PersonalItemView itemOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrder == null) {
        break missingId;
      }

      id = R.id.itemPrivatePolicy;
      PersonalItemView itemPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.itemSettings;
      PersonalItemView itemSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemSettings == null) {
        break missingId;
      }

      id = R.id.itemThirdInfoList;
      PersonalItemView itemThirdInfoList = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdInfoList == null) {
        break missingId;
      }

      id = R.id.ivDurationHelp;
      AppCompatImageView ivDurationHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationHelp == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      BLImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSalesAmount;
      AppCompatImageView ivSalesAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivSalesAmount == null) {
        break missingId;
      }

      id = R.id.ivVipCardBgIcon;
      AppCompatImageView ivVipCardBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCardBgIcon == null) {
        break missingId;
      }

      id = R.id.ivVipIconType;
      AppCompatImageView ivVipIconType = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIconType == null) {
        break missingId;
      }

      id = R.id.ivWithdrawalAmount;
      AppCompatImageView ivWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.llConfig;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.myAvatarLayout;
      RelativeLayout myAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAvatarLayout == null) {
        break missingId;
      }

      id = R.id.myVoiceLayout;
      RelativeLayout myVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceLayout == null) {
        break missingId;
      }

      id = R.id.pbDuration;
      DurationProgressBar pbDuration = ViewBindings.findChildViewById(rootView, id);
      if (pbDuration == null) {
        break missingId;
      }

      id = R.id.rvBenefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.salesAmountLayout;
      RelativeLayout salesAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (salesAmountLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAction;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAvatarCount;
      AppCompatTextView tvAvatarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarCount == null) {
        break missingId;
      }

      id = R.id.tvBindMobile;
      BLTextView tvBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvBindMobile == null) {
        break missingId;
      }

      id = R.id.tvExpiredTime;
      AppCompatTextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tvInviteGift;
      AppCompatTextView tvInviteGift = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteGift == null) {
        break missingId;
      }

      id = R.id.tvIpCount;
      AppCompatTextView tvIpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIpCount == null) {
        break missingId;
      }

      id = R.id.tvMemberTitle;
      AppCompatTextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvMyCustom;
      AppCompatTextView tvMyCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCustom == null) {
        break missingId;
      }

      id = R.id.tvSalesAmount;
      AppCompatTextView tvSalesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      AppCompatTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvUnlimitedDuration;
      AppCompatTextView tvUnlimitedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedDuration == null) {
        break missingId;
      }

      id = R.id.tvUsedDuration;
      AppCompatTextView tvUsedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedDuration == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      AppCompatTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvVideoExportDuration;
      AppCompatTextView tvVideoExportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExportDuration == null) {
        break missingId;
      }

      id = R.id.tvViewMyCustom;
      AppCompatTextView tvViewMyCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMyCustom == null) {
        break missingId;
      }

      id = R.id.tvVipType;
      AppCompatTextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.tvVoiceCount;
      AppCompatTextView tvVoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCount == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalAmount;
      AppCompatTextView tvWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.vUnlimitedDuration;
      // Typed as View, so this lookup cannot fail on class; only an absent id breaks out.
      View vUnlimitedDuration = ViewBindings.findChildViewById(rootView, id);
      if (vUnlimitedDuration == null) {
        break missingId;
      }

      id = R.id.vipCardLayout;
      ConstraintLayout vipCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipCardLayout == null) {
        break missingId;
      }

      // Last lookup. A new view needs its lookup added inside this block before the return, or the
      // constructor call below cannot reference it.
      id = R.id.withdrawalAmountLayout;
      RelativeLayout withdrawalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmountLayout == null) {
        break missingId;
      }

      // Reached only when all 51 lookups found their views. The FrameLayout cast comes last, so a
      // root of another class fails with ClassCastException only after every child check has
      // passed.
      return new FragmentMainPersonalBinding((FrameLayout) rootView, btnPurchase, customLayout,
          imageHead, inviteLayout, ipLayout, itemCommunity, itemContentLib, itemCustomService,
          itemDigitAssets, itemFeedback, itemGuidance, itemInvite, itemOrder, itemPrivatePolicy,
          itemSettings, itemThirdInfoList, ivDurationHelp, ivPremium, ivSalesAmount, ivVipCardBgIcon,
          ivVipIconType, ivWithdrawalAmount, llConfig, myAvatarLayout, myVoiceLayout, pbDuration,
          rvBenefits, salesAmountLayout, scrollView, tvAction, tvAvatarCount, tvBindMobile,
          tvExpiredTime, tvInviteGift, tvIpCount, tvMemberTitle, tvMyCustom, tvSalesAmount,
          tvTotalDuration, tvUnlimitedDuration, tvUsedDuration, tvUserId, tvVideoExportDuration,
          tvViewMyCustom, tvVipType, tvVoiceCount, tvWithdrawalAmount, vUnlimitedDuration,
          vipCardLayout, withdrawalAmountLayout);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // name, so a missing btnPurchase is reported as ending in :id/btnPurchase.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; the message text is the only
    // place the failing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
