/*
 * Binds the item_common_dialog_normal layout, rooted in a LinearLayout, to an
 * IntersectLoadingView, two TextViews and a divider View. Its shape mirrors
 * ItemCommonDialogAnimBinding except for the root type and the loading view in place of the image.
 * Inflation and binding follow the same route: inflate, optionally add the root to parent, then
 * bind resolves the children by id in order.
 */
package com.belrofen.video.module.common.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrofen.video.module.common.widget.IntersectLoadingView;
import com.belrofen.video.module.common.widget.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemCommonDialogNormalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IntersectLoadingView loadingView;

  public final TextView text;

  public final TextView tip;

  public final View viewLine;

  private ItemCommonDialogNormalBinding(LinearLayout rootView,
      IntersectLoadingView loadingView, TextView text, TextView tip,
      View viewLine) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.text = text;
    this.tip = tip;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCommonDialogNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCommonDialogNormalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_common_dialog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommonDialogNormalBinding bind(View rootView) {
    int id;
    // Because id is reassigned before every lookup, the message after a break names whichever
    // child was missing first; loadingView is checked first, so a layout missing every child
    // reports loadingView.
    missingId: {
      id = R.id.loadingView;
      // The cast throws ClassCastException if the view under this id is of another type.
      IntersectLoadingView loadingView = (IntersectLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      return new ItemCommonDialogNormalBinding((LinearLayout) rootView, loadingView, text, tip,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
