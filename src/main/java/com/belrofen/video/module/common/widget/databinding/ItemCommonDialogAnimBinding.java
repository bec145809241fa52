/*
 * Binds the item_common_dialog_anim layout, rooted in a ConstraintLayout, to an ImageView, two
 * TextViews and a divider View. The inflate overloads create the layout and hand its root to bind.
 * bind resolves the four children by id in a fixed order and throws on the first one that is
 * absent.
 */
package com.belrofen.video.module.common.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.common.widget.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemCommonDialogAnimBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final TextView text;

  public final TextView tip;

  public final View viewLine;

  private ItemCommonDialogAnimBinding(ConstraintLayout rootView,
      ImageView imageView, TextView text, TextView tip,
      View viewLine) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text = text;
    this.tip = tip;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCommonDialogAnimBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCommonDialogAnimBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root itself; adding it to parent is
    // done by hand afterwards, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_dialog_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommonDialogAnimBinding bind(View rootView) {
    int id;
    // id is updated before each search, so the exception names the first missing child: a layout
    // lacking both tip and viewLine reports tip, because viewLine is never looked up.
    missingId: {
      id = R.id.imageView;
      // The cast throws ClassCastException if the view under this id is not an ImageView.
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCommonDialogAnimBinding((ConstraintLayout) rootView, imageView, text, tip,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
