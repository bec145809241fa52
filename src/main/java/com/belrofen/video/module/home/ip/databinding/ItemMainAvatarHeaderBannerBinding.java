/*
 * Binds the item_main_avatar_header_banner layout, whose FrameLayout root holds nine views: two
 * BLView masks, four image views for adding an avatar, a blurred avatar, the avatar picture and a
 * status icon, and three text views for the add prompt, the status and its description. Callers
 * create the view tree with an inflate method or pass an existing one to bind. bind looks up each
 * child by id in the order the fields are declared and builds the binding only when all nine are
 * present. If any is missing, it throws an exception naming that view instead.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.belrofen.video.module.home.ip.R;

public final class ItemMainAvatarHeaderBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLView focusMaskView;

  @NonNull
  public final AppCompatImageView ivAddAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarBlur;

  @NonNull
  public final AppCompatImageView ivAvatarPic;

  @NonNull
  public final AppCompatImageView ivAvatarStatus;

  @NonNull
  public final BLView statusMaskView;

  @NonNull
  public final AppCompatTextView tvAddAvatar;

  @NonNull
  public final AppCompatTextView tvAvatarStatus;

  @NonNull
  public final AppCompatTextView tvAvatarStatusDesc;

  /**
   * Private and reached only from bind, after all nine views are found, so every field is set to a
   * non-null view.
   */
  private ItemMainAvatarHeaderBannerBinding(@NonNull FrameLayout rootView,
      @NonNull BLView focusMaskView, @NonNull AppCompatImageView ivAddAvatar,
      @NonNull AppCompatImageView ivAvatarBlur, @NonNull AppCompatImageView ivAvatarPic,
      @NonNull AppCompatImageView ivAvatarStatus, @NonNull BLView statusMaskView,
      @NonNull AppCompatTextView tvAddAvatar, @NonNull AppCompatTextView tvAvatarStatus,
      @NonNull AppCompatTextView tvAvatarStatusDesc) {
    this.rootView = rootView;
    this.focusMaskView = focusMaskView;
    this.ivAddAvatar = ivAddAvatar;
    this.ivAvatarBlur = ivAvatarBlur;
    this.ivAvatarPic = ivAvatarPic;
    this.ivAvatarStatus = ivAvatarStatus;
    this.statusMaskView = statusMaskView;
    this.tvAddAvatar = tvAddAvatar;
    this.tvAvatarStatus = tvAvatarStatus;
    this.tvAvatarStatusDesc = tvAvatarStatusDesc;
  }

  /**
   * Returns the root as FrameLayout rather than View, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAvatarHeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAvatarHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens on the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_avatar_header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAvatarHeaderBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and read only after a break, so it always names the first view
    // whose lookup returned null.
    missingId: {
      id = R.id.focusMaskView;
      BLView focusMaskView = ViewBindings.findChildViewById(rootView, id);
      if (focusMaskView == null) {
        break missingId;
      }

      id = R.id.ivAddAvatar;
      AppCompatImageView ivAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBlur;
      AppCompatImageView ivAvatarBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBlur == null) {
        break missingId;
      }

      id = R.id.ivAvatarPic;
      AppCompatImageView ivAvatarPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPic == null) {
        break missingId;
      }

      id = R.id.ivAvatarStatus;
      AppCompatImageView ivAvatarStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStatus == null) {
        break missingId;
      }

      // The search order matters only for the message: if statusMaskView is missing, the five
      // views before it were found, the three text views after it are never searched, and the
      // exception names statusMaskView.
      id = R.id.statusMaskView;
      BLView statusMaskView = ViewBindings.findChildViewById(rootView, id);
      if (statusMaskView == null) {
        break missingId;
      }

      id = R.id.tvAddAvatar;
      AppCompatTextView tvAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAvatar == null) {
        break missingId;
      }

      id = R.id.tvAvatarStatus;
      AppCompatTextView tvAvatarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarStatus == null) {
        break missingId;
      }

      // The last lookup; only after this one succeeds does control reach the constructor and skip
      // the exception path below.
      id = R.id.tvAvatarStatusDesc;
      AppCompatTextView tvAvatarStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarStatusDesc == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, otherwise the cast throws ClassCastException.
      return new ItemMainAvatarHeaderBannerBinding((FrameLayout) rootView, focusMaskView,
          ivAddAvatar, ivAvatarBlur, ivAvatarPic, ivAvatarStatus, statusMaskView, tvAddAvatar,
          tvAvatarStatus, tvAvatarStatusDesc);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
