/*
 * Binds one page of the video preview, avatar_video_preview_item, to sixteen child views. Among
 * them are a PlayerBox, a LoadingView, a SeekBar, several TextViews, LinearLayout containers, a
 * FrameLayout and a plain View. inflate builds the tree and passes it to bind. bind looks up all
 * sixteen in a fixed order and, only if every one is present, wraps them with the root in a holder
 * whose fields never change.
 */
package com.belrofen.video.module.avatar.square.databinding;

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

import com.belrofen.video.module.avatar.square.R;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarVideoPreviewItemBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, which returns this ConstraintLayout unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerCreateVideo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llAvatarTip;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ConstraintLayout logoGroup;

  @NonNull
  public final LoadingView lvLoading;

  /**
   * Declared as PlayerBox, so the view found under R.id.player must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerBox player;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvCreateVideo;

  @NonNull
  public final TextView tvPlayedProgress;

  /**
   * bind looks this up as R.id.tvTempleteDesc, so the layout id must keep that exact spelling.
   */
  @NonNull
  public final TextView tvTempleteDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalProgress;

  @NonNull
  public final FrameLayout videoMask;

  /**
   * Typed as plain View, so whatever widget the layout uses under this id is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so a holder exists only after bind has found all sixteen children non-null. The
   * parameters arrive in the same order as the fields are declared.
   */
  private AvatarVideoPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerCreateVideo, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llAvatarTip,
      @NonNull LinearLayout llProgress, @NonNull ConstraintLayout logoGroup,
      @NonNull LoadingView lvLoading, @NonNull PlayerBox player, @NonNull SeekBar sbProgress,
      @NonNull TextView tvCreateVideo, @NonNull TextView tvPlayedProgress,
      @NonNull TextView tvTempleteDesc, @NonNull TextView tvTitle, @NonNull TextView tvTotalProgress,
      @NonNull FrameLayout videoMask, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.containerCreateVideo = containerCreateVideo;
    this.ivLogo = ivLogo;
    this.ivPlay = ivPlay;
    this.llAvatarTip = llAvatarTip;
    this.llProgress = llProgress;
    this.logoGroup = logoGroup;
    this.lvLoading = lvLoading;
    this.player = player;
    this.sbProgress = sbProgress;
    this.tvCreateVideo = tvCreateVideo;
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
    // Produces a detached tree with no parent layout params, for callers that add the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarVideoPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to inflate with false resolves the root's layout attributes against it
    // without attaching. Attachment is then one explicit addView, which needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.avatar_video_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarVideoPreviewItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in declaration order from containerCreateVideo to viewDivider. For example, if
    // lvLoading and videoMask are both absent, lvLoading comes first and is the one named, and
    // later lookups are skipped.
    missingId: {
      id = R.id.containerCreateVideo;
      LinearLayout containerCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateVideo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.logoGroup;
      ConstraintLayout logoGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoGroup == null) {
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

      id = R.id.tvCreateVideo;
      TextView tvCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateVideo == null) {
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

      // Sixteen found children plus the cast root make seventeen arguments in all. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AvatarVideoPreviewItemBinding((ConstraintLayout) rootView, containerCreateVideo,
          ivLogo, ivPlay, llAvatarTip, llProgress, logoGroup, lvLoading, player, sbProgress,
          tvCreateVideo, tvPlayedProgress, tvTempleteDesc, tvTitle, tvTotalProgress, videoMask,
          viewDivider);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
