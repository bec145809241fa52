/*
 * Binds the activity_only_query_data layout, exposing its RecyclerPreloadView and TextView
 * alongside the RelativeLayout root. Both inflate overloads inflate the layout detached and then
 * delegate to bind. bind looks up the recycler first and the text view second, and throws
 * NullPointerException with the resource name of whichever ID is missing.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.widget.RecyclerPreloadView;
import com.luck.pictureselector.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOnlyQueryDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerPreloadView recycler;

  @NonNull
  public final TextView tvBuildLoader;

  private ActivityOnlyQueryDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerPreloadView recycler, @NonNull TextView tvBuildLoader) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvBuildLoader = tvBuildLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyQueryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyQueryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; attaching happens only through addView below.
    // When attachToParent is false, parent serves just as the source of layout params.
    View root = inflater.inflate(R.layout.activity_only_query_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyQueryDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerPreloadView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_build_loader;
      TextView tvBuildLoader = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildLoader == null) {
        break missingId;
      }

      return new ActivityOnlyQueryDataBinding((RelativeLayout) rootView, recycler, tvBuildLoader);
    }
    // Reached only through a break, so id is the first lookup that failed; getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
