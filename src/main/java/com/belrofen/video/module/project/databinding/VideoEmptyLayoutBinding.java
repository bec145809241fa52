/*
 * Binds the video_empty_layout view tree: a ConstraintLayout root and one tvCreateVideo TextView.
 * inflate creates the tree unattached, adds it to the parent when asked, and hands the root to
 * bind, which finds the TextView by id and builds the binding, or throws naming the id when it is
 * absent.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.project.R;

public final class VideoEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCreateVideo;

  private VideoEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCreateVideo) {
    this.rootView = rootView;
    this.tvCreateVideo = tvCreateVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here and done by addView below, so bind gets the inflated root rather
    // than the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.video_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEmptyLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.tvCreateVideo;
      TextView tvCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new VideoEmptyLayoutBinding((ConstraintLayout) rootView, tvCreateVideo);
    }
    // getResourceName gives the package-qualified name of the id, in the form
    // package:id/tvCreateVideo, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
