/*
 * Binds the fragment_template layout, whose Vp2NestedScrollable root contains a
 * SmartRefreshLayout, a RecyclerView and a UIStateView. inflate creates the views and hands the
 * root to bind. bind looks up refreshLayout, then rv, then uiStateView, and returns an object only
 * when all three are found. Otherwise it throws a NullPointerException with the first missing id's
 * resource name.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentTemplateBinding implements ViewBinding {
  private final Vp2NestedScrollable rootView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rv;

  public final UIStateView uiStateView;

  private FragmentTemplateBinding(Vp2NestedScrollable rootView,
      SmartRefreshLayout refreshLayout, RecyclerView rv,
      UIStateView uiStateView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.uiStateView = uiStateView;
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  public static FragmentTemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    // If attachToParent is true, parent must be non-null for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are searched below rootView, not on rootView itself. id tracks the lookup in
   * progress so the error path can name it.
   */
  public static FragmentTemplateBinding bind(View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = (UIStateView) ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast requires a Vp2NestedScrollable.
      return new FragmentTemplateBinding((Vp2NestedScrollable) rootView, refreshLayout, rv,
          uiStateView);
    }
    // getResourceName gives a readable package:type/name string for the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
