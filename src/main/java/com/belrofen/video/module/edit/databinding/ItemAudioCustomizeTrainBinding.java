/*
 * Turns the item_audio_customize_train layout into one holder of typed view references. inflate
 * builds the view tree and hands its root to bind. bind looks up twelve child views by id and
 * passes them, with the root, to a private constructor. If any lookup fails, bind throws before an
 * object exists, so every instance has all fields non-null. Callers read the public final fields
 * instead of searching the tree again, and getRoot returns the root as a BLConstraintLayout.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAudioCustomizeTrainBinding implements ViewBinding {
  /**
   * Outermost view of the layout, reachable only through getRoot, which returns it as
   * BLConstraintLayout rather than plain View.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * A ConstraintLayout, not a Group like the next two fields, so it shows or hides its own child
   * views as one container.
   */
  @NonNull
  public final ConstraintLayout groupFailure;

  /**
   * A ConstraintLayout Group: a visibility change on it reaches every view it references in the
   * layout, so those views are toggled together.
   */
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
  public final BLView ivThumb;

  @NonNull
  public final BLTextView reasonBtn;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final TextView tvProgressDes;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessDes;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private ItemAudioCustomizeTrainBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout groupFailure, @NonNull Group groupProgress,
      @NonNull Group groupSuccess, @NonNull ImageView ivFailure, @NonNull ImageView ivProgress,
      @NonNull ImageView ivSuccess, @NonNull BLView ivThumb, @NonNull BLTextView reasonBtn,
      @NonNull TextView tvFailure, @NonNull TextView tvProgressDes, @NonNull TextView tvSuccess,
      @NonNull TextView tvSuccessDes) {
    this.rootView = rootView;
    this.groupFailure = groupFailure;
    this.groupProgress = groupProgress;
    this.groupSuccess = groupSuccess;
    this.ivFailure = ivFailure;
    this.ivProgress = ivProgress;
    this.ivSuccess = ivSuccess;
    this.ivThumb = ivThumb;
    this.reasonBtn = reasonBtn;
    this.tvFailure = tvFailure;
    this.tvProgressDes = tvProgressDes;
    this.tvSuccess = tvSuccess;
    this.tvSuccessDes = tvSuccessDes;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioCustomizeTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioCustomizeTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params for the root and attaches nothing
    // itself; the explicit addView below does that. With attachToParent true, parent must be
    // non-null, or parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_audio_customize_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioCustomizeTrainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // The labeled block is a shared exit: each failed lookup breaks to the throw below and skips
    // the return. Lookups run in this order, so when several views are absent only the first one
    // is reported.
    missingId: {
      id = R.id.group_failure;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has this id.
      ConstraintLayout groupFailure = ViewBindings.findChildViewById(rootView, id);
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
      BLView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.reasonBtn;
      BLTextView reasonBtn = ViewBindings.findChildViewById(rootView, id);
      if (reasonBtn == null) {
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
      TextView tvSuccessDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDes == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a BLConstraintLayout.
      return new ItemAudioCustomizeTrainBinding((BLConstraintLayout) rootView, groupFailure,
          groupProgress, groupSuccess, ivFailure, ivProgress, ivSuccess, ivThumb, reasonBtn,
          tvFailure, tvProgressDes, tvSuccess, tvSuccessDes);
    }
    // Example: if tvSuccess is absent, id still holds R.id.tvSuccess, and getResourceName renders
    // it in the form package:id/tvSuccess for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
