/*
 * Binds the fragment_member_pay layout: a LinearLayout root with a pay button, a loading view, a
 * SKU layout, four image and five text views, and two included sub-layouts. inflate builds the
 * tree and passes it to bind, which looks up fourteen IDs in field order. For errorLayout and
 * vipLayout, bind wraps the found view in its own binding class, so those fields are nested
 * bindings rather than views. Any miss aborts with an exception naming that ID; otherwise every
 * field is filled.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.pay.R;
import com.belrofen.video.module.pay.view.SkuLayout;

public final class FragmentMemberPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnPay;

  /**
   * A nested binding built by LayoutErrorBinding.bind from the view with ID errorLayout; its
   * children are reached through this object.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final AppCompatImageView ivVipHD;

  @NonNull
  public final AppCompatImageView ivVipResource;

  @NonNull
  public final AppCompatImageView ivVipSpace;

  @NonNull
  public final AppCompatImageView ivVipTemplate;

  @NonNull
  public final SkuLayout skusLayout;

  @NonNull
  public final AppCompatTextView tvHasPurchase;

  @NonNull
  public final AppCompatTextView tvVipHD;

  @NonNull
  public final AppCompatTextView tvVipResource;

  @NonNull
  public final AppCompatTextView tvVipSpace;

  @NonNull
  public final AppCompatTextView tvVipTemplate;

  /**
   * A nested binding like errorLayout, built from the view with ID vipLayout.
   */
  @NonNull
  public final LayoutVipBinding vipLayout;

  /**
   * Private: only bind calls it, after every lookup and both nested binds have succeeded.
   */
  private FragmentMemberPayBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnPay,
      @NonNull LayoutErrorBinding errorLayout, @NonNull LoadingView gifLoading,
      @NonNull AppCompatImageView ivVipHD, @NonNull AppCompatImageView ivVipResource,
      @NonNull AppCompatImageView ivVipSpace, @NonNull AppCompatImageView ivVipTemplate,
      @NonNull SkuLayout skusLayout, @NonNull AppCompatTextView tvHasPurchase,
      @NonNull AppCompatTextView tvVipHD, @NonNull AppCompatTextView tvVipResource,
      @NonNull AppCompatTextView tvVipSpace, @NonNull AppCompatTextView tvVipTemplate,
      @NonNull LayoutVipBinding vipLayout) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.errorLayout = errorLayout;
    this.gifLoading = gifLoading;
    this.ivVipHD = ivVipHD;
    this.ivVipResource = ivVipResource;
    this.ivVipSpace = ivVipSpace;
    this.ivVipTemplate = ivVipTemplate;
    this.skusLayout = skusLayout;
    this.tvHasPurchase = tvHasPurchase;
    this.tvVipHD = tvVipHD;
    this.tvVipResource = tvVipResource;
    this.tvVipSpace = tvVipSpace;
    this.tvVipTemplate = tvVipTemplate;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater ignores the root's layout_ attributes and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true adds the root afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_member_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberPayBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on break, it holds the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnPay;
      BLTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Found as a plain View because the field stores a binding, not a view subclass.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from LayoutErrorBinding.bind
      // propagates here even if later IDs such as gifLoading are also missing.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.gifLoading;
      LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.ivVipHD;
      AppCompatImageView ivVipHD = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHD == null) {
        break missingId;
      }

      id = R.id.ivVipResource;
      AppCompatImageView ivVipResource = ViewBindings.findChildViewById(rootView, id);
      if (ivVipResource == null) {
        break missingId;
      }

      id = R.id.ivVipSpace;
      AppCompatImageView ivVipSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSpace == null) {
        break missingId;
      }

      id = R.id.ivVipTemplate;
      AppCompatImageView ivVipTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTemplate == null) {
        break missingId;
      }

      id = R.id.skusLayout;
      // If the view with ID skusLayout is not a SkuLayout, the assignment throws
      // ClassCastException rather than the missing-ID error.
      SkuLayout skusLayout = ViewBindings.findChildViewById(rootView, id);
      if (skusLayout == null) {
        break missingId;
      }

      id = R.id.tvHasPurchase;
      AppCompatTextView tvHasPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvHasPurchase == null) {
        break missingId;
      }

      id = R.id.tvVipHD;
      AppCompatTextView tvVipHD = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHD == null) {
        break missingId;
      }

      id = R.id.tvVipResource;
      AppCompatTextView tvVipResource = ViewBindings.findChildViewById(rootView, id);
      if (tvVipResource == null) {
        break missingId;
      }

      id = R.id.tvVipSpace;
      AppCompatTextView tvVipSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSpace == null) {
        break missingId;
      }

      id = R.id.tvVipTemplate;
      AppCompatTextView tvVipTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTemplate == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      View vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      // Last lookup; as with errorLayout, a failure inside LayoutVipBinding.bind propagates from
      // that call instead of the message below.
      LayoutVipBinding binding_vipLayout = LayoutVipBinding.bind(vipLayout);

      // The nested bindings are stored here, not the raw views found for errorLayout and
      // vipLayout.
      return new FragmentMemberPayBinding((LinearLayout) rootView, btnPay, binding_errorLayout,
          gifLoading, ivVipHD, ivVipResource, ivVipSpace, ivVipTemplate, skusLayout, tvHasPurchase,
          tvVipHD, tvVipResource, tvVipSpace, tvVipTemplate, binding_vipLayout);
    }
    // For example, a layout lacking ivVipSpace breaks after ivVipResource succeeds, and the
    // message carries the full resource name of ivVipSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
