/*
 * Holds the views of the background_list_item_ver layout, with the same five children and lookup
 * order as the hor binding but a different layout resource. inflate creates the tree and delegates
 * to bind. bind verifies that each required child is present, stopping at the first one that is
 * absent, before the holder is built.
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

public final class BackgroundListItemVerBinding implements ViewBinding {
  /**
   * Item root, returned by getRoot; bind fills it by casting the bound view to ConstraintLayout.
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

  private BackgroundListItemVerBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates detached and without parent layout params; the caller must attach getRoot() itself if
   * needed.
   */
  @NonNull
  public static BackgroundListItemVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundListItemVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done below so that bind gets the
    // item root rather than the parent. A null parent combined with attachToParent true makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.background_list_item_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundListItemVerBinding bind(@NonNull View rootView) {
    // Before each search, id is set to the ID being sought, so a break out of the labeled block
    // leaves it naming the missing view. Lookup order is ivThumb, ivVip, progressBar,
    // tvTransparent, vwBorder, and only the first miss is reported.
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

      // Reached only after every lookup succeeds; a root that is not a ConstraintLayout causes a
      // ClassCastException here.
      return new BackgroundListItemVerBinding((ConstraintLayout) rootView, ivThumb, ivVip,
          progressBar, tvTransparent, vwBorder);
    }
    // Example: if only vwBorder is absent, the first four lookups pass, id is R.id.vwBorder, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
