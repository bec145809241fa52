/*
 * Binds a bubble layout held in a linear layout: a text view plus two triangle images. bind
 * requires all three children, so a layout variant with only one triangle cannot be bound. inflate
 * produces the view and hands it to bind.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutBubbleBinding implements ViewBinding {
  /**
   * Root cast to LinearLayout in bind once every child is found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Neither triangle's visibility is changed here; both are just held as references.
   */
  @NonNull
  public final AppCompatImageView ivTriangleDown;

  @NonNull
  public final AppCompatImageView ivTriangleUp;

  @NonNull
  public final AppCompatTextView tvBubbleText;

  private LayoutBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTriangleDown, @NonNull AppCompatImageView ivTriangleUp,
      @NonNull AppCompatTextView tvBubbleText) {
    this.rootView = rootView;
    this.ivTriangleDown = ivTriangleDown;
    this.ivTriangleUp = ivTriangleUp;
    this.tvBubbleText = tvBubbleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the bubble unattached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the bubble root is returned. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported.
    int id;
    missingId: {
      // Lookups run down triangle, up triangle, then text, and the first miss ends the block.
      id = R.id.ivTriangleDown;
      AppCompatImageView ivTriangleDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleDown == null) {
        break missingId;
      }

      id = R.id.ivTriangleUp;
      AppCompatImageView ivTriangleUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleUp == null) {
        break missingId;
      }

      id = R.id.tvBubbleText;
      AppCompatTextView tvBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups
      // passed.
      return new LayoutBubbleBinding((LinearLayout) rootView, ivTriangleDown, ivTriangleUp,
          tvBubbleText);
    }
    // With only tvBubbleText absent, both triangle checks pass and the message names tvBubbleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
