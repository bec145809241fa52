/*
 * Binds the item_sku layout: a ConstraintLayout root with a plain background View, a triangle
 * image, and six text views for name, description, price, original price, discount and extra
 * description. inflate creates the tree and bind checks the eight children in order. The binding
 * is built only when every lookup returns a view; otherwise bind throws with the resource name of
 * the first missing id.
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

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.pay.R;

public final class ItemSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView ivTriangle;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * tvDiscount and tvExtraDesc are both BLTextView, so the generic lookup result is cast to that
   * class on assignment; another class in the XML fails there with ClassCastException.
   */
  @NonNull
  public final BLTextView tvDiscount;

  @NonNull
  public final BLTextView tvExtraDesc;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSkuName;

  private ItemSkuBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView ivTriangle, @NonNull AppCompatTextView tvDesc,
      @NonNull BLTextView tvDiscount, @NonNull BLTextView tvExtraDesc,
      @NonNull AppCompatTextView tvOriginalPrice, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvSkuName) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivTriangle = ivTriangle;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvExtraDesc = tvExtraDesc;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvSkuName = tvSkuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually means the returned root is always the
    // inflated item, never the parent.
    View root = inflater.inflate(R.layout.item_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bgView;
      // findChildViewById only looks below rootView, so an id placed on the root itself would not
      // be found here.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivTriangle;
      AppCompatImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      BLTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvExtraDesc;
      BLTextView tvExtraDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraDesc == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSkuName;
      AppCompatTextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      // The root cast is the last check; a ConstraintLayout root is required.
      return new ItemSkuBinding((ConstraintLayout) rootView, bgView, ivTriangle, tvDesc, tvDiscount,
          tvExtraDesc, tvOriginalPrice, tvPrice, tvSkuName);
    }
    // Reached by break from any of the eight checks; getResourceName maps the int id back to its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
