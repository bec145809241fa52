/*
 * Binds one order row layout to typed fields: nine text views for values and labels, plus a
 * separator view. The inflate overloads inflate the row and delegate to bind. bind can also wrap
 * an existing row view, for example one that is being reused. bind checks all ten children in
 * declaration order before building the object, so a finished instance never has a null field. If
 * any lookup fails, no object is built, and bind throws a NullPointerException that carries the
 * name of the first missing id.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.account.R;

public final class ItemOrderListBinding implements ViewBinding {
  
  /**
   * This field is the row root that getRoot returns. The cast in bind requires the inflated root
   * to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;
  
  public final TextView tvMoney;
  
  public final TextView tvName;
  
  public final TextView tvNumber;
  
  public final TextView tvNumberName;
  
  public final TextView tvState;
  
  public final TextView tvState2;
  
  public final TextView tvStateName;
  
  public final TextView tvTime;
  
  public final TextView tvTimeName;
  
  /**
   * This field is typed as a plain View, so any view class declared under this id satisfies the
   * lookup.
   */
  public final View vLine;
  
  /**
   * The constructor only stores the references it is given, so each field points into the same
   * view tree that rootView owns.
   */
  private ItemOrderListBinding(ConstraintLayout rootView, TextView tvMoney, TextView tvName,
      TextView tvNumber, TextView tvNumberName, TextView tvState, TextView tvState2,
      TextView tvStateName, TextView tvTime, TextView tvTimeName, View vLine) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvNumberName = tvNumberName;
    this.tvState = tvState;
    this.tvState2 = tvState2;
    this.tvStateName = tvStateName;
    this.tvTime = tvTime;
    this.tvTimeName = tvTimeName;
    this.vLine = vLine;
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  /**
   * This overload inflates with no parent, so the root gets no parent-derived layout params and is
   * not attached anywhere.
   */
  public static ItemOrderListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static ItemOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach forced off gives the row layout params matching parent
    // without adding it. The explicit addView then attaches the row only on request, and a null
    // parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static ItemOrderListBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ten lookups share one exit. Each failed check breaks out with id still set, so the code
    // after this block needs only one place to build the error.
    missingId: {
      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberName;
      TextView tvNumberName = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvState2;
      TextView tvState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvState2 == null) {
        break missingId;
      }

      id = R.id.tvStateName;
      TextView tvStateName = ViewBindings.findChildViewById(rootView, id);
      if (tvStateName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeName;
      TextView tvTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeName == null) {
        break missingId;
      }

      // The separator is checked last, so it is reported only if all nine text views are present.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemOrderListBinding((ConstraintLayout) rootView, tvMoney, tvName, tvNumber,
          tvNumberName, tvState, tvState2, tvStateName, tvTime, tvTimeName, vLine);
    }
    // Here id names the first child that was not found. For example, if tvState2 is missing, the
    // lookups stop there and the message reports a name such as package:id/tvState2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
