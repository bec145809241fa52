/*
 * Binds the voice_selector_tab_item layout, a single BLTextView that serves both as the root and
 * as tabTitle, so both fields point at one object.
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

public final class VoiceSelectorTabItemBinding implements ViewBinding {

  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tabTitle;

  private VoiceSelectorTabItemBinding(@NonNull BLTextView rootView, @NonNull BLTextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSelectorTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSelectorTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.voice_selector_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSelectorTabItemBinding bind(@NonNull View rootView) {
    // @NonNull is only a hint, so a null argument is caught here and reported with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id: the title is the root itself, cast to BLTextView.
    BLTextView tabTitle = (BLTextView) rootView;

    return new VoiceSelectorTabItemBinding((BLTextView) rootView, tabTitle);
  }
}
