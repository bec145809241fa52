/*
 * Inflates dialog_fuel_pack and binds its BLConstraintLayout root with four required children: a
 * FrameLayout, two BLTextView fields and one BLView. inflate passes through bind, which looks up
 * the ids in order. It throws, naming the first one not found, and builds the holder only when all
 * four exist.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.pay.R;

public final class DialogFuelPackBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Held as a FrameLayout, so callers can add or remove child views through the ViewGroup API.
   */
  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final BLTextView tvRefuelingSpace;

  @NonNull
  public final BLTextView tvRefuelingTime;

  @NonNull
  public final BLView viewTabBg;

  /**
   * Private; called only from bind once every view has been found, and each field is fixed from
   * then on.
   */
  private DialogFuelPackBinding(@NonNull BLConstraintLayout rootView,
      @NonNull FrameLayout flLayout, @NonNull BLTextView tvRefuelingSpace,
      @NonNull BLTextView tvRefuelingTime, @NonNull BLView viewTabBg) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.tvRefuelingSpace = tvRefuelingSpace;
    this.tvRefuelingTime = tvRefuelingTime;
    this.viewTabBg = viewTabBg;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuelPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuelPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflated root is returned and bound, while the
    // parent only supplies layout params. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fuel_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuelPackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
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
      // This is the last lookup, so reaching the return below means all four views were found.
      BLView viewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTabBg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a BLConstraintLayout.
      return new DialogFuelPackBinding((BLConstraintLayout) rootView, flLayout, tvRefuelingSpace,
          tvRefuelingTime, viewTabBg);
    }
    // id still holds the failed lookup's id. For example, if flLayout resolved but
    // tvRefuelingSpace did not, the message names tvRefuelingSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
