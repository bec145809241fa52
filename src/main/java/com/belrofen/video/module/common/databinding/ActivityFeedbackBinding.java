/*
 * Binds the feedback screen's layout to typed fields. inflate builds the view tree, and bind looks
 * up each required child by id, failing fast with the missing id's resource name if any is absent.
 * Callers then reach the back and submit buttons, the three text inputs, the flexbox type
 * container, the picture grid and the hint texts without further lookups.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.feedback.PictureGridView;
import com.google.android.flexbox.FlexboxLayout;

/** What view binding would generate for R.layout.activity_feedback. */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout clContainer;

  @NonNull
  public final EditText etContactInfo;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final EditText etType;

  @NonNull
  public final FlexboxLayout fbLType;

  @NonNull
  public final ImageView ivSupport;

  @NonNull
  public final PictureGridView pictureGridView;

  @NonNull
  public final TextView tvContactInfo;

  @NonNull
  public final TextView tvSuggestionLimit;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnSubmit, @NonNull LinearLayout clContainer, @NonNull EditText etContactInfo, @NonNull EditText etQuestion, @NonNull EditText etType, @NonNull FlexboxLayout fbLType, @NonNull ImageView ivSupport, @NonNull PictureGridView pictureGridView, @NonNull TextView tvContactInfo, @NonNull TextView tvSuggestionLimit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.etContactInfo = etContactInfo;
    this.etQuestion = etQuestion;
    this.etType = etType;
    this.fbLType = fbLType;
    this.ivSupport = ivSupport;
    this.pictureGridView = pictureGridView;
    this.tvContactInfo = tvContactInfo;
    this.tvSuggestionLimit = tvSuggestionLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root itself, so bind receives the
    // layout's own root rather than the parent. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: each failed lookup breaks out to the error below, and only a pass in which
    // all eleven views were found reaches the return.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_container;
      LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_contact_info;
      EditText etContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (etContactInfo == null) {
        break missingId;
      }

      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.et_type;
      EditText etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.fbL_type;
      // The variable's type fixes the cast inside the generic lookup. A view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      FlexboxLayout fbLType = ViewBindings.findChildViewById(rootView, id);
      if (fbLType == null) {
        break missingId;
      }

      id = R.id.iv_support;
      ImageView ivSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.picture_grid_view;
      PictureGridView pictureGridView = ViewBindings.findChildViewById(rootView, id);
      if (pictureGridView == null) {
        break missingId;
      }

      id = R.id.tv_contact_info;
      TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_limit;
      TextView tvSuggestionLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionLimit == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnBack, btnSubmit, clContainer, etContactInfo, etQuestion, etType, fbLType, ivSupport, pictureGridView, tvContactInfo, tvSuggestionLimit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a missing back button reports its btn_back id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
