/*
 * Binds the item_dialog_ai_switch_lang layout, whose whole tree is a single BLTextView. bind does
 * no id lookups: rootView and tvItem are the same object, cast once for each field.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.R;

public final class ItemDialogAiSwitchLangBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvItem;

  private ItemDialogAiSwitchLangBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAiSwitchLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAiSwitchLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_ai_switch_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAiSwitchLangBinding bind(@NonNull View rootView) {
    // This check is kept despite the @NonNull annotation, so a null root fails with a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a BLTextView.
    BLTextView tvItem = (BLTextView) rootView;

    return new ItemDialogAiSwitchLangBinding((BLTextView) rootView, tvItem);
  }
}
