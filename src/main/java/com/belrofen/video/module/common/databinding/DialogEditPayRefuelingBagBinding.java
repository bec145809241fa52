/*
 * Binds the views of the dialog_edit_pay_refueling_bag layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind can also be called directly on a root that is already inflated. It looks up
 * ten child views by id in a fixed order, casts each one, and builds the instance through the
 * private constructor. A missing child ends the lookup with an exception, so a returned binding
 * never holds a null field.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditPayRefuelingBagBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike the child fields it is private, so callers reach it only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final AppCompatTextView tvAgree;

  public final AppCompatTextView tvGoPay;

  public final AppCompatTextView tvRefuelingBagTime;

  public final AppCompatTextView tvRefuelingBagTitle;

  public final AppCompatTextView tvUnableExportDesc;

  public final AppCompatTextView tvUnableExportTitle;

  public final AppCompatTextView tvVipExpireDesc;

  /**
   * Held as a plain View, so only View methods are available on it without a further cast.
   */
  public final View viewGoPay;

  public final BLView viewItemBg;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null.
   */
  private DialogEditPayRefuelingBagBinding(ConstraintLayout rootView, ImageView ivClose,
      AppCompatTextView tvAgree, AppCompatTextView tvGoPay,
      AppCompatTextView tvRefuelingBagTime,
      AppCompatTextView tvRefuelingBagTitle,
      AppCompatTextView tvUnableExportDesc,
      AppCompatTextView tvUnableExportTitle,
      AppCompatTextView tvVipExpireDesc, View viewGoPay,
      BLView viewItemBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
    this.tvGoPay = tvGoPay;
    this.tvRefuelingBagTime = tvRefuelingBagTime;
    this.tvRefuelingBagTitle = tvRefuelingBagTitle;
    this.tvUnableExportDesc = tvUnableExportDesc;
    this.tvUnableExportTitle = tvUnableExportTitle;
    this.tvVipExpireDesc = tvVipExpireDesc;
    this.viewGoPay = viewGoPay;
    this.viewItemBg = viewItemBg;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogEditPayRefuelingBagBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout params in the XML have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  public static DialogEditPayRefuelingBagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the call returns the layout root rather
    // than parent, and bind needs that root. Passing parent still lets the root's layout params be
    // built for that parent.
    View root = inflater.inflate(R.layout.dialog_edit_pay_refueling_bag, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditPayRefuelingBagBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block with id still naming
    // that view. If tvAgree and tvGoPay were both absent, the message would name only tvAgree.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches below the root, not the root itself. Its generic return type
      // lets this line skip the explicit cast the other lookups use.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      AppCompatTextView tvAgree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvGoPay;
      AppCompatTextView tvGoPay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvRefuelingBagTime;
      AppCompatTextView tvRefuelingBagTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelingBagTime == null) {
        break missingId;
      }

      id = R.id.tvRefuelingBagTitle;
      AppCompatTextView tvRefuelingBagTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelingBagTitle == null) {
        break missingId;
      }

      id = R.id.tvUnableExportDesc;
      AppCompatTextView tvUnableExportDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnableExportDesc == null) {
        break missingId;
      }

      id = R.id.tvUnableExportTitle;
      AppCompatTextView tvUnableExportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnableExportTitle == null) {
        break missingId;
      }

      id = R.id.tvVipExpireDesc;
      AppCompatTextView tvVipExpireDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireDesc == null) {
        break missingId;
      }

      id = R.id.viewGoPay;
      View viewGoPay = ViewBindings.findChildViewById(rootView, id);
      if (viewGoPay == null) {
        break missingId;
      }

      id = R.id.viewItemBg;
      BLView viewItemBg = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewItemBg == null) {
        break missingId;
      }

      // Reached only after all ten checks pass. If the layout root is not a ConstraintLayout, this
      // cast throws ClassCastException.
      return new DialogEditPayRefuelingBagBinding((ConstraintLayout) rootView, ivClose, tvAgree, tvGoPay,
          tvRefuelingBagTime, tvRefuelingBagTitle, tvUnableExportDesc, tvUnableExportTitle,
          tvVipExpireDesc, viewGoPay, viewItemBg);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name that a reader can follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
