/*
 * Binds the fragment_member_refueling_bag layout, whose root must be a ConstraintLayout, to nine
 * typed child references. Either inflate method creates the tree and calls bind, which finds each
 * child by id in declaration order. bind leaves at the first null and throws with that id's
 * resource name. On success the private constructor stores the root and the children once in final
 * fields, and the class has no other state.
 */
package com.belrofen.video.module.common.databinding;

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
import com.belrofen.video.module.common.R;

public final class FragmentMemberRefuelingBagBinding implements ViewBinding {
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
   * Private, so bind is the only caller; the arguments are stored unchecked because bind has
   * already ruled out nulls.
   */
  private FragmentMemberRefuelingBagBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Creates the view tree without a parent, so the root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMemberRefuelingBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberRefuelingBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root for bind, with parent
    // used only for layout params; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_member_refueling_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberRefuelingBagBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks out on null, so the code after this block knows which
    // view was missing.
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.llPay;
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

      // Runs only after all nine lookups succeeded; a root of any type other than ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentMemberRefuelingBagBinding((ConstraintLayout) rootView, flLayout, llPay,
          tvAgree, tvAutoSubTip, tvHasPurchase, tvPay, tvRefuelingSpace, tvRefuelingTime,
          viewTabBg);
    }
    // A missing tvPay, for example, gives a message ending in id/tvPay, the resource name of the
    // id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
