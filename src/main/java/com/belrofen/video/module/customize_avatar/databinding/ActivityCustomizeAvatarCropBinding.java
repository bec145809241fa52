/*
 * Binds the activity_customize_avatar_crop layout to eight child views and its ConstraintLayout
 * root. These include a PlayerBox, a TrimBar and a LoadingView from the common module. inflate
 * builds the view tree and passes the root to bind. bind resolves the children in a fixed order
 * and either returns the binding or throws with the resource name of the first missing one.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.TrimBar;
import com.belrofen.video.module.customize_avatar.R;

public final class ActivityCustomizeAvatarCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  /**
   * A LoadingView from the common widget package, found by the id lv like any other child.
   */
  @NonNull
  public final LoadingView lv;

  /**
   * PlayerBox and TrimBar come from the common module. The layout must declare these exact types,
   * or the typed lookup in bind fails.
   */
  @NonNull
  public final PlayerBox player;

  @NonNull
  public final TrimBar trimBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityCustomizeAvatarCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlay, @NonNull LoadingView lv,
      @NonNull PlayerBox player, @NonNull TrimBar trimBar, @NonNull TextView tvNext,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.lv = lv;
    this.player = player;
    this.trimBar = trimBar;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeAvatarCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeAvatarCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never lets the inflater attach. This keeps
    // the returned root suitable for bind whether or not addView runs below.
    View root = inflater.inflate(R.layout.activity_customize_avatar_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeAvatarCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids here are camelCase and match field names one to one. Lookups go from ivBack to tvTitle,
    // and the first null ends the block.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.trimBar;
      TrimBar trimBar = ViewBindings.findChildViewById(rootView, id);
      if (trimBar == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached once all eight lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityCustomizeAvatarCropBinding((ConstraintLayout) rootView, ivBack, ivPlay, lv,
          player, trimBar, tvNext, tvTip, tvTitle);
    }
    // Turns the last id tried, the one that was missing, into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
