/*
 * Binds the layout_empty_view_search layout, whose root LinearLayout is the only view the binding
 * exposes. The inflate overloads create the view, add it to parent when asked, and pass it to
 * bind, which checks only for null.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyViewSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llEmptyView;

  private LayoutEmptyViewSearchBinding(LinearLayout rootView,
      LinearLayout llEmptyView) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutEmptyViewSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView.
   */
  public static LayoutEmptyViewSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEmptyViewSearchBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llEmptyView is the root itself rather than a child found by id, so both fields point at one
    // LinearLayout.
    LinearLayout llEmptyView = (LinearLayout) rootView;

    return new LayoutEmptyViewSearchBinding((LinearLayout) rootView, llEmptyView);
  }
}
