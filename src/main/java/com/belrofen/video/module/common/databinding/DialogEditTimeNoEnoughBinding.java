/*
 * View binding for the dialog_edit_time_no_enough layout, rooted in a ConstraintLayout. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind. bind resolves nine
 * required child views in a fixed order. The first one not found stops the lookup and is reported
 * by name in a NullPointerException. Callers use the public fields, and getRoot gives the dialog's
 * content view.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditTimeNoEnoughBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as BLTextView, not TextView, so the layout's tvGoPay must be that class or a
   * subclass.
   */
  @NonNull
  public final BLTextView tvGoPay;

  @NonNull
  public final TextView tvTimeNoEnough;

  @NonNull
  public final TextView tvTimeNoEnoughDesc;

  @NonNull
  public final TextView tvUnableExportDesc;

  @NonNull
  public final TextView tvUnableExportTitle;

  @NonNull
  public final BLView viewGoPay;

  @NonNull
  public final BLView viewItemBg;

  @NonNull
  public final BLView viewItemBgInner;

  private DialogEditTimeNoEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull BLTextView tvGoPay, @NonNull TextView tvTimeNoEnough,
      @NonNull TextView tvTimeNoEnoughDesc, @NonNull TextView tvUnableExportDesc,
      @NonNull TextView tvUnableExportTitle, @NonNull BLView viewGoPay,
      @NonNull BLView viewItemBg, @NonNull BLView viewItemBgInner) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGoPay = tvGoPay;
    this.tvTimeNoEnough = tvTimeNoEnough;
    this.tvTimeNoEnoughDesc = tvTimeNoEnoughDesc;
    this.tvUnableExportDesc = tvUnableExportDesc;
    this.tvUnableExportTitle = tvUnableExportTitle;
    this.viewGoPay = viewGoPay;
    this.viewItemBg = viewItemBg;
    this.viewItemBgInner = viewItemBgInner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTimeNoEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTimeNoEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate LayoutParams, and attachment happens separately below. A
    // null parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_time_no_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTimeNoEnoughBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs. Any null lookup jumps past the constructor call to the
    // error path, and id still holds the failing resource.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvGoPay;
      // findChildViewById is generic, so the cast to BLTextView happens here. A view with this ID
      // but of another class throws ClassCastException, not the missing-view error.
      BLTextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvTimeNoEnough;
      TextView tvTimeNoEnough = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNoEnough == null) {
        break missingId;
      }

      id = R.id.tvTimeNoEnoughDesc;
      TextView tvTimeNoEnoughDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNoEnoughDesc == null) {
        break missingId;
      }

      id = R.id.tvUnableExportDesc;
      TextView tvUnableExportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableExportDesc == null) {
        break missingId;
      }

      id = R.id.tvUnableExportTitle;
      TextView tvUnableExportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableExportTitle == null) {
        break missingId;
      }

      id = R.id.viewGoPay;
      // The three BLView lookups that follow work the same way. A plain View carrying one of these
      // IDs fails the cast.
      BLView viewGoPay = ViewBindings.findChildViewById(rootView, id);
      if (viewGoPay == null) {
        break missingId;
      }

      id = R.id.viewItemBg;
      BLView viewItemBg = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBg == null) {
        break missingId;
      }

      id = R.id.viewItemBgInner;
      BLView viewItemBgInner = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBgInner == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new DialogEditTimeNoEnoughBinding((ConstraintLayout) rootView, ivClose, tvGoPay,
          tvTimeNoEnough, tvTimeNoEnoughDesc, tvUnableExportDesc, tvUnableExportTitle, viewGoPay,
          viewItemBg, viewItemBgInner);
    }
    // For example, if tvGoPay were absent, id would still be R.id.tvGoPay here, and the message
    // would give its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
