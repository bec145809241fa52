/*
 * Inflates fragment_vip, or binds to a view already inflated from it, and exposes its root
 * LinearLayout and fifteen child views as typed final fields, among them two RecyclerViews, a QR
 * code image with its container and save button, and error and retry views. Every path to an
 * instance goes through bind, which looks each child up and calls the private constructor only
 * when all fifteen were found, so no field is null. The order of the lookups decides which view an
 * error message names when several are absent.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.pay.R;

public final class FragmentVipBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain RelativeLayout, so the view with this id must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  public final RelativeLayout benefitContainerLayout;

  @NonNull
  public final BLRelativeLayout benefitLayout;

  @NonNull
  public final BLTextView btnRetry;

  @NonNull
  public final BLTextView btnSaveQrcode;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final BLImageView ivVip;

  @NonNull
  public final BLConstraintLayout qrcodeLayout;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvSkus;

  @NonNull
  public final AppCompatTextView tvBenefitCompare;

  @NonNull
  public final AppCompatTextView tvErrorText;

  @NonNull
  public final AppCompatTextView tvVipBenefit;

  @NonNull
  public final AppCompatTextView tvWxService;

  /**
   * Private, with bind as its only caller, which is what guarantees every argument is non-null.
   */
  private FragmentVipBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout benefitContainerLayout, @NonNull BLRelativeLayout benefitLayout,
      @NonNull BLTextView btnRetry, @NonNull BLTextView btnSaveQrcode,
      @NonNull LoadingView gifLoading, @NonNull AppCompatImageView ivErrorIcon,
      @NonNull AppCompatImageView ivQrcode, @NonNull BLImageView ivVip,
      @NonNull BLConstraintLayout qrcodeLayout, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvSkus, @NonNull AppCompatTextView tvBenefitCompare,
      @NonNull AppCompatTextView tvErrorText, @NonNull AppCompatTextView tvVipBenefit,
      @NonNull AppCompatTextView tvWxService) {
    this.rootView = rootView;
    this.benefitContainerLayout = benefitContainerLayout;
    this.benefitLayout = benefitLayout;
    this.btnRetry = btnRetry;
    this.btnSaveQrcode = btnSaveQrcode;
    this.gifLoading = gifLoading;
    this.ivErrorIcon = ivErrorIcon;
    this.ivQrcode = ivQrcode;
    this.ivVip = ivVip;
    this.qrcodeLayout = qrcodeLayout;
    this.rvBenefits = rvBenefits;
    this.rvSkus = rvSkus;
    this.tvBenefitCompare = tvBenefitCompare;
    this.tvErrorText = tvErrorText;
    this.tvVipBenefit = tvVipBenefit;
    this.tvWxService = tvWxService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, while attachToRoot is
    // forced false so the returned view is the layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Every lookup below writes id before searching, so when a break leaves this block, id names
    // the view that was not found; a layout missing both ivQrcode and tvWxService reports only
    // ivQrcode, which is checked first.
    missingId: {
      id = R.id.benefitContainerLayout;
      // The generic return is cast at this assignment, so a view of the wrong class under this id
      // fails with ClassCastException before the null check.
      RelativeLayout benefitContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitContainerLayout == null) {
        break missingId;
      }

      id = R.id.benefitLayout;
      BLRelativeLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSaveQrcode;
      BLTextView btnSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveQrcode == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ivVip;
      BLImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.qrcodeLayout;
      BLConstraintLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.rvBenefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.rvSkus;
      RecyclerView rvSkus = ViewBindings.findChildViewById(rootView, id);
      if (rvSkus == null) {
        break missingId;
      }

      id = R.id.tvBenefitCompare;
      AppCompatTextView tvBenefitCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCompare == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      AppCompatTextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvVipBenefit;
      AppCompatTextView tvVipBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBenefit == null) {
        break missingId;
      }

      id = R.id.tvWxService;
      AppCompatTextView tvWxService = ViewBindings.findChildViewById(rootView, id);
      if (tvWxService == null) {
        break missingId;
      }

      // Control gets here only after all fifteen lookups succeed; the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new FragmentVipBinding((LinearLayout) rootView, benefitContainerLayout, benefitLayout,
          btnRetry, btnSaveQrcode, gifLoading, ivErrorIcon, ivQrcode, ivVip, qrcodeLayout,
          rvBenefits, rvSkus, tvBenefitCompare, tvErrorText, tvVipBenefit, tvWxService);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/tvWxService.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so a handler for that type also catches a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
