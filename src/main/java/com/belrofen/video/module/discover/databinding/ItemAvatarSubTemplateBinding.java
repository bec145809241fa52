/*
 * Binds the item_avatar_sub_template layout: a FrameLayout root and six child views. inflate
 * builds the layout and passes the root to bind. bind finds five children by id and uses the root
 * itself for flLayout, so flLayout and getRoot refer to the same view. If any looked-up child is
 * absent, bind throws a NullPointerException naming the first missing id in lookup order.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAvatarSubTemplateBinding implements ViewBinding {
  /**
   * Same object as flLayout, since bind passes the root for both.
   */
  private final FrameLayout rootView;

  public final ConstraintLayout clContent;

  /**
   * Holds the root view, not a child; bind fills it from rootView directly.
   */
  public final FrameLayout flLayout;

  public final ImageView ivAvatarPic;

  public final ImageView ivLabel;

  public final TextView tvTemplateTitle;

  public final BLView viewMask;

  public final BLLinearLayout viewMore;

  private ItemAvatarSubTemplateBinding(FrameLayout rootView,
      ConstraintLayout clContent, FrameLayout flLayout,
      ImageView ivAvatarPic, ImageView ivLabel, TextView tvTemplateTitle,
      BLView viewMask, BLLinearLayout viewMore) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flLayout = flLayout;
    this.ivAvatarPic = ivAvatarPic;
    this.ivLabel = ivLabel;
    this.tvTemplateTitle = tvTemplateTitle;
    this.viewMask = viewMask;
    this.viewMore = viewMore;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemAvatarSubTemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAvatarSubTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_avatar_sub_template, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views below rootView, so the root's own id cannot be found this way. id is
   * updated before each lookup so a break names the failure.
   */
  public static ItemAvatarSubTemplateBinding bind(View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // flLayout is taken from the root by a cast rather than found by id, because
      // findChildViewById does not match rootView itself. No id is set here, and this step cannot
      // break out.
      FrameLayout flLayout = (FrameLayout) rootView;

      id = R.id.ivAvatarPic;
      ImageView ivAvatarPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPic == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView ivLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tvTemplateTitle;
      TextView tvTemplateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      id = R.id.viewMask;
      // The cast requires the view with id viewMask to be a BLView.
      BLView viewMask = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.viewMore;
      BLLinearLayout viewMore = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // Reached only when all five looked-up children are non-null; rootView is passed both as
      // root and as flLayout.
      return new ItemAvatarSubTemplateBinding((FrameLayout) rootView, clContent, flLayout,
          ivAvatarPic, ivLabel, tvTemplateTitle, viewMask, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
