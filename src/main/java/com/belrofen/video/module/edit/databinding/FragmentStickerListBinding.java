/*
 * Binds the sticker list fragment layout to typed view references. The no-parent inflate overload
 * delegates to the full one, which inflates the layout and passes its root to bind. bind looks up
 * each required child by id in a fixed order, then either builds an instance or throws, naming the
 * first id it could not find. The instance only holds references: each is set once in the private
 * constructor, and callers read the public fields and getRoot afterwards.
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
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStickerListBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout; bind casts the root it is given to this type, so a root of
   * another class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ConstraintLayout failureView;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final TextView tvPrefixed;

  @NonNull
  public final TextView tvRetry;

  private FragmentStickerListBinding(@NonNull FrameLayout rootView, @NonNull ImageView emptyView,
      @NonNull ConstraintLayout failureView, @NonNull ImageView ivNetworkError,
      @NonNull LoadingView lvLoading, @NonNull RecyclerView rv1, @NonNull TextView tvPrefixed,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.failureView = failureView;
    this.ivNetworkError = ivNetworkError;
    this.lvLoading = lvLoading;
    this.rv1 = rv1;
    this.tvPrefixed = tvPrefixed;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because with true the inflater
    // returns the parent instead of the layout root, and bind needs the root. The parent is still
    // passed so the root gets LayoutParams generated by that container.
    View root = inflater.inflate(R.layout.fragment_sticker_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any lookup that finds nothing breaks out of this labeled block, skipping the constructor and
    // reaching the throw below. Only when all seven views resolve does the method return from
    // inside the block.
    missingId: {
      id = R.id.emptyView;
      ImageView emptyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.failureView;
      ConstraintLayout failureView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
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

      return new FragmentStickerListBinding((FrameLayout) rootView, emptyView, failureView,
          ivNetworkError, lvLoading, rv1, tvPrefixed, tvRetry);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
