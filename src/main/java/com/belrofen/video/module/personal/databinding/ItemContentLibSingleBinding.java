/*
 * Wraps the item_content_lib_single layout, a ConstraintLayout root holding a FrameLayout
 * container and a title text. inflate builds the tree and bind checks both children, so a
 * constructed binding always refers to existing views.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemContentLibSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout child found through the content_lib_container id; this class adds nothing to it.
   */
  @NonNull
  public final FrameLayout contentLibContainer;

  @NonNull
  public final TextView tvTitle;

  private ItemContentLibSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLibContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLibContainer = contentLibContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentLibSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentLibSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false this returns the layout root, not the parent, which is why attaching is
    // done by hand below, and only when a non-null parent is given.
    View root = inflater.inflate(R.layout.item_content_lib_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentLibSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // content_lib_container is looked up first. If it is missing, tv_title is never searched and
    // the container's name is the one reported.
    missingId: {
      id = R.id.content_lib_container;
      FrameLayout contentLibContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLibContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All lookups succeeded here; the root cast throws if the layout root is not a
      // ConstraintLayout.
      return new ItemContentLibSingleBinding((ConstraintLayout) rootView, contentLibContainer,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
