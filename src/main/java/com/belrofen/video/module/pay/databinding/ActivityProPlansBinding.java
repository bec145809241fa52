/*
 * Binds the activity_pro_plans layout, whose root is a ConstraintLayout, to twelve typed view
 * fields. Both inflate overloads end in bind, and only the three-argument one can attach the root
 * to a parent. bind finds each required view by id in declaration order. The first view that is
 * absent aborts binding with a NullPointerException naming its id, and the private constructor
 * runs only after all twelve lookups succeed.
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

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.ShadowLayout;
import com.belrofen.video.module.pay.R;
import com.belrofen.video.module.pay.view.SkuLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProPlansBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout benefitsLayout;

  @NonNull
  public final ShadowLayout benefitsShadowLayout;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivGiftpackIllustration;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final SkuLayout skusLayout;

  @NonNull
  public final AppCompatTextView tvAIExperience;

  @NonNull
  public final AppCompatTextView tvBenefitDetail;

  @NonNull
  public final AppCompatTextView tvGetStarted;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so a binding cannot exist with any field left null.
   */
  private ActivityProPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout benefitsLayout, @NonNull ShadowLayout benefitsShadowLayout,
      @NonNull Group contentGroup, @NonNull LoadingView gifLoading,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivGiftpackIllustration,
      @NonNull RecyclerView rvBenefits, @NonNull SkuLayout skusLayout,
      @NonNull AppCompatTextView tvAIExperience, @NonNull AppCompatTextView tvBenefitDetail,
      @NonNull AppCompatTextView tvGetStarted, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.benefitsLayout = benefitsLayout;
    this.benefitsShadowLayout = benefitsShadowLayout;
    this.contentGroup = contentGroup;
    this.gifLoading = gifLoading;
    this.ivBack = ivBack;
    this.ivGiftpackIllustration = ivGiftpackIllustration;
    this.rvBenefits = rvBenefits;
    this.skusLayout = skusLayout;
    this.tvAIExperience = tvAIExperience;
    this.tvBenefitDetail = tvBenefitDetail;
    this.tvGetStarted = tvGetStarted;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with attachToParent false, so the root gets no parent and addView is
   * skipped.
   */
  @NonNull
  public static ActivityProPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent makes parent.addView throw
   * NullPointerException.
   */
  @NonNull
  public static ActivityProPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pro_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProPlansBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the missing view. For
    // example, if tvAIExperience is absent, the first eight lookups succeed and the error names
    // tvAIExperience.
    missingId: {
      id = R.id.benefitsLayout;
      BLLinearLayout benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }

      id = R.id.benefitsShadowLayout;
      ShadowLayout benefitsShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsShadowLayout == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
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

      id = R.id.ivGiftpackIllustration;
      AppCompatImageView ivGiftpackIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftpackIllustration == null) {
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

      id = R.id.tvAIExperience;
      AppCompatTextView tvAIExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvAIExperience == null) {
        break missingId;
      }

      id = R.id.tvBenefitDetail;
      AppCompatTextView tvBenefitDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitDetail == null) {
        break missingId;
      }

      id = R.id.tvGetStarted;
      AppCompatTextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityProPlansBinding((ConstraintLayout) rootView, benefitsLayout,
          benefitsShadowLayout, contentGroup, gifLoading, ivBack, ivGiftpackIllustration, rvBenefits,
          skusLayout, tvAIExperience, tvBenefitDetail, tvGetStarted, tvTitle);
    }
    // Converts the failing id to its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
