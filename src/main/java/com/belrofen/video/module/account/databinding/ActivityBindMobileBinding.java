/*
 * Holds typed references to the views of the activity_bind_mobile layout so callers reach them
 * through fields instead of repeated lookups. Either inflate overload creates the layout and
 * passes its root to bind, or a caller that already has an inflated root calls bind directly. bind
 * resolves thirteen child views by id and passes them to the private constructor. Every reference
 * is final, so a holder stays tied to the one view tree it was bound from.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.account.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityBindMobileBinding implements ViewBinding {
  /**
   * Top view of the bound tree, typed as ConstraintLayout because bind casts the root it receives
   * to that class.
   */
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final EditText etCode;

  public final EditText etUserId;

  public final TextView tvBind;

  public final TextView tvCode;

  public final TextView tvGetCode;

  public final TextView tvMobile;

  /**
   * Unlike the other text fields this one is a BLTextView, so the view under this id must be that
   * class or a subclass or the cast in bind throws ClassCastException.
   */
  public final BLTextView tvTime;

  public final TextView tvTipText;

  public final TextView tvTitle;

  public final TextView tvWarnTip;

  public final View vLine;

  public final View vLineBottom;

  /**
   * Reached only from bind, which passes non-null references in every argument.
   */
  private ActivityBindMobileBinding(ConstraintLayout rootView, ImageView btnBack,
      EditText etCode, EditText etUserId, TextView tvBind,
      TextView tvCode, TextView tvGetCode, TextView tvMobile,
      BLTextView tvTime, TextView tvTipText, TextView tvTitle,
      TextView tvWarnTip, View vLine, View vLineBottom) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etCode = etCode;
    this.etUserId = etUserId;
    this.tvBind = tvBind;
    this.tvCode = tvCode;
    this.tvGetCode = tvGetCode;
    this.tvMobile = tvMobile;
    this.tvTime = tvTime;
    this.tvTipText = tvTipText;
    this.tvTitle = tvTitle;
    this.tvWarnTip = tvWarnTip;
    this.vLine = vLine;
    this.vLineBottom = vLineBottom;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * a caller adds it somewhere.
   */
  public static ActivityBindMobileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBindMobileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // attaching through it would make inflate return the parent instead of the layout's own root,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBindMobileBinding bind(View rootView) {
    int id;
    // The labelled block is a single failure exit: each step stores its id in id before searching,
    // so when a break leaves the block, id still names the first view not found, in the order
    // listed here.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etUserId;
      EditText etUserId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvTime;
      BLTextView tvTime = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      TextView tvTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWarnTip;
      TextView tvWarnTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarnTip == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLineBottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree's top view is not a
      // ConstraintLayout, even when all thirteen children were found.
      return new ActivityBindMobileBinding((ConstraintLayout) rootView, btnBack, etCode, etUserId,
          tvBind, tvCode, tvGetCode, tvMobile, tvTime, tvTipText, tvTitle, tvWarnTip, vLine,
          vLineBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing etCode
    // is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
