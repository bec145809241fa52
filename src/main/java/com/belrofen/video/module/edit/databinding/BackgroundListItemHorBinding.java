/*
 * Holds the views of the background_list_item_hor layout: thumbnail, VIP badge, progress bar, a
 * transparency text label and a border. The inflate overloads create the view tree and hand its
 * root to bind. bind resolves the five children by ID in declaration order and either returns a
 * fully populated holder or throws, so no field is ever null after construction.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

public final class BackgroundListItemHorBinding implements ViewBinding {
  /**
   * Top-level view of the item, exposed through getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final BLTextView tvTransparent;

  @NonNull
  public final BLView vwBorder;

  private BackgroundListItemHorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull RoundProgressBar progressBar, @NonNull BLTextView tvTransparent,
      @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.progressBar = progressBar;
    this.tvTransparent = tvTransparent;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent and without attaching, leaving the caller to add
   * getRoot() to a container.
   */
  @NonNull
  public static BackgroundListItemHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundListItemHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the item itself; the parent
    // only contributes layout params. Attaching happens in a separate step, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.background_list_item_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundListItemHorBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after a break, it holds the ID of the view that
    // was not found. The search stops at the first miss, so when several views are absent only the
    // earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.ivThumb;
      BLImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTransparent;
      BLTextView tvTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparent == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      // All five children exist at this point. Casting the root to ConstraintLayout fails with
      // ClassCastException for any other root type.
      return new BackgroundListItemHorBinding((ConstraintLayout) rootView, ivThumb, ivVip,
          progressBar, tvTransparent, vwBorder);
    }
    // Converts the numeric ID to a readable resource name for the exception message. For example,
    // a missing tvTransparent yields a message ending in package:id/tvTransparent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
