/*
 * Binds the item_talking_photo_main layout, whose ConstraintLayout root has one required
 * ImageView, ivPic. Every inflate call runs through bind, which fails at once if ivPic is missing.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;

public final class ItemTalkingPhotoMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  private ItemTalkingPhotoMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkingPhotoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkingPhotoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When requested, attaching goes through addView after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_talking_photo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkingPhotoMainBinding bind(@NonNull View rootView) {
    // A single required child needs no labelled block; the id is reported straight away when the
    // lookup returns null.
    int id = R.id.ivPic;
    ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
    if (ivPic == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout, so the layout's root must be of that type.
    return new ItemTalkingPhotoMainBinding((ConstraintLayout) rootView, ivPic);
  }
}
