/*
 * Gives typed access to the fragment_resource_list layout: a NestedScrollableLayout root holding
 * one list, rv1. inflate builds the layout detached, adds it to the parent only on request, and
 * passes the root to bind. bind finds rv1 by id and throws an exception naming it if it is absent.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.NestedScrollableLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentResourceListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableLayout rootView;

  @NonNull
  public final RecyclerView rv1;

  private FragmentResourceListBinding(@NonNull NestedScrollableLayout rootView,
      @NonNull RecyclerView rv1) {
    this.rootView = rootView;
    this.rv1 = rv1;
  }

  @Override
  @NonNull
  public NestedScrollableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets this layout's own root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv1 is the only required child. If it is missing, id still holds R.id.rv1 for the error
      // message.
      id = R.id.rv1;
      RecyclerView rv1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of another class fails with
      // ClassCastException only once rv1 has been found.
      return new FragmentResourceListBinding((NestedScrollableLayout) rootView, rv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
