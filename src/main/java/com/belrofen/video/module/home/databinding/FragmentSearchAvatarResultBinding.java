/*
 * Binds fragment_search_avatar_result to typed fields. The ConstraintLayout root holds an included
 * empty-search layout, an included network-error layout, a SmartRefreshLayout and a search
 * RecyclerView. inflate builds the tree and passes the root to bind. bind looks up the four ids in
 * order, wraps each include root in its own binding class and throws naming the first id it cannot
 * find.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding;
import com.belrofen.video.module.home.R;

public final class FragmentSearchAvatarResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the element with id iclEmptyView; the include's own views are reached
   * through this object.
   */
  @NonNull
  public final LayoutEmptyAvatarSearchBinding iclEmptyView;

  @NonNull
  public final LayoutNetworkErrorBinding iclNetwork;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * Private, so every instance comes from bind with all four parts present.
   */
  private FragmentSearchAvatarResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyAvatarSearchBinding iclEmptyView,
      @NonNull LayoutNetworkErrorBinding iclNetwork, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.iclEmptyView = iclEmptyView;
    this.iclNetwork = iclNetwork;
    this.refreshLayout = refreshLayout;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAvatarResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAvatarResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_avatar_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAvatarResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iclEmptyView;
      View iclEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (iclEmptyView == null) {
        break missingId;
      }
      // Built as soon as the include root is found, so its own lookups run before iclNetwork is
      // checked.
      LayoutEmptyAvatarSearchBinding binding_iclEmptyView = LayoutEmptyAvatarSearchBinding.bind(iclEmptyView);

      id = R.id.iclNetwork;
      View iclNetwork = ViewBindings.findChildViewById(rootView, id);
      if (iclNetwork == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_iclNetwork = LayoutNetworkErrorBinding.bind(iclNetwork);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If the RecyclerView is absent, id is left at R.id.rvSearch and the exception names it.
      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      return new FragmentSearchAvatarResultBinding((ConstraintLayout) rootView,
          binding_iclEmptyView, binding_iclNetwork, refreshLayout, rvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat is called on the literal, so the message is the fixed prefix followed directly by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
