/*
 * Holds typed references to the views of the activity_cancellation layout, giving callers one
 * field per view instead of repeated lookups. The inflate overloads create the layout and pass its
 * root to bind; a caller with an already inflated root can call bind itself. bind looks up
 * twenty-eight child views by id, stops at the first one absent, and otherwise hands all of them
 * with the root to the private constructor. Every field is final, so the holder is tied to the
 * view tree it was built from and must be bound again for a newly inflated tree.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.account.R;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.MaxHeightScrollView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCancellationBinding implements ViewBinding {
  /**
   * Top view of the bound tree; bind casts whatever root it is given to ConstraintLayout, so the
   * layout's outermost element must be one.
   */
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  /**
   * Resolved as an ImageView, so the view under this id must be an ImageView or a subclass or the
   * cast in bind fails.
   */
  public final ImageView cbAgreement;

  /**
   * clCode, clSuccess and clTip are each looked up by id under the root on their own, so bind does
   * not depend on how deep they sit or which of them contains which.
   */
  public final ConstraintLayout clCode;

  public final ConstraintLayout clSuccess;

  public final ConstraintLayout clTip;

  public final EditText etCode;

  public final EditText etUserId;

  public final LoadingView lv;

  public final MaxHeightScrollView svContent;

  public final TextView tvAgreement;

  public final TextView tvAuthentication;

  public final TextView tvBtn;

  public final TextView tvCode;

  public final TextView tvGetCode;

  public final TextView tvIconText;

  public final TextView tvKnowBtn;

  public final TextView tvMobile;

  public final TextView tvNextBtn;

  public final TextView tvSuccessIconText;

  public final TextView tvSuccessTip;

  /**
   * Typed as a plain TextView here, so any TextView under this id passes the cast in bind.
   */
  public final TextView tvTime;

  public final TextView tvTip1;

  public final TextView tvTip2;

  public final TextView tvTitle;

  /**
   * vLine, vLineBottom, vSpace and vTipBg are kept as plain View references, so bind applies no
   * cast and only checks that each exists.
   */
  public final View vLine;

  public final View vLineBottom;

  public final View vSpace;

  public final View vTipBg;

  /**
   * Reached only from bind, which has already checked each argument against null, so no field of a
   * built holder is null.
   */
  private ActivityCancellationBinding(ConstraintLayout rootView,
      ImageView btnBack, ImageView cbAgreement,
      ConstraintLayout clCode, ConstraintLayout clSuccess,
      ConstraintLayout clTip, EditText etCode, EditText etUserId,
      LoadingView lv, MaxHeightScrollView svContent,
      TextView tvAgreement, TextView tvAuthentication, TextView tvBtn,
      TextView tvCode, TextView tvGetCode, TextView tvIconText,
      TextView tvKnowBtn, TextView tvMobile, TextView tvNextBtn,
      TextView tvSuccessIconText, TextView tvSuccessTip,
      TextView tvTime, TextView tvTip1, TextView tvTip2,
      TextView tvTitle, View vLine, View vLineBottom,
      View vSpace, View vTipBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cbAgreement = cbAgreement;
    this.clCode = clCode;
    this.clSuccess = clSuccess;
    this.clTip = clTip;
    this.etCode = etCode;
    this.etUserId = etUserId;
    this.lv = lv;
    this.svContent = svContent;
    this.tvAgreement = tvAgreement;
    this.tvAuthentication = tvAuthentication;
    this.tvBtn = tvBtn;
    this.tvCode = tvCode;
    this.tvGetCode = tvGetCode;
    this.tvIconText = tvIconText;
    this.tvKnowBtn = tvKnowBtn;
    this.tvMobile = tvMobile;
    this.tvNextBtn = tvNextBtn;
    this.tvSuccessIconText = tvSuccessIconText;
    this.tvSuccessTip = tvSuccessTip;
    this.tvTime = tvTime;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vLineBottom = vLineBottom;
    this.vSpace = vSpace;
    this.vTipBg = vTipBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root receives no layout params from a container and is left
   * unattached.
   */
  public static ActivityCancellationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCancellationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attaching it would return the parent
    // rather than the layout's own root; the addView below does the attaching instead, so bind
    // always gets the root it expects.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCancellationBinding bind(View rootView) {
    int id;
    // Each step writes its id into id before the lookup, so a break out of this block leaves id
    // holding the first missing view in the listed order; if both etCode and tvTitle were absent,
    // the error would name etCode.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      ImageView cbAgreement = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.clCode;
      // A view under this id that exists but is not a ConstraintLayout makes this cast throw
      // ClassCastException rather than reaching the missing-view exit.
      ConstraintLayout clCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.clSuccess;
      ConstraintLayout clSuccess = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.clTip;
      ConstraintLayout clTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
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

      id = R.id.lv;
      LoadingView lv = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.svContent;
      // Cast to the common widget class, so the layout must declare that class or a subclass under
      // this id.
      MaxHeightScrollView svContent = (MaxHeightScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAuthentication;
      TextView tvAuthentication = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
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

      id = R.id.tvIconText;
      TextView tvIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconText == null) {
        break missingId;
      }

      id = R.id.tvKnowBtn;
      TextView tvKnowBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnowBtn == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvNextBtn;
      TextView tvNextBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextBtn == null) {
        break missingId;
      }

      id = R.id.tvSuccessIconText;
      TextView tvSuccessIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessIconText == null) {
        break missingId;
      }

      id = R.id.tvSuccessTip;
      TextView tvSuccessTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTip == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vTipBg;
      View vTipBg = ViewBindings.findChildViewById(rootView, id);
      if (vTipBg == null) {
        break missingId;
      }

      // Runs only when all twenty-eight lookups succeeded; the root cast is the last step that can
      // still fail.
      return new ActivityCancellationBinding((ConstraintLayout) rootView, btnBack, cbAgreement,
          clCode, clSuccess, clTip, etCode, etUserId, lv, svContent, tvAgreement, tvAuthentication,
          tvBtn, tvCode, tvGetCode, tvIconText, tvKnowBtn, tvMobile, tvNextBtn, tvSuccessIconText,
          tvSuccessTip, tvTime, tvTip1, tvTip2, tvTitle, vLine, vLineBottom, vSpace, vTipBg);
    }
    // Reached only through a break, and turns id into its package:type/entry resource name so the
    // exception names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
