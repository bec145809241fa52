/*
 * Binds the layout_home_func layout, whose root is a BLConstraintLayout. The layout holds a
 * horizontal scroll view with a LinearLayout, a RecyclerView and a HomeFuncIndicator. inflate
 * builds the tree, and bind checks for the four children in a fixed order. bind returns the
 * binding only if every one is present, and otherwise throws with the name of the first id
 * missing.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.home.R;
import com.belrofen.video.module.home.widget.HomeFuncIndicator;

public final class LayoutHomeFuncBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvSubFunc;

  @NonNull
  public final LinearLayout llSubFunc;

  @NonNull
  public final RecyclerView rvMainFunc;

  @NonNull
  public final HomeFuncIndicator vIndicator;

  /**
   * Callable only from bind, so every public field is known to be non-null.
   */
  private LayoutHomeFuncBinding(@NonNull BLConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvSubFunc, @NonNull LinearLayout llSubFunc,
      @NonNull RecyclerView rvMainFunc, @NonNull HomeFuncIndicator vIndicator) {
    this.rootView = rootView;
    this.hsvSubFunc = hsvSubFunc;
    this.llSubFunc = llSubFunc;
    this.rvMainFunc = rvMainFunc;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFuncBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The search order is hsv_sub_func, ll_sub_func, rv_main_func, v_indicator. The exception
      // names the earliest one absent in that order.
      id = R.id.hsv_sub_func;
      HorizontalScrollView hsvSubFunc = ViewBindings.findChildViewById(rootView, id);
      if (hsvSubFunc == null) {
        break missingId;
      }

      id = R.id.ll_sub_func;
      LinearLayout llSubFunc = ViewBindings.findChildViewById(rootView, id);
      if (llSubFunc == null) {
        break missingId;
      }

      id = R.id.rv_main_func;
      RecyclerView rvMainFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvMainFunc == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      // A view under v_indicator that is not a HomeFuncIndicator fails the cast with
      // ClassCastException rather than breaking out.
      HomeFuncIndicator vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A root that is not a
      // BLConstraintLayout throws ClassCastException only when every child was found.
      return new LayoutHomeFuncBinding((BLConstraintLayout) rootView, hsvSubFunc, llSubFunc,
          rvMainFunc, vIndicator);
    }
    // id holds the id being searched when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
