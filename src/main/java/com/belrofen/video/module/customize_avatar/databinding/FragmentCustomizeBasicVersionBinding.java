/*
 * Holds typed references to the six child views of the fragment_customize_basic_version layout.
 * inflate creates the layout and hands its root to bind, which looks up each child by id in a
 * fixed order. The first id missing stops bind with an exception naming it, so a returned binding
 * always has every field set.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.customize_avatar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomizeBasicVersionBinding implements ViewBinding {
  /**
   * Root view, cast to ConstraintLayout by bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBasicIntroduce;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final View vPlaceholder;

  /**
   * Only bind calls this, after each view has been found, so no field is null.
   */
  private FragmentCustomizeBasicVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBasicIntroduce, @NonNull ImageView ivCompare,
      @NonNull TextView tvAiGenerateTips, @NonNull TextView tvCompare, @NonNull TextView tvCustom,
      @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.ivBasicIntroduce = ivBasicIntroduce;
    this.ivCompare = ivCompare;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvCompare = tvCompare;
    this.tvCustom = tvCustom;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeBasicVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeBasicVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and false defers attaching to addView. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_customize_basic_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeBasicVersionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the view that was not found. Falling through to the
    // return means all six were present.
    missingId: {
      id = R.id.iv_basic_introduce;
      ImageView ivBasicIntroduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBasicIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      // Typed as View with no cast, so any view class under v_placeholder is accepted.
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // The root cast runs last, after all child checks pass.
      return new FragmentCustomizeBasicVersionBinding((ConstraintLayout) rootView,
          ivBasicIntroduce, ivCompare, tvAiGenerateTips, tvCompare, tvCustom, vPlaceholder);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
