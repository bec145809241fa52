/*
 * Binds R.layout.activity_customize_avatar_process to five typed child views plus its
 * ConstraintLayout root. It follows the same inflate-then-bind path: inflate builds the tree, bind
 * looks up each required ID, and the private constructor stores the results. A missing ID stops
 * bind with a NullPointerException that names it.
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

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.customize_avatar.R;
import com.belrofen.video.module.online.customize_avatar.widget.CustomizeAvatarHeaderView;

public final class ActivityCustomizeAvatarProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnSkip;

  @NonNull
  public final FrameLayout customizeAvatarContainer;

  @NonNull
  public final CustomizeAvatarHeaderView guideHeaderView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so callers get no widget-specific methods, and bind accepts any view
   * class under this ID.
   */
  @NonNull
  public final View vHeader;

  private ActivityCustomizeAvatarProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnSkip, @NonNull FrameLayout customizeAvatarContainer,
      @NonNull CustomizeAvatarHeaderView guideHeaderView, @NonNull ImageView ivBack,
      @NonNull View vHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.customizeAvatarContainer = customizeAvatarContainer;
    this.guideHeaderView = guideHeaderView;
    this.ivBack = ivBack;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeAvatarProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeAvatarProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching is done
    // separately so bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_customize_avatar_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeAvatarProcessBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one ends the block.
    int id;
    // A null lookup breaks to the throw below with id left at the failing ID. For example, a
    // layout without guide_header_view reports that name even though btn_skip and the container
    // were found.
    missingId: {
      id = R.id.btn_skip;
      BLTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.customize_avatar_container;
      FrameLayout customizeAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (customizeAvatarContainer == null) {
        break missingId;
      }

      id = R.id.guide_header_view;
      CustomizeAvatarHeaderView guideHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (guideHeaderView == null) {
        break missingId;
      }

      // This layout uses R.id.iv_back, while the crop binding fills its ivBack field from
      // R.id.ivBack; the two IDs are distinct, so a renamed ID must be matched per layout.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityCustomizeAvatarProcessBinding((ConstraintLayout) rootView, btnSkip,
          customizeAvatarContainer, guideHeaderView, ivBack, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
