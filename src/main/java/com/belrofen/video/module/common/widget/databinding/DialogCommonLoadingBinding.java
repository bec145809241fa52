/*
 * Binds the dialog_common_loading layout, rooted in a FrameLayout, to two nested item bindings and
 * a close ImageView. The inflate overloads create the layout and pass its root to bind. bind finds
 * each child by id, wraps the two item views in their own bindings, and builds the holder only
 * when all three children are present.
 */
package com.belrofen.video.module.common.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrofen.video.module.common.widget.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogCommonLoadingBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Produced by ItemCommonDialogAnimBinding.bind on the child under R.id.item_anim, so its own
   * fields are already resolved.
   */
  public final ItemCommonDialogAnimBinding itemAnim;

  public final ItemCommonDialogNormalBinding itemNormal;

  public final ImageView ivClose;

  private DialogCommonLoadingBinding(FrameLayout rootView,
      ItemCommonDialogAnimBinding itemAnim,
      ItemCommonDialogNormalBinding itemNormal, ImageView ivClose) {
    this.rootView = rootView;
    this.itemAnim = itemAnim;
    this.itemNormal = itemNormal;
    this.ivClose = ivClose;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCommonLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent, which is what
    // bind needs; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonLoadingBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing child: if
    // item_normal is absent, ivClose is never searched and the message cites item_normal.
    missingId: {
      id = R.id.item_anim;
      View itemAnim = ViewBindings.findChildViewById(rootView, id);
      if (itemAnim == null) {
        break missingId;
      }
      ItemCommonDialogAnimBinding binditemAnim = ItemCommonDialogAnimBinding.bind(itemAnim);

      id = R.id.item_normal;
      View itemNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemNormal == null) {
        break missingId;
      }
      ItemCommonDialogNormalBinding binditemNormal = ItemCommonDialogNormalBinding.bind(itemNormal);

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogCommonLoadingBinding((FrameLayout) rootView, binditemAnim, binditemNormal,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
