/*
 * Binds the activity_order_manger layout to five typed fields: a back-button ImageView, a
 * RecyclerView, two TextViews and a UIStateView. inflate produces the view tree, and bind resolves
 * each child by id, building the binding only when all five are found. When one is absent, bind
 * throws with that id's resource name. The root must be a ConstraintLayout.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.account.R;
import com.belrofen.video.module.common.helper.uistate.UIStateView;

/**
 * Every field is non-null after construction, because the private constructor is reached only
 * after bind has found all five views.
 */
public final class ActivityOrderMangerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UIStateView uiStateView;

  private ActivityOrderMangerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull RecyclerView rvOrder, @NonNull TextView tvBottomTip,
      @NonNull TextView tvTitle, @NonNull UIStateView uiStateView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvOrder = rvOrder;
    this.tvBottomTip = tvBottomTip;
    this.tvTitle = tvTitle;
    this.uiStateView = uiStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderMangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since it receives the root through
    // addView; the inflater itself only reads layout params from it.
    View root = inflater.inflate(R.layout.activity_order_manger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMangerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The lookup order fixes which id is reported: rvOrder is checked before uiStateView, so if
    // both are absent the message names rvOrder.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvOrder;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ActivityOrderMangerBinding((ConstraintLayout) rootView, btnBack, rvOrder,
          tvBottomTip, tvTitle, uiStateView);
    }
    // id holds the last value assigned, which belongs to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
