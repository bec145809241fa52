/*
 * Binds the list_bottom_item layout: a ConstraintLayout root holding a loading ImageView and a
 * done LinearLayout. Both inflate overloads end in bind, which finds iv_loading and then lyDone
 * and returns a binding only if both exist, otherwise throwing with the first missing id's
 * resource name.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.project.R;

public final class ListBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Backed by the view with id iv_loading.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout lyDone;

  private ListBottomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LinearLayout lyDone) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.lyDone = lyDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false and done by addView below, so bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.list_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBottomItemBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // iv_loading is checked first, so when both views are absent the exception names iv_loading.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.lyDone;
      LinearLayout lyDone = ViewBindings.findChildViewById(rootView, id);
      if (lyDone == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ListBottomItemBinding((ConstraintLayout) rootView, ivLoading, lyDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
