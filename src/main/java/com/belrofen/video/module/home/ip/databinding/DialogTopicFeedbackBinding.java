/*
 * Binds the dialog_topic_feedback layout, whose root is a BLConstraintLayout, to six typed fields:
 * an editable content field, a close image and four text views. inflate builds the view tree and
 * passes it to bind. bind looks up each child in a fixed order and throws on the first one that is
 * absent, so every field of a returned instance refers to a real view.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogTopicFeedbackBinding implements ViewBinding {
  /**
   * Holds the view bind was given, narrowed to BLConstraintLayout; getRoot returns it unchanged.
   */
  private final BLConstraintLayout rootView;

  public final BLEditText etContent;

  public final ImageView ivClose;

  public final TextView tvDesc;

  public final TextView tvSubmit;

  public final TextView tvTitle;

  public final TextView tvWordLimit;

  /**
   * Reachable only from bind, which calls it after all six lookups have returned non-null views.
   */
  private DialogTopicFeedbackBinding(BLConstraintLayout rootView,
      BLEditText etContent, ImageView ivClose, TextView tvDesc,
      TextView tvSubmit, TextView tvTitle, TextView tvWordLimit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvWordLimit = tvWordLimit;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToParent false means no parent layout parameters apply and
   * nothing is added to any container.
   */
  public static DialogTopicFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTopicFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done by addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_topic_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTopicFeedbackBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break from inside this block skips the constructor call and lands on the throw, with id
    // still holding the id of the lookup that failed; for example, a layout lacking tvDesc stops
    // here with id equal to R.id.tvDesc.
    missingId: {
      id = R.id.etContent;
      // The lookup covers only the descendants of rootView; a view with this id but of an
      // incompatible type throws ClassCastException rather than the missing-view error.
      BLEditText etContent = (BLEditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordLimit;
      TextView tvWordLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout; any other root type fails this cast after the child
      // checks have passed.
      return new DialogTopicFeedbackBinding((BLConstraintLayout) rootView, etContent, ivClose, tvDesc,
          tvSubmit, tvTitle, tvWordLimit);
    }
    // Converts the failing id into its readable resource name, for example package:id/tvDesc, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
