/*
 * Binds the view_smart_script_selling_point layout: a FrameLayout root holding a remove icon and a
 * name text. inflate creates the views and passes the root to bind. bind finds both children or
 * throws naming the one it could not locate.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.home.R;

public final class ViewSmartScriptSellingPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPointRemove;

  @NonNull
  public final TextView tvPointName;

  /**
   * Private; bind creates instances only after both children are found.
   */
  private ViewSmartScriptSellingPointBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPointRemove, @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.ivPointRemove = ivPointRemove;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartScriptSellingPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartScriptSellingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attaching goes through addView and not
    // through the inflater.
    View root = inflater.inflate(R.layout.view_smart_script_selling_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartScriptSellingPointBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // ivPointRemove is checked before tvPointName, so if both are missing the message names
      // ivPointRemove.
      id = R.id.ivPointRemove;
      ImageView ivPointRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivPointRemove == null) {
        break missingId;
      }

      id = R.id.tvPointName;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      // The FrameLayout cast runs last. A root of another type throws ClassCastException only when
      // both children were found.
      return new ViewSmartScriptSellingPointBinding((FrameLayout) rootView, ivPointRemove,
          tvPointName);
    }
    // The resource name of the id that failed is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
