/*
 * Maps the views of the activity_topic_detail layout onto final typed fields: avatar, author,
 * title and content text, creation time, the word and FensaVo rows with their tip group, the
 * scroll container and the tvCreate text. The flow matches the layout's other bindings. Either
 * inflate overload inflates the layout and calls bind, which checks twenty required IDs in order
 * and constructs the binding only if every view exists. Otherwise it throws, naming the first
 * missing ID. The fields are set once in the private constructor and never change.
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

import com.noober.background.view.BLScrollView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.AiPrefixTextView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so one visibility change shows or hides every view it references
   * together. Those are likely the tip triangle and tip content, though the layout decides the
   * membership.
   */
  @NonNull
  public final Group groupFensaVoTips;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFensaVoTipsTriangle;

  /**
   * The scroll container is a BLScrollView, so the field type must stay that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final BLScrollView scrollView;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final TextView tvAuthor;

  /**
   * tvContent is typed as AiPrefixTextView, not plain TextView. Code that needs that class's own
   * methods can call them through this field without a cast.
   */
  @NonNull
  public final AiPrefixTextView tvContent;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFensaVo;

  @NonNull
  public final TextView tvFensaVoSetting;

  @NonNull
  public final BLTextView tvFensaVoTipsContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvTopicStatement;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordLimit;

  @NonNull
  public final TextView tvWordSetting;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so no field is
   * ever null.
   */
  private ActivityTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFensaVoTips, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivFensaVoTipsTriangle, @NonNull BLScrollView scrollView,
      @NonNull TextView tvAiGenerateTips, @NonNull TextView tvAuthor,
      @NonNull AiPrefixTextView tvContent, @NonNull TextView tvCreate, @NonNull TextView tvCreateTime,
      @NonNull TextView tvFensaVo, @NonNull TextView tvFensaVoSetting,
      @NonNull BLTextView tvFensaVoTipsContent, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleContent,
      @NonNull TextView tvTopicStatement, @NonNull TextView tvWord, @NonNull TextView tvWordLimit,
      @NonNull TextView tvWordSetting) {
    this.rootView = rootView;
    this.groupFensaVoTips = groupFensaVoTips;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFensaVoTipsTriangle = ivFensaVoTipsTriangle;
    this.scrollView = scrollView;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvCreate = tvCreate;
    this.tvCreateTime = tvCreateTime;
    this.tvFensaVo = tvFensaVo;
    this.tvFensaVoSetting = tvFensaVoSetting;
    this.tvFensaVoTipsContent = tvFensaVoTipsContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.tvTopicStatement = tvTopicStatement;
    this.tvWord = tvWord;
    this.tvWordLimit = tvWordLimit;
    this.tvWordSetting = tvWordSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent; bind needs
    // the root to search its children.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the ID
    // that failed.
    missingId: {
      // The order below fixes which view is reported. If groupFensaVoTips, ivAvatar and ivBack
      // exist but ivFensaVoTipsTriangle does not, the message names ivFensaVoTipsTriangle.
      id = R.id.groupFensaVoTips;
      Group groupFensaVoTips = ViewBindings.findChildViewById(rootView, id);
      if (groupFensaVoTips == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFensaVoTipsTriangle;
      ImageView ivFensaVoTipsTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivFensaVoTipsTriangle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      BLScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The smart mix clip binding uses the same tv_ai_generate_tips ID. Each binding searches
      // only its own root, so the shared name resolves to the right view in each layout.
      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AiPrefixTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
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

      // BLTextView here, unlike the plain TextView rows, so changing this view's class in the
      // layout requires changing the field type too.
      id = R.id.tvFensaVoTipsContent;
      BLTextView tvFensaVoTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFensaVoTipsContent == null) {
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

      id = R.id.tvTitleContent;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tvTopicStatement;
      TextView tvTopicStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicStatement == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordLimit;
      TextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        break missingId;
      }

      id = R.id.tvWordSetting;
      TextView tvWordSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSetting == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout root is some other class.
      return new ActivityTopicDetailBinding((ConstraintLayout) rootView, groupFensaVoTips,
          ivAvatar, ivBack, ivFensaVoTipsTriangle, scrollView, tvAiGenerateTips, tvAuthor,
          tvContent, tvCreate, tvCreateTime, tvFensaVo, tvFensaVoSetting,
          tvFensaVoTipsContent, tvTip, tvTitle, tvTitleContent, tvTopicStatement, tvWord,
          tvWordLimit, tvWordSetting);
    }
    // getResourceName produces the package:type/name form of the failed ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
