/*
 * Binds the activity_topic_result layout. The inflate methods inflate it and pass the root to
 * bind, so every binding comes out of bind. bind looks up seventeen required child views by id and
 * stores them, with the ConstraintLayout root, in final fields. It either returns a binding whose
 * fields are all set or throws before any instance exists. Instances share no state and nothing is
 * cached, so each bind call repeats every lookup.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.AiPrefixEditText;
import com.belrofen.video.module.home.ip.R;
import com.belrofen.video.module.home.ip.ui.material.view.UploadMaterialView;
import com.belrofen.video.module.home.ip.view.AiPrefixDotEditText;

public final class ActivityTopicResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor from bind's lookups. bind returns only
   * after every lookup succeeds, so none of these fields is null on a built binding.
   */
  @NonNull
  public final AiPrefixDotEditText etContent;

  @NonNull
  public final AiPrefixEditText etTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final BLImageView ivLike;

  @NonNull
  public final BLImageView ivUnLike;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final TextView tvContentLabel;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvReGenerate;

  @NonNull
  public final TextView tvSmartMixCutting;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final TextView tvWordLimit;

  @NonNull
  public final UploadMaterialView uploadMaterialView;

  @NonNull
  public final BLView viewContent;

  /**
   * Private, so bind is the only way to build an instance. It only stores references and does no
   * checks of its own, relying on bind having found every view.
   */
  private ActivityTopicResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiPrefixDotEditText etContent, @NonNull AiPrefixEditText etTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopy, @NonNull BLImageView ivLike,
      @NonNull BLImageView ivUnLike, @NonNull TextView tvAiGenerateTips,
      @NonNull TextView tvContentLabel, @NonNull TextView tvCreate, @NonNull TextView tvReGenerate,
      @NonNull TextView tvSmartMixCutting, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleLabel, @NonNull TextView tvWordLimit,
      @NonNull UploadMaterialView uploadMaterialView, @NonNull BLView viewContent) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivLike = ivLike;
    this.ivUnLike = ivUnLike;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvContentLabel = tvContentLabel;
    this.tvCreate = tvCreate;
    this.tvReGenerate = tvReGenerate;
    this.tvSmartMixCutting = tvSmartMixCutting;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.tvWordLimit = tvWordLimit;
    this.uploadMaterialView = uploadMaterialView;
    this.viewContent = viewContent;
  }

  /**
   * Declared as ConstraintLayout rather than View, so callers can use ConstraintLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams for the root from. The caller
   * must attach the returned root itself.
   */
  @NonNull
  public static ActivityTopicResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build the root's LayoutParams. Had it
    // attached, inflate would return parent instead of the layout root, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_topic_result, parent, false);
    // When attachToParent is true, parent must not be null, or addView on it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block works as a jump target. Each failed lookup breaks out with id still
    // holding the id that failed, and only the all-found path returns from inside it.
    missingId: {
      id = R.id.etContent;
      // findChildViewById searches below rootView and returns null when nothing matches. Its
      // generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here.
      AiPrefixDotEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AiPrefixEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // Worked case: if etContent and etTitle are found but this lookup returns null, break leaves
      // id equal to R.id.ivBack. The message then names ivBack even when later views are missing
      // too.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivLike;
      BLImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivUnLike;
      BLImageView ivUnLike = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLike == null) {
        break missingId;
      }

      // This id is spelled tv_ai_generate_tips while the field is tvAiGenerateTips. The id must
      // match the layout as written, not the field name.
      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tvContentLabel;
      TextView tvContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLabel == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvReGenerate;
      TextView tvReGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvReGenerate == null) {
        break missingId;
      }

      id = R.id.tvSmartMixCutting;
      TextView tvSmartMixCutting = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartMixCutting == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLabel;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvWordLimit;
      TextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        break missingId;
      }

      id = R.id.uploadMaterialView;
      UploadMaterialView uploadMaterialView = ViewBindings.findChildViewById(rootView, id);
      if (uploadMaterialView == null) {
        break missingId;
      }

      id = R.id.viewContent;
      BLView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, and bind does not catch it.
      return new ActivityTopicResultBinding((ConstraintLayout) rootView, etContent, etTitle, ivBack,
          ivCopy, ivLike, ivUnLike, tvAiGenerateTips, tvContentLabel, tvCreate, tvReGenerate,
          tvSmartMixCutting, tvTip, tvTitle, tvTitleLabel, tvWordLimit, uploadMaterialView,
          viewContent);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
