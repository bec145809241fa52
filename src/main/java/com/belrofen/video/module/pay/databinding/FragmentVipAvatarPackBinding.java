/*
 * Inflates fragment_vip_avatar_pack, or binds to a view already inflated from it, and keeps typed
 * final references to its root LinearLayout and nine children, two of them RecyclerViews. inflate
 * builds the view tree and delegates to bind; bind finds every child, checks each for null in a
 * fixed order and only then calls the private constructor. Any instance therefore holds a complete
 * set of non-null views, and a layout lacking one of them fails at bind time.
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

public final class FragmentVipAvatarPackBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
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

  private FragmentVipAvatarPackBinding(@NonNull LinearLayout rootView,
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
  public static FragmentVipAvatarPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: parent is null and nothing is attached, so the
    // root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipAvatarPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent itself, so false is passed and the root
    // is added by hand below; parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_vip_avatar_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipAvatarPackBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Breaking out leaves id pointing at the lookup that failed: with benefitLayout present but
    // btnRetry absent, id equals the btnRetry id when the throw is reached.
    missingId: {
      id = R.id.benefitContainerLayout;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment; a
      // view of another type under this id throws ClassCastException rather than reaching the null
      // check.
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

      // Reached only if all nine lookups succeeded; the cast assumes the root itself is a
      // LinearLayout.
      return new FragmentVipAvatarPackBinding((LinearLayout) rootView, benefitContainerLayout,
          benefitLayout, btnRetry, gifLoading, ivErrorIcon, rvBenefits, rvSkus, tvErrorText,
          tvVipBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The label and the local String are both named missingId, which compiles because labels have
    // their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
