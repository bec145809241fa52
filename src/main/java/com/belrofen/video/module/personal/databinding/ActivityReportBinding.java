/*
 * Binds the activity_report layout, whose looked-up children, judging by the field types, are an
 * ImageView, a ConstraintLayout, five EditTexts, a FlexboxLayout, a ScrollView and fourteen
 * TextViews under a ConstraintLayout root. Callers get the binding either by inflating through the
 * inflate overloads, which funnel into bind, or by calling bind on an existing tree. bind looks up
 * twenty-three children one after another and constructs the binding only after every lookup has
 * succeeded. The first absent id is turned into its resource name and reported in a
 * NullPointerException.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.belrofen.video.module.personal.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clReason;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final FlexboxLayout fbLReason;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactState;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDescribeState;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameState;

  @NonNull
  public final TextView tvOtherReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReasonState;

  @NonNull
  public final TextView tvReasonTitleState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references in argument order. Most parameters share the type TextView or EditText, so a
   * reordered argument would compile and attach a field to the wrong view; this list must stay
   * aligned with the call in bind.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clReason, @NonNull EditText etContact, @NonNull EditText etDescribe,
      @NonNull EditText etLocation, @NonNull EditText etName, @NonNull EditText etReason,
      @NonNull FlexboxLayout fbLReason, @NonNull ScrollView sv, @NonNull TextView tvBottomTitle,
      @NonNull TextView tvCommit, @NonNull TextView tvContact, @NonNull TextView tvContactState,
      @NonNull TextView tvDescribe, @NonNull TextView tvDescribeState,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvNameState,
      @NonNull TextView tvOtherReason, @NonNull TextView tvReason, @NonNull TextView tvReasonState,
      @NonNull TextView tvReasonTitleState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clReason = clReason;
    this.etContact = etContact;
    this.etDescribe = etDescribe;
    this.etLocation = etLocation;
    this.etName = etName;
    this.etReason = etReason;
    this.fbLReason = fbLReason;
    this.sv = sv;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCommit = tvCommit;
    this.tvContact = tvContact;
    this.tvContactState = tvContactState;
    this.tvDescribe = tvDescribe;
    this.tvDescribeState = tvDescribeState;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNameState = tvNameState;
    this.tvOtherReason = tvOtherReason;
    this.tvReason = tvReason;
    this.tvReasonState = tvReasonState;
    this.tvReasonTitleState = tvReasonTitleState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached until the caller adds
   * getRoot() somewhere.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's root rather than parent,
    // while parent still supplies the layout params. With attachToParent true and parent null, the
    // addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding all twenty-three ids. The
   * lookups do not depend on each other, so their order only decides which missing id is reported.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from any check below skips the return and falls through to the throw. Example: if
    // btnBack, clReason and etContact are found but etDescribe is not, id holds R.id.etDescribe at
    // the break, the remaining nineteen lookups are skipped, and the message names that resource.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when nothing under rootView has this id. If a view with the
      // id exists but is not an ImageView, the assignment throws ClassCastException before the
      // null check is reached.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clReason;
      ConstraintLayout clReason = ViewBindings.findChildViewById(rootView, id);
      if (clReason == null) {
        break missingId;
      }

      id = R.id.etContact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etDescribe;
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.etLocation;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.fbLReason;
      FlexboxLayout fbLReason = ViewBindings.findChildViewById(rootView, id);
      if (fbLReason == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvContactState;
      TextView tvContactState = ViewBindings.findChildViewById(rootView, id);
      if (tvContactState == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvDescribeState;
      TextView tvDescribeState = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeState == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameState;
      TextView tvNameState = ViewBindings.findChildViewById(rootView, id);
      if (tvNameState == null) {
        break missingId;
      }

      id = R.id.tvOtherReason;
      TextView tvOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherReason == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvReasonState;
      TextView tvReasonState = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonState == null) {
        break missingId;
      }

      id = R.id.tvReasonTitleState;
      TextView tvReasonTitleState = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitleState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all twenty-three checks passed; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityReportBinding((ConstraintLayout) rootView, btnBack, clReason, etContact,
          etDescribe, etLocation, etName, etReason, fbLReason, sv, tvBottomTitle, tvCommit,
          tvContact, tvContactState, tvDescribe, tvDescribeState, tvLocation, tvName, tvNameState,
          tvOtherReason, tvReason, tvReasonState, tvReasonTitleState, tvTitle);
    }
    // id still holds the value of the failed lookup, so getResourceName yields its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed before this throw, so callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
