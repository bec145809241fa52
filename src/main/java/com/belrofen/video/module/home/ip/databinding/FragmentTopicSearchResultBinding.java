/*
 * Wraps the topic search result layout in an object with typed references to its empty-state
 * include, its network-error include, its loading view and its results list. Callers either
 * inflate the layout through one of the two inflate overloads or pass a root that is already
 * inflated to bind. Both paths end in bind, which finds each child by id, wraps the two includes
 * in their own bindings and passes everything to the private constructor. The fields are final, so
 * the references never change after construction.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding;
import com.belrofen.video.module.common.databinding.LayoutSearchEmptyBinding;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the include already wrapped by LayoutSearchEmptyBinding.bind, so the include's own
   * children are reached through that object, not through ids on this root.
   */
  @NonNull
  public final LayoutSearchEmptyBinding iclEmptyView;

  @NonNull
  public final LayoutNetworkErrorBinding iclNetwork;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rvSearch;

  private FragmentTopicSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSearchEmptyBinding iclEmptyView, @NonNull LayoutNetworkErrorBinding iclNetwork,
      @NonNull LoadingView lvLoading, @NonNull RecyclerView rvSearch) {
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
  public static FragmentTopicSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied. Attaching is done separately
    // below, so the value passed to bind is always the layout's own root, never the parent. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_topic_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicSearchResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iclEmptyView;
      // The include must be found before its nested bind runs, because that bind needs the
      // included view as its root.
      View iclEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (iclEmptyView == null) {
        break missingId;
      }
      LayoutSearchEmptyBinding binding_iclEmptyView = LayoutSearchEmptyBinding.bind(iclEmptyView);

      id = R.id.iclNetwork;
      View iclNetwork = ViewBindings.findChildViewById(rootView, id);
      if (iclNetwork == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_iclNetwork = LayoutNetworkErrorBinding.bind(iclNetwork);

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

      // The cast requires the given root to be a ConstraintLayout; any other view type throws a
      // ClassCastException here.
      return new FragmentTopicSearchResultBinding((ConstraintLayout) rootView,
          binding_iclEmptyView, binding_iclNetwork, lvLoading, rvSearch);
    }
    // id still holds the value set just before the check that failed. For example, if iclEmptyView
    // is found but iclNetwork is not, the message names iclNetwork, and lvLoading and rvSearch are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
