/*
 * Holds typed references to the views of the dialog_version_compare layout so callers reach them
 * without repeated lookups. inflate builds the layout and passes its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind resolves seven child views in a fixed order
 * and fails on the first one absent, so a returned instance never has a null field.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.customize_avatar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVersionCompareBinding implements ViewBinding {
  /**
   * Root of the layout, typed BLConstraintLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCompareDesc;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivVersionCompareLine;

  @NonNull
  public final BLTextView saveBtn;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private DialogVersionCompareBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivCompareDesc, @NonNull ImageView ivQr,
      @NonNull ImageView ivVersionCompareLine, @NonNull BLTextView saveBtn, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCompareDesc = ivCompareDesc;
    this.ivQr = ivQr;
    this.ivVersionCompareLine = ivVersionCompareLine;
    this.saveBtn = saveBtn;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached until addView below. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_version_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionCompareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still holding the id
    // that failed. Reaching the return means all seven views were found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_compare_desc;
      ImageView ivCompareDesc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompareDesc == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_version_compare_line;
      ImageView ivVersionCompareLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVersionCompareLine == null) {
        break missingId;
      }

      id = R.id.save_btn;
      BLTextView saveBtn = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVersionCompareBinding((BLConstraintLayout) rootView, ivClose, ivCompareDesc,
          ivQr, ivVersionCompareLine, saveBtn, tvDes, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
