/*
 * Binds the fragment_fuel_pack layout to typed fields under a ConstraintLayout root: a frame
 * container, a pay row, several plain texts, two BLTextView labels and a BLView tab background.
 * inflate produces the view tree and forwards it to bind. bind resolves the nine children one by
 * one and either returns a binding holding all of them or throws, naming the first ID it could not
 * find. The binding adds no behaviour beyond holding these references.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.pay.R;

public final class FragmentFuelPackBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final BLLinearLayout llPay;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAutoSubTip;

  @NonNull
  public final TextView tvHasPurchase;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final BLTextView tvRefuelingSpace;

  @NonNull
  public final BLTextView tvRefuelingTime;

  @NonNull
  public final BLView viewTabBg;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentFuelPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLayout, @NonNull BLLinearLayout llPay, @NonNull TextView tvAgree,
      @NonNull TextView tvAutoSubTip, @NonNull TextView tvHasPurchase, @NonNull TextView tvPay,
      @NonNull BLTextView tvRefuelingSpace, @NonNull BLTextView tvRefuelingTime,
      @NonNull BLView viewTabBg) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.llPay = llPay;
    this.tvAgree = tvAgree;
    this.tvAutoSubTip = tvAutoSubTip;
    this.tvHasPurchase = tvHasPurchase;
    this.tvPay = tvPay;
    this.tvRefuelingSpace = tvRefuelingSpace;
    this.tvRefuelingTime = tvRefuelingTime;
    this.viewTabBg = viewTabBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuelPackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, and the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuelPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls parent.addView after inflating, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fuel_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuelPackBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; when a lookup fails, the break leaves it at that ID for the
    // error below.
    int id;
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.llPay;
      // BLLinearLayout and the BL views below are checked by type as well as presence: a view with
      // the right ID but a different class throws ClassCastException instead of the missing-ID
      // error.
      BLLinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAutoSubTip;
      TextView tvAutoSubTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSubTip == null) {
        break missingId;
      }

      id = R.id.tvHasPurchase;
      TextView tvHasPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvHasPurchase == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvRefuelingSpace;
      BLTextView tvRefuelingSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelingSpace == null) {
        break missingId;
      }

      id = R.id.tvRefuelingTime;
      BLTextView tvRefuelingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelingTime == null) {
        break missingId;
      }

      id = R.id.viewTabBg;
      BLView viewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTabBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. For example, if tvPay were absent, the block
      // would break after tvHasPurchase, and tvRefuelingSpace, tvRefuelingTime and viewTabBg would
      // never be searched.
      return new FragmentFuelPackBinding((ConstraintLayout) rootView, flLayout, llPay, tvAgree,
          tvAutoSubTip, tvHasPurchase, tvPay, tvRefuelingSpace, tvRefuelingTime, viewTabBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
