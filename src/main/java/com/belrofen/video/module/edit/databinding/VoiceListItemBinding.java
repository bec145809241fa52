/*
 * Keeps typed references to the eight views of a voice_list_item layout: ivLoading, ivPlay and
 * ivVip images, a BLImageView thumbnail, tvDesc and tvTitle text views, a vwBorder view, and the
 * root again as lyVoice. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child id in turn and either returns a binding with every field set or throws
 * naming the first child not found. The binding holds no state beyond these final references.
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

public final class VoiceListItemBinding implements ViewBinding {
  /**
   * Holds the same view as lyVoice; the cast in bind requires it to be a ConstraintLayout.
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
   * Not found by id: bind casts the root, so this field and getRoot() always return one view.
   */
  @NonNull
  public final ConstraintLayout lyVoice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vwBorder;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view.
   */
  private VoiceListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPlay, @NonNull BLImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout lyVoice, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.lyVoice = lyVoice;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; the addView below attaches
    // when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivLoading;
      // Checks run in declaration order, so the first absent child, starting from ivLoading, is
      // the one reported.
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

      // A root that is not a ConstraintLayout fails here with a ClassCastException, before tvDesc,
      // tvTitle and vwBorder are checked.
      ConstraintLayout lyVoice = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      // Throws a ClassCastException if the view under tvDesc is not a TextView.
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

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

      return new VoiceListItemBinding((ConstraintLayout) rootView, ivLoading, ivPlay, ivThumb,
          ivVip, lyVoice, tvDesc, tvTitle, vwBorder);
    }
    // Reached only through a break; a root without tvDesc, for example, gives a message ending in
    // id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
