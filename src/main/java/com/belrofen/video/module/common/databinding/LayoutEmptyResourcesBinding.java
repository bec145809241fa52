/*
 * Binds the layout_empty_resources layout, a single LinearLayout whose only exposed view is the
 * root itself. bind rejects null with NullPointerException and otherwise does no id lookups, so it
 * cannot fail for a missing child.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyResourcesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  private LayoutEmptyResourcesBinding(LinearLayout rootView,
      LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutEmptyResourcesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEmptyResourcesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEmptyResourcesBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root cast to LinearLayout, so container and getRoot return the same object;
    // a root of another type throws ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new LayoutEmptyResourcesBinding((LinearLayout) rootView, container);
  }
}
