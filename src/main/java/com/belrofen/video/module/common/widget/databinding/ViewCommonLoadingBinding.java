/*
 * Wraps the view_common_loading layout, whose root is an IntersectLoadingView with no bound
 * children, so the binding holds only that root. inflate builds the layout, optionally adds it to
 * parent, then bind null-checks and casts it.
 */
package com.belrofen.video.module.common.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrofen.video.module.common.widget.IntersectLoadingView;
import com.belrofen.video.module.common.widget.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCommonLoadingBinding implements ViewBinding {
  private final IntersectLoadingView rootView;

  private ViewCommonLoadingBinding(IntersectLoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  public IntersectLoadingView getRoot() {
    return rootView;
  }

  public static ViewCommonLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCommonLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCommonLoadingBinding bind(View rootView) {
    // Checked explicitly because casting null succeeds and would otherwise store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type.
    return new ViewCommonLoadingBinding((IntersectLoadingView) rootView);
  }
}
