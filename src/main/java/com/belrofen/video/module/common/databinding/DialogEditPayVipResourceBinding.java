/*
 * Maps the dialog_edit_pay_vip_resource layout onto seventeen typed final fields. These include a
 * RecyclerView, views from com.noober.background and plain Views. inflate builds the view tree and
 * passes its root to bind. bind walks the ids in the order the fields are declared, casts each
 * result, and calls the private constructor only once every view is found. The first absent view
 * aborts binding with a NullPointerException that names it.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditPayVipResourceBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot with the ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final BLConstraintLayout clEstimatedDurationAuth;

  public final ImageView ivClose;

  public final AppCompatImageView ivEstimatedDurationAuth;

  public final ImageView ivTips;

  public final ImageView ivVipLogo;

  /**
   * Only the RecyclerView reference is bound here, and nothing in this class sets its adapter or
   * layout manager.
   */
  public final RecyclerView rvVipResource;

  /**
   * Kept as a plain View, so bind assigns it with no cast.
   */
  public final View spaceBase;

  public final AppCompatTextView tvAgree;

  /**
   * Declared as TextView while several neighbouring text fields use AppCompatTextView. The
   * declared type is what bind casts to, so the layout view needs only to be some TextView.
   */
  public final TextView tvBuyVip;

  /**
   * A BLTextView, so the layout must declare this class or a subclass, or the cast in bind fails.
   */
  public final BLTextView tvBuyVipLabel;

  public final AppCompatTextView tvEstimatedDuration;

  public final AppCompatTextView tvMaxDurationPerVideo;

  public final BLTextView tvPrivilegePack;

  public final AppCompatTextView tvRemainingDuration;

  public final TextView tvUnableExportDesc;

  public final TextView tvUnableExportTitle;

  public final View viewBuyVip;

  /**
   * Arguments follow the field order, and it is the same order in which bind looks them up. Adding
   * a view means extending the fields, this signature, bind's lookups and the call at its end
   * together.
   */
  private DialogEditPayVipResourceBinding(ConstraintLayout rootView,
      BLConstraintLayout clEstimatedDurationAuth, ImageView ivClose,
      AppCompatImageView ivEstimatedDurationAuth, ImageView ivTips,
      ImageView ivVipLogo, RecyclerView rvVipResource, View spaceBase,
      AppCompatTextView tvAgree, TextView tvBuyVip,
      BLTextView tvBuyVipLabel, AppCompatTextView tvEstimatedDuration,
      AppCompatTextView tvMaxDurationPerVideo, BLTextView tvPrivilegePack,
      AppCompatTextView tvRemainingDuration, TextView tvUnableExportDesc,
      TextView tvUnableExportTitle, View viewBuyVip) {
    this.rootView = rootView;
    this.clEstimatedDurationAuth = clEstimatedDurationAuth;
    this.ivClose = ivClose;
    this.ivEstimatedDurationAuth = ivEstimatedDurationAuth;
    this.ivTips = ivTips;
    this.ivVipLogo = ivVipLogo;
    this.rvVipResource = rvVipResource;
    this.spaceBase = spaceBase;
    this.tvAgree = tvAgree;
    this.tvBuyVip = tvBuyVip;
    this.tvBuyVipLabel = tvBuyVipLabel;
    this.tvEstimatedDuration = tvEstimatedDuration;
    this.tvMaxDurationPerVideo = tvMaxDurationPerVideo;
    this.tvPrivilegePack = tvPrivilegePack;
    this.tvRemainingDuration = tvRemainingDuration;
    this.tvUnableExportDesc = tvUnableExportDesc;
    this.tvUnableExportTitle = tvUnableExportTitle;
    this.viewBuyVip = viewBuyVip;
  }

  /**
   * Covariant override, so callers get the ConstraintLayout type directly.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogEditPayVipResourceBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static DialogEditPayVipResourceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. Adding
    // it to parent happens separately below.
    View root = inflater.inflate(R.layout.dialog_edit_pay_vip_resource, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditPayVipResourceBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block. The code after it then reports the id set just
    // before the failed lookup, so only the first missing view in order is named.
    missingId: {
      id = R.id.clEstimatedDurationAuth;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not with the missing-view error.
      BLConstraintLayout clEstimatedDurationAuth = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEstimatedDurationAuth == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEstimatedDurationAuth;
      AppCompatImageView ivEstimatedDurationAuth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEstimatedDurationAuth == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      ImageView ivVipLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.rvVipResource;
      RecyclerView rvVipResource = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVipResource == null) {
        break missingId;
      }

      id = R.id.spaceBase;
      // No cast is needed because the field is a plain View.
      View spaceBase = ViewBindings.findChildViewById(rootView, id);
      if (spaceBase == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      AppCompatTextView tvAgree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvBuyVip;
      TextView tvBuyVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tvBuyVipLabel;
      BLTextView tvBuyVipLabel = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimatedDuration;
      AppCompatTextView tvEstimatedDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedDuration == null) {
        break missingId;
      }

      id = R.id.tvMaxDurationPerVideo;
      AppCompatTextView tvMaxDurationPerVideo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDurationPerVideo == null) {
        break missingId;
      }

      id = R.id.tvPrivilegePack;
      BLTextView tvPrivilegePack = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegePack == null) {
        break missingId;
      }

      id = R.id.tvRemainingDuration;
      AppCompatTextView tvRemainingDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDuration == null) {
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

      id = R.id.viewBuyVip;
      View viewBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyVip == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups returned non-null views. The root must be a
      // ConstraintLayout or this cast throws.
      return new DialogEditPayVipResourceBinding((ConstraintLayout) rootView,
          clEstimatedDurationAuth, ivClose, ivEstimatedDurationAuth, ivTips, ivVipLogo,
          rvVipResource, spaceBase, tvAgree, tvBuyVip, tvBuyVipLabel, tvEstimatedDuration,
          tvMaxDurationPerVideo, tvPrivilegePack, tvRemainingDuration, tvUnableExportDesc,
          tvUnableExportTitle, viewBuyVip);
    }
    // Only reachable by a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
