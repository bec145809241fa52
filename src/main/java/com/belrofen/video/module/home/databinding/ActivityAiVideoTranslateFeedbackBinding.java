/*
 * Holds typed references to the views of layout activity_ai_video_translate_feedback. It is built
 * through inflate or bind in the same way as the other bindings here: inflate creates the tree,
 * bind checks each required child by ID and throws on the first absent one, and the private
 * constructor stores them all. getRoot returns the root ConstraintLayout.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLEditText;
import com.belrofen.video.module.home.R;

public final class ActivityAiVideoTranslateFeedbackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final Button btnSubmit;

  /**
   * A ConstraintLayout found below the root, distinct from rootView, even though both have the
   * same type.
   */
  public final ConstraintLayout clContainer;

  public final BLEditText etNoSatisfied;

  public final BLEditText etProductSuggestion;

  public final BLEditText etType;

  /**
   * The field name follows its ID R.id.fbLType, capital L included, so renaming only the field
   * breaks the match with the layout.
   */
  public final FlexboxLayout fbLType;

  public final FlexboxLayout fblNoSatisfied;

  public final ScrollView sv;

  public final TextView tvNoSatisfiedTitle;

  public final TextView tvProductSuggestion;

  public final TextView tvSuggestionLimit;

  public final TextView tvTitle;

  public final TextView tvTypeTitle;

  public final TextView tvUserText;

  public final TextView tvUserTitle;

  private ActivityAiVideoTranslateFeedbackBinding(ConstraintLayout rootView,
      ImageView btnBack, Button btnSubmit, ConstraintLayout clContainer,
      BLEditText etNoSatisfied, BLEditText etProductSuggestion,
      BLEditText etType, FlexboxLayout fbLType,
      FlexboxLayout fblNoSatisfied, ScrollView sv,
      TextView tvNoSatisfiedTitle, TextView tvProductSuggestion,
      TextView tvSuggestionLimit, TextView tvTitle, TextView tvTypeTitle,
      TextView tvUserText, TextView tvUserTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.etNoSatisfied = etNoSatisfied;
    this.etProductSuggestion = etProductSuggestion;
    this.etType = etType;
    this.fbLType = fbLType;
    this.fblNoSatisfied = fblNoSatisfied;
    this.sv = sv;
    this.tvNoSatisfiedTitle = tvNoSatisfiedTitle;
    this.tvProductSuggestion = tvProductSuggestion;
    this.tvSuggestionLimit = tvSuggestionLimit;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.tvUserText = tvUserText;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params to the root.
   */
  public static ActivityAiVideoTranslateFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws
   * NullPointerException.
   */
  public static ActivityAiVideoTranslateFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_ai_video_translate_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs btn_submit, cl_container, et_product_suggestion, tv_product_suggestion and
   * tv_suggestion_limit are snake_case while their fields are camelCase. rootView must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  public static ActivityAiVideoTranslateFeedbackBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    // Example: if btnBack, btnSubmit and clContainer are found but etNoSatisfied is missing, the
    // block exits with id = R.id.etNoSatisfied and the later views are not searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.etNoSatisfied;
      BLEditText etNoSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (etNoSatisfied == null) {
        break missingId;
      }

      id = R.id.et_product_suggestion;
      BLEditText etProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (etProductSuggestion == null) {
        break missingId;
      }

      id = R.id.etType;
      BLEditText etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.fbLType;
      FlexboxLayout fbLType = ViewBindings.findChildViewById(rootView, id);
      if (fbLType == null) {
        break missingId;
      }

      id = R.id.fblNoSatisfied;
      FlexboxLayout fblNoSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (fblNoSatisfied == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvNoSatisfiedTitle;
      TextView tvNoSatisfiedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSatisfiedTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_suggestion;
      TextView tvProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSuggestion == null) {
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

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvUserText;
      TextView tvUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvUserText == null) {
        break missingId;
      }

      id = R.id.tvUserTitle;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      return new ActivityAiVideoTranslateFeedbackBinding((ConstraintLayout) rootView, btnBack,
          btnSubmit, clContainer, etNoSatisfied, etProductSuggestion, etType, fbLType,
          fblNoSatisfied, sv, tvNoSatisfiedTitle, tvProductSuggestion, tvSuggestionLimit, tvTitle,
          tvTypeTitle, tvUserText, tvUserTitle);
    }
    // The message carries the resolved resource name of the first missing view rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
