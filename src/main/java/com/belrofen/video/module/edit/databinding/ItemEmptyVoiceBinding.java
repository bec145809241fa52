/*
 * Wraps the item_empty_voice layout, whose root is an EmptyView. bind rejects a null root, casts
 * it, and stores the same object as both the root and the public emptyView field. No child view is
 * looked up.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrofen.video.module.common.widget.EmptyView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;

public final class ItemEmptyVoiceBinding implements ViewBinding {
  @NonNull
  private final EmptyView rootView;

  @NonNull
  public final EmptyView emptyView;

  private ItemEmptyVoiceBinding(@NonNull EmptyView rootView, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public EmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView below does, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyVoiceBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView, because no lookup step would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptyView is the root itself; the cast throws ClassCastException if the layout's root is not
    // an EmptyView.
    EmptyView emptyView = (EmptyView) rootView;

    return new ItemEmptyVoiceBinding((EmptyView) rootView, emptyView);
  }
}
