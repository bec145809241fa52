/*
 * Binds the fragment_avatar_list layout, whose root is a NestedScrollableLayout. It holds a list,
 * an empty state, a failure state with a retry text, and a loading view. inflate builds the tree
 * and calls bind, which looks up nine children by id and takes the root itself for the
 * nestedScrollableLayout field. The constructor stores them as final references. Every field
 * except rootView and nestedScrollableLayout is found by a child lookup that must succeed, so no
 * field of a built instance is null.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.NestedScrollableLayout;

public final class FragmentAvatarListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ConstraintLayout failureView;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final LoadingView lvLoading;

  /**
   * Not looked up by id: bind assigns the root view here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollableLayout nestedScrollableLayout;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPrefixed;

  @NonNull
  public final TextView tvRetry;

  private FragmentAvatarListBinding(@NonNull NestedScrollableLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull ConstraintLayout emptyView,
      @NonNull ConstraintLayout failureView, @NonNull ImageView ivNetworkError,
      @NonNull LoadingView lvLoading, @NonNull NestedScrollableLayout nestedScrollableLayout,
      @NonNull RecyclerView rv1, @NonNull TextView tvEmpty, @NonNull TextView tvPrefixed,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.failureView = failureView;
    this.ivNetworkError = ivNetworkError;
    this.lvLoading = lvLoading;
    this.nestedScrollableLayout = nestedScrollableLayout;
    this.rv1 = rv1;
    this.tvEmpty = tvEmpty;
    this.tvPrefixed = tvPrefixed;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public NestedScrollableLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes are not
   * applied until the caller adds it.
   */
  @NonNull
  public static FragmentAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if any, only supplies layout params, and the
    // addView below does the attach, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Lookups run in the order written, and id is set before each one. A layout missing both
    // lvLoading and rv1 breaks at lvLoading, and id names that child.
    missingId: {
      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.failureView;
      ConstraintLayout failureView = ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camelCase. The mapping is fixed here,
      // so renaming the id in the layout requires changing this line too.
      id = R.id.iv_network_error;
      ImageView ivNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      // The root cast happens before the remaining lookups. A root of another type fails here with
      // ClassCastException, even if rv1 or a later child is also missing.
      NestedScrollableLayout nestedScrollableLayout = (NestedScrollableLayout) rootView;

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_prefixed;
      TextView tvPrefixed = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixed == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is passed twice, once as rootView
      // and once as nestedScrollableLayout.
      return new FragmentAvatarListBinding((NestedScrollableLayout) rootView, emptyIcon, emptyView,
          failureView, ivNetworkError, lvLoading, nestedScrollableLayout, rv1, tvEmpty, tvPrefixed,
          tvRetry);
    }
    // Resolves the failing id to its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
