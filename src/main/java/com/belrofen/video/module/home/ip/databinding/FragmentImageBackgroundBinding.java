/*
 * Binds the fragment_image_background layout, whose root is a Vp2NestedScrollable, to a
 * RecyclerView and a UIStateView. inflate creates the view tree and passes it to bind. bind
 * requires both children and otherwise throws, naming the first one it could not find.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentImageBackgroundBinding implements ViewBinding {
  /**
   * Typed as Vp2NestedScrollable so getRoot returns that class directly; bind casts the given root
   * to it.
   */
  private final Vp2NestedScrollable rootView;

  public final RecyclerView rv1;

  public final UIStateView uiStateView;

  private FragmentImageBackgroundBinding(Vp2NestedScrollable rootView,
      RecyclerView rv1, UIStateView uiStateView) {
    this.rootView = rootView;
    this.rv1 = rv1;
    this.uiStateView = uiStateView;
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  public static FragmentImageBackgroundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImageBackgroundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind sees the layout's own root; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageBackgroundBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run rv1 first, then uiStateView; if both are absent, only rv1 is reported because
      // the block exits at the first failure.
      id = R.id.rv1;
      RecyclerView rv1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = (UIStateView) ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // A layout whose root is not a Vp2NestedScrollable throws ClassCastException here even when
      // both children exist.
      return new FragmentImageBackgroundBinding((Vp2NestedScrollable) rootView, rv1, uiStateView);
    }
    // id holds the failed lookup, so the resource name in the message is that of rv1 or
    // uiStateView, whichever was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
