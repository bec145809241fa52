/*
 * Binds nine views of the UI state layout to typed fields: two BLTextViews, two ImageViews, two
 * LinearLayouts, a LoadingView and two TextViews. inflate adds the layout straight into the
 * caller's parent and binds from that parent, so getRoot returns the parent. bind can also be
 * applied alone to a hierarchy that already contains these views. bind resolves the views one at a
 * time and throws, naming the first one not found, so a binding never holds a missing view.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.LoadingView;

import java.util.Objects;

public final class LayoutUiStateBinding implements ViewBinding {
  /**
   * Whatever view bind received. After inflate it is the caller's parent, so hiding or removing
   * the root also affects the parent's other children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLTextView btnEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final BLTextView tvRetry;

  private LayoutUiStateBinding(@NonNull View rootView, @NonNull BLTextView btnEmpty,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivNetworkError,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNetworkError,
      @NonNull LoadingView lvLoading, @NonNull TextView tvEmpty,
      @NonNull TextView tvNetworkError, @NonNull BLTextView tvRetry) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.ivEmpty = ivEmpty;
    this.ivNetworkError = ivNetworkError;
    this.llEmpty = llEmpty;
    this.llNetworkError = llNetworkError;
    this.lvLoading = lvLoading;
    this.tvEmpty = tvEmpty;
    this.tvNetworkError = tvNetworkError;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUiStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Must precede inflation: the two-argument inflate attaches the layout into parent, and bind
    // needs parent as its search root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_ui_state, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUiStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, with id still holding that view's id.
    // For example, a layout without tv_retry passes eight lookups and then reports tv_retry.
    missingId: {
      id = R.id.btn_empty;
      BLTextView btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_network_error;
      LinearLayout llNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkError == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      BLTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the constructor just stores the references.
      return new LayoutUiStateBinding(rootView, btnEmpty, ivEmpty, ivNetworkError, llEmpty,
          llNetworkError, lvLoading, tvEmpty, tvNetworkError, tvRetry);
    }
    // Only reached by a break. getResourceName turns the int id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
