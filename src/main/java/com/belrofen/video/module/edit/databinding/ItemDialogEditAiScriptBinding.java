/*
 * Wraps the item_dialog_edit_ai_script layout, whose root is a single BLTextView. bind checks the
 * root for null, casts it, and stores the same object as both the root and tvItem, so getRoot and
 * tvItem reach one view. No child lookup happens.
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

public final class ItemDialogEditAiScriptBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvItem;

  private ItemDialogEditAiScriptBinding(@NonNull BLTextView rootView,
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
  public static ItemDialogEditAiScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogEditAiScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the addView below attaches it, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_edit_ai_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogEditAiScriptBinding bind(@NonNull View rootView) {
    // Rejects a null root directly, since there is no lookup step that would fail on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItem aliases the root itself; a root that is not a BLTextView makes this cast throw
    // ClassCastException.
    BLTextView tvItem = (BLTextView) rootView;

    return new ItemDialogEditAiScriptBinding((BLTextView) rootView, tvItem);
  }
}
