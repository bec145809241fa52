/*
 * Binds a voice_list_item_white_theme layout to typed references for its ivLoading, ivPlay and
 * ivVip images, a BLImageView thumbnail, tvDesc and tvTitle text views and a vwBorder view, and
 * exposes the root again as lyVoice. Callers go through an inflate overload, which always ends in
 * bind, or call bind with an inflated root. bind checks every child id in a fixed order and throws
 * on the first missing one, so a returned binding has all fields non-null. The fields are final
 * and set once.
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

public final class VoiceListItemWhiteThemeBinding implements ViewBinding {
  /**
   * Same view as lyVoice; bind requires it to be a ConstraintLayout.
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
   * Assigned from the root by a cast rather than a child lookup, so it cannot be the missing view
   * reported by bind.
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
   * Private, so every instance comes from bind after all of its checks pass.
   */
  private VoiceListItemWhiteThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull ImageView ivPlay, @NonNull BLImageView ivThumb,
      @NonNull ImageView ivVip, @NonNull ConstraintLayout lyVoice, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull BLView vwBorder) {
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
  public static VoiceListItemWhiteThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceListItemWhiteThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only at the addView below;
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.voice_list_item_white_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceListItemWhiteThemeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivLoading;
      // findChildViewById searches the children under rootView and returns null when none has the
      // id, which exits the block with id still set.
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
      // Throws a ClassCastException if the view under ivVip is not an ImageView.
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the root is another layout type, before the
      // remaining three children are checked.
      ConstraintLayout lyVoice = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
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

      return new VoiceListItemWhiteThemeBinding((ConstraintLayout) rootView, ivLoading, ivPlay,
          ivThumb, ivVip, lyVoice, tvDesc, tvTitle, vwBorder);
    }
    // Looks up the resource name of the failed id, for example package:id/tvTitle when tvTitle is
    // absent, and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
