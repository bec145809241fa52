/*
 * Binds the text style list layout, which has a FrameLayout root, to an object exposing its nine
 * child views as typed final fields. The children are a list with its header, the loading, empty
 * and failure indicators, and three text labels. Each inflate overload inflates the layout and
 * hands the result to bind. bind resolves the children in a fixed order and throws on the first
 * one it cannot find, so a returned binding always has all nine views.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.RecyclerViewHeadWrapper;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextStyleListBinding implements ViewBinding {
  /**
   * Reached through getRoot as a FrameLayout. The cast in bind makes any other root class fail
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ConstraintLayout failureView;

  @NonNull
  public final RecyclerViewHeadWrapper header;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrefixed;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, so construction goes only through bind, which checks each argument for null first.
   */
  private FragmentTextStyleListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView emptyView, @NonNull ConstraintLayout failureView,
      @NonNull RecyclerViewHeadWrapper header, @NonNull ImageView ivNetworkError,
      @NonNull LoadingView lvLoading, @NonNull RecyclerView rv1, @NonNull TextView title,
      @NonNull TextView tvPrefixed, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.failureView = failureView;
    this.header = header;
    this.ivNetworkError = ivNetworkError;
    this.lvLoading = lvLoading;
    this.rv1 = rv1;
    this.title = title;
    this.tvPrefixed = tvPrefixed;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned View is the layout root, not the parent. The parent only
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_text_style_list, parent, false);
    if (attachToParent) {
      // Done by hand after inflating; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStyleListBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the error below can name it.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Each lookup is followed by its own null check, and the first null breaks out. If emptyView
      // resolves but failureView does not, the break happens with id set to R.id.failureView, and
      // the remaining views are skipped.
      ImageView emptyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.failureView;
      ConstraintLayout failureView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      id = R.id.header;
      RecyclerViewHeadWrapper header = (RecyclerViewHeadWrapper) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_prefixed;
      TextView tvPrefixed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixed == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new FragmentTextStyleListBinding((FrameLayout) rootView, emptyView, failureView,
          header, ivNetworkError, lvLoading, rv1, title, tvPrefixed, tvRetry);
    }
    // Builds the message from the resource name of the failed id; if the resources do not know the
    // id, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
