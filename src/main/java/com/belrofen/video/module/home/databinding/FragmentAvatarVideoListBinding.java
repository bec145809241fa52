/*
 * Binds fragment_avatar_video_list, whose root is a Vp2NestedScrollable. It exposes fields for an
 * empty-state layout, an included network-error layout, a loading view, a SmartRefreshLayout and a
 * RecyclerView. bind checks each id in order and throws on the first one missing. The included
 * llRetry view is wrapped in its own LayoutNetworkErrorBinding, so its children are reached
 * through that object rather than through fields here.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.home.R;

public final class FragmentAvatarVideoListBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts to Vp2NestedScrollable, a layout whose root is another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final Vp2NestedScrollable rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * A binding, not a view: the element with id llRetry is passed to
   * LayoutNetworkErrorBinding.bind, and its views are reached through that object.
   */
  @NonNull
  public final LayoutNetworkErrorBinding llRetry;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  private FragmentAvatarVideoListBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull LinearLayout emptyLayout, @NonNull LayoutNetworkErrorBinding llRetry,
      @NonNull LoadingView lvLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.llRetry = llRetry;
    this.lvLoading = lvLoading;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root params come from parent when one is given. The add itself happens only if requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_avatar_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.llRetry;
      View llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }
      // Only reached once llRetry is non-null. The nested bind runs before the remaining ids are
      // checked, so it is built even if a later lookup fails.
      LayoutNetworkErrorBinding binding_llRetry = LayoutNetworkErrorBinding.bind(llRetry);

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

      // Last lookup: if the RecyclerView is missing, id stays R.id.rv and the message names it.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentAvatarVideoListBinding((Vp2NestedScrollable) rootView, emptyLayout,
          binding_llRetry, lvLoading, refreshLayout, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
