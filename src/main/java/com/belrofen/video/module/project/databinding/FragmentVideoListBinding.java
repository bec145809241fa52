/*
 * Wraps the fragment_video_list layout in typed final fields: a Vp2NestedScrollable root holding a
 * SmartRefreshLayout, a RecyclerView and a UIStateView. Either inflate overload builds the tree
 * and hands its root to bind, and bind alone can adopt a tree that is already inflated. A binding
 * is produced only when all three children are found; otherwise a NullPointerException names the
 * missing one.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final Vp2NestedScrollable rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final UIStateView stateView;

  private FragmentVideoListBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv1,
      @NonNull UIStateView stateView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv1 = rv1;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning the parent, so the returned view is the layout root that
    // bind expects. The parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      // Reached with a null parent when attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv1;
      // rv1 is searched only after refreshLayout has been found. With both missing, the message
      // names refreshLayout.
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.stateView;
      UIStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a Vp2NestedScrollable.
      return new FragmentVideoListBinding((Vp2NestedScrollable) rootView, refreshLayout, rv1,
          stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
