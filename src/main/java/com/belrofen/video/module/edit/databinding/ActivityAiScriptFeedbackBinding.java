/*
 * Holds typed references to the seven required children of the activity_ai_script_feedback layout,
 * a ConstraintLayout root. inflate creates the tree and always passes it to bind. bind checks each
 * child by id in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws, naming the first missing id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.belrofen.video.module.edit.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ActivityAiScriptFeedbackBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final BLEditText etQuestion;

  /**
   * Star rating widget from an outside library, typed as ScaleRatingBar; a view of another class
   * under this id fails the cast in bind.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSuggestionLimit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private ActivityAiScriptFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppCompatTextView btnSubmit,
      @NonNull BLEditText etQuestion, @NonNull ScaleRatingBar ratingBar, @NonNull TextView tvRating,
      @NonNull TextView tvSuggestionLimit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.etQuestion = etQuestion;
    this.ratingBar = ratingBar;
    this.tvRating = tvRating;
    this.tvSuggestionLimit = tvSuggestionLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiScriptFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiScriptFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params. The view is added
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_script_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiScriptFeedbackBinding bind(@NonNull View rootView) {
    // After a break, id still names the lookup that failed and is used for the error message.
    int id;
    // Each null lookup breaks to the throw below. Only when all seven views are found does the
    // return run.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_question;
      BLEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_limit;
      TextView tvSuggestionLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionLimit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException.
      return new ActivityAiScriptFeedbackBinding((ConstraintLayout) rootView, btnBack, btnSubmit,
          etQuestion, ratingBar, tvRating, tvSuggestionLimit, tvTitle);
    }
    // Example: if et_question is missing, the message names R.id.et_question. btnBack and
    // btn_submit were found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
