/*
 * Binds the layout_veil_topic_main_list layout, whose root is a VeilLayout from the androidveil
 * library, and exposes only that root. No children are looked up, so bind checks the view for null
 * and casts it.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.androidveil.VeilLayout;
import com.belrofen.video.module.home.ip.R;

public final class LayoutVeilTopicMainListBinding implements ViewBinding {
  @NonNull
  private final VeilLayout rootView;

  private LayoutVeilTopicMainListBinding(@NonNull VeilLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilTopicMainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilTopicMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the VeilLayout root itself, which bind casts; attaching is done
    // separately when asked.
    View root = inflater.inflate(R.layout.layout_veil_topic_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilTopicMainListBinding bind(@NonNull View rootView) {
    // rootView is annotated non-null, but a null from a caller that ignores the annotation fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a VeilLayout throws ClassCastException.
    return new LayoutVeilTopicMainListBinding((VeilLayout) rootView);
  }
}
