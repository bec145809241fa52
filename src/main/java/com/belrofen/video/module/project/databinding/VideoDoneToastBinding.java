/*
 * Gives typed access to the views of the video_done_toast layout, a BLLinearLayout root holding
 * one TextView, tvGoVideo. Either inflate the layout with inflate, which hands the new root to
 * bind, or pass an already inflated root straight to bind. bind looks tvGoVideo up by id and
 * throws if it is absent, so any instance that exists holds both references.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDoneToastBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView tvGoVideo;

  private VideoDoneToastBinding(@NonNull BLLinearLayout rootView, @NonNull TextView tvGoVideo) {
    this.rootView = rootView;
    this.tvGoVideo = tvGoVideo;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDoneToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDoneToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and the root is added afterwards, so bind
    // always receives the layout's own root; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_done_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDoneToastBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.tvGoVideo;
      TextView tvGoVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoVideo == null) {
        break missingId;
      }

      return new VideoDoneToastBinding((BLLinearLayout) rootView, tvGoVideo);
    }
    // Only reached through the break above; getResourceName turns the numeric id into a readable
    // name such as package:id/tvGoVideo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
