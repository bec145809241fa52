/*
 * Binds the item_load_state layout, a ConstraintLayout root holding an ImageView, a nested
 * ConstraintLayout and a BLTextView. Both inflate methods end in bind, and bind can also be called
 * on a view that is already inflated. bind finds each child by id and stores it in a final field.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLoadStateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLoading;

  public final ConstraintLayout lyDone;

  public final BLTextView tvTitle;

  private ItemLoadStateBinding(ConstraintLayout rootView, ImageView ivLoading,
      ConstraintLayout lyDone, BLTextView tvTitle) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.lyDone = lyDone;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static ItemLoadStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand, so attachToParent true needs a
   * non-null parent or addView throws NullPointerException.
   */
  public static ItemLoadStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLoadStateBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.lyDone;
      ConstraintLayout lyDone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BLTextView tvTitle = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemLoadStateBinding((ConstraintLayout) rootView, ivLoading, lyDone, tvTitle);
    }
    // id still holds the last id assigned before the break, so if both iv_loading and tvTitle are
    // missing, the message names iv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
