/*
 * Binds the activity_topic_search layout. The inflate methods inflate it and hand the root to
 * bind, which finds the search field, a FrameLayout container and the cancel text by id. It stores
 * them with the ConstraintLayout root and returns a binding only when all three are found.
 * Otherwise it throws, naming the first missing id, so no field is null on an instance.
 */
package com.belrofen.video.module.home.ip.databinding;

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
import com.belrofen.video.module.home.ip.R;

public final class ActivityTopicSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchClearEditText etSearch;

  @NonNull
  public final FrameLayout flSearchContainer;

  @NonNull
  public final TextView tvCancel;

  private ActivityTopicSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // needs. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run etSearch, then flSearchContainer, then tvCancel. Example: if etSearch is found
    // and flSearchContainer is not, id stays R.id.flSearchContainer and tvCancel is never looked
    // up.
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

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityTopicSearchBinding((ConstraintLayout) rootView, etSearch,
          flSearchContainer, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
