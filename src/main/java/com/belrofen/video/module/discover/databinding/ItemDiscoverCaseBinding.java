/*
 * Binds the item_discover_case layout: a ConstraintLayout root with an ImageView ivCover and a
 * TextView tvTitle. inflate creates the views and passes the root to bind. bind finds ivCover,
 * then tvTitle, and builds the object only if both exist. Otherwise it throws a
 * NullPointerException whose message holds the resource name of the first id not found.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemDiscoverCaseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCover;

  public final TextView tvTitle;

  private ItemDiscoverCaseBinding(ConstraintLayout rootView, ImageView ivCover,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDiscoverCaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDiscoverCaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_discover_case, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups search below rootView. id keeps the id being tried, so if ivCover is missing the
   * message names ivCover and tvTitle is never looked up.
   */
  public static ItemDiscoverCaseBinding bind(View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemDiscoverCaseBinding((ConstraintLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
