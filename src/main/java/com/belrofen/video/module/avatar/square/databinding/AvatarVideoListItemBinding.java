/*
 * Binds one list cell, avatar_video_list_item, to its label, thumbnail and title views. Its root
 * is a BLConstraintLayout that also serves as the lyAvatarItem field, so getRoot and that field
 * return the same view. inflate builds the tree, and bind checks the children and builds the
 * holder.
 */
package com.belrofen.video.module.avatar.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.avatar.square.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarVideoListItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivThumb;

  /**
   * The same object as rootView; bind assigns it by a cast, not by a lookup.
   */
  @NonNull
  public final BLConstraintLayout lyAvatarItem;

  @NonNull
  public final TextView tvTitle;

  private AvatarVideoListItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivLabel, @NonNull ImageView ivThumb,
      @NonNull BLConstraintLayout lyAvatarItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.ivThumb = ivThumb;
    this.lyAvatarItem = lyAvatarItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarVideoListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The resource id is iv_label, so a missing label is reported under that name rather than as
      // ivLabel.
      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never rootView itself, so the root's
      // own id cannot be found that way. The cast takes the root directly and throws
      // ClassCastException if it is another type.
      BLConstraintLayout lyAvatarItem = (BLConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as lyAvatarItem.
      return new AvatarVideoListItemBinding((BLConstraintLayout) rootView, ivLabel, ivThumb,
          lyAvatarItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
