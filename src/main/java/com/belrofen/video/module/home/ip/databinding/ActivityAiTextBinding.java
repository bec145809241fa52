/*
 * Binds the views of the activity_ai_text layout to typed fields so callers can reach them without
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves each required child by id in a fixed order, stops at the first one that is absent, and
 * throws with that view's resource name. Only bind calls the private constructor, so every
 * instance holds non-null references in all its fields, and getRoot returns the ConstraintLayout
 * the tree was built from.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.home.ip.R;
import com.belrofen.video.module.home.ip.view.DotEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is public and final, set once in the constructor and never reassigned.
 */
public final class ActivityAiTextBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout; bind casts it to ConstraintLayout, so the layout root
   * must be one.
   */
  private final ConstraintLayout rootView;

  public final BLConstraintLayout clEmotion;

  public final BLConstraintLayout clExperienceShare;

  public final DotEditText etContent;

  public final BLEditText etTitle;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references at once.
   */
  public final Group groupFensaVoTips;

  public final ImageView ivBack;

  public final ImageView ivEmotion;

  public final ImageView ivExperienceShare;

  public final ImageView ivFensaVoTipsTriangle;

  public final TextView tvAiGenerateTips;

  public final TextView tvContentLabel;

  public final TextView tvContentLabelSuggest;

  public final TextView tvCreate;

  public final TextView tvEmotion;

  public final TextView tvEmotionDesc;

  public final TextView tvExperienceShare;

  public final TextView tvExperienceShareDesc;

  public final TextView tvIdeaLimit;

  public final TextView tvFensaVo;

  public final TextView tvFensaVoSetting;

  public final BLTextView tvFensaVoTipsContent;

  public final TextView tvTextType;

  public final TextView tvTitle;

  public final TextView tvTitleLabel;

  public final TextView tvTopicDescLimit;

  public final TextView tvWord;

  public final TextView tvWordSetting;

  public final BLView viewContent;

  /**
   * Takes the root plus one argument per field, in field order; bind passes only views it has
   * already checked for null.
   */
  private ActivityAiTextBinding(ConstraintLayout rootView,
      BLConstraintLayout clEmotion, BLConstraintLayout clExperienceShare,
      DotEditText etContent, BLEditText etTitle,
      Group groupFensaVoTips, ImageView ivBack, ImageView ivEmotion,
      ImageView ivExperienceShare, ImageView ivFensaVoTipsTriangle,
      TextView tvAiGenerateTips, TextView tvContentLabel,
      TextView tvContentLabelSuggest, TextView tvCreate,
      TextView tvEmotion, TextView tvEmotionDesc,
      TextView tvExperienceShare, TextView tvExperienceShareDesc,
      TextView tvIdeaLimit, TextView tvFensaVo,
      TextView tvFensaVoSetting, BLTextView tvFensaVoTipsContent,
      TextView tvTextType, TextView tvTitle, TextView tvTitleLabel,
      TextView tvTopicDescLimit, TextView tvWord, TextView tvWordSetting,
      BLView viewContent) {
    this.rootView = rootView;
    this.clEmotion = clEmotion;
    this.clExperienceShare = clExperienceShare;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.groupFensaVoTips = groupFensaVoTips;
    this.ivBack = ivBack;
    this.ivEmotion = ivEmotion;
    this.ivExperienceShare = ivExperienceShare;
    this.ivFensaVoTipsTriangle = ivFensaVoTipsTriangle;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvContentLabel = tvContentLabel;
    this.tvContentLabelSuggest = tvContentLabelSuggest;
    this.tvCreate = tvCreate;
    this.tvEmotion = tvEmotion;
    this.tvEmotionDesc = tvEmotionDesc;
    this.tvExperienceShare = tvExperienceShare;
    this.tvExperienceShareDesc = tvExperienceShareDesc;
    this.tvIdeaLimit = tvIdeaLimit;
    this.tvFensaVo = tvFensaVo;
    this.tvFensaVoSetting = tvFensaVoSetting;
    this.tvFensaVoTipsContent = tvFensaVoTipsContent;
    this.tvTextType = tvTextType;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.tvTopicDescLimit = tvTopicDescLimit;
    this.tvWord = tvWord;
    this.tvWordSetting = tvWordSetting;
    this.viewContent = viewContent;
  }

  /**
   * Returns the same root view that was passed to bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and is not attached
   * anywhere.
   */
  public static ActivityAiTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAiTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params for the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_ai_text, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView and throws NullPointerException naming the first required
   * view it cannot find. A view found with the right id but a different class fails with
   * ClassCastException instead, because findChildViewById returns a generic type that the
   * assignment casts.
   */
  public static ActivityAiTextBinding bind(View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, which skips the
    // return.
    missingId: {
      id = R.id.clEmotion;
      // Every step follows the same pattern: set id, search, break on null. Adding a view to the
      // binding takes a new step here, a new field, and a constructor argument in the matching
      // position.
      BLConstraintLayout clEmotion = ViewBindings.findChildViewById(rootView, id);
      if (clEmotion == null) {
        break missingId;
      }

      id = R.id.clExperienceShare;
      BLConstraintLayout clExperienceShare = ViewBindings.findChildViewById(rootView, id);
      if (clExperienceShare == null) {
        break missingId;
      }

      id = R.id.etContent;
      DotEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      BLEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // A missing Group is treated as a failure, the same as a missing visible widget.
      id = R.id.groupFensaVoTips;
      Group groupFensaVoTips = ViewBindings.findChildViewById(rootView, id);
      if (groupFensaVoTips == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.ivExperienceShare;
      ImageView ivExperienceShare = ViewBindings.findChildViewById(rootView, id);
      if (ivExperienceShare == null) {
        break missingId;
      }

      id = R.id.ivFensaVoTipsTriangle;
      ImageView ivFensaVoTipsTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivFensaVoTipsTriangle == null) {
        break missingId;
      }

      // The resource id here is tv_ai_generate_tips, not the camel-case field name, so a
      // missing-view error shows that id name.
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

      id = R.id.tvContentLabelSuggest;
      TextView tvContentLabelSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLabelSuggest == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvEmotion;
      TextView tvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tvEmotionDesc;
      TextView tvEmotionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotionDesc == null) {
        break missingId;
      }

      id = R.id.tvExperienceShare;
      TextView tvExperienceShare = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceShare == null) {
        break missingId;
      }

      id = R.id.tvExperienceShareDesc;
      TextView tvExperienceShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceShareDesc == null) {
        break missingId;
      }

      id = R.id.tvIdeaLimit;
      TextView tvIdeaLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvIdeaLimit == null) {
        break missingId;
      }

      id = R.id.tvFensaVo;
      TextView tvFensaVo = ViewBindings.findChildViewById(rootView, id);
      if (tvFensaVo == null) {
        break missingId;
      }

      id = R.id.tvFensaVoSetting;
      TextView tvFensaVoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFensaVoSetting == null) {
        break missingId;
      }

      // This view is typed as BLTextView while its neighbours are plain TextView, so changing its
      // class in the layout means changing this type too.
      id = R.id.tvFensaVoTipsContent;
      BLTextView tvFensaVoTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFensaVoTipsContent == null) {
        break missingId;
      }

      id = R.id.tvTextType;
      TextView tvTextType = ViewBindings.findChildViewById(rootView, id);
      if (tvTextType == null) {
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

      id = R.id.tvTopicDescLimit;
      TextView tvTopicDescLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDescLimit == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordSetting;
      TextView tvWordSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSetting == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 28 child views were found.
      id = R.id.viewContent;
      BLView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAiTextBinding((ConstraintLayout) rootView, clEmotion, clExperienceShare,
          etContent, etTitle, groupFensaVoTips, ivBack, ivEmotion, ivExperienceShare,
          ivFensaVoTipsTriangle, tvAiGenerateTips, tvContentLabel, tvContentLabelSuggest,
          tvCreate, tvEmotion, tvEmotionDesc, tvExperienceShare, tvExperienceShareDesc,
          tvIdeaLimit, tvFensaVo, tvFensaVoSetting, tvFensaVoTipsContent, tvTextType,
          tvTitle, tvTitleLabel, tvTopicDescLimit, tvWord, tvWordSetting, viewContent);
    }
    // getResourceName turns the failed id into its full resource name, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
