/*
 * Binds the material preview layout: either inflate overload inflates activity_material_preview
 * and passes the root to bind. bind finds the container and two image views by id and builds a
 * ConstraintLayout-rooted holder with final fields, or throws naming the first absent id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMaterialPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDelete;

  /**
   * Private constructor; bind has already checked every argument for null.
   */
  private ActivityMaterialPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDelete) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; a null parent combined with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_material_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, ivClose, ivDelete; if both close and delete are absent, only ivClose
    // is named because the search stops at the first gap.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails only after all three views
      // were found.
      return new ActivityMaterialPreviewBinding((ConstraintLayout) rootView, container, ivClose,
          ivDelete);
    }
    // id still holds the value from the failed lookup, which turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
