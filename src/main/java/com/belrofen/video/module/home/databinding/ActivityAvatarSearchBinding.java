/*
 * Binds the activity_avatar_search layout: a SearchClearEditText, a FrameLayout container and a
 * cancel TextView under a ConstraintLayout root. bind finds the three children in that order and
 * throws NullPointerException naming the first id it cannot find. The inflate overloads build the
 * tree and pass its root to bind.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.widget.SearchClearEditText;
import com.belrofen.video.module.home.R;

public final class ActivityAvatarSearchBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the module's own SearchClearEditText, so callers get it without a cast; a view of
   * another type under etSearch fails with ClassCastException during bind.
   */
  @NonNull
  public final SearchClearEditText etSearch;

  @NonNull
  public final FrameLayout flSearchContainer;

  @NonNull
  public final TextView tvCancel;

  private ActivityAvatarSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchClearEditText etSearch, @NonNull FrameLayout flSearchContainer,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearchContainer = flSearchContainer;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarSearchBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; leave the block with the id that is missing.
    int id;
    missingId: {
      id = R.id.etSearch;
      SearchClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSearchContainer;
      FrameLayout flSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSearchContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivityAvatarSearchBinding((ConstraintLayout) rootView, etSearch,
          flSearchContainer, tvCancel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAvatarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand only when attachToParent is true; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_avatar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
