/*
 * Holds typed references to the views of the fragment_vip_time_pack layout: a LinearLayout root
 * plus nine children, among them two RecyclerViews, a LoadingView, an error icon and text, and a
 * retry button. Both inflate overloads end in bind, which looks up each child by id and throws if
 * any is absent. The constructor is private, so a binding exists only once all nine views were
 * found, and its final fields keep pointing at that same view tree.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.pay.R;

public final class FragmentVipTimePackBinding implements ViewBinding {
  /**
   * The inflated tree's top view, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout benefitContainerLayout;

  @NonNull
  public final BLRelativeLayout benefitLayout;

  @NonNull
  public final BLTextView btnRetry;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvSkus;

  @NonNull
  public final AppCompatTextView tvErrorText;

  @NonNull
  public final AppCompatTextView tvVipBenefit;

  /**
   * Private, so instances come only from bind, after every view was found non-null.
   */
  private FragmentVipTimePackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout benefitContainerLayout, @NonNull BLRelativeLayout benefitLayout,
      @NonNull BLTextView btnRetry, @NonNull LoadingView gifLoading,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvSkus, @NonNull AppCompatTextView tvErrorText,
      @NonNull AppCompatTextView tvVipBenefit) {
    this.rootView = rootView;
    this.benefitContainerLayout = benefitContainerLayout;
    this.benefitLayout = benefitLayout;
    this.btnRetry = btnRetry;
    this.gifLoading = gifLoading;
    this.ivErrorIcon = ivErrorIcon;
    this.rvBenefits = rvBenefits;
    this.rvSkus = rvSkus;
    this.tvErrorText = tvErrorText;
    this.tvVipBenefit = tvVipBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTimePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTimePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater build layout params for the
    // parent's type without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.fragment_vip_time_pack, parent, false);
    // With attachToParent true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTimePackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.benefitContainerLayout;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id.
      FrameLayout benefitContainerLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new FragmentVipTimePackBinding((LinearLayout) rootView, benefitContainerLayout,
          benefitLayout, btnRetry, gifLoading, ivErrorIcon, rvBenefits, rvSkus, tvErrorText,
          tvVipBenefit);
    }
    // id still holds the first id that failed, so with both btnRetry and rvSkus absent the message
    // names btnRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
