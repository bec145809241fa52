/*
 * Binds dialog_file_requirement, a LinearLayout root that holds a btn_known TextView and an
 * ll_container BLLinearLayout, so callers get both as fields. The inflate overloads end in bind,
 * which returns only when both children are found and otherwise throws, naming the absent id.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.customize_avatar.R;

public final class DialogFileRequirementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnKnown;

  @NonNull
  public final BLLinearLayout llContainer;

  /**
   * Private, so instances come only from bind once both lookups have succeeded.
   */
  private DialogFileRequirementBinding(@NonNull LinearLayout rootView, @NonNull TextView btnKnown,
      @NonNull BLLinearLayout llContainer) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only supplies layout params, and addView
    // below needs that parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_file_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileRequirementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // btn_known is checked before ll_container, so when both are absent the message names
      // btn_known.
      id = R.id.btn_known;
      TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.ll_container;
      BLLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another class throws ClassCastException here,
      // after both children are found.
      return new DialogFileRequirementBinding((LinearLayout) rootView, btnKnown, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
