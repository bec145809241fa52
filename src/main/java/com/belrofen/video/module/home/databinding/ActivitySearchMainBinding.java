/*
 * Wraps the search screen layout in one object that holds typed references to its root and three
 * child views. Both inflate methods build the view tree and hand it to bind. bind looks up each
 * required child by ID and returns a filled binding, or throws with the name of the first ID it
 * could not find.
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

import com.belrofen.video.module.common.widget.SearchClearEditText;
import com.belrofen.video.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchMainBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchClearEditText etSearch;

  @NonNull
  public final FrameLayout flSearchContainer;

  @NonNull
  public final TextView tvCancel;

  private ActivitySearchMainBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added by hand after
   * inflation.
   */
  @NonNull
  public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching yet, so
    // the binding is built before the view joins the hierarchy.
    View root = inflater.inflate(R.layout.activity_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the view that was missing.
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

      // The cast works only if the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySearchMainBinding((ConstraintLayout) rootView, etSearch,
          flSearchContainer, tvCancel);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
