/*
 * Binds the item_template layout, a ConstraintLayout root with four required views: a BLImageView,
 * an ImageView, a BLView and a TextView. inflate creates the tree and passes the root to bind.
 * bind resolves the ids ivCover, iv_label, mask and tvTitle in that order and returns the holder
 * once all are found. A missing view ends the lookup with a NullPointerException naming its id,
 * and a wrong view type fails at the matching cast.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivCover;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final BLView mask;

  @NonNull
  public final TextView tvTitle;

  private ItemTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView ivCover,
      @NonNull ImageView ivLabel, @NonNull BLView mask, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLabel = ivLabel;
    this.mask = mask;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      // Manual attach after inflation. A true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      BLImageView ivCover = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The resource id is written iv_label while the field is ivLabel. Renaming the id in the
      // layout requires changing this reference as well.
      id = R.id.iv_label;
      ImageView ivLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.mask;
      BLView mask = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each null lookup has already broken out
      // of the block.
      return new ItemTemplateBinding((ConstraintLayout) rootView, ivCover, ivLabel, mask, tvTitle);
    }
    // id still holds the value of the step that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
