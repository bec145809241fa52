/*
 * Holds typed references to every view of the dialog_vip_export_auth layout and builds them in one
 * pass. Both inflate methods create the view tree from that layout and hand its root to bind. bind
 * looks up each required child by id in a fixed order, wraps two included sub-layouts in their own
 * binding classes, and only then calls the private constructor. If any lookup returns null, bind
 * stops there and throws with the resource name of the missing id, so a returned instance has all
 * of its fields set. The instance keeps no other state, and callers read its public final fields
 * directly.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.PayAgreementLayout;

public final class DialogVipExportAuthBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as BLConstraintLayout because bind casts the bound root to
   * that class; it is reachable from outside only through getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final PayAgreementLayout agreementLayout;

  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final BLTextView btnBuy;

  @NonNull
  public final BLTextView btnRetry;

  @NonNull
  public final View divider;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final AppCompatImageView ivBuyTips;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final AppCompatImageView ivTips;

  /**
   * Not a view but the binding of an included sub-layout, built in bind by passing the found child
   * view to LayoutEstimatedDurationAuthBinding.bind; reach that sub-layout's children through this
   * object.
   */
  @NonNull
  public final LayoutEstimatedDurationAuthBinding llEstimatedDurationAuth;

  /**
   * Looked up under the resource id nav_bar_view; the field name is the camel-cased form of that
   * id.
   */
  @NonNull
  public final View navBarView;

  @NonNull
  public final Group packageGroup;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvVipResource;

  /**
   * Like llEstimatedDurationAuth, this holds the ItemFuelPack2Binding made from the child view
   * with id skuLayout, not the view itself.
   */
  @NonNull
  public final ItemFuelPack2Binding skuLayout;

  @NonNull
  public final Group tipsGroup;

  @NonNull
  public final AppCompatTextView tvAllPlans;

  @NonNull
  public final AppCompatTextView tvBadge;

  @NonNull
  public final AppCompatTextView tvBuyPackageTitle;

  @NonNull
  public final AppCompatTextView tvBuyTips;

  @NonNull
  public final AppCompatTextView tvErrorText;

  @NonNull
  public final AppCompatTextView tvSku;

  @NonNull
  public final AppCompatTextView tvUnableExportDesc;

  @NonNull
  public final AppCompatTextView tvUnableExportTitle;

  /**
   * Private so that bind is the only way to get an instance; it stores each argument unchecked and
   * relies on bind having already rejected nulls.
   */
  private DialogVipExportAuthBinding(@NonNull BLConstraintLayout rootView,
      @NonNull PayAgreementLayout agreementLayout, @NonNull Group bottomGroup,
      @NonNull BLTextView btnBuy, @NonNull BLTextView btnRetry, @NonNull View divider,
      @NonNull Group errorGroup, @NonNull LoadingView gifLoading,
      @NonNull AppCompatImageView ivBuyTips, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull AppCompatImageView ivTips,
      @NonNull LayoutEstimatedDurationAuthBinding llEstimatedDurationAuth,
      @NonNull View navBarView, @NonNull Group packageGroup, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvVipResource, @NonNull ItemFuelPack2Binding skuLayout,
      @NonNull Group tipsGroup, @NonNull AppCompatTextView tvAllPlans,
      @NonNull AppCompatTextView tvBadge, @NonNull AppCompatTextView tvBuyPackageTitle,
      @NonNull AppCompatTextView tvBuyTips, @NonNull AppCompatTextView tvErrorText,
      @NonNull AppCompatTextView tvSku, @NonNull AppCompatTextView tvUnableExportDesc,
      @NonNull AppCompatTextView tvUnableExportTitle) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.bottomGroup = bottomGroup;
    this.btnBuy = btnBuy;
    this.btnRetry = btnRetry;
    this.divider = divider;
    this.errorGroup = errorGroup;
    this.gifLoading = gifLoading;
    this.ivBuyTips = ivBuyTips;
    this.ivClose = ivClose;
    this.ivErrorIcon = ivErrorIcon;
    this.ivTips = ivTips;
    this.llEstimatedDurationAuth = llEstimatedDurationAuth;
    this.navBarView = navBarView;
    this.packageGroup = packageGroup;
    this.rvBenefits = rvBenefits;
    this.rvVipResource = rvVipResource;
    this.skuLayout = skuLayout;
    this.tipsGroup = tipsGroup;
    this.tvAllPlans = tvAllPlans;
    this.tvBadge = tvBadge;
    this.tvBuyPackageTitle = tvBuyPackageTitle;
    this.tvBuyTips = tvBuyTips;
    this.tvErrorText = tvErrorText;
    this.tvSku = tvSku;
    this.tvUnableExportDesc = tvUnableExportDesc;
    this.tvUnableExportTitle = tvUnableExportTitle;
  }

  /**
   * Returns the same root object that bind was given, so the public fields and getRoot belong to
   * one view tree.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is created detached and without parent layout
   * params, so the caller adds the root wherever it is needed.
   */
  @NonNull
  public static DialogVipExportAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates dialog_vip_export_auth and returns its binding; parent may be null only when
   * attachToParent is false, since otherwise parent.addView is called on it.
   */
  @NonNull
  public static DialogVipExportAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which is what bind needs; passing parent still lets the inflater give that root
    // layout params suited to parent.
    View root = inflater.inflate(R.layout.dialog_vip_export_auth, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same tree as inflating with attachToRoot true,
      // while the returned view stays the layout's root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children one by one in a fixed order, and the first missing one ends the
   * search, so only that id is reported even if others are also absent. rootView must be the root
   * of this layout and a BLConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static DialogVipExportAuthBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is set before each search so that after a break
    // it names the view that was not found.
    int id;
    // Labeled block used as a jump target: each break skips to the error path below, and a normal
    // run leaves only through the return at its end.
    missingId: {
      id = R.id.agreementLayout;
      PayAgreementLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.bottomGroup;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      BLTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.ivBuyTips;
      AppCompatImageView ivBuyTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyTips == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.ivTips;
      AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.llEstimatedDurationAuth;
      // Found as a plain View because it is the root of an included layout; its binding is built
      // from it on the next step, only after the null check passes.
      View llEstimatedDurationAuth = ViewBindings.findChildViewById(rootView, id);
      if (llEstimatedDurationAuth == null) {
        break missingId;
      }
      LayoutEstimatedDurationAuthBinding binding_llEstimatedDurationAuth = LayoutEstimatedDurationAuthBinding.bind(llEstimatedDurationAuth);

      id = R.id.nav_bar_view;
      View navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      id = R.id.packageGroup;
      Group packageGroup = ViewBindings.findChildViewById(rootView, id);
      if (packageGroup == null) {
        break missingId;
      }

      id = R.id.rvBenefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.rvVipResource;
      RecyclerView rvVipResource = ViewBindings.findChildViewById(rootView, id);
      if (rvVipResource == null) {
        break missingId;
      }

      // Second included layout, handled the same way: find the view, check it for null, then wrap
      // it in ItemFuelPack2Binding.
      id = R.id.skuLayout;
      View skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }
      ItemFuelPack2Binding binding_skuLayout = ItemFuelPack2Binding.bind(skuLayout);

      id = R.id.tipsGroup;
      Group tipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipsGroup == null) {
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

      id = R.id.tvBuyPackageTitle;
      AppCompatTextView tvBuyPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPackageTitle == null) {
        break missingId;
      }

      id = R.id.tvBuyTips;
      AppCompatTextView tvBuyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      AppCompatTextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvSku;
      AppCompatTextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tvUnableExportDesc;
      AppCompatTextView tvUnableExportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableExportDesc == null) {
        break missingId;
      }

      id = R.id.tvUnableExportTitle;
      AppCompatTextView tvUnableExportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableExportTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null; the included layouts go in as
      // their bindings, not as the raw views.
      return new DialogVipExportAuthBinding((BLConstraintLayout) rootView, agreementLayout,
          bottomGroup, btnBuy, btnRetry, divider, errorGroup, gifLoading, ivBuyTips, ivClose,
          ivErrorIcon, ivTips, binding_llEstimatedDurationAuth, navBarView, packageGroup, rvBenefits,
          rvVipResource, binding_skuLayout, tipsGroup, tvAllPlans, tvBadge, tvBuyPackageTitle,
          tvBuyTips, tvErrorText, tvSku, tvUnableExportDesc, tvUnableExportTitle);
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the message
    // ends in id/btnBuy when btnBuy was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id fails here at bind time rather than later, at the first
    // use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
