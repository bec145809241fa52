/*
 * Binds the item_toast layout, which is a single ShadowLayout with no looked-up children. bind
 * requires a non-null view and stores that same view twice, once as the root and once as
 * shadowLayoutTopic.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lihang.ShadowLayout;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;

public final class ItemToastBinding implements ViewBinding {
  private final ShadowLayout rootView;

  public final ShadowLayout shadowLayoutTopic;

  private ItemToastBinding(ShadowLayout rootView,
      ShadowLayout shadowLayoutTopic) {
    this.rootView = rootView;
    this.shadowLayoutTopic = shadowLayoutTopic;
  }

  @Override
  public ShadowLayout getRoot() {
    return rootView;
  }

  public static ItemToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemToastBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here: shadowLayoutTopic is just the root cast. Both fields therefore
    // name one object, and a root that is not a ShadowLayout throws ClassCastException.
    ShadowLayout shadowLayoutTopic = (ShadowLayout) rootView;

    return new ItemToastBinding((ShadowLayout) rootView, shadowLayoutTopic);
  }
}
