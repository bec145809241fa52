/*
 * Wraps one inflated simple_voice_item layout and keeps typed references to its required child
 * views, so callers avoid repeated lookups. Either inflate overload inflates the layout and hands
 * the root to bind, or a caller passes an already inflated root straight to bind. bind resolves
 * each child by id in a fixed order and returns a new binding, or throws as soon as one child is
 * absent. The instance holds only final view references, all set once in the private constructor.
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

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleVoiceItemBinding implements ViewBinding {
  /**
   * Same object as lyVoice; bind requires the view it receives to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot() return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout lyVoice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vwBorder;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no argument is null.
   */
  private SimpleVoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPlay, @NonNull BLImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout lyVoice, @NonNull TextView tvTitle, @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.lyVoice = lyVoice;
    this.tvTitle = tvTitle;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below, not the inflater, decides attachment;
    // passing parent still lets it supply layout params. attachToParent set to true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.simple_voice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleVoiceItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivLoading;
      // A view under this id that is not an ImageView fails the cast with a ClassCastException
      // instead of yielding null.
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      BLImageView ivThumb = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      ConstraintLayout lyVoice = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      return new SimpleVoiceItemBinding((ConstraintLayout) rootView, ivLoading, ivPlay, ivThumb,
          ivVip, lyVoice, tvTitle, vwBorder);
    }
    // Reached only through a break, so id holds the child that failed; a root lacking ivPlay gives
    // a message ending in its resource name in package:id/ivPlay form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
