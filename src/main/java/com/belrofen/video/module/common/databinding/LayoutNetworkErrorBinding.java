/*
 * Binds the layout_network_error layout, a LinearLayout root that is exposed again as container,
 * plus a TextView and a BLTextView found by id. Every inflate path ends in bind. bind returns the
 * binding only when both text views are present and otherwise throws NullPointerException naming
 * the first absent one.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNetworkErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final TextView tvContent;

  public final BLTextView tvRetry;

  private LayoutNetworkErrorBinding(LinearLayout rootView,
      LinearLayout container, TextView tvContent, BLTextView tvRetry) {
    this.rootView = rootView;
    this.container = container;
    this.tvContent = tvContent;
    this.tvRetry = tvRetry;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutNetworkErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but does not attach. When attachToParent is true, the root is added
   * with addView, so parent must then be non-null.
   */
  public static LayoutNetworkErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNetworkErrorBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when both children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      BLTextView tvRetry = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LayoutNetworkErrorBinding((LinearLayout) rootView, container, tvContent, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
