/*
 * Holds typed references to the fifteen required children of the activity_dub_customize layout,
 * whose root is a ConstraintLayout. inflate creates the view tree and passes it to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all fifteen are
 * found. The first lookup that comes back null stops the search, and bind throws with that id's
 * resource name. Several fields use library or module widget types, so the class of each view in
 * the layout must match the field's type, or the cast throws.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.text.ScrollHandlerEditText;

public final class ActivityDubCustomizeBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as BLConstraintLayout from an outside library; a plain ConstraintLayout with this id
   * would fail the cast in bind.
   */
  @NonNull
  public final BLConstraintLayout clContainer;

  /**
   * Typed as ScrollHandlerEditText, an edit-module widget, so the layout must use that class under
   * etInput.
   */
  @NonNull
  public final ScrollHandlerEditText etInput;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvAiGenerateTips;

  /**
   * Typed as LinearLayout, not TextView, so TextView setters are not available on this field.
   */
  @NonNull
  public final LinearLayout tvChange;

  @NonNull
  public final TextView tvDub;

  @NonNull
  public final TextView tvExpected;

  @NonNull
  public final TextView tvExpectedDuration;

  /**
   * Typed as BLTextView, while the other text fields are plain TextView or AppCompatTextView.
   */
  @NonNull
  public final BLTextView tvListen;

  @NonNull
  public final AppCompatTextView tvStartCreate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once all fifteen views are found.
   */
  private ActivityDubCustomizeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull BLConstraintLayout clContainer, @NonNull ScrollHandlerEditText etInput,
      @NonNull ImageView ivListen, @NonNull ImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull LinearLayout llOperate, @NonNull TextView tvAiGenerateTips,
      @NonNull LinearLayout tvChange, @NonNull TextView tvDub, @NonNull TextView tvExpected,
      @NonNull TextView tvExpectedDuration, @NonNull BLTextView tvListen,
      @NonNull AppCompatTextView tvStartCreate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clContainer = clContainer;
    this.etInput = etInput;
    this.ivListen = ivListen;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.llOperate = llOperate;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvChange = tvChange;
    this.tvDub = tvDub;
    this.tvExpected = tvExpected;
    this.tvExpectedDuration = tvExpectedDuration;
    this.tvListen = tvListen;
    this.tvStartCreate = tvStartCreate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params; the view is
    // added afterwards. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dub_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubCustomizeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The return is reached only
    // when all fifteen views are found.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clContainer;
      BLConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.etInput;
      ScrollHandlerEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivListen;
      ImageView ivListen = ViewBindings.findChildViewById(rootView, id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llOperate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      // The id tvChange must name a LinearLayout, or the lookup's cast fails.
      id = R.id.tvChange;
      LinearLayout tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvDub;
      TextView tvDub = ViewBindings.findChildViewById(rootView, id);
      if (tvDub == null) {
        break missingId;
      }

      id = R.id.tvExpected;
      TextView tvExpected = ViewBindings.findChildViewById(rootView, id);
      if (tvExpected == null) {
        break missingId;
      }

      id = R.id.tvExpectedDuration;
      TextView tvExpectedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedDuration == null) {
        break missingId;
      }

      id = R.id.tvListen;
      BLTextView tvListen = ViewBindings.findChildViewById(rootView, id);
      if (tvListen == null) {
        break missingId;
      }

      id = R.id.tvStartCreate;
      AppCompatTextView tvStartCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCreate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException after all children were found.
      return new ActivityDubCustomizeBinding((ConstraintLayout) rootView, btnBack, clContainer,
          etInput, ivListen, ivThumb, ivVip, llOperate, tvAiGenerateTips, tvChange, tvDub,
          tvExpected, tvExpectedDuration, tvListen, tvStartCreate, tvTitle);
    }
    // Example: if both ivVip and tvDub are missing, the lookups stop at ivVip, so only that name
    // appears in the message. The order of lookups decides which missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
