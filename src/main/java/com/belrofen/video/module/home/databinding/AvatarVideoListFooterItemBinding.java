/*
 * Binds the avatar_video_list_footer_item layout: an ImageView ivLoading and a LinearLayout lyDone
 * under a ConstraintLayout root. bind requires both children and throws naming the first missing
 * one; the inflate overloads build the tree and delegate to bind.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.home.R;

public final class AvatarVideoListFooterItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is camel case while the layout id is iv_loading, so searches in the layout file
   * must use the snake case id.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout lyDone;

  private AvatarVideoListFooterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull LinearLayout lyDone) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.lyDone = lyDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarVideoListFooterItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; leave the block with the id that is missing.
    int id;
    missingId: {
      // Looked up by R.id.iv_loading; if it is absent, lyDone is never searched and the error
      // names iv_loading.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.lyDone;
      LinearLayout lyDone = ViewBindings.findChildViewById(rootView, id);
      if (lyDone == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the bound view has another
      // class.
      return new AvatarVideoListFooterItemBinding((ConstraintLayout) rootView, ivLoading, lyDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvatarVideoListFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarVideoListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the root's layout params valid for parent. The root
    // is added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.avatar_video_list_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
