/*
 * Binds the text animation list layout to one object whose final fields give typed access to its
 * nine child views. Both inflate overloads inflate the layout and then call bind, and bind can
 * also be given a root that was already inflated. bind looks up the children in a fixed order and
 * builds the instance only when every one is present; otherwise it throws and names the first id
 * it could not find.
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

public final class FragmentTextAnimationListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to FrameLayout. bind casts the
   * root to that class, so a layout whose root is another class fails with ClassCastException.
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

  private FragmentTextAnimationListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentTextAnimationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextAnimationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the layout's own root rather than the parent. The
    // parent is still passed so the root's layout params are built for that container, and
    // attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_text_animation_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException
      // because nothing checks parent first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextAnimationListBinding bind(@NonNull View rootView) {
    // Set to each id just before that id is looked up, so after a break it still holds the id of
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      // The order of the lookups decides which id gets reported. For example, if emptyView and
      // failureView are found but header is absent, the break fires while id is R.id.header, so
      // header is named even when later views are also missing. A view of the wrong class throws
      // ClassCastException at the cast.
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

      return new FragmentTextAnimationListBinding((FrameLayout) rootView, emptyView, failureView,
          header, ivNetworkError, lvLoading, rv1, title, tvPrefixed, tvRetry);
    }
    // Converts the numeric id into its full resource name for the message; getResourceName throws
    // instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
