/*
 * Binds the avatar_video_preview_item layout to one holder of typed fields. Its children include a
 * PlayerBox, a LoadingView, a seek bar with played and total time labels, a play icon, a mask
 * frame and create-video containers. inflate creates the tree without letting the inflater attach
 * it and passes the root to bind. bind checks the thirteen ids in a fixed order and throws on the
 * first that is absent. The root view must be a ConstraintLayout because bind casts it.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.R;

public final class AvatarVideoPreviewItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerCreateVideo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llCreateVideo;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LoadingView lvLoading;

  /**
   * Found by id like the other fields. The generic lookup's result is cast at the assignment, so a
   * view with this id that is not a PlayerBox fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final PlayerBox player;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvPlayedProgress;

  @NonNull
  public final TextView tvTempleteDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalProgress;

  @NonNull
  public final FrameLayout videoMask;

  /**
   * Held as a plain View, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View viewDivider;

  private AvatarVideoPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerCreateVideo, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llCreateVideo, @NonNull LinearLayout llProgress,
      @NonNull LoadingView lvLoading, @NonNull PlayerBox player, @NonNull SeekBar sbProgress,
      @NonNull TextView tvPlayedProgress, @NonNull TextView tvTempleteDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalProgress,
      @NonNull FrameLayout videoMask, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.containerCreateVideo = containerCreateVideo;
    this.ivPlay = ivPlay;
    this.llCreateVideo = llCreateVideo;
    this.llProgress = llProgress;
    this.lvLoading = lvLoading;
    this.player = player;
    this.sbProgress = sbProgress;
    this.tvPlayedProgress = tvPlayedProgress;
    this.tvTempleteDesc = tvTempleteDesc;
    this.tvTitle = tvTitle;
    this.tvTotalProgress = tvTotalProgress;
    this.videoMask = videoMask;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarVideoPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built for any container, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarVideoPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_video_preview_item, parent, false);
    // Attaching here rather than through the inflater keeps the inflated layout root as the value
    // passed to bind; with attachToRoot true the inflater would return the parent instead. A true
    // flag with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarVideoPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is reassigned before each one. When a lookup
    // returns null, the break leaves id at the failing view.
    missingId: {
      id = R.id.containerCreateVideo;
      LinearLayout containerCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateVideo == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llCreateVideo;
      LinearLayout llCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCreateVideo == null) {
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

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvPlayedProgress;
      TextView tvPlayedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayedProgress == null) {
        break missingId;
      }

      id = R.id.tvTempleteDesc;
      TextView tvTempleteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTempleteDesc == null) {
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

      id = R.id.videoMask;
      FrameLayout videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new AvatarVideoPreviewItemBinding((ConstraintLayout) rootView,
          containerCreateVideo, ivPlay, llCreateVideo, llProgress, lvLoading, player, sbProgress,
          tvPlayedProgress, tvTempleteDesc, tvTitle, tvTotalProgress, videoMask, viewDivider);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, a
    // layout without sbProgress reports that name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
