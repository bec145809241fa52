/*
 * Binds the fragment_voice_list layout, whose root is a NestedScrollableLayout. The root holds a
 * RecyclerView, a loading view, an empty state and a failure state, each state with its icon and
 * text, and a retry label. inflate builds the tree and delegates to bind, which finds nine
 * children by id. It then returns a holder whose fields are all non-null, or throws naming the
 * first missing id. The root is reachable twice, through getRoot and through the
 * nestedScrollableLayout field.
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

public final class FragmentVoiceListBinding implements ViewBinding {
  /**
   * getRoot returns the NestedScrollableLayout type rather than a plain View, so callers can use
   * its own methods without a cast.
   */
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
   * Holds the same object as rootView; the root carries this field's id but is bound by cast, not
   * by lookup.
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

  private FragmentVoiceListBinding(@NonNull NestedScrollableLayout rootView,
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

  @NonNull
  public static FragmentVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only shapes the root's layout params; a true value
    // makes the next step call addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Lookups run top to bottom and stop at the first null. With rv1 and tvRetry both absent, only
    // rv1 is named, because every view before it was found and tvRetry is never reached.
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

      // Resource ids here mix styles: iv_network_error and tv_prefixed are underscored while their
      // fields are ivNetworkError and tvPrefixed.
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

      // findChildViewById searches only the root's children, so the root's own id would never be
      // found; the root is taken by cast instead. A root of another type throws ClassCastException
      // here, before rv1 is tried.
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

      // The second cast targets the same object as nestedScrollableLayout, so rootView and that
      // field always refer to one view.
      return new FragmentVoiceListBinding((NestedScrollableLayout) rootView, emptyIcon, emptyView,
          failureView, ivNetworkError, lvLoading, nestedScrollableLayout, rv1, tvEmpty, tvPrefixed,
          tvRetry);
    }
    // id still holds the value set just before the failed lookup, which gives the resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
