/*
 * Binds the NLE preview layout, whose only required child is a TextureView: inflate feeds the root
 * to bind, which checks for that view and builds the holder or throws with its id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNlePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child bind requires; a layout without it cannot produce a binding.
   */
  @NonNull
  public final TextureView texturePlayer;

  private ActivityNlePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView texturePlayer) {
    this.rootView = rootView;
    this.texturePlayer = texturePlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches only when asked, and attaching with a
    // null parent throws.
    View root = inflater.inflate(R.layout.activity_nle_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNlePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.texturePlayer;
      TextureView texturePlayer = ViewBindings.findChildViewById(rootView, id);
      if (texturePlayer == null) {
        break missingId;
      }

      // Reached only after the one lookup succeeded; the cast requires a ConstraintLayout root.
      return new ActivityNlePreviewBinding((ConstraintLayout) rootView, texturePlayer);
    }
    // With a single lookup, a failure here always names texturePlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
