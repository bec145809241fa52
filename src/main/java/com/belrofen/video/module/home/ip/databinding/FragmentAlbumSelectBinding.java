/*
 * Connects the fragment_album_select layout to a typed binding holding a RecyclerView and a
 * UIStateView under a ConstraintLayout root. The layout is inflated and passed to bind, which
 * requires both children and throws, naming the first absent one, otherwise.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentAlbumSelectBinding implements ViewBinding {
  /**
   * The root view bind was given, cast to ConstraintLayout and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView rvLocalMedia;

  public final UIStateView stateView;

  private FragmentAlbumSelectBinding(ConstraintLayout rootView,
      RecyclerView rvLocalMedia, UIStateView stateView) {
    this.rootView = rootView;
    this.rvLocalMedia = rvLocalMedia;
    this.stateView = stateView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAlbumSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAlbumSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; when attachToParent is true the view is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_album_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAlbumSelectBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This resource id is written rv_local_media even though the field is rvLocalMedia, so a
      // missing view is reported in the exception under the rv_local_media name.
      id = R.id.rv_local_media;
      RecyclerView rvLocalMedia = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLocalMedia == null) {
        break missingId;
      }

      id = R.id.stateView;
      UIStateView stateView = (UIStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAlbumSelectBinding((ConstraintLayout) rootView, rvLocalMedia, stateView);
    }
    // id still holds whichever of the two lookups failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
