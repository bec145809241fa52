/*
 * Keeps final, typed references to the five child views of the activity_image_settings_welcome
 * layout, whose root is a ConstraintLayout, one of which is a ViewPager2. Both inflate overloads
 * end in bind. bind looks up each child by id in order and returns a binding only when all five
 * are found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImageSettingsWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final BLTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Bound like any other child. bind only finds the pager and doesn't touch its adapter or pages.
   */
  @NonNull
  public final ViewPager2 vpAvatarTypes;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityImageSettingsWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTopBg, @NonNull BLTextView tvSkip,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 vpAvatarTypes) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.tvSkip = tvSkip;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vpAvatarTypes = vpAvatarTypes;
  }

  /**
   * Returns the concrete ConstraintLayout root, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSettingsWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityImageSettingsWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // attaching by hand afterwards keeps it that way.
    View root = inflater.inflate(R.layout.activity_image_settings_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityImageSettingsWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Each failed lookup jumps out of the block with break. The only normal exit from the block is
    // the return.
    missingId: {
      id = R.id.ivTopBg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      BLTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpAvatarTypes;
      ViewPager2 vpAvatarTypes = ViewBindings.findChildViewById(rootView, id);
      if (vpAvatarTypes == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ActivityImageSettingsWelcomeBinding((ConstraintLayout) rootView, ivTopBg, tvSkip,
          tvSubtitle, tvTitle, vpAvatarTypes);
    }
    // Reached only after a break, so a missing tvSkip is reported by its resource name in the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
