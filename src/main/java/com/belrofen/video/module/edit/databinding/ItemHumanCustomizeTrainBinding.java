/*
 * Holds typed references to the fifteen child views of the item_human_customize_train layout and
 * to its BLConstraintLayout root. Callers get an instance from inflate, which inflates the layout
 * and passes the root to bind, or from bind on a view already inflated from that layout. bind
 * resolves every child by id before constructing anything and throws if one is absent, so a
 * returned binding never carries a null view. Because bind casts the root, the layout's top
 * element must be a BLConstraintLayout.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

public final class ItemHumanCustomizeTrainBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * The three Group fields are ConstraintLayout Groups. Setting one Group's visibility applies it
   * to every view the layout lists under that Group, which can show or hide a whole block of the
   * item at once.
   */
  @NonNull
  public final Group groupFailure;

  @NonNull
  public final Group groupProgress;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final BLTextView reasonBtn;

  @NonNull
  public final AppCompatTextView tvAvatarStatusDesc;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final TextView tvProgressDes;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final BLTextView tvSuccessDes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vMask;

  /**
   * Private, so bind is the only way in, and bind has already checked each argument for null.
   */
  private ItemHumanCustomizeTrainBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Group groupFailure, @NonNull Group groupProgress, @NonNull Group groupSuccess,
      @NonNull ImageView ivFailure, @NonNull ImageView ivProgress, @NonNull ImageView ivSuccess,
      @NonNull ImageView ivThumb, @NonNull BLTextView reasonBtn,
      @NonNull AppCompatTextView tvAvatarStatusDesc, @NonNull TextView tvFailure,
      @NonNull TextView tvProgressDes, @NonNull TextView tvSuccess,
      @NonNull BLTextView tvSuccessDes, @NonNull TextView tvTitle, @NonNull BLView vMask) {
    this.rootView = rootView;
    this.groupFailure = groupFailure;
    this.groupProgress = groupProgress;
    this.groupSuccess = groupSuccess;
    this.ivFailure = ivFailure;
    this.ivProgress = ivProgress;
    this.ivSuccess = ivSuccess;
    this.ivThumb = ivThumb;
    this.reasonBtn = reasonBtn;
    this.tvAvatarStatusDesc = tvAvatarStatusDesc;
    this.tvFailure = tvFailure;
    this.tvProgressDes = tvProgressDes;
    this.tvSuccess = tvSuccess;
    this.tvSuccessDes = tvSuccessDes;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHumanCustomizeTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no container to be
    // resolved against; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHumanCustomizeTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout params suited to parent, while addView
    // below does the attaching; attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_human_customize_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHumanCustomizeTrainBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Lookups go in this fixed order and stop at the first null, so when several views are
      // missing only the first of them is named in the exception.
      id = R.id.group_failure;
      Group groupFailure = ViewBindings.findChildViewById(rootView, id);
      if (groupFailure == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.ivFailure;
      ImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.reasonBtn;
      BLTextView reasonBtn = ViewBindings.findChildViewById(rootView, id);
      if (reasonBtn == null) {
        break missingId;
      }

      id = R.id.tvAvatarStatusDesc;
      AppCompatTextView tvAvatarStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarStatusDesc == null) {
        break missingId;
      }

      id = R.id.tvFailure;
      TextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.tvProgressDes;
      TextView tvProgressDes = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDes == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccessDes;
      BLTextView tvSuccessDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_mask;
      BLView vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a BLConstraintLayout, for example
      // when bind is given the root of some other layout.
      return new ItemHumanCustomizeTrainBinding((BLConstraintLayout) rootView, groupFailure,
          groupProgress, groupSuccess, ivFailure, ivProgress, ivSuccess, ivThumb, reasonBtn,
          tvAvatarStatusDesc, tvFailure, tvProgressDes, tvSuccess, tvSuccessDes, tvTitle, vMask);
    }
    // Reached only by a break; getResourceName returns the package:type/entry form, so a missing
    // v_mask gives a message ending in id/v_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
