/*
 * Wraps the script-result layout in one object holding typed references to its root and eleven
 * child views, several of them BL classes from the background library. Both inflate methods create
 * the view tree and pass it to bind. bind searches for each required child in turn and builds the
 * binding only when every one is found. A missing view ends the search and throws with that ID's
 * resource name.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLScrollView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySmartScriptResultBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the very view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clTextResult;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final ImageView ivGoUserCollection;

  @NonNull
  public final BLLinearLayout llCreateVideo;

  @NonNull
  public final BLScrollView slContent;

  @NonNull
  public final BLTextView tvCopy;

  @NonNull
  public final TextView tvLanguageTitle;

  @NonNull
  public final BLTextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvTranslate;

  /**
   * Private; instances come only from bind, after every argument was checked for null.
   */
  private ActivitySmartScriptResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout clTextResult,
      @NonNull ImageView ivAnnouncement, @NonNull ImageView ivGoUserCollection,
      @NonNull BLLinearLayout llCreateVideo, @NonNull BLScrollView slContent,
      @NonNull BLTextView tvCopy, @NonNull TextView tvLanguageTitle, @NonNull BLTextView tvResult,
      @NonNull TextView tvTitle, @NonNull BLTextView tvTranslate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clTextResult = clTextResult;
    this.ivAnnouncement = ivAnnouncement;
    this.ivGoUserCollection = ivGoUserCollection;
    this.llCreateVideo = llCreateVideo;
    this.slContent = slContent;
    this.tvCopy = tvCopy;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartScriptResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view is inflated without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the view is added to it explicitly.
   */
  @NonNull
  public static ActivitySmartScriptResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is left to the next step so it
    // happens once and only on request.
    View root = inflater.inflate(R.layout.activity_smart_script_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartScriptResultBinding bind(@NonNull View rootView) {
    // Assigned before each search so the failure path knows which ID was being looked for.
    int id;
    // Each null check breaks out of this block, skipping the constructor call and falling through
    // to the throw below.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clTextResult;
      ConstraintLayout clTextResult = ViewBindings.findChildViewById(rootView, id);
      if (clTextResult == null) {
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

      id = R.id.llCreateVideo;
      // Declared as BLLinearLayout, so the view at this ID must be that class; a plain
      // LinearLayout would throw ClassCastException on assignment.
      BLLinearLayout llCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCreateVideo == null) {
        break missingId;
      }

      id = R.id.slContent;
      BLScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      BLTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvLanguageTitle;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tvResult;
      // Result text sits in a BLTextView, as do the copy and translate views; the other two text
      // views are plain TextView.
      BLTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      BLTextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The root must be a ConstraintLayout
      // for this cast to succeed.
      return new ActivitySmartScriptResultBinding((ConstraintLayout) rootView, btnBack,
          clTextResult, ivAnnouncement, ivGoUserCollection, llCreateVideo, slContent, tvCopy,
          tvLanguageTitle, tvResult, tvTitle, tvTranslate);
    }
    // For example, if tvCopy is the first view missing, the seven earlier checks pass, id equals
    // tvCopy's ID, and the message names it; tvLanguageTitle and the views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
