/*
 * Binds the item_talking_photo_sku layout: a ConstraintLayout root with a background View, a
 * ConstraintLayout Group, help and triangle images, and four text views for discount, extra text,
 * original price and price. Both inflate overloads funnel into bind. bind resolves the eight
 * children in order and either builds the binding or throws, naming the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.pay.R;

public final class ItemTalkingPhotoSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * A Group is a ConstraintLayout helper that applies its visibility to every view it references,
   * so hiding groupExtra hides those views together instead of one by one.
   */
  @NonNull
  public final Group groupExtra;

  /**
   * ivHelp is bound like any other child; nothing here attaches listeners, so click handling is
   * left to callers.
   */
  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivTriangle;

  @NonNull
  public final BLTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvExtraText;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Takes views that bind has already checked for null; it performs no checks of its own.
   */
  private ItemTalkingPhotoSkuBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull Group groupExtra, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivTriangle, @NonNull BLTextView tvDiscount,
      @NonNull AppCompatTextView tvExtraText, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.groupExtra = groupExtra;
    this.ivHelp = ivHelp;
    this.ivTriangle = ivTriangle;
    this.tvDiscount = tvDiscount;
    this.tvExtraText = tvExtraText;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkingPhotoSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkingPhotoSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.item_talking_photo_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkingPhotoSkuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.groupExtra;
      // Found by id like the other views even though a Group is only a helper; a missing Group
      // fails the binding the same way a missing visible view does.
      Group groupExtra = ViewBindings.findChildViewById(rootView, id);
      if (groupExtra == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivTriangle;
      AppCompatImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      BLTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvExtraText;
      AppCompatTextView tvExtraText = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraText == null) {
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

      // Casting here requires the layout root to be a ConstraintLayout.
      return new ItemTalkingPhotoSkuBinding((ConstraintLayout) rootView, bgView, groupExtra, ivHelp,
          ivTriangle, tvDiscount, tvExtraText, tvOriginalPrice, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
