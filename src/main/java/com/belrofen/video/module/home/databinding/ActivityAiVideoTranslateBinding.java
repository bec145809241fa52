/*
 * Holds typed references to the views of layout activity_ai_video_translate, so callers read
 * fields instead of searching by ID. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up every required child by ID, stops at the first one that is absent, and
 * otherwise hands all of them to the private constructor. Each instance is fixed once built: every
 * field is final and set only in the constructor. getRoot returns the ConstraintLayout that bind
 * received.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.DurationView;
import com.belrofen.video.module.home.R;

public final class ActivityAiVideoTranslateBinding implements ViewBinding {
  /**
   * Root view passed to bind. It is kept private and exposed only through getRoot, and it is the
   * same object that inflate created or that the caller handed to bind.
   */
  private final ConstraintLayout rootView;

  /**
   * The public fields from here on are final and non-null once construction finishes, because bind
   * refuses to build an instance if any lookup returns null. Callers may use them without null
   * checks.
   */
  public final BLConstraintLayout blAdvanceFeature;

  public final ImageView btnBack;

  public final Button btnTranslate;

  public final CheckBox cbGenerateSubtitle;

  public final CheckBox cbKeepBgm;

  public final ImageView ivAnnouncement;

  public final ImageView ivGoUserCollection;

  public final ImageView ivOriginLanguageChoose;

  public final BLImageView ivThumb;

  public final ImageView ivTranslateLanguageChoose;

  public final ImageView ivUploadLoading;

  public final BLLinearLayout llUploadState;

  public final TextView tvAdvanceFeatureTitle;

  /**
   * Looked up under the snake_case ID tv_ai_generate_tips, unlike its camelCase neighbours, so
   * searching the layout XML for the field name will not find it.
   */
  public final TextView tvAiGenerateTips;

  /**
   * Typed as the project's DurationView rather than TextView, so the view under R.id.tvDuration
   * must be that class or the assignment in bind throws ClassCastException.
   */
  public final DurationView tvDuration;

  public final TextView tvFirstUploadTip;

  public final TextView tvGenerateSubtitleTip;

  public final TextView tvGenerateSubtitleTitle;

  public final TextView tvKeepBgmTip;

  public final TextView tvKeepBgmTitle;

  public final TextView tvOriginLanguageChoose;

  public final TextView tvOriginLanguageTitle;

  public final TextView tvTitle;

  public final TextView tvTranslateLanguageChoose;

  public final TextView tvTranslateLanguageTitle;

  public final TextView tvUploadResult;

  public final BLTextView tvUploadState;

  public final TextView tvVideoName;

  public final View viewLine;

  public final BLView viewOriginLanguage;

  public final BLView viewTranslateLanguage;

  public final BLConstraintLayout viewVideoFile;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null. The parameter order must match the argument list in bind exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private ActivityAiVideoTranslateBinding(ConstraintLayout rootView,
      BLConstraintLayout blAdvanceFeature, ImageView btnBack,
      Button btnTranslate, CheckBox cbGenerateSubtitle,
      CheckBox cbKeepBgm, ImageView ivAnnouncement,
      ImageView ivGoUserCollection, ImageView ivOriginLanguageChoose,
      BLImageView ivThumb, ImageView ivTranslateLanguageChoose,
      ImageView ivUploadLoading, BLLinearLayout llUploadState,
      TextView tvAdvanceFeatureTitle, TextView tvAiGenerateTips,
      DurationView tvDuration, TextView tvFirstUploadTip,
      TextView tvGenerateSubtitleTip, TextView tvGenerateSubtitleTitle,
      TextView tvKeepBgmTip, TextView tvKeepBgmTitle,
      TextView tvOriginLanguageChoose, TextView tvOriginLanguageTitle,
      TextView tvTitle, TextView tvTranslateLanguageChoose,
      TextView tvTranslateLanguageTitle, TextView tvUploadResult,
      BLTextView tvUploadState, TextView tvVideoName, View viewLine,
      BLView viewOriginLanguage, BLView viewTranslateLanguage,
      BLConstraintLayout viewVideoFile) {
    this.rootView = rootView;
    this.blAdvanceFeature = blAdvanceFeature;
    this.btnBack = btnBack;
    this.btnTranslate = btnTranslate;
    this.cbGenerateSubtitle = cbGenerateSubtitle;
    this.cbKeepBgm = cbKeepBgm;
    this.ivAnnouncement = ivAnnouncement;
    this.ivGoUserCollection = ivGoUserCollection;
    this.ivOriginLanguageChoose = ivOriginLanguageChoose;
    this.ivThumb = ivThumb;
    this.ivTranslateLanguageChoose = ivTranslateLanguageChoose;
    this.ivUploadLoading = ivUploadLoading;
    this.llUploadState = llUploadState;
    this.tvAdvanceFeatureTitle = tvAdvanceFeatureTitle;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvDuration = tvDuration;
    this.tvFirstUploadTip = tvFirstUploadTip;
    this.tvGenerateSubtitleTip = tvGenerateSubtitleTip;
    this.tvGenerateSubtitleTitle = tvGenerateSubtitleTitle;
    this.tvKeepBgmTip = tvKeepBgmTip;
    this.tvKeepBgmTitle = tvKeepBgmTitle;
    this.tvOriginLanguageChoose = tvOriginLanguageChoose;
    this.tvOriginLanguageTitle = tvOriginLanguageTitle;
    this.tvTitle = tvTitle;
    this.tvTranslateLanguageChoose = tvTranslateLanguageChoose;
    this.tvTranslateLanguageTitle = tvTranslateLanguageTitle;
    this.tvUploadResult = tvUploadResult;
    this.tvUploadState = tvUploadState;
    this.tvVideoName = tvVideoName;
    this.viewLine = viewLine;
    this.viewOriginLanguage = viewOriginLanguage;
    this.viewTranslateLanguage = viewTranslateLanguage;
    this.viewVideoFile = viewVideoFile;
  }

  /**
   * Returns the narrower ConstraintLayout instead of View, which holds because bind cast the root
   * before construction.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container; suits callers
   * that attach the root themselves.
   */
  public static ActivityAiVideoTranslateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  public static ActivityAiVideoTranslateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets LayoutInflater derive layout params from parent while still
    // returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_ai_video_translate, parent, false);
    // Attaching here, after inflation, keeps bind's argument the layout root in both branches;
    // passing true to inflate would have returned parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, or the cast at construction throws
   * ClassCastException. Each lookup result is assigned to a typed local, so a view found under the
   * right ID but of another class also throws ClassCastException.
   */
  public static ActivityAiVideoTranslateBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    // id is overwritten before every lookup, so on leaving the block it holds the first ID whose
    // view was null. Example: if blAdvanceFeature and btnBack are found but btnTranslate is not,
    // the block exits with id = R.id.btnTranslate, and cbGenerateSubtitle and every later view are
    // never searched.
    missingId: {
      id = R.id.blAdvanceFeature;
      BLConstraintLayout blAdvanceFeature = ViewBindings.findChildViewById(rootView, id);
      if (blAdvanceFeature == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      Button btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.cbGenerateSubtitle;
      CheckBox cbGenerateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cbGenerateSubtitle == null) {
        break missingId;
      }

      id = R.id.cbKeepBgm;
      CheckBox cbKeepBgm = ViewBindings.findChildViewById(rootView, id);
      if (cbKeepBgm == null) {
        break missingId;
      }

      id = R.id.ivAnnouncement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.ivGoUserCollection;
      ImageView ivGoUserCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivGoUserCollection == null) {
        break missingId;
      }

      id = R.id.ivOriginLanguageChoose;
      ImageView ivOriginLanguageChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginLanguageChoose == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      BLImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivTranslateLanguageChoose;
      ImageView ivTranslateLanguageChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateLanguageChoose == null) {
        break missingId;
      }

      id = R.id.ivUploadLoading;
      ImageView ivUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLoading == null) {
        break missingId;
      }

      id = R.id.llUploadState;
      BLLinearLayout llUploadState = ViewBindings.findChildViewById(rootView, id);
      if (llUploadState == null) {
        break missingId;
      }

      id = R.id.tvAdvanceFeatureTitle;
      TextView tvAdvanceFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      DurationView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFirstUploadTip;
      TextView tvFirstUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstUploadTip == null) {
        break missingId;
      }

      id = R.id.tvGenerateSubtitleTip;
      TextView tvGenerateSubtitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateSubtitleTip == null) {
        break missingId;
      }

      id = R.id.tvGenerateSubtitleTitle;
      TextView tvGenerateSubtitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateSubtitleTitle == null) {
        break missingId;
      }

      id = R.id.tvKeepBgmTip;
      TextView tvKeepBgmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepBgmTip == null) {
        break missingId;
      }

      id = R.id.tvKeepBgmTitle;
      TextView tvKeepBgmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepBgmTitle == null) {
        break missingId;
      }

      id = R.id.tvOriginLanguageChoose;
      TextView tvOriginLanguageChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginLanguageChoose == null) {
        break missingId;
      }

      id = R.id.tvOriginLanguageTitle;
      TextView tvOriginLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslateLanguageChoose;
      TextView tvTranslateLanguageChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateLanguageChoose == null) {
        break missingId;
      }

      id = R.id.tvTranslateLanguageTitle;
      TextView tvTranslateLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadResult;
      TextView tvUploadResult = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadResult == null) {
        break missingId;
      }

      id = R.id.tvUploadState;
      BLTextView tvUploadState = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadState == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewOriginLanguage;
      BLView viewOriginLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginLanguage == null) {
        break missingId;
      }

      id = R.id.viewTranslateLanguage;
      BLView viewTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewTranslateLanguage == null) {
        break missingId;
      }

      id = R.id.viewVideoFile;
      BLConstraintLayout viewVideoFile = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoFile == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The labeled block ends in a return, so the code
      // after it runs only after a break.
      return new ActivityAiVideoTranslateBinding((ConstraintLayout) rootView, blAdvanceFeature,
          btnBack, btnTranslate, cbGenerateSubtitle, cbKeepBgm, ivAnnouncement, ivGoUserCollection,
          ivOriginLanguageChoose, ivThumb, ivTranslateLanguageChoose, ivUploadLoading, llUploadState,
          tvAdvanceFeatureTitle, tvAiGenerateTips, tvDuration, tvFirstUploadTip,
          tvGenerateSubtitleTip, tvGenerateSubtitleTitle, tvKeepBgmTip, tvKeepBgmTitle,
          tvOriginLanguageChoose, tvOriginLanguageTitle, tvTitle, tvTranslateLanguageChoose,
          tvTranslateLanguageTitle, tvUploadResult, tvUploadState, tvVideoName, viewLine,
          viewOriginLanguage, viewTranslateLanguage, viewVideoFile);
    }
    // getResourceName turns the integer ID into its full name, in the form package:id/entry, so
    // the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
