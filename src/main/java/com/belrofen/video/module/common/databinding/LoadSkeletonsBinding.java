/*
 * Binds the load skeletons layout, a FrameLayout root with one ImageView, to a typed field.
 * inflate creates the layout and optionally attaches it. bind then looks up img_skeletons and
 * throws the exception built by missingId if that view is absent.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

public final class LoadSkeletonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSkeletons;

  private LoadSkeletonsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSkeletons) {
    this.rootView = rootView;
    this.imgSkeletons = imgSkeletons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadSkeletonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadSkeletonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. addView does the attaching and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.load_skeletons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadSkeletonsBinding bind(@NonNull View rootView) {
    int id = R.id.img_skeletons;
    ImageView imgSkeletons = ViewBindings.findChildViewById(rootView, id);
    if (imgSkeletons == null) {
      throw missingId(rootView, id);
    }

    // The cast comes after the lookup, so a root that is not a FrameLayout throws
    // ClassCastException only once img_skeletons has been found.
    return new LoadSkeletonsBinding((FrameLayout) rootView, imgSkeletons);
  }

  /**
   * Returns the exception rather than throwing it, so the throw statement in bind ends that path
   * visibly.
   */
  private static NullPointerException missingId(View view, int id) {
    String name = view.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
