/*
 * Binds the item_mask_first layout, whose BLLinearLayout root contains one required child,
 * tvConfirm. Both inflate overloads end in bind, which either returns the binding or throws.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.edit.R;

public final class ItemMaskFirstBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  private ItemMaskFirstBinding(@NonNull BLLinearLayout rootView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaskFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaskFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached through addView below and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mask_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaskFirstBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed: the id is still in scope for the error
    // message when tvConfirm is null.
    int id = R.id.tvConfirm;
    TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
    if (tvConfirm == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a BLLinearLayout; any other root type throws
    // ClassCastException.
    return new ItemMaskFirstBinding((BLLinearLayout) rootView, tvConfirm);
  }
}
