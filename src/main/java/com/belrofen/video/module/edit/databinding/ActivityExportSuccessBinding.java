/*
 * Holds direct references to the eleven views of the export-success screen so callers avoid
 * repeated lookups. Either inflate overload creates the view tree and hands it to bind. bind finds
 * each required child by id, checks that it exists, and passes all of them with the
 * ConstraintLayout root to the private constructor. The fields are final, so an instance keeps the
 * views it was built with. A missing child stops construction with an exception that names its id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.weight.SeekBarTrackView;

public final class ActivityExportSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnSave;

  @NonNull
  public final BLTextView btnShare;

  @NonNull
  public final AppCompatImageView ivBack;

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

  @NonNull
  public final SeekBarTrackView sbTrackView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * from construction on.
   */
  private ActivityExportSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnSave, @NonNull BLTextView btnShare,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHome,
      @NonNull AppCompatImageView ivPlay, @NonNull LoadingView lvLoading,
      @NonNull PlayerBox player, @NonNull CardView playerHolder,
      @NonNull SeekBarTrackView sbTrackView, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivPlay = ivPlay;
    this.lvLoading = lvLoading;
    this.player = player;
    this.playerHolder = playerHolder;
    this.sbTrackView = sbTrackView;
    this.seekBar = seekBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attachToRoot stays false so bind
    // receives the layout root itself rather than the parent. Attaching, if requested, happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_export_success, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view in the order listed here. Views after the gap are not looked up.
    missingId: {
      id = R.id.btnSave;
      BLTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      BLTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityExportSuccessBinding((ConstraintLayout) rootView, btnSave, btnShare,
          ivBack, ivHome, ivPlay, lvLoading, player, playerHolder, sbTrackView, seekBar, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing btnShare,
    // for example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
