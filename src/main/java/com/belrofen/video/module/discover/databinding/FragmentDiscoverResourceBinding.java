/*
 * Binds the fragment_discover_resource layout. Its root must be a Vp2NestedScrollable, with a
 * RecyclerView rv and a UIStateView stateView beneath it. Callers go through inflate, which calls
 * bind on the new root, or call bind directly. A missing child stops bind with a
 * NullPointerException that names the first absent id, checking rv before stateView.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentDiscoverResourceBinding implements ViewBinding {
  private final Vp2NestedScrollable rootView;

  public final RecyclerView rv;

  public final UIStateView stateView;

  private FragmentDiscoverResourceBinding(Vp2NestedScrollable rootView,
      RecyclerView rv, UIStateView stateView) {
    this.rootView = rootView;
    this.rv = rv;
    this.stateView = stateView;
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  public static FragmentDiscoverResourceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDiscoverResourceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives layout params from parent while still
    // returning the layout's own root to bind.
    View root = inflater.inflate(R.layout.fragment_discover_resource, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start below rootView; the root is not matched against these ids.
   */
  public static FragmentDiscoverResourceBinding bind(View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.stateView;
      UIStateView stateView = (UIStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // Built only when rv and stateView were both found; the root cast fails if the top element
      // is another type.
      return new FragmentDiscoverResourceBinding((Vp2NestedScrollable) rootView, rv, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
