/*
 * Binds the activity_customize_avatar layout: a frame container, a close icon, a tab row and two
 * tab buttons under a ConstraintLayout root. inflate produces the tree and delegates to bind. bind
 * looks up each of the five children by id in turn and throws, naming the first one absent, or
 * returns a binding whose fields are all non-null.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.customize_avatar.R;

public final class ActivityCustomizeAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed FrameLayout, so the layout must declare a FrameLayout or a subclass under fl_container,
   * or the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLLinearLayout llTab;

  @NonNull
  public final BLTextView tvBasicBtn;

  @NonNull
  public final BLTextView tvProBtn;

  private ActivityCustomizeAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivClose, @NonNull BLLinearLayout llTab,
      @NonNull BLTextView tvBasicBtn, @NonNull BLTextView tvProBtn) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.llTab = llTab;
    this.tvBasicBtn = tvBasicBtn;
    this.tvProBtn = tvProBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, addView does it below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_customize_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order fixes which view is named when several are missing. If only ll_tab and tv_pro_btn
    // are absent, ll_tab is reported.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      BLLinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tv_basic_btn;
      BLTextView tvBasicBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicBtn == null) {
        break missingId;
      }

      id = R.id.tv_pro_btn;
      BLTextView tvProBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvProBtn == null) {
        break missingId;
      }

      // All five views are non-null at this point. The root itself must be a ConstraintLayout for
      // the cast to succeed.
      return new ActivityCustomizeAvatarBinding((ConstraintLayout) rootView, flContainer, ivClose,
          llTab, tvBasicBtn, tvProBtn);
    }
    // The numeric id becomes its resource name, so the NullPointerException message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
