/*
 * Wraps the fragment_search_voice_result layout in typed fields for its containers, list, refresh
 * layout, loading view and two text-like views. inflate creates the tree and hands it to bind,
 * which looks up nine required views in a fixed order and then calls the private constructor.
 * iclEmptyView and iclNetwork hold nested bindings from the common module, each built from an
 * included layout's root. If a required view is missing, bind throws and no partial binding is
 * returned.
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

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding;
import com.belrofen.video.module.common.databinding.LayoutSearchEmptyBinding;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.R;

public final class FragmentSearchVoiceResultBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * A nested binding created from the view with id iclEmptyView, not the view itself.
   */
  @NonNull
  public final LayoutSearchEmptyBinding iclEmptyView;

  /**
   * A nested binding created from the view with id iclNetwork.
   */
  @NonNull
  public final LayoutNetworkErrorBinding iclNetwork;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final BLTextView tvDub;

  @NonNull
  public final BLView viewDubCovert;

  private FragmentSearchVoiceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout contentContainer,
      @NonNull LayoutSearchEmptyBinding iclEmptyView, @NonNull LayoutNetworkErrorBinding iclNetwork,
      @NonNull LoadingView lvLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvSearch, @NonNull BLTextView tvDub, @NonNull BLView viewDubCovert) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.iclEmptyView = iclEmptyView;
    this.iclNetwork = iclNetwork;
    this.lvLoading = lvLoading;
    this.refreshLayout = refreshLayout;
    this.rvSearch = rvSearch;
    this.tvDub = tvDub;
    this.viewDubCovert = viewDubCovert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchVoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchVoiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns this layout's root, which bind needs; when
    // attachToParent is true the root is added here by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_voice_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchVoiceResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records id before looking it up, so a null result leaves id naming the missing
    // view. The ids bottom_container and content_container are written with underscores even
    // though their fields are camel case. If bottom_container is absent, the message names it and
    // none of the other eight lookups run.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iclEmptyView;
      View iclEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (iclEmptyView == null) {
        break missingId;
      }
      // The nested binding is made immediately, so any exception it raises comes before the checks
      // on lvLoading and the later ids.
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tvDub;
      BLTextView tvDub = ViewBindings.findChildViewById(rootView, id);
      if (tvDub == null) {
        break missingId;
      }

      id = R.id.viewDubCovert;
      BLView viewDubCovert = ViewBindings.findChildViewById(rootView, id);
      if (viewDubCovert == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top-level view is a ConstraintLayout.
      return new FragmentSearchVoiceResultBinding((ConstraintLayout) rootView, bottomContainer,
          contentContainer, binding_iclEmptyView, binding_iclNetwork, lvLoading, refreshLayout,
          rvSearch, tvDub, viewDubCovert);
    }
    // The id from the break becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
