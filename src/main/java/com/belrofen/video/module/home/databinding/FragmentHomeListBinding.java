/*
 * Binds the loading view, the refresh layout and the list of the fragment_home_list layout under
 * its FrameLayout root. inflate inflates the layout and passes the root to bind. bind finds
 * lvLoading, refreshLayout and rv in that order and throws, naming the id, on the first one that
 * is missing.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.R;

/** Views of fragment_home_list: the template list in its refresh layout, and the loading view. */
public final class FragmentHomeListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LoadingView lvLoading;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rv;

  private FragmentHomeListBinding(FrameLayout rootView, LoadingView lvLoading,
      SmartRefreshLayout refreshLayout, RecyclerView rv) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  public static FragmentHomeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeListBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks here with id set to that view, so the later lookups are skipped.
    missingId: {
      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Only the three found views reach the constructor, so no field of the binding is null.
      return new FragmentHomeListBinding((FrameLayout) rootView, lvLoading, refreshLayout, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
