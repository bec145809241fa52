/*
 * Binds the search result fragment, fragment_search_avatar_result, to a LoadingView, a
 * RecyclerView and two included sub-layouts. For each include, bind finds the included root by id
 * and hands it to that sub-layout's own binding class. It stores the resulting binding object
 * rather than the raw view. inflate builds the tree and routes it through bind like the other
 * bindings.
 */
package com.belrofen.video.module.avatar.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.avatar.square.R;
import com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding;
import com.belrofen.video.module.common.databinding.LayoutSearchEmptyBinding;
import com.belrofen.video.module.common.widget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchAvatarResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View; reach the included views through its own fields.
   */
  @NonNull
  public final LayoutSearchEmptyBinding iclEmptyView;

  @NonNull
  public final LayoutNetworkErrorBinding iclNetwork;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rvSearch;

  private FragmentSearchAvatarResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSearchEmptyBinding iclEmptyView,
      @NonNull LayoutNetworkErrorBinding iclNetwork, @NonNull LoadingView lvLoading,
      @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.iclEmptyView = iclEmptyView;
    this.iclNetwork = iclNetwork;
    this.lvLoading = lvLoading;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAvatarResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached result with no parent; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAvatarResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_avatar_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAvatarResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iclEmptyView;
      // The include is first found as a plain View, so its absence is reported by this id before
      // the nested binding is attempted.
      View iclEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (iclEmptyView == null) {
        break missingId;
      }
      // Wrapped right away, so anything LayoutSearchEmptyBinding.bind does happens before
      // iclNetwork is looked up.
      LayoutSearchEmptyBinding binditclEmptyView = LayoutSearchEmptyBinding.bind(iclEmptyView);

      id = R.id.iclNetwork;
      View iclNetwork = ViewBindings.findChildViewById(rootView, id);
      if (iclNetwork == null) {
        break missingId;
      }
      // Same pattern for the network include; this binding object is what the iclNetwork field
      // exposes.
      LayoutNetworkErrorBinding binditclNetwork = LayoutNetworkErrorBinding.bind(iclNetwork);

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. The two nested bindings are passed in
      // place of their views.
      return new FragmentSearchAvatarResultBinding((ConstraintLayout) rootView, binditclEmptyView,
          binditclNetwork, lvLoading, rvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
