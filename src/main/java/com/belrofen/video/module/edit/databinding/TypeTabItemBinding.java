/*
 * Binds the type_tab_item layout, which consists of one BLTextView. typeTitle and the root are the
 * same view object, so text set through typeTitle shows on the view returned by getRoot.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;

public final class TypeTabItemBinding implements ViewBinding {

  @NonNull
  private final BLTextView rootView;

  /**
   * Same reference as rootView; no child lookup is made for it.
   */
  @NonNull
  public final BLTextView typeTitle;

  private TypeTabItemBinding(@NonNull BLTextView rootView, @NonNull BLTextView typeTitle) {
    this.rootView = rootView;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.type_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeTabItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the title; the cast throws ClassCastException if the inflated root
    // is not a BLTextView.
    BLTextView typeTitle = (BLTextView) rootView;

    return new TypeTabItemBinding((BLTextView) rootView, typeTitle);
  }
}
