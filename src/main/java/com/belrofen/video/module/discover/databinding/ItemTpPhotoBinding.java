/*
 * Binds the item_tp_photo layout: a BLConstraintLayout root with a ScaleAspectFillTopImageView and
 * a BLTextView. inflate creates the tree, optionally adds it to a parent, and calls bind, which
 * finds both views by id before building the holder. If either view is missing, bind throws a
 * NullPointerException naming the first id not found. Root or child views of another type fail at
 * their casts.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.ScaleAspectFillTopImageView;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTpPhotoBinding implements ViewBinding {
  /**
   * Returned from getRoot. bind casts the passed view to BLConstraintLayout, so the layout's root
   * must have that type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ScaleAspectFillTopImageView ivCover;

  @NonNull
  public final BLTextView tvTitle;

  private ItemTpPhotoBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ScaleAspectFillTopImageView ivCover, @NonNull BLTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTpPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTpPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root and not the parent. The parent
    // still provides layout params when it is given.
    View root = inflater.inflate(R.layout.item_tp_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTpPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivCover is checked first, so when both views are absent the error names ivCover.
      id = R.id.ivCover;
      ScaleAspectFillTopImageView ivCover = (ScaleAspectFillTopImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BLTextView tvTitle = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once both lookups have returned a view.
      return new ItemTpPhotoBinding((BLConstraintLayout) rootView, ivCover, tvTitle);
    }
    // Builds the error message from the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
