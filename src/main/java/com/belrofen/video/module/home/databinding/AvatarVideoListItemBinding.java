/*
 * Binds the avatar_video_list_item layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up each required child by id and either returns a holder of all of
 * them or throws naming the first missing id. The root must be a BLConstraintLayout, and it is
 * exposed both through getRoot and as lyAvatarItem.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.R;

public final class AvatarVideoListItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLImageView ivThumb;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child with
   * this name.
   */
  @NonNull
  public final BLConstraintLayout lyAvatarItem;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final BLTextView tvTitle;

  private AvatarVideoListItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLImageView ivThumb, @NonNull BLConstraintLayout lyAvatarItem,
      @NonNull TextView tvStatus, @NonNull BLTextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.lyAvatarItem = lyAvatarItem;
    this.tvStatus = tvStatus;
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
    // Passing parent with attachToRoot false lets the root's layout params be resolved against
    // that container without adding it. The add happens below only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.avatar_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarVideoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched, so
    // the code after the block reports exactly that view.
    missingId: {
      id = R.id.ivThumb;
      BLImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      BLConstraintLayout lyAvatarItem = (BLConstraintLayout) rootView;

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BLTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AvatarVideoListItemBinding((BLConstraintLayout) rootView, ivThumb,
          lyAvatarItem, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
