/*
 * Binds the item_member_sku layout: a RelativeLayout root with two images, a price row
 * LinearLayout, and six text views for name, description, price, average price, discount and
 * recommend labels. inflate produces the view tree, and bind resolves the nine children in a fixed
 * order. It returns a binding only if all are present; otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id. Fields are public and final, so one binding
 * always refers to the same views.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.pay.R;

public final class ItemMemberSkuBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts the root to that type when building the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * ShapeableImageView is the Material image view whose outline is set through a shape appearance,
   * for example rounded corners.
   */
  @NonNull
  public final ShapeableImageView imgVip;

  /**
   * Lookups search the whole tree under the root, so binding priceLayout and its neighbours does
   * not depend on how the XML nests them.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final AppCompatTextView tvAveragePrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BLTextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final BLTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvSkuName;

  private ItemMemberSkuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull ShapeableImageView imgVip, @NonNull LinearLayout priceLayout,
      @NonNull AppCompatTextView tvAveragePrice, @NonNull TextView tvDesc,
      @NonNull BLTextView tvDiscount, @NonNull TextView tvPrice, @NonNull BLTextView tvRecommend,
      @NonNull AppCompatTextView tvSkuName) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgVip = imgVip;
    this.priceLayout = priceLayout;
    this.tvAveragePrice = tvAveragePrice;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvRecommend = tvRecommend;
    this.tvSkuName = tvSkuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params;
    // the parent overload resolves them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even when attached above, the root is bound the same way; the binding keeps no reference to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemMemberSkuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.imgBg;
      // This is the first lookup; a root with no children, or one that is not a ViewGroup, yields
      // null here and ends the binding with imgBg named.
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ShapeableImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvAveragePrice;
      AppCompatTextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      BLTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      BLTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvSkuName;
      AppCompatTextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ItemMemberSkuBinding((RelativeLayout) rootView, imgBg, imgVip, priceLayout,
          tvAveragePrice, tvDesc, tvDiscount, tvPrice, tvRecommend, tvSkuName);
    }
    // For example, with tvRecommend and tvSkuName both absent, id holds tvRecommend's id, so that
    // is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
