/*
 * Turns the item_human_custom layout into a holder of three typed child views and the root.
 * inflate builds the tree and passes the root to bind. bind resolves iv_bg, iv_custom and tvTitle
 * in that order. It throws a NullPointerException naming the first id it cannot find, and
 * otherwise casts the root to ConstraintLayout. Field names follow the ids in camel case, so ivBg
 * comes from iv_bg and ivCustom from iv_custom, while tvTitle keeps its id as written.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHumanCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Needs a BLImageView in the layout under iv_bg; another view type there makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final BLImageView ivBg;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances exist only after bind has found all three children.
   */
  private ItemHumanCustomBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView ivBg,
      @NonNull ImageView ivCustom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCustom = ivCustom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHumanCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHumanCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so a null parent with attachToParent true
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_human_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHumanCustomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // Lookups stop at the first miss and break here to the throw; later ids are not checked, so
    // only one missing view is reported per call.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById returns null when no descendant of the root has this id; the root itself
      // is not matched.
      BLImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_custom;
      ImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; a root that is not a ConstraintLayout
      // makes this cast throw.
      return new ItemHumanCustomBinding((ConstraintLayout) rootView, ivBg, ivCustom, tvTitle);
    }
    // For example, a missing iv_custom yields a message ending in a name of the form
    // package:id/iv_custom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
