/*
 * Gives typed access to the eleven child views of an item layout that is inflated directly into a
 * caller's parent, including a PlayerBox, a LoadingView, a SeekBar and two TextViews. inflate
 * attaches the layout's views to the given parent and binds that parent, so it serves as the root.
 * bind resolves each id in field order and returns an instance only when all eleven are present.
 * Otherwise it throws a NullPointerException naming the first id that could not be found.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.customize_avatar.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomizeAvatarIntroBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clOperator;

  /**
   * Typed as BLView, not as a ConstraintLayout like clOperator; its lookup casts to BLView.
   */
  @NonNull
  public final BLView clOperatorBg;

  @NonNull
  public final ImageView ivBottomPause;

  @NonNull
  public final ImageView ivBottomPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View vSpace;

  /**
   * Private; reached only from bind once all eleven views are found, so every field of a returned
   * instance is non-null.
   */
  private ItemCustomizeAvatarIntroBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clOperator, @NonNull BLView clOperatorBg,
      @NonNull ImageView ivBottomPause, @NonNull ImageView ivBottomPlay,
      @NonNull ImageView ivPlay, @NonNull LoadingView lvLoading, @NonNull PlayerBox player,
      @NonNull SeekBar seekBar, @NonNull TextView tvCurrent, @NonNull TextView tvDuration,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.clOperator = clOperator;
    this.clOperatorBg = clOperatorBg;
    this.ivBottomPause = ivBottomPause;
    this.ivBottomPlay = ivBottomPlay;
    this.ivPlay = ivPlay;
    this.lvLoading = lvLoading;
    this.player = player;
    this.seekBar = seekBar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeAvatarIntroBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still available after a break.
    int id;
    missingId: {
      id = R.id.cl_operator;
      ConstraintLayout clOperator = ViewBindings.findChildViewById(rootView, id);
      if (clOperator == null) {
        break missingId;
      }

      id = R.id.cl_operator_bg;
      BLView clOperatorBg = ViewBindings.findChildViewById(rootView, id);
      if (clOperatorBg == null) {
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

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.player;
      // The result is cast to PlayerBox by this assignment, so a view of another class at this id
      // fails with ClassCastException, not with the missing-view error.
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

      id = R.id.vSpace;
      // Declared as plain View, so any view class at this id satisfies the lookup.
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new ItemCustomizeAvatarIntroBinding(rootView, clOperator, clOperatorBg, ivBottomPause,
          ivBottomPlay, ivPlay, lvLoading, player, seekBar, tvCurrent, tvDuration, vSpace);
    }
    // Example: if every view through seekBar is found but tvCurrent is absent, id still holds the
    // tvCurrent id here, and tvDuration and vSpace were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCustomizeAvatarIntroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_customize_avatar_intro, parent);
    // The parent, which now holds the inflated views, becomes the root returned by getRoot.
    return bind(parent);
  }
}
