/*
 * Turns the activity_video_preview layout into a holder of typed references to sixteen of its
 * views, so callers reach them as fields instead of searching by id. Both inflate methods end in
 * bind. bind looks up each id below the root in a fixed order. It then either builds the holder in
 * one constructor call or throws, naming the first id it could not find. Every field is final, so
 * a holder never changes after bind returns.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept as the ConstraintLayout that bind casts it to. getRoot returns
   * it unchanged.
   */
  private final ConstraintLayout rootView;

  public final BLImageView backBtn;

  public final BLImageView ivLike;

  public final ImageView ivPlay;

  public final BLImageView ivUnLike;

  public final LinearLayout llAvatarTip;

  public final LinearLayout llProgress;

  public final LoadingView lvLoading;

  public final PlayerBox player;

  public final SeekBar seekBar;

  public final TextView tvPlayedProgress;

  public final TextView tvTitle;

  public final TextView tvTotalProgress;

  public final View viewDivider;

  public final View vwBk;

  public final BLView vwRelease;

  public final BLView vwSave;

  /**
   * Private, so bind is the only caller. It receives views that bind has already checked for null
   * and stores them without further checks.
   */
  private ActivityVideoPreviewBinding(ConstraintLayout rootView, BLImageView backBtn,
      BLImageView ivLike, ImageView ivPlay, BLImageView ivUnLike, LinearLayout llAvatarTip,
      LinearLayout llProgress, LoadingView lvLoading, PlayerBox player, SeekBar seekBar,
      TextView tvPlayedProgress, TextView tvTitle, TextView tvTotalProgress, View viewDivider,
      View vwBk, BLView vwRelease, BLView vwSave) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivUnLike = ivUnLike;
    this.llAvatarTip = llAvatarTip;
    this.llProgress = llProgress;
    this.lvLoading = lvLoading;
    this.player = player;
    this.seekBar = seekBar;
    this.tvPlayedProgress = tvPlayedProgress;
    this.tvTitle = tvTitle;
    this.tvTotalProgress = tvTotalProgress;
    this.viewDivider = viewDivider;
    this.vwBk = vwBk;
    this.vwRelease = vwRelease;
    this.vwSave = vwSave;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so none of the root's layout_ attributes become LayoutParams. The
   * caller supplies sizing when it adds the root somewhere.
   */
  public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. A given parent is used only to build the root's
    // LayoutParams, and attaching is done below by hand so the inflated root, not the parent, is
    // what gets bound.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of activity_video_preview itself. The lookups search below rootView, and the
   * final cast throws ClassCastException if rootView is not a ConstraintLayout.
   */
  public static ActivityVideoPreviewBinding bind(View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so only the first absent id is reported. For example,
      // with both ivLike and seekBar missing, the error names ivLike and seekBar is never
      // searched. A view found under the right id but of another type fails at the assignment with
      // ClassCastException instead.
      id = R.id.backBtn;
      BLImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.ivLike;
      BLImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivUnLike;
      BLImageView ivUnLike = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLike == null) {
        break missingId;
      }

      id = R.id.llAvatarTip;
      LinearLayout llAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarTip == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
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

      id = R.id.tvPlayedProgress;
      TextView tvPlayedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayedProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalProgress;
      TextView tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vwBk;
      View vwBk = ViewBindings.findChildViewById(rootView, id);
      if (vwBk == null) {
        break missingId;
      }

      id = R.id.vwRelease;
      BLView vwRelease = ViewBindings.findChildViewById(rootView, id);
      if (vwRelease == null) {
        break missingId;
      }

      id = R.id.vwSave;
      BLView vwSave = ViewBindings.findChildViewById(rootView, id);
      if (vwSave == null) {
        break missingId;
      }

      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, backBtn, ivLike, ivPlay,
          ivUnLike, llAvatarTip, llProgress, lvLoading, player, seekBar, tvPlayedProgress, tvTitle,
          tvTotalProgress, viewDivider, vwBk, vwRelease, vwSave);
    }
    // getResourceName gives the full package:id/name form. A missing seekBar therefore yields the
    // message text followed by a name ending in id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
