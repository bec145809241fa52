/*
 * Wraps the item_dialog_edit_ai_translate layout, whose root is a single BLTextView. bind
 * validates and casts that root, then stores the same object twice: as the private root returned
 * by getRoot and as the public tvItem. Nothing is searched for by id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDialogEditAiTranslateBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvItem;

  private ItemDialogEditAiTranslateBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogEditAiTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogEditAiTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens in the explicit addView,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_dialog_edit_ai_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogEditAiTranslateBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a BLTextView; tvItem and
    // the root are one object.
    BLTextView tvItem = (BLTextView) rootView;

    return new ItemDialogEditAiTranslateBinding((BLTextView) rootView, tvItem);
  }
}
