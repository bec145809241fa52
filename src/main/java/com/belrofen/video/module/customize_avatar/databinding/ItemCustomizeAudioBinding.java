/*
 * Binds the eight child views of item_customize_audio after its content is inflated straight into
 * a parent the caller supplies, rather than under a root of its own. inflate adds the layout's
 * content to that parent and then binds against the parent itself, so getRoot returns the caller's
 * container. bind looks up each child id in a fixed order and throws on the first one absent,
 * naming it. No instance is ever returned with a null field.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.customize_avatar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomizeAudioBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container holds the views. bind stores it without a
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLView bgAudioPlayer;

  @NonNull
  public final BLConstraintLayout btnAdd;

  @NonNull
  public final BLLinearLayout btnModify;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final BLConstraintLayout llAudio;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAudioName;

  /**
   * Private, so every instance comes from bind with all references already checked.
   */
  private ItemCustomizeAudioBinding(@NonNull View rootView, @NonNull BLView bgAudioPlayer,
      @NonNull BLConstraintLayout btnAdd, @NonNull BLLinearLayout btnModify,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAudioPlay, @NonNull BLConstraintLayout llAudio,
      @NonNull TextView tvAdd, @NonNull TextView tvAudioName) {
    this.rootView = rootView;
    this.bgAudioPlayer = bgAudioPlayer;
    this.btnAdd = btnAdd;
    this.btnModify = btnModify;
    this.ivAdd = ivAdd;
    this.ivAudioPlay = ivAudioPlay;
    this.llAudio = llAudio;
    this.tvAdd = tvAdd;
    this.tvAudioName = tvAudioName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the inflated content has to be placed in an
   * existing container.
   */
  @NonNull
  public static ItemCustomizeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, with an exception naming the argument, before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the root argument is non-null, this two-argument inflate attaches the inflated
    // content to parent.
    inflater.inflate(R.layout.item_customize_audio, parent);
    // Binding against parent works because its descendants now include the new views. If parent
    // already holds views with the same ids, whichever match the search reaches first is used.
    return bind(parent);
  }

  @NonNull
  public static ItemCustomizeAudioBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the failing id. Falling through means all eight
    // children were found.
    missingId: {
      id = R.id.bg_audio_player;
      BLView bgAudioPlayer = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (bgAudioPlayer == null) {
        break missingId;
      }

      id = R.id.btn_add;
      // The search covers every descendant of rootView, so nested containers such as btn_add and
      // ll_audio resolve here.
      BLConstraintLayout btnAdd = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      BLLinearLayout btnModify = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      BLConstraintLayout llAudio = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      // rootView is passed on uncast, so any container that holds these ids can serve as the root.
      return new ItemCustomizeAudioBinding(rootView, bgAudioPlayer, btnAdd, btnModify, ivAdd, ivAudioPlay, llAudio, tvAdd, tvAudioName);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
