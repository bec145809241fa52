/*
 * Binds the template list fragment layout to typed view references, with a NestedScrollableLayout
 * as root. The layout is inflated without being attached, optionally added to a parent, then
 * passed to bind. bind resolves six required children in order and throws on the first missing id.
 * Unlike the sticker list binding, this one has no network error image field, so its failure view
 * is bound with one fewer child.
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

import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.NestedScrollableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTemplateListBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollableLayout; any other root class fails with a
   * ClassCastException before a binding exists.
   */
  @NonNull
  private final NestedScrollableLayout rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ConstraintLayout failureView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final TextView tvPrefixed;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private FragmentTemplateListBinding(@NonNull NestedScrollableLayout rootView,
      @NonNull ImageView emptyView, @NonNull ConstraintLayout failureView,
      @NonNull LoadingView lvLoading, @NonNull RecyclerView rv1, @NonNull TextView tvPrefixed,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.failureView = failureView;
    this.lvLoading = lvLoading;
    this.rv1 = rv1;
    this.tvPrefixed = tvPrefixed;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public NestedScrollableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent. The
    // parent is still passed for its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_template_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block acts as a single failure exit: every null check breaks to the throw, and
    // only the fully resolved path returns.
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

      // Example: if emptyView, failureView and lvLoading resolve but rv1 does not, the block
      // breaks with id set to R.id.rv1, and this return is skipped.
      return new FragmentTemplateListBinding((NestedScrollableLayout) rootView, emptyView,
          failureView, lvLoading, rv1, tvPrefixed, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
