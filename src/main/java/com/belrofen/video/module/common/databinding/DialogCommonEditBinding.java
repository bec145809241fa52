/*
 * Gives typed access to the six views of the dialog_common_edit layout, including an EditText and
 * the FrameLayout named flEt. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up all six ids in a fixed order and returns an instance only when none is missing.
 * The first id not found is reported in a NullPointerException.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

/** What view binding would generate for R.layout.dialog_common_edit. */
public final class DialogCommonEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * flEt and etTop are held as separate fields, so callers can reach the EditText directly without
   * going through flEt.
   */
  @NonNull
  public final FrameLayout flEt;

  @NonNull
  public final EditText etTop;

  @NonNull
  public final TextView tvEtText;

  @NonNull
  public final TextView btnYes;

  private DialogCommonEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull FrameLayout flEt, @NonNull EditText etTop, @NonNull TextView tvEtText, @NonNull TextView btnYes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.flEt = flEt;
    this.etTop = etTop;
    this.tvEtText = tvEtText;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to build the root's layout params; attaching happens
    // solely in the explicit addView that follows.
    View root = inflater.inflate(R.layout.dialog_common_edit, parent, false);
    // When attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup in this block sets id first, so a break leaves the id of the first view that
    // could not be found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.flEt;
      FrameLayout flEt = ViewBindings.findChildViewById(rootView, id);
      if (flEt == null) {
        break missingId;
      }

      // etTop is looked up from rootView like every other view, not from flEt.
      // ViewBindings.findChildViewById searches the root's children and their descendants, so
      // nesting does not stop the lookup.
      id = R.id.etTop;
      EditText etTop = ViewBindings.findChildViewById(rootView, id);
      if (etTop == null) {
        break missingId;
      }

      id = R.id.tvEtText;
      TextView tvEtText = ViewBindings.findChildViewById(rootView, id);
      if (tvEtText == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws a
      // ClassCastException.
      return new DialogCommonEditBinding((ConstraintLayout) rootView, ivClose, tvTitle, flEt, etTop, tvEtText, btnYes);
    }
    // With etTop present but tvEtText missing, the break leaves id equal to R.id.tvEtText, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
