/*
 * Binds the AI dialogue feedback layout to typed view references. The two inflate overloads expand
 * the layout, attach it to a parent only on request, and delegate to bind. bind resolves thirteen
 * descendant views by id, in a fixed order, and throws on the first one it cannot find. The
 * private constructor stores the results in final public fields, and getRoot exposes the
 * ConstraintLayout at the top of the layout.
 */
package com.belrofen.video.module.ai.dialogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLEditText;
import com.belrofen.video.module.ai.dialogue.R;

public final class ActivityAiDialogueFeedbackBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only when it builds the instance, so a layout with a
   * different root class fails late, after all the child lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Declared as BLEditText, so a view under this id of another class fails the lookup cast.
   */
  @NonNull
  public final BLEditText etProductSuggestion;

  @NonNull
  public final BLEditText etType;

  @NonNull
  public final FlexboxLayout fbLType;

  /**
   * Bound like the other views even though it can scroll other bound views. Lookups do not depend
   * on the scroll position.
   */
  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvProductSuggestion;

  @NonNull
  public final TextView tvSuggestionLimit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvUserText;

  @NonNull
  public final TextView tvUserTitle;

  /**
   * Reachable only from bind, after every lookup has passed. Parameter order matches the lookup
   * order.
   */
  private ActivityAiDialogueFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clContainer, @NonNull BLEditText etProductSuggestion,
      @NonNull BLEditText etType, @NonNull FlexboxLayout fbLType, @NonNull ScrollView sv,
      @NonNull TextView tvProductSuggestion, @NonNull TextView tvSuggestionLimit,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle, @NonNull TextView tvUserText,
      @NonNull TextView tvUserTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.etProductSuggestion = etProductSuggestion;
    this.etType = etType;
    this.fbLType = fbLType;
    this.sv = sv;
    this.tvProductSuggestion = tvProductSuggestion;
    this.tvSuggestionLimit = tvSuggestionLimit;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.tvUserText = tvUserText;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDialogueFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView runs without a check.
   */
  @NonNull
  public static ActivityAiDialogueFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is this layout's top
    // view, which bind expects. The parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_ai_dialogue_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups see only root's subtree, so attaching to a parent first does not let ids
    // elsewhere in the parent match.
    return bind(root);
  }

  /**
   * rootView must come from this layout, or from one with the same ids and a ConstraintLayout
   * root.
   */
  @NonNull
  public static ActivityAiDialogueFeedbackBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    // Falling out of this labeled block instead of returning means a required id was missing.
    missingId: {
      // The order is fixed: if both btnBack and tvTitle were missing, the exception would name
      // only btnBack.
      id = R.id.btnBack;
      // The result is cast to the type of the local variable, so a view with a matching id but the
      // wrong class throws ClassCastException here.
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

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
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

      // All thirteen lookups succeeded, and the root cast is the last check.
      return new ActivityAiDialogueFeedbackBinding((ConstraintLayout) rootView, btnBack, btnSubmit,
          clContainer, etProductSuggestion, etType, fbLType, sv, tvProductSuggestion,
          tvSuggestionLimit, tvTitle, tvTypeTitle, tvUserText, tvUserTitle);
    }
    // Looks up the resource name of the failing id so the message is readable. For example, a
    // missing btn_submit yields a message containing btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
