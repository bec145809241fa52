/*
 * Holds typed references to the music material fragment's image, BLTextView and prompt text under
 * a ConstraintLayout root. Both inflate paths end in bind. bind looks up each required child by id
 * in a fixed order and builds the binding only if all three are found. Otherwise it throws with
 * the resource name of the first id that is absent.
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

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMusicMaterialBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final BLTextView tvExtractMusic;

  @NonNull
  public final TextView tvPrompt;

  private FragmentMusicMaterialBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull ImageView ivEmotion,
      @NonNull BLTextView tvExtractMusic, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.ivEmotion = ivEmotion;
    this.tvExtractMusic = tvExtractMusic;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand when asked, so bind receives the
    // layout root rather than the parent. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicMaterialBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id that was not
    // found. For example, if ivEmotion exists but tvExtractMusic does not, id is
    // R.id.tvExtractMusic when the exception is built.
    missingId: {
      id = R.id.ivEmotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.tvExtractMusic;
      BLTextView tvExtractMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvExtractMusic == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new FragmentMusicMaterialBinding((ConstraintLayout) rootView, ivEmotion,
          tvExtractMusic, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
