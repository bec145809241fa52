/*
 * Inflates activity_vip_package and binds its ConstraintLayout root and six child views, among
 * them tabPackage, tabVip and tabBgView. It also binds the included header through
 * LayoutVipHeaderInfoBinding. The inflate overloads delegate to bind, which resolves every id in a
 * fixed order. It either builds the holder or throws, naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.belrofen.video.module.pay.R;

public final class ActivityVipPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentBgView;

  @NonNull
  public final BLFrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View tabBgView;

  @NonNull
  public final AppCompatTextView tabPackage;

  @NonNull
  public final AppCompatTextView tabVip;

  /**
   * The same nested binding type that ActivityVipBinding holds, so code written against
   * LayoutVipHeaderInfoBinding can take the header from either screen.
   */
  @NonNull
  public final LayoutVipHeaderInfoBinding vipHeaderInfoLayout;

  /**
   * Private; only bind calls it, and only after every argument has been found non-null.
   */
  private ActivityVipPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentBgView, @NonNull BLFrameLayout contentLayout,
      @NonNull AppCompatImageView ivClose, @NonNull View tabBgView,
      @NonNull AppCompatTextView tabPackage, @NonNull AppCompatTextView tabVip,
      @NonNull LayoutVipHeaderInfoBinding vipHeaderInfoLayout) {
    this.rootView = rootView;
    this.contentBgView = contentBgView;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.tabBgView = tabBgView;
    this.tabPackage = tabPackage;
    this.tabVip = tabVip;
    this.vipHeaderInfoLayout = vipHeaderInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root rather than the
    // parent, and the parent only supplies layout params. Attaching happens below, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentBgView;
      // Lookups run in field order, and the first null ends the block, so views later in the order
      // are never searched.
      View contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      BLFrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabBgView;
      View tabBgView = ViewBindings.findChildViewById(rootView, id);
      if (tabBgView == null) {
        break missingId;
      }

      id = R.id.tabPackage;
      AppCompatTextView tabPackage = ViewBindings.findChildViewById(rootView, id);
      if (tabPackage == null) {
        break missingId;
      }

      id = R.id.tabVip;
      AppCompatTextView tabVip = ViewBindings.findChildViewById(rootView, id);
      if (tabVip == null) {
        break missingId;
      }

      id = R.id.vipHeaderInfoLayout;
      // The header must exist as a view before it is passed to LayoutVipHeaderInfoBinding.bind.
      // Anything that call throws passes out of this method.
      View vipHeaderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipHeaderInfoLayout == null) {
        break missingId;
      }
      LayoutVipHeaderInfoBinding binding_vipHeaderInfoLayout = LayoutVipHeaderInfoBinding.bind(vipHeaderInfoLayout);

      // Casts the root to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ActivityVipPackageBinding((ConstraintLayout) rootView, contentBgView, contentLayout,
          ivClose, tabBgView, tabPackage, tabVip, binding_vipHeaderInfoLayout);
    }
    // Example: if every lookup up to tabPackage succeeds but tabVip is not found, id is
    // R.id.tabVip here. The message then names it in package:id/tabVip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
