/*
 * Binds the dialog_preview_video_feedback layout. bind finds six views below the root and wraps
 * them in an immutable holder, together with the root cast to BLConstraintLayout. The two inflate
 * methods differ only in whether a parent supplies LayoutParams and receives the root. Both finish
 * in bind, which throws on the first missing id.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPreviewVideoFeedbackBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  public final Button btnSubmit;

  public final BLEditText etFeedback;

  public final TextView etFeedbackLimit;

  public final FlexboxLayout flexboxLayout;

  public final ImageView ivClose;

  public final TextView tvTitle;

  private DialogPreviewVideoFeedbackBinding(BLConstraintLayout rootView, Button btnSubmit,
      BLEditText etFeedback, TextView etFeedbackLimit, FlexboxLayout flexboxLayout,
      ImageView ivClose, TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.etFeedbackLimit = etFeedbackLimit;
    this.flexboxLayout = flexboxLayout;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no LayoutParams from
   * the layout file.
   */
  public static DialogPreviewVideoFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPreviewVideoFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the inflated root, not parent, as the
    // view that is bound. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_preview_video_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPreviewVideoFeedbackBinding bind(View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The field btnSubmit is the camelCase form of the layout id btn_submit. The error message
      // would show btn_submit.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      BLEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.etFeedbackLimit;
      TextView etFeedbackLimit = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackLimit == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if bind is handed a root of another type, such as a
      // child view of this layout.
      return new DialogPreviewVideoFeedbackBinding((BLConstraintLayout) rootView, btnSubmit,
          etFeedback, etFeedbackLimit, flexboxLayout, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
