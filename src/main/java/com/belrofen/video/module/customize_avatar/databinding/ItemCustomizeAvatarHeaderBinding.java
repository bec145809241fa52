/*
 * Gives typed access to the fifteen child views of a layout made of three numbered sets, each set
 * holding a container, a step text, a description text, a title text and a plain View. The layout
 * is inflated straight into a caller's parent, and that parent is then handed to bind and kept as
 * the root. bind looks up all fifteen ids in field order and returns an instance only once every
 * one is found. The first missing id ends the search with a NullPointerException that carries the
 * id's resource name.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.customize_avatar.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomizeAvatarHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout stepContainer1;

  @NonNull
  public final ConstraintLayout stepContainer2;

  @NonNull
  public final ConstraintLayout stepContainer3;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStepDes1;

  @NonNull
  public final TextView tvStepDes2;

  @NonNull
  public final TextView tvStepDes3;

  @NonNull
  public final TextView tvStepTitle1;

  @NonNull
  public final TextView tvStepTitle2;

  @NonNull
  public final TextView tvStepTitle3;

  /**
   * Typed as plain View, so its lookup accepts any view class at that id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View vStep1;

  @NonNull
  public final View vStep2;

  @NonNull
  public final View vStep3;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field of a returned
   * binding is null.
   */
  private ItemCustomizeAvatarHeaderBinding(@NonNull View rootView,
      @NonNull ConstraintLayout stepContainer1, @NonNull ConstraintLayout stepContainer2,
      @NonNull ConstraintLayout stepContainer3, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvStepDes1, @NonNull TextView tvStepDes2,
      @NonNull TextView tvStepDes3, @NonNull TextView tvStepTitle1, @NonNull TextView tvStepTitle2,
      @NonNull TextView tvStepTitle3, @NonNull View vStep1, @NonNull View vStep2,
      @NonNull View vStep3) {
    this.rootView = rootView;
    this.stepContainer1 = stepContainer1;
    this.stepContainer2 = stepContainer2;
    this.stepContainer3 = stepContainer3;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStepDes1 = tvStepDes1;
    this.tvStepDes2 = tvStepDes2;
    this.tvStepDes3 = tvStepDes3;
    this.tvStepTitle1 = tvStepTitle1;
    this.tvStepTitle2 = tvStepTitle2;
    this.tvStepTitle3 = tvStepTitle3;
    this.vStep1 = vStep1;
    this.vStep2 = vStep2;
    this.vStep3 = vStep3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeAvatarHeaderBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.step_container_1;
      // findChildViewById is generic, so the assignment to a declared type casts the result; a
      // view of another class at this id throws ClassCastException here rather than a missing-view
      // error.
      ConstraintLayout stepContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer1 == null) {
        break missingId;
      }

      id = R.id.step_container_2;
      ConstraintLayout stepContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer2 == null) {
        break missingId;
      }

      id = R.id.step_container_3;
      ConstraintLayout stepContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer3 == null) {
        break missingId;
      }

      // Lookups run in field order, so if both this view and tv_step_des_2 are absent, only this
      // id is reported.
      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_des_1;
      TextView tvStepDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDes1 == null) {
        break missingId;
      }

      id = R.id.tv_step_des_2;
      TextView tvStepDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDes2 == null) {
        break missingId;
      }

      id = R.id.tv_step_des_3;
      TextView tvStepDes3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDes3 == null) {
        break missingId;
      }

      id = R.id.tv_step_title_1;
      TextView tvStepTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_step_title_2;
      TextView tvStepTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_step_title_3;
      TextView tvStepTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle3 == null) {
        break missingId;
      }

      id = R.id.v_step_1;
      View vStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vStep1 == null) {
        break missingId;
      }

      id = R.id.v_step_2;
      View vStep2 = ViewBindings.findChildViewById(rootView, id);
      if (vStep2 == null) {
        break missingId;
      }

      id = R.id.v_step_3;
      View vStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vStep3 == null) {
        break missingId;
      }

      return new ItemCustomizeAvatarHeaderBinding(rootView, stepContainer1, stepContainer2,
          stepContainer3, tvStep1, tvStep2, tvStep3, tvStepDes1, tvStepDes2, tvStepDes3,
          tvStepTitle1, tvStepTitle2, tvStepTitle3, vStep1, vStep2, vStep3);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCustomizeAvatarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before any inflation when parent is null, since the views
    // need a container to go into and bind needs it as root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_customize_avatar_header, parent);
    // Binds the parent itself, so getRoot later returns the container passed in, and the search
    // covers every view under it, including any it held before inflation.
    return bind(parent);
  }
}
