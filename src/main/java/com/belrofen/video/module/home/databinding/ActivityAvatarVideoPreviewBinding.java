/*
 * Binds the activity_avatar_video_preview layout: a close ImageView and a ViewPager2 under a
 * ConstraintLayout root. The two inflate overloads build the tree and hand it to bind, which
 * returns the binding only when both children are found.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrofen.video.module.home.R;

public final class ActivityAvatarVideoPreviewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAvatarVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarVideoPreviewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; leave the block with the id that is missing.
    int id;
    // Lookups run in field order, imgClose first. If both children are missing, the exception
    // names imgClose, since the first break stops further searching.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAvatarVideoPreviewBinding((ConstraintLayout) rootView, imgClose,
          viewPager);
    }
    // Converts the value left in id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAvatarVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must place getRoot in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
