/*
 * Binds the item_music_network layout, exposing its ConstraintLayout root and ten child views,
 * among them separate play and pause images, a NormalLoadingView and a RoundProgressBar. inflate
 * and bind form one path: inflate builds the tree from the layout and bind resolves each child by
 * id in field order. If any id is absent, bind stops at that point and throws a
 * NullPointerException naming it, so no half-filled binding is created.
 */
package com.belrofen.video.module.edit.databinding;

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

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.NormalLoadingView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

public final class ItemMusicNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivIcon;

  /**
   * ivPause and ivPlay are distinct views; the binding does not switch between them, which is left
   * to whoever holds the binding.
   */
  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final NormalLoadingView lvLoading;

  @NonNull
  public final RoundProgressBar pbProgress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final BLTextView tvHadUse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvUse;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ItemMusicNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView ivIcon,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivVip,
      @NonNull NormalLoadingView lvLoading, @NonNull RoundProgressBar pbProgress,
      @NonNull TextView tvDuration, @NonNull BLTextView tvHadUse, @NonNull TextView tvTitle,
      @NonNull BLTextView tvUse) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivVip = ivVip;
    this.lvLoading = lvLoading;
    this.pbProgress = pbProgress;
    this.tvDuration = tvDuration;
    this.tvHadUse = tvHadUse;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is returned unattached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here because the inflater is told not to attach; it is needed only by the
    // addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicNetworkBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read after the block, so a break leaves in it the id
    // that was not found.
    int id;
    missingId: {
      id = R.id.ivIcon;
      BLImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      // findChildViewById returns the found view unchecked, so a view under lvLoading of another
      // class fails with ClassCastException on this assignment.
      NormalLoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      RoundProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvHadUse;
      BLTextView tvHadUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHadUse == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUse;
      BLTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type would throw
      // ClassCastException.
      return new ItemMusicNetworkBinding((ConstraintLayout) rootView, ivIcon, ivPause, ivPlay,
          ivVip, lvLoading, pbProgress, tvDuration, tvHadUse, tvTitle, tvUse);
    }
    // getResourceName turns the int id into a name, for instance one ending in id/tvUse, which
    // makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
