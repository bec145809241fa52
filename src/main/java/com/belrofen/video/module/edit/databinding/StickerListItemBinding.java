/*
 * Holds typed references to the views of one sticker_list_item layout: a BLImageView thumbnail, an
 * ivVip image, a RoundProgressBar and a vwBorder view, plus the root itself exposed as
 * lyStickerItem. Both inflate overloads end in bind, which checks each required child by id and
 * builds the binding only when all are present. The fields are final and set once, so a binding
 * always points at the view tree it was created from.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickerListItemBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; the same object is stored again in lyStickerItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  /**
   * Not a child lookup: it is the root cast to ConstraintLayout, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout lyStickerItem;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final BLView vwBorder;

  private StickerListItemBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView ivThumb,
      @NonNull ImageView ivVip, @NonNull ConstraintLayout lyStickerItem,
      @NonNull RoundProgressBar progressBar, @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.lyStickerItem = lyStickerItem;
    this.progressBar = progressBar;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves the new root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the addView below decides attachment; attachToParent true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.sticker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivThumb;
      // Lookups run in this order, so when several children are absent only the first one's id is
      // reported.
      BLImageView ivThumb = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      ConstraintLayout lyStickerItem = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      // Throws a ClassCastException if the view under progressBar is not a RoundProgressBar.
      RoundProgressBar progressBar = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      return new StickerListItemBinding((ConstraintLayout) rootView, ivThumb, ivVip, lyStickerItem,
          progressBar, vwBorder);
    }
    // Turns the numeric id left by the failed check into its resource name, for example
    // package:id/progressBar, so the message names the layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
