/*
 * Gives typed access to the five views of the dialog_bottom_sheet layout, whose root is a
 * LinearLayout rather than the ConstraintLayout used by the sibling bindings. inflate inflates the
 * layout and passes the root to bind. bind looks up tvTop, tvMid, tvBottom, vSpace and tvCancel in
 * that order. It builds an instance only when all five exist and throws for the first one that
 * does not.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

/** What view binding would generate for R.layout.dialog_bottom_sheet. */
public final class DialogBottomSheetBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts its argument to one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvBottom;

  /**
   * Declared as a plain View, so this id may belong to any view class.
   */
  @NonNull
  public final View vSpace;

  @NonNull
  public final TextView tvCancel;

  private DialogBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTop, @NonNull TextView tvMid, @NonNull TextView tvBottom, @NonNull View vSpace, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvTop = tvTop;
    this.tvMid = tvMid;
    this.tvBottom = tvBottom;
    this.vSpace = vSpace;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without adding it; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported when several are missing. With both
    // tvMid and tvCancel absent, only tvMid is named.
    missingId: {
      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvMid;
      TextView tvMid = ViewBindings.findChildViewById(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a LinearLayout.
      return new DialogBottomSheetBinding((LinearLayout) rootView, tvTop, tvMid, tvBottom, vSpace, tvCancel);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
