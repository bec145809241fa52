/*
 * Binds the item_templete_details layout, whose root is a SmartRefreshLayout. The root holds a
 * PlayerBox, progress controls, masks, logo and text views. inflate creates the tree and passes it
 * to bind, which walks eighteen child lookups in a fixed order. bind returns a binding only when
 * all of them succeed. Otherwise it throws with the resource name of the first id not found. The
 * root appears twice, as the private rootView and as refreshLayout, both being the same
 * SmartRefreshLayout instance.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.R;

public final class ItemTempleteDetailsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout containerCreateVideo;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final ImageView imgPlayer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAvatarTip;

  @NonNull
  public final TextView llCreateVideo;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ConstraintLayout logoGroup;

  @NonNull
  public final PlayerBox playerTemplete;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvPlayedProgress;

  @NonNull
  public final TextView tvTempleteDesc;

  @NonNull
  public final TextView tvTempleteName;

  @NonNull
  public final TextView tvTotalProgress;

  @NonNull
  public final FrameLayout videoMask;

  @NonNull
  public final View viewDivider;

  /**
   * Private, with nineteen view arguments. bind is the only caller, so the argument order here
   * must match the order bind passes them in.
   */
  private ItemTempleteDetailsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout containerCreateVideo, @NonNull FrameLayout flMask,
      @NonNull LoadingView gifLoading, @NonNull ImageView imgPlayer, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAvatarTip, @NonNull TextView llCreateVideo,
      @NonNull LinearLayout llProgress, @NonNull ConstraintLayout logoGroup,
      @NonNull PlayerBox playerTemplete, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SeekBar sbProgress, @NonNull TextView tvPlayedProgress,
      @NonNull TextView tvTempleteDesc, @NonNull TextView tvTempleteName,
      @NonNull TextView tvTotalProgress, @NonNull FrameLayout videoMask, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.containerCreateVideo = containerCreateVideo;
    this.flMask = flMask;
    this.gifLoading = gifLoading;
    this.imgPlayer = imgPlayer;
    this.ivLogo = ivLogo;
    this.llAvatarTip = llAvatarTip;
    this.llCreateVideo = llCreateVideo;
    this.llProgress = llProgress;
    this.logoGroup = logoGroup;
    this.playerTemplete = playerTemplete;
    this.refreshLayout = refreshLayout;
    this.sbProgress = sbProgress;
    this.tvPlayedProgress = tvPlayedProgress;
    this.tvTempleteDesc = tvTempleteDesc;
    this.tvTempleteName = tvTempleteName;
    this.tvTotalProgress = tvTotalProgress;
    this.videoMask = videoMask;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempleteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated SmartRefreshLayout unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. Attachment, if requested, happens through addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_templete_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempleteDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups go alphabetically by id. When several views are absent, the exception names the
      // first one in this sequence. For example, if both flMask and videoMask are missing, it
      // reports flMask.
      id = R.id.containerCreateVideo;
      LinearLayout containerCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateVideo == null) {
        break missingId;
      }

      id = R.id.flMask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.imgPlayer;
      ImageView imgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayer == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llAvatarTip;
      LinearLayout llAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarTip == null) {
        break missingId;
      }

      id = R.id.llCreateVideo;
      // The field is typed TextView, so the view under this id must be a TextView or the cast
      // fails.
      TextView llCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCreateVideo == null) {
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

      id = R.id.playerTemplete;
      // PlayerBox is looked up like any other child; bind only checks that it exists and does
      // nothing to set it up.
      PlayerBox playerTemplete = ViewBindings.findChildViewById(rootView, id);
      if (playerTemplete == null) {
        break missingId;
      }

      // Unlike the other bindings, the root cast sits in the middle of the sequence. A root of the
      // wrong type is only detected after the ten lookups above have all succeeded, and it throws
      // ClassCastException instead of the missing-view exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.sbProgress;
      // From here on, a missing view is reported only if the root cast above did not throw.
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

      id = R.id.tvTempleteName;
      TextView tvTempleteName = ViewBindings.findChildViewById(rootView, id);
      if (tvTempleteName == null) {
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
      // Typed as a plain View, so any view class with this id is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView and refreshLayout get the same object here: one cast inline, one cast earlier.
      return new ItemTempleteDetailsBinding((SmartRefreshLayout) rootView, containerCreateVideo,
          flMask, gifLoading, imgPlayer, ivLogo, llAvatarTip, llCreateVideo, llProgress, logoGroup,
          playerTemplete, refreshLayout, sbProgress, tvPlayedProgress, tvTempleteDesc,
          tvTempleteName, tvTotalProgress, videoMask, viewDivider);
    }
    // Reached only by break; id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
