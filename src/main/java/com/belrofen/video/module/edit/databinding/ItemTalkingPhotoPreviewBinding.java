/*
 * Binds the preview item layout, whose top view is a pull-to-refresh container, to typed
 * references for six named children plus that container itself. Callers get an instance either
 * from one of the two inflate methods, which both end in bind, or by passing an already inflated
 * view straight to bind. bind checks every child before the private constructor runs, so each
 * field of a holder points at a real view.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTalkingPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout flBottomLayout;

  @NonNull
  public final TextView flCreateVideo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPicBlur;

  @NonNull
  public final ConstraintLayout logoGroup;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot return the
   * same instance.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ItemTalkingPhotoPreviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout flBottomLayout, @NonNull TextView flCreateVideo,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPic, @NonNull ImageView ivPicBlur,
      @NonNull ConstraintLayout logoGroup, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.flBottomLayout = flBottomLayout;
    this.flCreateVideo = flCreateVideo;
    this.ivLogo = ivLogo;
    this.ivPic = ivPic;
    this.ivPicBlur = ivPicBlur;
    this.logoGroup = logoGroup;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkingPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkingPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching is requested, so the returned View is the layout root
    // and not the parent. The parent still lets the inflater derive layout parameters, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_talking_photo_preview, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkingPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported.
    int id;
    missingId: {
      id = R.id.flBottomLayout;
      FrameLayout flBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBottomLayout == null) {
        break missingId;
      }

      id = R.id.flCreateVideo;
      TextView flCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (flCreateVideo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivPicBlur;
      ImageView ivPicBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivPicBlur == null) {
        break missingId;
      }

      id = R.id.logoGroup;
      ConstraintLayout logoGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not this refresh layout type, and
      // no id is reported in that case.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new ItemTalkingPhotoPreviewBinding((SmartRefreshLayout) rootView, flBottomLayout,
          flCreateVideo, ivLogo, ivPic, ivPicBlur, logoGroup, refreshLayout);
    }
    // id still holds the last lookup tried. With both ivPic and logoGroup absent, the earlier
    // check wins and the message names ivPic. getResourceName turns the int into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
