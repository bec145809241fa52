/*
 * Binds a card-rooted item layout to typed references for six required children of image,
 * loading-indicator and text types. Creation goes through inflate, which always ends in bind, or
 * through bind on an existing view. Because the constructor is private, every instance has passed
 * bind's checks.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTextMaterialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final ImageView ivTryAgain;

  @NonNull
  public final AppCompatImageView ivVolume;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final BLTextView tvDuration;

  private ItemTextMaterialBinding(@NonNull CardView rootView, @NonNull AppCompatImageView close,
      @NonNull AppCompatImageView cover, @NonNull ImageView ivTryAgain,
      @NonNull AppCompatImageView ivVolume, @NonNull LoadingView loading,
      @NonNull BLTextView tvDuration) {
    this.rootView = rootView;
    this.close = close;
    this.cover = cover;
    this.ivTryAgain = ivTryAgain;
    this.ivVolume = ivVolume;
    this.loading = loading;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the card itself, with parent only supplying layout
    // parameters. If attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.item_text_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextMaterialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported.
    int id;
    missingId: {
      id = R.id.close;
      // findChildViewById searches below rootView, so an id carried only by the root itself would
      // not satisfy this check.
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ivTryAgain;
      ImageView ivTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivTryAgain == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      AppCompatImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast to CardView runs only after all six lookups succeed, so a wrong root type
      // surfaces as ClassCastException and not as a missing-id error.
      return new ItemTextMaterialBinding((CardView) rootView, close, cover, ivTryAgain, ivVolume,
          loading, tvDuration);
    }
    // Lookups run close, cover, ivTryAgain, ivVolume, loading, tvDuration; if cover and tvDuration
    // are both absent, the message names cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
