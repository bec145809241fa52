/*
 * Binds a constraint-layout entry made of a background-styled view, an image and a text label.
 * Each is looked up by an underscore-style id and exposed under a camelCase field. inflate and
 * bind are the only ways to get an instance, and bind refuses to build one unless all three
 * children are found.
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
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemVoiceCustomMyAssetBinding implements ViewBinding {
  /**
   * The root the three children were found under; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id btn_customize_audio; the id and field names differ only in case style.
   */
  @NonNull
  public final BLView btnCustomizeAudio;

  @NonNull
  public final ImageView ivCustomizeAudio;

  @NonNull
  public final TextView tvCustomizeAudio;

  private ItemVoiceCustomMyAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView btnCustomizeAudio, @NonNull ImageView ivCustomizeAudio,
      @NonNull TextView tvCustomizeAudio) {
    this.rootView = rootView;
    this.btnCustomizeAudio = btnCustomizeAudio;
    this.ivCustomizeAudio = ivCustomizeAudio;
    this.tvCustomizeAudio = tvCustomizeAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceCustomMyAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent, so no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceCustomMyAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root instead of parent. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_voice_custom_my_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceCustomMyAssetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so the root cannot stand in for this child.
      id = R.id.btn_customize_audio;
      BLView btnCustomizeAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomizeAudio == null) {
        break missingId;
      }

      id = R.id.iv_customize_audio;
      ImageView ivCustomizeAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeAudio == null) {
        break missingId;
      }

      id = R.id.tv_customize_audio;
      TextView tvCustomizeAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeAudio == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type fails here with
      // ClassCastException.
      return new ItemVoiceCustomMyAssetBinding((ConstraintLayout) rootView, btnCustomizeAudio,
          ivCustomizeAudio, tvCustomizeAudio);
    }
    // If only tv_customize_audio is missing, both earlier lookups pass and the message names
    // tv_customize_audio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
