/*
 * Gives typed access to the five views of the dialog_common layout. The two inflate overloads end
 * in bind, which can also be called on an existing view tree. bind resolves tvTitle, tvTop, btnNo,
 * ivDiver and btnYes in that order against the root. It builds an instance only after all five are
 * found. Otherwise it throws for the first id that is missing.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

/** What view binding would generate for R.layout.dialog_common. */
public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView btnNo;

  /**
   * Declared as a plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View ivDiver;

  @NonNull
  public final TextView btnYes;

  /**
   * Private, so instances are made only by bind once every view has been found.
   */
  private DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTop, @NonNull TextView btnNo, @NonNull View ivDiver, @NonNull TextView btnYes) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.btnNo = btnNo;
    this.ivDiver = ivDiver;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params;
    // attaching is left to the optional addView.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break carries the failing id out to the
    // exception code below.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.ivDiver;
      View ivDiver = ViewBindings.findChildViewById(rootView, id);
      if (ivDiver == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogCommonBinding((ConstraintLayout) rootView, tvTitle, tvTop, btnNo, ivDiver, btnYes);
    }
    // If tvTitle, tvTop and btnNo exist but ivDiver does not, id is R.id.ivDiver when the code
    // reaches this line, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
