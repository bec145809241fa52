/*
 * Binds the layout_estimated_duration_auth layout, a BLLinearLayout root and four
 * AppCompatTextViews. The root is exposed twice, through getRoot and through
 * llEstimatedDurationAuth, while the text views are found by id. Every path, either inflate
 * overload or a direct call on an existing view, ends in bind. bind builds the binding only when
 * all four text views exist.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEstimatedDurationAuthBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLLinearLayout llEstimatedDurationAuth;

  public final AppCompatTextView tvEstimatedDuration;

  public final AppCompatTextView tvMaxDurationPerVideo;

  public final AppCompatTextView tvRemainingDuration;

  public final AppCompatTextView tvTalkingPhotoLeftTimes;

  private LayoutEstimatedDurationAuthBinding(BLLinearLayout rootView,
      BLLinearLayout llEstimatedDurationAuth,
      AppCompatTextView tvEstimatedDuration,
      AppCompatTextView tvMaxDurationPerVideo,
      AppCompatTextView tvRemainingDuration,
      AppCompatTextView tvTalkingPhotoLeftTimes) {
    this.rootView = rootView;
    this.llEstimatedDurationAuth = llEstimatedDurationAuth;
    this.tvEstimatedDuration = tvEstimatedDuration;
    this.tvMaxDurationPerVideo = tvMaxDurationPerVideo;
    this.tvRemainingDuration = tvRemainingDuration;
    this.tvTalkingPhotoLeftTimes = tvTalkingPhotoLeftTimes;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static LayoutEstimatedDurationAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is detached with parent supplied and followed by an optional addView, so
   * attachToParent true requires a non-null parent.
   */
  public static LayoutEstimatedDurationAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_estimated_duration_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEstimatedDurationAuthBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as llEstimatedDurationAuth without a lookup, so this cast runs before any
      // child check. A root that is not a BLLinearLayout throws ClassCastException rather than the
      // missing-view exception.
      BLLinearLayout llEstimatedDurationAuth = (BLLinearLayout) rootView;

      // Children are checked in the order tvEstimatedDuration, tvMaxDurationPerVideo,
      // tvRemainingDuration, tvTalkingPhotoLeftTimes. If the second and third are both absent, id
      // still holds tvMaxDurationPerVideo when the block is left, so only that name is reported.
      id = R.id.tvEstimatedDuration;
      AppCompatTextView tvEstimatedDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedDuration == null) {
        break missingId;
      }

      id = R.id.tvMaxDurationPerVideo;
      AppCompatTextView tvMaxDurationPerVideo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDurationPerVideo == null) {
        break missingId;
      }

      id = R.id.tvRemainingDuration;
      AppCompatTextView tvRemainingDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDuration == null) {
        break missingId;
      }

      id = R.id.tvTalkingPhotoLeftTimes;
      AppCompatTextView tvTalkingPhotoLeftTimes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTalkingPhotoLeftTimes == null) {
        break missingId;
      }

      return new LayoutEstimatedDurationAuthBinding((BLLinearLayout) rootView,
          llEstimatedDurationAuth, tvEstimatedDuration, tvMaxDurationPerVideo, tvRemainingDuration,
          tvTalkingPhotoLeftTimes);
    }
    // Reached only through a break, never after the return, so id always holds the id of a failed
    // lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
