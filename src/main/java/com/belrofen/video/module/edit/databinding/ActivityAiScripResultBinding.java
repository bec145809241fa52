/*
 * Holds typed references to the views of the activity_ai_scrip_result layout, so callers reach
 * each child without their own lookups. inflate builds the view tree and passes it to bind. bind
 * looks up all twelve required children by id. It returns a binding only when every child is
 * found; otherwise it throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.widget.AiPrefixTextView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.text.script.feedback.AIScriptFeedbackView;

public final class ActivityAiScripResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is reachable only through getRoot, which returns it as the
   * ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AIScriptFeedbackView aiScriptFeedbackView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatTextView btnReplace;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final AiPrefixTextView tvContent;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvPreContent;

  @NonNull
  public final TextView tvRemainExportTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityAiScripResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIScriptFeedbackView aiScriptFeedbackView, @NonNull ImageView btnBack,
      @NonNull AppCompatTextView btnReplace, @NonNull FrameLayout container,
      @NonNull LinearLayout contentContainer, @NonNull RecyclerView rvStyle,
      @NonNull TextView tvAiGenerateTips, @NonNull AiPrefixTextView tvContent,
      @NonNull TextView tvOrigin, @NonNull TextView tvPreContent, @NonNull TextView tvRemainExportTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aiScriptFeedbackView = aiScriptFeedbackView;
    this.btnBack = btnBack;
    this.btnReplace = btnReplace;
    this.container = container;
    this.contentContainer = contentContainer;
    this.rvStyle = rvStyle;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvContent = tvContent;
    this.tvOrigin = tvOrigin;
    this.tvPreContent = tvPreContent;
    this.tvRemainExportTips = tvRemainExportTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiScripResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiScripResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params. Attaching
    // happens through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_scrip_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiScripResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error path below. Only a full set of
    // twelve views reaches the return.
    missingId: {
      id = R.id.aiScriptFeedbackView;
      AIScriptFeedbackView aiScriptFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (aiScriptFeedbackView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      AppCompatTextView btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // tvContent is typed as AiPrefixTextView, so a view with this id of another class fails with
      // a ClassCastException rather than a missing-view error.
      AiPrefixTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvPreContent;
      TextView tvPreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPreContent == null) {
        break missingId;
      }

      id = R.id.tvRemainExportTips;
      TextView tvRemainExportTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainExportTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is unchecked. A root of any other type throws ClassCastException here, after all
      // the children were found.
      return new ActivityAiScripResultBinding((ConstraintLayout) rootView, aiScriptFeedbackView,
          btnBack, btnReplace, container, contentContainer, rvStyle, tvAiGenerateTips, tvContent,
          tvOrigin, tvPreContent, tvRemainExportTips, tvTitle);
    }
    // Example: if tvOrigin is absent, the lookups stop there, id equals R.id.tvOrigin, and the
    // message carries that resource's full name. Views checked earlier are named first, so the
    // order of lookups decides which missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
