/*
 * Binds the dialog_home_templete_new layout, rooted in a BLConstraintLayout, to nine typed child
 * fields. Three of the children are BLConstraintLayouts, and the rest are text and image views.
 * Either inflate overload creates the views and calls bind. bind can also be called on an existing
 * root. It finds each id in field order, casts it and constructs the binding only after every
 * lookup succeeds. The first missing view stops it with a NullPointerException that carries the
 * view's resource name.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogHomeTempleteNewBinding implements ViewBinding {
  /**
   * Private root, typed as BLConstraintLayout and exposed through getRoot.
   */
  private final BLConstraintLayout rootView;

  public final BLConstraintLayout clHorizontal;

  public final BLConstraintLayout clVertical;

  public final TextView createText;

  public final ImageView imgClose;

  public final BLConstraintLayout llTemplate;

  public final TextView tvExport;

  public final TextView tvHorizontal;

  public final TextView tvTitle;

  public final TextView tvVertical;

  /**
   * Private, so an instance is only built by bind, after each reference has passed its null check.
   */
  private DialogHomeTempleteNewBinding(BLConstraintLayout rootView,
      BLConstraintLayout clHorizontal, BLConstraintLayout clVertical,
      TextView createText, ImageView imgClose,
      BLConstraintLayout llTemplate, TextView tvExport,
      TextView tvHorizontal, TextView tvTitle, TextView tvVertical) {
    this.rootView = rootView;
    this.clHorizontal = clHorizontal;
    this.clVertical = clVertical;
    this.createText = createText;
    this.imgClose = imgClose;
    this.llTemplate = llTemplate;
    this.tvExport = tvExport;
    this.tvHorizontal = tvHorizontal;
    this.tvTitle = tvTitle;
    this.tvVertical = tvVertical;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogHomeTempleteNewBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static DialogHomeTempleteNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root for bind rather than
    // parent. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_home_templete_new, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogHomeTempleteNewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, leaving id at that view's id. If clVertical and
    // tvTitle were both missing, the message would name clVertical.
    missingId: {
      id = R.id.clHorizontal;
      BLConstraintLayout clHorizontal = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHorizontal == null) {
        break missingId;
      }

      id = R.id.clVertical;
      BLConstraintLayout clVertical = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVertical == null) {
        break missingId;
      }

      id = R.id.createText;
      TextView createText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llTemplate;
      BLConstraintLayout llTemplate = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTemplate == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      // The resource id uses the name tv_horizontal, but the value lands in the field
      // tvHorizontal. The same pattern holds for tv_vertical below.
      id = R.id.tv_horizontal;
      TextView tvHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vertical;
      TextView tvVertical = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. If the layout root is not a
      // BLConstraintLayout, this cast throws.
      return new DialogHomeTempleteNewBinding((BLConstraintLayout) rootView, clHorizontal,
          clVertical, createText, imgClose, llTemplate, tvExport, tvHorizontal, tvTitle,
          tvVertical);
    }
    // Only reachable through a break. getResourceName gives the package:type/entry form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
