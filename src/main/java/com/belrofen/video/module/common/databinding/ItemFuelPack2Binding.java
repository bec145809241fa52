/*
 * Binds the item_fuel_pack2 layout, a ConstraintLayout holding three text views, to typed fields.
 * Either inflate overload inflates the item and hands it to bind, which resolves description,
 * price and title in that order and builds the object only if all three exist. Otherwise it throws
 * a NullPointerException naming the first absent id.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All three text fields are final and non-null, since instances exist only after bind has found
 * every one.
 */
public final class ItemFuelPack2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSkuDesc;

  @NonNull
  public final TextView tvSkuPrice;

  @NonNull
  public final TextView tvSkuTitle;

  private ItemFuelPack2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSkuDesc,
      @NonNull TextView tvSkuPrice, @NonNull TextView tvSkuTitle) {
    this.rootView = rootView;
    this.tvSkuDesc = tvSkuDesc;
    this.tvSkuPrice = tvSkuPrice;
    this.tvSkuTitle = tvSkuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelPack2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuelPack2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root itself, which bind needs as its
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_fuel_pack2, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelPack2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If tvSkuPrice alone is absent, tvSkuDesc is found first, then the break leaves id at
    // R.id.tvSkuPrice and tvSkuTitle is never searched.
    missingId: {
      id = R.id.tvSkuDesc;
      TextView tvSkuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDesc == null) {
        break missingId;
      }

      id = R.id.tvSkuPrice;
      TextView tvSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPrice == null) {
        break missingId;
      }

      id = R.id.tvSkuTitle;
      TextView tvSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemFuelPack2Binding((ConstraintLayout) rootView, tvSkuDesc, tvSkuPrice,
          tvSkuTitle);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
