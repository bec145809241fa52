/*
 * Binds the activity_customize_audio layout to five typed child views plus its ConstraintLayout
 * root. inflate creates the tree and hands its root to bind. bind finds each child by id and
 * either builds the binding or throws, naming the first absent id.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.customize_avatar.R;

public final class ActivityCustomizeAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout customizeAudioContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vHeader;

  private ActivityCustomizeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout customizeAudioContainer, @NonNull ImageView ivBack,
      @NonNull TextView tvDes, @NonNull TextView tvTitle, @NonNull View vHeader) {
    this.rootView = rootView;
    this.customizeAudioContainer = customizeAudioContainer;
    this.ivBack = ivBack;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always gets the layout
    // root. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_customize_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The ids here are snake_case and map to camelCase fields, so R.id.customize_audio_container
    // fills customizeAudioContainer. The lookup order fixes which id is reported when several are
    // missing.
    missingId: {
      id = R.id.customize_audio_container;
      FrameLayout customizeAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (customizeAudioContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Only reached after all five lookups return non-null. The root must be a ConstraintLayout
      // or the cast throws.
      return new ActivityCustomizeAudioBinding((ConstraintLayout) rootView, customizeAudioContainer,
          ivBack, tvDes, tvTitle, vHeader);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
