/*
 * Binds the views of the activity_discover_case_preview layout to typed fields, so callers avoid
 * repeated findViewById calls. inflate creates the view tree and passes it to bind. bind looks up
 * fourteen required children by ID, casts each to its declared class, and builds the binding only
 * if all of them are found. A missing child stops the lookup and raises an exception naming that
 * ID. The root must be a ConstraintLayout, since bind casts it.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.discover.R;

public final class ActivityDiscoverCasePreviewBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; every child field below is looked up among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView backBtn;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ConstraintLayout logoGroup;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final BLTextView tvCreate;

  @NonNull
  public final BLTextView tvIpTutor;

  @NonNull
  public final TextView tvPlayedProgress;

  @NonNull
  public final TextView tvTotalProgress;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View vwBk;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * checked are non-null.
   */
  private ActivityDiscoverCasePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView backBtn, @NonNull ImageView ivLogo, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llProgress, @NonNull ConstraintLayout logoGroup,
      @NonNull LoadingView lvLoading, @NonNull PlayerBox player, @NonNull SeekBar seekBar,
      @NonNull BLTextView tvCreate, @NonNull BLTextView tvIpTutor,
      @NonNull TextView tvPlayedProgress, @NonNull TextView tvTotalProgress,
      @NonNull View viewDivider, @NonNull View vwBk) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivLogo = ivLogo;
    this.ivPlay = ivPlay;
    this.llProgress = llProgress;
    this.logoGroup = logoGroup;
    this.lvLoading = lvLoading;
    this.player = player;
    this.seekBar = seekBar;
    this.tvCreate = tvCreate;
    this.tvIpTutor = tvIpTutor;
    this.tvPlayedProgress = tvPlayedProgress;
    this.tvTotalProgress = tvTotalProgress;
    this.viewDivider = viewDivider;
    this.vwBk = vwBk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverCasePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverCasePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because passing true would make inflate return
    // parent instead of the new root, and bind would then search the wrong view. Attaching is done
    // by hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_discover_case_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverCasePreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup either continues or breaks to the error path after the block. Checks run in
    // field order, so only the first missing view is reported: if ivPlay and seekBar are both
    // absent, the message names ivPlay.
    missingId: {
      id = R.id.backBtn;
      // The generic result is cast to the variable's type. A view that has this ID but a different
      // class therefore fails with ClassCastException rather than returning null.
      BLImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      BLTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvIpTutor;
      BLTextView tvIpTutor = ViewBindings.findChildViewById(rootView, id);
      if (tvIpTutor == null) {
        break missingId;
      }

      id = R.id.tvPlayedProgress;
      TextView tvPlayedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayedProgress == null) {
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

      // Reached only when all fourteen lookups succeeded. The cast fails if the layout root is not
      // a ConstraintLayout.
      return new ActivityDiscoverCasePreviewBinding((ConstraintLayout) rootView, backBtn, ivLogo,
          ivPlay, llProgress, logoGroup, lvLoading, player, seekBar, tvCreate, tvIpTutor,
          tvPlayedProgress, tvTotalProgress, viewDivider, vwBk);
    }
    // getResourceName turns the failed ID into its full resource name for the message; if vwBk was
    // absent, for example, the name ends in id/vwBk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
