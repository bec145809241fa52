/*
 * Holds typed references to the views of the fragment_play_base layout: the player texture
 * surface, the cover images, the masks and loading view, and the fullscreen controls. A caller
 * gets an instance from inflate, which builds the layout and then delegates to bind, or from bind
 * on a root that is already inflated. bind resolves every required child by id and throws an
 * exception naming the first one it cannot find. Otherwise it passes all the references to the
 * private constructor in one step. The binding only points at views in the hierarchy and keeps no
 * other state.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentPlayBaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a layout
   * whose top element is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id. bind assigns it the root view itself, so it and rootView
   * are always the same object.
   */
  @NonNull
  public final ConstraintLayout clPlayerContainer;

  @NonNull
  public final FrameLayout flPlayerBackground;

  @NonNull
  public final Group groupFullscreen;

  /**
   * Declared as a plain View, so bind accepts any view class under this id and applies no cast.
   */
  @NonNull
  public final View guideLineTopOfBottomFullScreen;

  @NonNull
  public final ImageView ivContentCover;

  @NonNull
  public final ImageView ivMaskPlay;

  @NonNull
  public final AppCompatImageView ivPlayFullscreen;

  @NonNull
  public final ImageView ivPlayerCover;

  @NonNull
  public final BLLinearLayout llBottom;

  @NonNull
  public final BLLinearLayout llBottom2;

  @NonNull
  public final LoadingView lvMaskLoading;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final SeekBar seekBarFullscreen;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirst2;

  @NonNull
  public final TextView tvPlayerFpsTest;

  @NonNull
  public final TextView tvSecond;

  /**
   * Declared as View rather than TextView, so bind does not cast it and callers get only View
   * methods.
   */
  @NonNull
  public final View tvSecond2;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvThree2;

  @NonNull
  public final AppCompatTextView tvTimeFullscreen;

  @NonNull
  public final View vMask;

  @NonNull
  public final View viewBgFullScreenBottom;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor stores the references and does no checking of its own.
   */
  private FragmentPlayBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayerContainer, @NonNull FrameLayout flPlayerBackground,
      @NonNull Group groupFullscreen, @NonNull View guideLineTopOfBottomFullScreen,
      @NonNull ImageView ivContentCover, @NonNull ImageView ivMaskPlay,
      @NonNull AppCompatImageView ivPlayFullscreen, @NonNull ImageView ivPlayerCover,
      @NonNull BLLinearLayout llBottom, @NonNull BLLinearLayout llBottom2,
      @NonNull LoadingView lvMaskLoading, @NonNull TextureView playerView,
      @NonNull SeekBar seekBarFullscreen, @NonNull TextView tvFirst, @NonNull TextView tvFirst2,
      @NonNull TextView tvPlayerFpsTest, @NonNull TextView tvSecond, @NonNull View tvSecond2,
      @NonNull TextView tvThree, @NonNull TextView tvThree2,
      @NonNull AppCompatTextView tvTimeFullscreen, @NonNull View vMask,
      @NonNull View viewBgFullScreenBottom) {
    this.rootView = rootView;
    this.clPlayerContainer = clPlayerContainer;
    this.flPlayerBackground = flPlayerBackground;
    this.groupFullscreen = groupFullscreen;
    this.guideLineTopOfBottomFullScreen = guideLineTopOfBottomFullScreen;
    this.ivContentCover = ivContentCover;
    this.ivMaskPlay = ivMaskPlay;
    this.ivPlayFullscreen = ivPlayFullscreen;
    this.ivPlayerCover = ivPlayerCover;
    this.llBottom = llBottom;
    this.llBottom2 = llBottom2;
    this.lvMaskLoading = lvMaskLoading;
    this.playerView = playerView;
    this.seekBarFullscreen = seekBarFullscreen;
    this.tvFirst = tvFirst;
    this.tvFirst2 = tvFirst2;
    this.tvPlayerFpsTest = tvPlayerFpsTest;
    this.tvSecond = tvSecond;
    this.tvSecond2 = tvSecond2;
    this.tvThree = tvThree;
    this.tvThree2 = tvThree2;
    this.tvTimeFullscreen = tvTimeFullscreen;
    this.vMask = vMask;
    this.viewBgFullScreenBottom = viewBgFullScreenBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; when inflate was used, that is the root
    // created from fragment_play_base.
    return rootView;
  }

  @NonNull
  public static FragmentPlayBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the parent only supplies layout params. Attaching happens
    // separately below, so bind always receives this layout's own root and not the parent that
    // LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_play_base, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBaseBinding bind(@NonNull View rootView) {
    // The root is the player container, so no lookup is needed for it. A root that is not a
    // ConstraintLayout throws ClassCastException here, before any child is checked.
    ConstraintLayout clPlayerContainer = (ConstraintLayout) rootView;

    // Holds the id most recently looked up, so after a break it identifies the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks to the code after the block and skips the
    // constructor. Reaching the return means every lookup succeeded. Lookups run in field order,
    // so if both fl_player_background and groupFullscreen are missing, only fl_player_background
    // is reported.
    missingId: {
      id = R.id.fl_player_background;
      // findChildViewById searches beneath rootView and returns null when no view has this id. A
      // view that has the id but is of another class fails the cast with ClassCastException, not
      // with the missing-view error.
      FrameLayout flPlayerBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPlayerBackground == null) {
        break missingId;
      }

      id = R.id.groupFullscreen;
      Group groupFullscreen = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFullscreen == null) {
        break missingId;
      }

      id = R.id.guideLineTopOfBottomFullScreen;
      View guideLineTopOfBottomFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTopOfBottomFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_content_cover;
      ImageView ivContentCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentCover == null) {
        break missingId;
      }

      id = R.id.ivMaskPlay;
      ImageView ivMaskPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMaskPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayFullscreen;
      AppCompatImageView ivPlayFullscreen =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_player_cover;
      ImageView ivPlayerCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerCover == null) {
        break missingId;
      }

      id = R.id.llBottom;
      BLLinearLayout llBottom = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBottom2;
      BLLinearLayout llBottom2 = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom2 == null) {
        break missingId;
      }

      id = R.id.lvMaskLoading;
      LoadingView lvMaskLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (lvMaskLoading == null) {
        break missingId;
      }

      id = R.id.playerView;
      TextureView playerView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seekBarFullscreen;
      SeekBar seekBarFullscreen = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarFullscreen == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvFirst2;
      TextView tvFirst2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirst2 == null) {
        break missingId;
      }

      id = R.id.tv_player_fps_test;
      TextView tvPlayerFpsTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerFpsTest == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvSecond2;
      View tvSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvThree2;
      TextView tvThree2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThree2 == null) {
        break missingId;
      }

      id = R.id.tvTimeFullscreen;
      AppCompatTextView tvTimeFullscreen =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFullscreen == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.viewBgFullScreenBottom;
      View viewBgFullScreenBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBgFullScreenBottom == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already held as clPlayerContainer, so
      // both fields point to one view.
      return new FragmentPlayBaseBinding((ConstraintLayout) rootView, clPlayerContainer,
          flPlayerBackground, groupFullscreen, guideLineTopOfBottomFullScreen, ivContentCover,
          ivMaskPlay, ivPlayFullscreen, ivPlayerCover, llBottom, llBottom2, lvMaskLoading, playerView,
          seekBarFullscreen, tvFirst, tvFirst2, tvPlayerFpsTest, tvSecond, tvSecond2, tvThree,
          tvThree2, tvTimeFullscreen, vMask, viewBgFullScreenBottom);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than building a binding with a null field, is what makes every public
    // field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
