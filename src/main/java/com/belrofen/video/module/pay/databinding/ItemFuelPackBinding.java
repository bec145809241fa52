/*
 * Binds the item_fuel_pack layout: a ConstraintLayout root with one CheckedTextView and three
 * TextViews. inflate builds the tree and passes its root to bind. bind resolves each child by id
 * in declaration order and creates the binding only when all four exist; otherwise it throws with
 * the name of the first missing id.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.pay.R;

public final class ItemFuelPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CheckedTextView carries its own checked state, so that state lives in the view rather than
   * in a field here.
   */
  @NonNull
  public final CheckedTextView ckTVTop;

  @NonNull
  public final TextView tvTextData;

  @NonNull
  public final TextView tvTextNumber;

  @NonNull
  public final TextView tvTextTitle;

  private ItemFuelPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView ckTVTop, @NonNull TextView tvTextData,
      @NonNull TextView tvTextNumber, @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.ckTVTop = ckTVTop;
    this.tvTextData = tvTextData;
    this.tvTextNumber = tvTextNumber;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuelPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params; attachToRoot stays false, because
    // attaching here as well as calling addView below would add the view twice.
    View root = inflater.inflate(R.layout.item_fuel_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelPackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ckTVTop;
      CheckedTextView ckTVTop = ViewBindings.findChildViewById(rootView, id);
      if (ckTVTop == null) {
        break missingId;
      }

      id = R.id.tvTextData;
      TextView tvTextData = ViewBindings.findChildViewById(rootView, id);
      if (tvTextData == null) {
        break missingId;
      }

      id = R.id.tvTextNumber;
      TextView tvTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumber == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast to ConstraintLayout, which fails with
      // ClassCastException for any other root class.
      return new ItemFuelPackBinding((ConstraintLayout) rootView, ckTVTop, tvTextData,
          tvTextNumber, tvTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
