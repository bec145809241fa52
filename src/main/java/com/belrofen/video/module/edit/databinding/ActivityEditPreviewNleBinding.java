/*
 * Holds typed references to the views of the activity_edit_preview_nle layout. inflate creates the
 * layout unattached and calls bind, which checks five child ids in order and throws on the first
 * one that is absent, naming it by resource name. clContent is never searched for: it is the root
 * view itself, so it and getRoot() always refer to the same ConstraintLayout.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditPreviewNleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flGuideMask;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final FrameLayout flPlayerZone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLTextView tvExport;

  private ActivityEditPreviewNleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flGuideMask,
      @NonNull FrameLayout flPlayerContainer, @NonNull FrameLayout flPlayerZone,
      @NonNull ImageView ivClose, @NonNull BLTextView tvExport) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flGuideMask = flGuideMask;
    this.flPlayerContainer = flPlayerContainer;
    this.flPlayerZone = flPlayerZone;
    this.ivClose = ivClose;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPreviewNleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPreviewNleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent. Attachment,
    // when requested, is done on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_preview_nle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPreviewNleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast rather than looked up, so this throws ClassCastException before any lookup if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.flGuideMask;
      FrameLayout flGuideMask = ViewBindings.findChildViewById(rootView, id);
      if (flGuideMask == null) {
        break missingId;
      }

      id = R.id.fl_player_container;
      FrameLayout flPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerContainer == null) {
        break missingId;
      }

      id = R.id.fl_player_zone;
      FrameLayout flPlayerZone = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerZone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvExport;
      BLTextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      // The root is cast a second time for the private field. Both casts yield the same object as
      // clContent.
      return new ActivityEditPreviewNleBinding((ConstraintLayout) rootView, clContent, flGuideMask,
          flPlayerContainer, flPlayerZone, ivClose, tvExport);
    }
    // For example, if fl_player_zone is missing, the two lookups before it succeed, id is left at
    // R.id.fl_player_zone, and the exception carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
