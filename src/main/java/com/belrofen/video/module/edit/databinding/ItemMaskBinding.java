/*
 * Wraps an inflated item_mask layout: a ConstraintLayout root holding the views back, ivIcon and
 * tvTitle. inflate produces the view tree and passes it to bind. bind finds the three children in
 * order and builds the binding only once all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

public final class ItemMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView back;

  @NonNull
  public final BLImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemMaskBinding(@NonNull ConstraintLayout rootView, @NonNull BLView back,
      @NonNull BLImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so a null parent is allowed here; parent is used again
    // only by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back is checked first, so if both back and tvTitle are absent the exception names back.
      id = R.id.back;
      BLView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      BLImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means the item_mask root must be a ConstraintLayout or a subclass of it.
      return new ItemMaskBinding((ConstraintLayout) rootView, back, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
