/*
 * Gives typed access to the views of the item_main_avatar_sub_voice layout, so callers can reach
 * them without their own id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind can also wrap a root that was inflated elsewhere. It resolves eight child views by
 * id and stores them in final fields. If any required view is absent, bind throws a
 * NullPointerException naming the first missing id, so a partly filled binding is never returned.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMainAvatarSubVoiceBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to BLConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayerContainer;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final BLImageView ivVoiceCountry;

  @NonNull
  public final ImageView ivVoicePic;

  @NonNull
  public final TextView tvVoiceDesc;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final BLLinearLayout viewMore;

  /**
   * Declared only as View, so bind applies no cast to it and accepts a view of any type that
   * carries this id.
   */
  @NonNull
  public final View viewVoiceCountryBg;

  private ItemMainAvatarSubVoiceBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayerContainer, @NonNull ImageView ivPlay,
      @NonNull BLImageView ivVoiceCountry, @NonNull ImageView ivVoicePic,
      @NonNull TextView tvVoiceDesc, @NonNull TextView tvVoiceTitle,
      @NonNull BLLinearLayout viewMore, @NonNull View viewVoiceCountryBg) {
    this.rootView = rootView;
    this.clPlayerContainer = clPlayerContainer;
    this.ivPlay = ivPlay;
    this.ivVoiceCountry = ivVoiceCountry;
    this.ivVoicePic = ivVoicePic;
    this.tvVoiceDesc = tvVoiceDesc;
    this.tvVoiceTitle = tvVoiceTitle;
    this.viewMore = viewMore;
    this.viewVoiceCountryBg = viewVoiceCountryBg;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAvatarSubVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAvatarSubVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for it. attachToRoot is false, so
    // inflate returns the layout root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_main_avatar_sub_voice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAvatarSubVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A null result breaks out of the labelled block,
    // so the code after it still holds the id of the first view not found. Because the lookups run
    // in this fixed order, that order decides which id is reported when several views are absent.
    missingId: {
      id = R.id.clPlayerContainer;
      ConstraintLayout clPlayerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPlayerContainer == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVoiceCountry;
      BLImageView ivVoiceCountry = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCountry == null) {
        break missingId;
      }

      id = R.id.ivVoicePic;
      ImageView ivVoicePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePic == null) {
        break missingId;
      }

      id = R.id.tvVoiceDesc;
      TextView tvVoiceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tvVoiceTitle;
      TextView tvVoiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.viewMore;
      BLLinearLayout viewMore = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.viewVoiceCountryBg;
      View viewVoiceCountryBg = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceCountryBg == null) {
        break missingId;
      }

      // Reached only after all eight lookups have found a view.
      return new ItemMainAvatarSubVoiceBinding((BLConstraintLayout) rootView, clPlayerContainer,
          ivPlay, ivVoiceCountry, ivVoicePic, tvVoiceDesc, tvVoiceTitle, viewMore,
          viewVoiceCountryBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
