/*
 * Binds the video screen's layout to typed fields. inflate builds the layout, and bind finds each
 * required child by id, so the player, loading view, seek bar, play and pause icons, time and
 * title texts and bottom view need no later lookups. Any missing view stops binding with a
 * NullPointerException naming its id.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

/** What view binding would generate for R.layout.activity_video. */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot. bind casts its argument to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView ivBottomPause;

  @NonNull
  public final ImageView ivBottomPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View vBottom;

  /**
   * Only bind calls this, once all eleven child views have been found.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull ImageView ivBottomPause, @NonNull ImageView ivBottomPlay, @NonNull ImageView ivPlay, @NonNull LoadingView lv, @NonNull PlayerBox player, @NonNull SeekBar seekBar, @NonNull TextView tvCurrent, @NonNull TextView tvDuration, @NonNull TextView tvTitle, @NonNull View vBottom) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivBottomPause = ivBottomPause;
    this.ivBottomPlay = ivBottomPlay;
    this.ivPlay = ivPlay;
    this.lv = lv;
    this.player = player;
    this.seekBar = seekBar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent afterwards when asked. The binding
    // wraps the root, not parent, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set, so only that
    // missing view is reported.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.ivBottomPause;
      ImageView ivBottomPause = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPause == null) {
        break missingId;
      }

      id = R.id.ivBottomPlay;
      ImageView ivBottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPlay == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lv;
      // LoadingView and PlayerBox are found the same way as platform views. A view of another
      // class under one of these ids fails with ClassCastException rather than null.
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new ActivityVideoBinding((ConstraintLayout) rootView, backBtn, ivBottomPause, ivBottomPlay, ivPlay, lv, player, seekBar, tvCurrent, tvDuration, tvTitle, vBottom);
    }
    // The resource name of the last id tried, which is the missing one. Throwing keeps inflate and
    // bind from ever returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
