/*
 * Gives typed access to the eight child views of an item layout that is inflated directly into a
 * caller's parent. inflate attaches the layout's views to that parent and passes the parent to
 * bind, which keeps it as the root. bind finds the views one id at a time in field order and
 * returns a binding only when all eight exist. Otherwise it throws a NullPointerException with the
 * first missing id's resource name.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.customize_avatar.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomizeAvatarVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLConstraintLayout btnAdd;

  @NonNull
  public final BLLinearLayout btnReplace;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references; here
   * it is looked up by id like any child view.
   */
  @NonNull
  public final Group groupCustomizeVideo;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCustomizeVideo;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as BLTextView, while tvAdd is a plain TextView; each lookup casts to its own declared
   * type.
   */
  @NonNull
  public final BLTextView tvTag;

  private ItemCustomizeAvatarVideoBinding(@NonNull View rootView,
      @NonNull BLConstraintLayout btnAdd, @NonNull BLLinearLayout btnReplace,
      @NonNull Group groupCustomizeVideo, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCustomizeVideo, @NonNull ImageView ivPlayer, @NonNull TextView tvAdd,
      @NonNull BLTextView tvTag) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnReplace = btnReplace;
    this.groupCustomizeVideo = groupCustomizeVideo;
    this.ivAdd = ivAdd;
    this.ivCustomizeVideo = ivCustomizeVideo;
    this.ivPlayer = ivPlayer;
    this.tvAdd = tvAdd;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeAvatarVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged by a break, so it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      BLConstraintLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      BLLinearLayout btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      // If this lookup fails after the first two succeed, the error names group_customize_video
      // and the five remaining views are never searched for.
      id = R.id.group_customize_video;
      Group groupCustomizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomizeVideo == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_customize_video;
      ImageView ivCustomizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeVideo == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      BLTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemCustomizeAvatarVideoBinding(rootView, btnAdd, btnReplace, groupCustomizeVideo,
          ivAdd, ivCustomizeVideo, ivPlayer, tvAdd, tvTag);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCustomizeAvatarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_customize_avatar_video, parent);
    // Binds the parent, so getRoot returns the container passed to inflate rather than a view
    // created here.
    return bind(parent);
  }
}
