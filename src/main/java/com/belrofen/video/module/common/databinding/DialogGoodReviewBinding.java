/*
 * Binds the dialog_good_review layout, a FrameLayout root with a ConstraintLayout container and
 * four text views, to typed final fields. inflate creates the views and passes the root to bind.
 * bind looks up five ids in order and returns a binding only when all of them exist. A missing
 * view makes it throw a NullPointerException naming that view.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGoodReviewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout.
   */
  private final FrameLayout rootView;

  public final BLTextView btnNo;

  public final AppCompatTextView btnYes;

  /**
   * A ConstraintLayout inside the FrameLayout root, bound like the other children by its id.
   */
  public final ConstraintLayout clContainer;

  public final AppCompatTextView tvMessage;

  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only path to an instance.
   */
  private DialogGoodReviewBinding(FrameLayout rootView, BLTextView btnNo,
      AppCompatTextView btnYes, ConstraintLayout clContainer,
      AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.clContainer = clContainer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogGoodReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGoodReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.dialog_good_review, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGoodReviewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view. The message therefore names
    // only the earliest missing view in this order.
    missingId: {
      id = R.id.btnNo;
      BLTextView btnNo = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      AppCompatTextView btnYes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The id is written cl_container in resources, while the field holding it is clContainer.
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five views were found. The root cast fails with ClassCastException
      // if the layout root is not a FrameLayout.
      return new DialogGoodReviewBinding((FrameLayout) rootView, btnNo, btnYes, clContainer,
          tvMessage, tvTitle);
    }
    // Reached only by a break, and it turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
