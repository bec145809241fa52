/*
 * Holds typed references to the seven required children of the activity_ai_translate_result
 * layout, whose root is a ConstraintLayout. inflate creates the view tree and passes it to bind.
 * bind looks up each child by id in a fixed order, and the first one missing stops the lookups.
 * The method then throws with that id's resource name, so a binding exists only when all seven
 * views are present.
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

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.common.widget.AiPrefixTextView;
import com.belrofen.video.module.edit.R;

public final class ActivityAiTranslateResultBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatTextView btnTranslate;

  /**
   * Typed as BLLinearLayout from an outside library; the cast in bind requires that class or a
   * subclass.
   */
  @NonNull
  public final BLLinearLayout contentContainer;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as AiPrefixTextView, a widget from the common module, not a plain TextView.
   */
  @NonNull
  public final AiPrefixTextView tvTranslate;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAiTranslateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppCompatTextView btnTranslate,
      @NonNull BLLinearLayout contentContainer, @NonNull TextView tvAiGenerateTips,
      @NonNull TextView tvOrigin, @NonNull TextView tvTitle, @NonNull AiPrefixTextView tvTranslate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTranslate = btnTranslate;
    this.contentContainer = contentContainer;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvOrigin = tvOrigin;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTranslateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root's XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params before the view
    // is added by addView. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_translate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTranslateResultBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that failed.
    int id;
    // A failed lookup breaks to the throw after this block; the return inside is reached only when
    // all seven are found.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      AppCompatTextView btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      BLLinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      AiPrefixTextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException.
      return new ActivityAiTranslateResultBinding((ConstraintLayout) rootView, btnBack, btnTranslate,
          contentContainer, tvAiGenerateTips, tvOrigin, tvTitle, tvTranslate);
    }
    // Example: if tvTranslate is the only missing view, every earlier lookup succeeds, id is
    // R.id.tvTranslate, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
