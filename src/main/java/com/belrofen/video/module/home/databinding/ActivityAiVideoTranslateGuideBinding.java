/*
 * Holds typed references to the views of layout activity_ai_video_translate_guide. Inflation
 * passes the root to bind, which requires each child by ID, throws on the first absent one, and
 * otherwise stores them through the private constructor. getRoot returns the root
 * ConstraintLayout.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.R;

public final class ActivityAiVideoTranslateGuideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivAnnouncement;

  public final ImageView ivBack;

  public final ImageView ivBgMask;

  public final ImageView ivTranslatePic;

  public final TextView tvDesc;

  public final TextView tvFreeDub;

  public final TextView tvStartTranslate;

  /**
   * Typed BLTextView here, so the view under R.id.tvTitle in this layout must be that class or
   * bind throws ClassCastException.
   */
  public final BLTextView tvTitle;

  public final View viewStartTranslate;

  private ActivityAiVideoTranslateGuideBinding(ConstraintLayout rootView,
      ImageView ivAnnouncement, ImageView ivBack, ImageView ivBgMask,
      ImageView ivTranslatePic, TextView tvDesc, TextView tvFreeDub,
      TextView tvStartTranslate, BLTextView tvTitle,
      View viewStartTranslate) {
    this.rootView = rootView;
    this.ivAnnouncement = ivAnnouncement;
    this.ivBack = ivBack;
    this.ivBgMask = ivBgMask;
    this.ivTranslatePic = ivTranslatePic;
    this.tvDesc = tvDesc;
    this.tvFreeDub = tvFreeDub;
    this.tvStartTranslate = tvStartTranslate;
    this.tvTitle = tvTitle;
    this.viewStartTranslate = viewStartTranslate;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container.
   */
  public static ActivityAiVideoTranslateGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since parent.addView is then called.
   */
  public static ActivityAiVideoTranslateGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_video_translate_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the return casts it.
   */
  public static ActivityAiVideoTranslateGuideBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    // Example: with ivAnnouncement and ivBack present but ivBgMask absent, id ends as
    // R.id.ivBgMask and the remaining lookups are skipped.
    missingId: {
      id = R.id.ivAnnouncement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgMask;
      ImageView ivBgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMask == null) {
        break missingId;
      }

      id = R.id.ivTranslatePic;
      ImageView ivTranslatePic = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslatePic == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFreeDub;
      TextView tvFreeDub = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeDub == null) {
        break missingId;
      }

      id = R.id.tvStartTranslate;
      TextView tvStartTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTranslate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BLTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewStartTranslate;
      View viewStartTranslate = ViewBindings.findChildViewById(rootView, id);
      if (viewStartTranslate == null) {
        break missingId;
      }

      return new ActivityAiVideoTranslateGuideBinding((ConstraintLayout) rootView, ivAnnouncement,
          ivBack, ivBgMask, ivTranslatePic, tvDesc, tvFreeDub, tvStartTranslate, tvTitle,
          viewStartTranslate);
    }
    // Reached only after a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
