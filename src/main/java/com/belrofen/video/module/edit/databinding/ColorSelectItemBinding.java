/*
 * Binds the color_select_item layout, which holds a ColorBar inside a ConstraintLayout root that
 * is also exposed as lyColorItem. inflate creates the tree and calls bind. bind requires the
 * colorBar child and throws if it is absent.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.ColorBar;

public final class ColorSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ColorBar child found by R.id.colorBar; it is never null once the holder exists.
   */
  @NonNull
  public final ColorBar colorBar;

  @NonNull
  public final ConstraintLayout lyColorItem;

  private ColorSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorBar colorBar, @NonNull ConstraintLayout lyColorItem) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.lyColorItem = lyColorItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the returned view is the item root. Attaching
    // is a separate step that throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.color_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSelectItemBinding bind(@NonNull View rootView) {
    // colorBar is the only looked-up child, so after a break id can only be R.id.colorBar.
    int id;
    missingId: {
      id = R.id.colorBar;
      ColorBar colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      // The root is reused as lyColorItem instead of being looked up, so rootView and lyColorItem
      // are the same object. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout lyColorItem = (ConstraintLayout) rootView;

      return new ColorSelectItemBinding((ConstraintLayout) rootView, colorBar, lyColorItem);
    }
    // Turns the numeric ID into its resource name for the message, which ends with
    // package:id/colorBar when the ColorBar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
