/*
 * Wraps the exporting screen's layout by inflating activity_exporting, or taking a root inflated
 * elsewhere, and exposing its seventeen required child views as final fields. Control runs from
 * either inflate overload into bind, which looks up each view by id and only then calls the
 * private constructor. Every field is assigned once and never changes. If any view is absent, no
 * instance is built and an exception names the first missing id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.weight.ProgressImageView;
import com.belrofen.video.module.edit.weight.SeekBarTrackView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExportingBinding implements ViewBinding {
  /**
   * Holds the exact view handed to bind, cast to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final BLTextView btnSave;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final ProgressImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverBg;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final CardView playerHolder;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View refView;

  @NonNull
  public final SeekBarTrackView sbTrackView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvGenerating;

  @NonNull
  public final AppCompatTextView tvMyCreation;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityExportingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonLayout, @NonNull BLTextView btnSave,
      @NonNull AppCompatTextView btnShare, @NonNull ProgressImageView ivCover,
      @NonNull AppCompatImageView ivCoverBg, @NonNull AppCompatImageView ivHome,
      @NonNull AppCompatImageView ivPlay, @NonNull LoadingView lvLoading,
      @NonNull PlayerBox player, @NonNull CardView playerHolder, @NonNull View refView,
      @NonNull SeekBarTrackView sbTrackView, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvGenerating,
      @NonNull AppCompatTextView tvMyCreation, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.ivHome = ivHome;
    this.ivPlay = ivPlay;
    this.lvLoading = lvLoading;
    this.player = player;
    this.playerHolder = playerHolder;
    this.refView = refView;
    this.sbTrackView = sbTrackView;
    this.seekBar = seekBar;
    this.tvDesc = tvDesc;
    this.tvGenerating = tvGenerating;
    this.tvMyCreation = tvMyCreation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the attach to the step below; parent must be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_exporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so if a view is missing the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityExportingBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the first view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below; the block itself can only
    // end by returning, so reaching the throw always means a missing view.
    missingId: {
      id = R.id.bottomButtonLayout;
      // The result is cast to the declared type at this assignment, so a view of another class
      // with this id fails with ClassCastException rather than being reported as missing.
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      BLTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ProgressImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverBg;
      AppCompatImageView ivCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.ivHome;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.playerHolder;
      CardView playerHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerHolder == null) {
        break missingId;
      }

      id = R.id.refView;
      View refView = ViewBindings.findChildViewById(rootView, id);
      if (refView == null) {
        break missingId;
      }

      id = R.id.sbTrackView;
      SeekBarTrackView sbTrackView = ViewBindings.findChildViewById(rootView, id);
      if (sbTrackView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      AppCompatTextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvMyCreation;
      AppCompatTextView tvMyCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCreation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; rootView must really be a
      // ConstraintLayout, or this cast throws.
      return new ActivityExportingBinding((ConstraintLayout) rootView, bottomButtonLayout, btnSave,
          btnShare, ivCover, ivCoverBg, ivHome, ivPlay, lvLoading, player, playerHolder, refView,
          sbTrackView, seekBar, tvDesc, tvGenerating, tvMyCreation, tvTitle);
    }
    // getResourceName gives the package:type/name form, so if btnSave were the first absent view
    // the message would end in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
