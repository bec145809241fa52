/*
 * Binds the music bar layout, a constraint layout with nine required children: five images, a
 * loading indicator, a round progress bar, a title label and a background-styled view. inflate
 * creates the view and passes it to bind, which resolves the children one by one in declaration
 * order before building the holder. As a result every public field is non-null for the holder's
 * whole life.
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

import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutMusicUsingBinding implements ViewBinding {
  /**
   * Root of the bar; getRoot returns this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  /**
   * ivPause and ivPlay are separate views that both must exist; nothing here switches between
   * them.
   */
  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVolume;

  /**
   * Typed as the module's own loading widget, so the child with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final LoadingView lvLoading;

  /**
   * A child with the progressBar id must be a RoundProgressBar, or the assignment from
   * findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final BLView vState;

  private LayoutMusicUsingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVolume, @NonNull LoadingView lvLoading,
      @NonNull RoundProgressBar progressBar, @NonNull TextView tvMusicTitle,
      @NonNull BLView vState) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivVolume = ivVolume;
    this.lvLoading = lvLoading;
    this.progressBar = progressBar;
    this.tvMusicTitle = tvMusicTitle;
    this.vState = vState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicUsingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached bar with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicUsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so root is the bar itself. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_music_using, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicUsingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported.
    int id;
    missingId: {
      // Nine lookups run from ivDelete to vState; the first absent one ends the block.
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      // The same progressBar id is used by the resource list item, but the search starts at this
      // rootView, so only this layout's child can match.
      id = R.id.progressBar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.vState;
      BLView vState = ViewBindings.findChildViewById(rootView, id);
      if (vState == null) {
        break missingId;
      }

      // The root cast runs only after all nine children are found.
      return new LayoutMusicUsingBinding((ConstraintLayout) rootView, ivDelete, ivIcon, ivPause,
          ivPlay, ivVolume, lvLoading, progressBar, tvMusicTitle, vState);
    }
    // If lvLoading and vState are both missing, the lookups stop at lvLoading and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
