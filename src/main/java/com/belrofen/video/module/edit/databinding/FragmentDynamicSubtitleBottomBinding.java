/*
 * Ties the views of the dynamic-subtitle bottom layout to typed fields: a FrameLayout container,
 * font-size and style icons, a text bar and a confirm icon. The inflate overloads inflate the
 * layout unattached, add it to a parent on request and hand it to bind. bind looks up five
 * children in a fixed order, throws on the first one missing, and casts the root to
 * ConstraintLayout only after all of them are found.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;

public final class FragmentDynamicSubtitleBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout found by id; the binding itself puts nothing into it.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView ivFontSize;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final ConstraintLayout lyTextBar;

  /**
   * An ImageView found under the id ok; the binding wires no click handling to it.
   */
  @NonNull
  public final ImageView ok;

  private FragmentDynamicSubtitleBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull ImageView ivFontSize,
      @NonNull ImageView ivStyle, @NonNull ConstraintLayout lyTextBar, @NonNull ImageView ok) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.ivFontSize = ivFontSize;
    this.ivStyle = ivStyle;
    this.lyTextBar = lyTextBar;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicSubtitleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static FragmentDynamicSubtitleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_subtitle_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView for fragmentLayout, ivFontSize, ivStyle, lyTextBar and ok,
   * in that order; the first absent one decides which id the error names.
   */
  @NonNull
  public static FragmentDynamicSubtitleBottomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.fragmentLayout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.ivFontSize;
      ImageView ivFontSize = ViewBindings.findChildViewById(rootView, id);
      if (ivFontSize == null) {
        break missingId;
      }

      id = R.id.ivStyle;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.lyTextBar;
      ConstraintLayout lyTextBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTextBar == null) {
        break missingId;
      }

      id = R.id.ok;
      ImageView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Reached only when all five children exist; a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new FragmentDynamicSubtitleBottomBinding((ConstraintLayout) rootView, fragmentLayout,
          ivFontSize, ivStyle, lyTextBar, ok);
    }
    // Converts the failed id to its resource name and throws, so no binding is returned with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
