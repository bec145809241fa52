/*
 * Ties the views of the dub fragment layout to typed fields. Both inflate overloads end in bind,
 * which first takes the root as the scrolling container and then finds the refresh layout, the
 * list and the UI-state view beneath it. Lookups stop at the first missing view and throw with its
 * resource name, so a returned binding has every field set.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.edit.R;

public final class FragmentDubBinding implements ViewBinding {
  @NonNull
  private final Vp2NestedScrollable rootView;

  /**
   * The same object as rootView: bind uses the cast root for both, so containerVp and getRoot
   * return one instance.
   */
  @NonNull
  public final Vp2NestedScrollable containerVp;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final UIStateView uiStateView;

  private FragmentDubBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull Vp2NestedScrollable containerVp, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull UIStateView uiStateView) {
    this.rootView = rootView;
    this.containerVp = containerVp;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.uiStateView = uiStateView;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent by hand when asked; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDubBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of the wrong type throws a ClassCastException
    // before a missing child is ever reported.
    Vp2NestedScrollable containerVp = (Vp2NestedScrollable) rootView;

    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // Built only after all three lookups passed; rootView and containerVp are passed as the same
      // view.
      return new FragmentDubBinding((Vp2NestedScrollable) rootView, containerVp, refreshLayout, rv,
          uiStateView);
    }
    // Runs only after a break; id still holds the failed lookup, for example R.id.rv when the list
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
