/*
 * Binds a web-page layout whose only required child is a return icon, held under a RelativeLayout
 * root. The inflate overloads and a direct bind call all end in the same single lookup, which
 * either builds the object or throws.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.account.R;

public final class LayoutNvsWebBinding implements ViewBinding {
  
  /**
   * This field is the root returned by getRoot. The cast in bind means the layout's top element
   * must be a RelativeLayout.
   */
  private final RelativeLayout rootView;
  
  public final ImageView returnId;
  
  private LayoutNvsWebBinding(RelativeLayout rootView, ImageView returnId) {
    this.rootView = rootView;
    this.returnId = returnId;
  }
  
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
  
  public static LayoutNvsWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static LayoutNvsWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attachment, and addView below adds the root only
    // when requested.
    View root = inflater.inflate(R.layout.layout_nvs_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static LayoutNvsWebBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.returnId;
      ImageView returnId = ViewBindings.findChildViewById(rootView, id);
      if (returnId == null) {
        break missingId;
      }

      return new LayoutNvsWebBinding((RelativeLayout) rootView, returnId);
    }
    // If returnId is not found, this line builds the error, with a name of the form
    // package:id/returnId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
