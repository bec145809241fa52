/*
 * Binds the fragment_material_lib layout: a FrameLayout root holding a RecyclerView at
 * R.id.rv_material_lib and a UIStateView at R.id.state_view. inflate inflates the layout and
 * passes the root to bind, which looks up both children in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.personal.R;

/**
 * 素材库
 */
public final class FragmentMaterialLibBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMaterialLib;

  @NonNull
  public final UIStateView stateView;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private FragmentMaterialLibBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvMaterialLib, @NonNull UIStateView stateView) {
    this.rootView = rootView;
    this.rvMaterialLib = rvMaterialLib;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
    // without attaching it. Any attach is done by addView below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_material_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialLibBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one ends the block with its id.
    int id;
    missingId: {
      // Looked up before state_view, so if both are missing the message reports rv_material_lib.
      id = R.id.rv_material_lib;
      RecyclerView rvMaterialLib = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterialLib == null) {
        break missingId;
      }

      id = R.id.state_view;
      UIStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's top view is another class.
      return new FragmentMaterialLibBinding((FrameLayout) rootView, rvMaterialLib, stateView);
    }
    // id still holds the failed lookup's id, which getResourceName turns into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
