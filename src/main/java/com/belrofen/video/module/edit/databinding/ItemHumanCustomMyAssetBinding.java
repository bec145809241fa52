/*
 * Turns the item_human_custom_my_asset layout into a holder of typed view references. inflate
 * builds the tree and passes the root to bind. bind resolves btn_customize_avatar,
 * iv_customize_avatar and tv_customize_avatar, in that order, into the three public fields. The
 * first id it cannot find stops the search and is named in a NullPointerException. When all three
 * are found, the root is cast to ConstraintLayout and wrapped, so every instance has all fields
 * non-null.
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

import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHumanCustomMyAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed BLView, not a Button; the layout must declare a BLView, or a subclass, under
   * btn_customize_avatar or bind fails with ClassCastException.
   */
  @NonNull
  public final BLView btnCustomizeAvatar;

  /**
   * Bound from iv_customize_avatar; any ImageView subclass in the layout satisfies this type.
   */
  @NonNull
  public final ImageView ivCustomizeAvatar;

  @NonNull
  public final TextView tvCustomizeAvatar;

  /**
   * Private constructor, reachable only from bind once every lookup has succeeded.
   */
  private ItemHumanCustomMyAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView btnCustomizeAvatar, @NonNull ImageView ivCustomizeAvatar,
      @NonNull TextView tvCustomizeAvatar) {
    this.rootView = rootView;
    this.btnCustomizeAvatar = btnCustomizeAvatar;
    this.ivCustomizeAvatar = ivCustomizeAvatar;
    this.tvCustomizeAvatar = tvCustomizeAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHumanCustomMyAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHumanCustomMyAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout params but does not attach; the addView below
    // attaches, and throws a NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_human_custom_my_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHumanCustomMyAssetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // Any null lookup breaks out of this block, skipping the return. id keeps the value set just
    // before the failed lookup, so the throw below names that view.
    missingId: {
      id = R.id.btn_customize_avatar;
      // Only descendants of the root are searched; a null result means no view in the tree has
      // this id.
      BLView btnCustomizeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomizeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_customize_avatar;
      ImageView ivCustomizeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeAvatar == null) {
        break missingId;
      }

      id = R.id.tv_customize_avatar;
      TextView tvCustomizeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeAvatar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three children are found and throws
      // ClassCastException if the layout's root is of another type.
      return new ItemHumanCustomMyAssetBinding((ConstraintLayout) rootView, btnCustomizeAvatar,
          ivCustomizeAvatar, tvCustomizeAvatar);
    }
    // Example: with btn_customize_avatar present but iv_customize_avatar absent, id equals
    // R.id.iv_customize_avatar. The message then ends in a name of the form
    // package:id/iv_customize_avatar, and tv_customize_avatar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
