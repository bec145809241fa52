/*
 * Wraps an inflated item_material_select layout and exposes its delete icon, info icon and
 * duration label as typed fields, so callers avoid repeated id lookups. An instance comes from one
 * of the two inflate overloads, which both end in bind, or from bind on a view inflated elsewhere.
 * bind resolves the three children by id and builds the instance, or throws if any is absent. The
 * fields are final, so a binding keeps pointing at the same views.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.home.ip.R;

public final class ItemMaterialSelectBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final ImageView ivSelectInfo;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * child lookup has returned non-null.
   */
  private ItemMaterialSelectBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivItemDelete, @NonNull ImageView ivSelectInfo,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivItemDelete = ivItemDelete;
    this.ivSelectInfo = ivSelectInfo;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching, and this
    // call returns the layout root rather than parent; the attach is then done below only when
    // requested.
    View root = inflater.inflate(R.layout.item_material_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_select_info;
      ImageView ivSelectInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectInfo == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BLConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemMaterialSelectBinding((BLConstraintLayout) rootView, ivItemDelete,
          ivSelectInfo, tvDuration);
    }
    // Reached only through a break, with id still holding the child that was not found;
    // getResourceName turns it into a package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
