/*
 * Wraps the item_main_avatar_template layout, whose root must be a ConstraintLayout that holds one
 * required ImageView. inflate builds the view tree and passes its root to bind. bind finds the
 * image by id and returns the holder, or it throws a NullPointerException that names the missing
 * id.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMainAvatarTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTemplatePic;

  private ItemMainAvatarTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTemplatePic) {
    this.rootView = rootView;
    this.ivTemplatePic = ivTemplatePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAvatarTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAvatarTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_avatar_template, parent, false);
    // The view is attached manually after inflate, so that inflate returns the layout root and not
    // the parent. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAvatarTemplateBinding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, the break skips the constructor, and the id still stored in id is
    // reported below.
    missingId: {
      id = R.id.ivTemplatePic;
      ImageView ivTemplatePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTemplatePic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMainAvatarTemplateBinding((ConstraintLayout) rootView, ivTemplatePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
