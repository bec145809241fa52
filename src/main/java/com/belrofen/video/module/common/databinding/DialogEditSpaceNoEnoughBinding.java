/*
 * Binds the dialog_edit_space_no_enough layout, whose root is a BLConstraintLayout, to ten typed
 * child fields. The inflate overloads create the view tree and pass its root to bind. bind finds
 * each child by id in field order, casts it and builds the binding only when all ten exist.
 * Otherwise it throws a NullPointerException naming the first view it could not find.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditSpaceNoEnoughBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout, so getRoot returns that type and bind requires the layout root to
   * be one.
   */
  private final BLConstraintLayout rootView;

  public final ImageView ivClose;

  public final TextView tvAgree;

  public final TextView tvGoPay;

  public final TextView tvTimeNoEnough;

  public final TextView tvTimeNoEnoughDesc;

  public final TextView tvUnableExportDesc;

  public final TextView tvUnableExportTitle;

  /**
   * Here a BLView, so the layout's viewGoPay must be that class or a subclass for the cast to
   * hold.
   */
  public final BLView viewGoPay;

  public final BLView viewItemBg;

  public final BLView viewItemBgInner;

  /**
   * Private, so only bind creates instances, after every reference is checked for null.
   */
  private DialogEditSpaceNoEnoughBinding(BLConstraintLayout rootView,
      ImageView ivClose, TextView tvAgree, TextView tvGoPay,
      TextView tvTimeNoEnough, TextView tvTimeNoEnoughDesc,
      TextView tvUnableExportDesc, TextView tvUnableExportTitle,
      BLView viewGoPay, BLView viewItemBg, BLView viewItemBgInner) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
    this.tvGoPay = tvGoPay;
    this.tvTimeNoEnough = tvTimeNoEnough;
    this.tvTimeNoEnoughDesc = tvTimeNoEnoughDesc;
    this.tvUnableExportDesc = tvUnableExportDesc;
    this.tvUnableExportTitle = tvUnableExportTitle;
    this.viewGoPay = viewGoPay;
    this.viewItemBg = viewItemBg;
    this.viewItemBgInner = viewItemBgInner;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogEditSpaceNoEnoughBinding inflate(LayoutInflater inflater) {
    // Returns a detached root because no parent is given.
    return inflate(inflater, null, false);
  }

  public static DialogEditSpaceNoEnoughBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects, not
    // parent. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_edit_space_no_enough, parent, false);
    if (attachToParent) {
      // Dereferences parent, so passing null with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditSpaceNoEnoughBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Views are checked in declared order. If viewItemBg and viewItemBgInner were both missing,
    // only viewItemBg would appear in the message, because the first break leaves id at that
    // value.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvGoPay;
      TextView tvGoPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvTimeNoEnough;
      TextView tvTimeNoEnough = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNoEnough == null) {
        break missingId;
      }

      id = R.id.tvTimeNoEnoughDesc;
      TextView tvTimeNoEnoughDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNoEnoughDesc == null) {
        break missingId;
      }

      id = R.id.tvUnableExportDesc;
      TextView tvUnableExportDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnableExportDesc == null) {
        break missingId;
      }

      id = R.id.tvUnableExportTitle;
      TextView tvUnableExportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnableExportTitle == null) {
        break missingId;
      }

      id = R.id.viewGoPay;
      BLView viewGoPay = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewGoPay == null) {
        break missingId;
      }

      id = R.id.viewItemBg;
      BLView viewItemBg = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewItemBg == null) {
        break missingId;
      }

      id = R.id.viewItemBgInner;
      BLView viewItemBgInner = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewItemBgInner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // root is not a BLConstraintLayout.
      return new DialogEditSpaceNoEnoughBinding((BLConstraintLayout) rootView, ivClose, tvAgree,
          tvGoPay, tvTimeNoEnough, tvTimeNoEnoughDesc, tvUnableExportDesc, tvUnableExportTitle,
          viewGoPay, viewItemBg, viewItemBgInner);
    }
    // Only reached by a break. getResourceName converts the stored int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
