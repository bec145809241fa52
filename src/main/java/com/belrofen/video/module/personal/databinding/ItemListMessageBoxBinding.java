/*
 * Wraps the item_list_message_box layout, whose binding holds only its ConstraintLayout root and
 * no child views. inflate builds the tree and bind wraps the root.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListMessageBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemListMessageBoxBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_message_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMessageBoxBinding bind(@NonNull View rootView) {
    // No child lookup ever touches rootView here, so this explicit check is what turns a null
    // argument into a NullPointerException with the message "rootView", instead of a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ConstraintLayout root fails here with ClassCastException.
    return new ItemListMessageBoxBinding((ConstraintLayout) rootView);
  }
}
