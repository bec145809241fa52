/*
 * Inflates the order_activity layout and holds its root LinearLayout, back button and
 * RecyclerView. inflate always inflates without attaching, then adds the root to the parent itself
 * when asked. bind looks up each required child by id in turn.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belrofen.video.module.personal.R;

/**
 * The views of order_activity: the back button and the order list.
 */
public final class OrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView rView;

  private OrderActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull RecyclerView rView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rView = rView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityBinding bind(@NonNull View rootView) {
    int id = R.id.backBtn;
    // The labelled block sends every failed lookup to one error path. id still holds the id being
    // searched, so the message names the first missing view.
    missingId: {
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.rView;
      RecyclerView rView = ViewBindings.findChildViewById(rootView, id);
      if (rView == null) {
        break missingId;
      }
      // bind on a root that is not a LinearLayout throws ClassCastException here.
      return new OrderActivityBinding((LinearLayout) rootView, backBtn, rView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

