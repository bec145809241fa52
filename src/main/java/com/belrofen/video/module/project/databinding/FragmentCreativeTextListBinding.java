/*
 * Binds fragment_creative_text_list, whose root is a Vp2NestedScrollable, to its refresh layout,
 * list and state view. inflate can attach the root to a parent and then passes it to bind. bind
 * finds the three views below the root in order and throws on the first one missing.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCreativeTextListBinding implements ViewBinding {
  /**
   * Kept as Vp2NestedScrollable rather than View, so getRoot returns that type and callers need no
   * cast.
   */
  private final Vp2NestedScrollable rootView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rv;

  public final UIStateView stateView;

  private FragmentCreativeTextListBinding(Vp2NestedScrollable rootView,
      SmartRefreshLayout refreshLayout, RecyclerView rv, UIStateView stateView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.stateView = stateView;
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  public static FragmentCreativeTextListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCreativeTextListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, is used only for the root's LayoutParams. Attaching is done separately
    // below, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_creative_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCreativeTextListBinding bind(View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Checked after refreshLayout and before stateView. If several are absent, the earliest in
      // this sequence is the one reported.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.stateView;
      UIStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a Vp2NestedScrollable, for example
      // when one of the inner views is passed in.
      return new FragmentCreativeTextListBinding((Vp2NestedScrollable) rootView, refreshLayout, rv,
          stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
