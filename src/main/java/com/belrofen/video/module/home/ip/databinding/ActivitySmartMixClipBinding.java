/*
 * Holds typed references to the required views of the activity_smart_mix_clip layout: the title
 * and content editors and their labels, the AI text and topic library controls, the like and
 * unlike images, and the material upload view. Instances come only from bind. The inflate
 * overloads create the view tree and pass its root to bind. bind checks each of the twenty-four
 * child IDs in turn and either builds the binding or throws, naming the first ID it could not
 * find. The binding keeps no state beyond these final references.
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
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.AiPrefixEditText;
import com.belrofen.video.module.home.ip.R;
import com.belrofen.video.module.home.ip.ui.material.view.UploadMaterialView;
import com.belrofen.video.module.home.ip.view.AiPrefixDotEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySmartMixClipBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiPrefixDotEditText etContent;

  @NonNull
  public final AiPrefixEditText etTitle;

  /**
   * groupAIText and groupTopicLibrary are ConstraintLayout Group helpers. Setting a Group's
   * visibility applies to every view it references in the layout, so hiding a whole section goes
   * through these fields.
   */
  @NonNull
  public final Group groupAIText;

  @NonNull
  public final Group groupTopicLibrary;

  @NonNull
  public final ImageView ivAIText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Each field type must match the view class declared in the layout. findChildViewById returns an
   * unchecked generic type, so a mismatch surfaces as a ClassCastException inside bind at runtime,
   * not at compile time.
   */
  @NonNull
  public final BLImageView ivLike;

  @NonNull
  public final ImageView ivTopicLibrary;

  @NonNull
  public final BLImageView ivUnLike;

  @NonNull
  public final TextView tvAIText;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final TextView tvContentLabel;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvSmartMixCutting;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final TextView tvTopicLibrary;

  @NonNull
  public final TextView tvWordLimit;

  @NonNull
  public final UploadMaterialView uploadMaterialView;

  @NonNull
  public final BLView viewAIText;

  @NonNull
  public final BLView viewContent;

  @NonNull
  public final BLView viewTopicLibrary;

  private ActivitySmartMixClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiPrefixDotEditText etContent, @NonNull AiPrefixEditText etTitle,
      @NonNull Group groupAIText, @NonNull Group groupTopicLibrary, @NonNull ImageView ivAIText,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopy, @NonNull BLImageView ivLike,
      @NonNull ImageView ivTopicLibrary, @NonNull BLImageView ivUnLike, @NonNull TextView tvAIText,
      @NonNull TextView tvAiGenerateTips, @NonNull TextView tvContentLabel, @NonNull TextView tvCreate,
      @NonNull TextView tvSmartMixCutting, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleLabel, @NonNull TextView tvTopicLibrary, @NonNull TextView tvWordLimit,
      @NonNull UploadMaterialView uploadMaterialView, @NonNull BLView viewAIText,
      @NonNull BLView viewContent, @NonNull BLView viewTopicLibrary) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.groupAIText = groupAIText;
    this.groupTopicLibrary = groupTopicLibrary;
    this.ivAIText = ivAIText;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivLike = ivLike;
    this.ivTopicLibrary = ivTopicLibrary;
    this.ivUnLike = ivUnLike;
    this.tvAIText = tvAIText;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvContentLabel = tvContentLabel;
    this.tvCreate = tvCreate;
    this.tvSmartMixCutting = tvSmartMixCutting;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.tvTopicLibrary = tvTopicLibrary;
    this.tvWordLimit = tvWordLimit;
    this.uploadMaterialView = uploadMaterialView;
    this.viewAIText = viewAIText;
    this.viewContent = viewContent;
    this.viewTopicLibrary = viewTopicLibrary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartMixClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartMixClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView is called below, so that bind receives the inflated
    // root. With attach set to true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_smart_mix_clip, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartMixClipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, with id
    // still holding the ID tried last.
    missingId: {
      // Lookups run in field order. With etContent and etTitle present but groupAIText absent, the
      // third break fires and the message names groupAIText.
      id = R.id.etContent;
      AiPrefixDotEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AiPrefixEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.groupAIText;
      Group groupAIText = ViewBindings.findChildViewById(rootView, id);
      if (groupAIText == null) {
        break missingId;
      }

      id = R.id.groupTopicLibrary;
      Group groupTopicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (groupTopicLibrary == null) {
        break missingId;
      }

      id = R.id.ivAIText;
      ImageView ivAIText = ViewBindings.findChildViewById(rootView, id);
      if (ivAIText == null) {
        break missingId;
      }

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

      id = R.id.ivTopicLibrary;
      ImageView ivTopicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicLibrary == null) {
        break missingId;
      }

      id = R.id.ivUnLike;
      BLImageView ivUnLike = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLike == null) {
        break missingId;
      }

      id = R.id.tvAIText;
      TextView tvAIText = ViewBindings.findChildViewById(rootView, id);
      if (tvAIText == null) {
        break missingId;
      }

      // The resource name here is tv_ai_generate_tips while the field is tvAiGenerateTips, so
      // searching the layout for the field name will not find this view.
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

      id = R.id.tvTopicLibrary;
      TextView tvTopicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLibrary == null) {
        break missingId;
      }

      id = R.id.tvWordLimit;
      TextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        break missingId;
      }

      id = R.id.uploadMaterialView;
      // The upload view is only located and stored here; any setup it needs happens in calling
      // code.
      UploadMaterialView uploadMaterialView = ViewBindings.findChildViewById(rootView, id);
      if (uploadMaterialView == null) {
        break missingId;
      }

      id = R.id.viewAIText;
      BLView viewAIText = ViewBindings.findChildViewById(rootView, id);
      if (viewAIText == null) {
        break missingId;
      }

      id = R.id.viewContent;
      BLView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewTopicLibrary;
      BLView viewTopicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicLibrary == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The cast fails with a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySmartMixClipBinding((ConstraintLayout) rootView, etContent, etTitle,
          groupAIText, groupTopicLibrary, ivAIText, ivBack, ivCopy, ivLike, ivTopicLibrary,
          ivUnLike, tvAIText, tvAiGenerateTips, tvContentLabel, tvCreate, tvSmartMixCutting, tvTip,
          tvTitle, tvTitleLabel, tvTopicLibrary, tvWordLimit, uploadMaterialView, viewAIText,
          viewContent, viewTopicLibrary);
    }
    // The ID is resolved to a name only on failure, using rootView's resources. It is thrown as a
    // NullPointerException to mark the absent required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
