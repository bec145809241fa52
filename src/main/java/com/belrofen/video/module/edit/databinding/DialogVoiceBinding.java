/*
 * Wraps the dialog_voice layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. The inflate methods and bind follow the same path as the other bindings,
 * but nothing is looked up by id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belrofen.video.module.edit.R;

public final class DialogVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this constructor.
   */
  private DialogVoiceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check bind makes on its argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root element of the layout must be a ConstraintLayout, or this cast throws
    // ClassCastException.
    return new DialogVoiceBinding((ConstraintLayout) rootView);
  }
}
