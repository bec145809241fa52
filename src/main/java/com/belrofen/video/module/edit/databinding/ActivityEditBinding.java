/*
 * Gives typed access to the views of the activity_edit layout. inflate builds the layout
 * unattached and hands its root to bind, which resolves thirty-four views by id one at a time and
 * fails on the first absent id, so a returned instance never has a null field. One entry,
 * stateView, is an included layout rather than a plain view, so it is exposed as its own nested
 * LayoutNetworkErrorBinding. The root view appears twice: privately as the value of getRoot, and
 * publicly as the rootView field.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding;
import com.belrofen.video.module.common.widget.DurationView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.weight.MaskView;
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BLFrameLayout bottomLayout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout clPreviewLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View durationAnchor;

  /**
   * A ConstraintLayout Group has no drawing of its own. Setting its visibility applies to every
   * view it references, and the same holds for groupTestExport below.
   */
  @NonNull
  public final Group groupProjectHandle;

  @NonNull
  public final Group groupTestExport;

  @NonNull
  public final View headBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoClose;

  /**
   * A Guideline is an invisible positioning helper that other views in the ConstraintLayout can be
   * constrained to. It is still found and null-checked like any other view here.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final ConstraintLayout logoGroup;

  @NonNull
  public final TabLayout mainTab;

  @NonNull
  public final PreviewBoardView previewer;

  /**
   * The same ConstraintLayout that getRoot() returns. bind sets it from the root itself rather
   * than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for an included layout, not a view. The included layout's children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final LayoutNetworkErrorBinding stateView;

  @NonNull
  public final TabLayout subTab;

  @NonNull
  public final CheckBox switchSubtitle;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final DurationView tvDuration;

  @NonNull
  public final TextView tvDurationLimit;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final BLTextView tvProjectBitRate;

  @NonNull
  public final BLTextView tvProjectExport;

  @NonNull
  public final TextView tvSaveState;

  @NonNull
  public final BLTextView tvSceneExport;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final BLTextView tvVideoPreview;

  @NonNull
  public final MaskView vMask;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BLFrameLayout bottomLayout, @NonNull View bottomLine,
      @NonNull ConstraintLayout clPreviewLayout, @NonNull FrameLayout container,
      @NonNull FrameLayout contentLayout, @NonNull View durationAnchor,
      @NonNull Group groupProjectHandle, @NonNull Group groupTestExport, @NonNull View headBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivFull, @NonNull ImageView ivLogo,
      @NonNull ImageView ivLogoClose, @NonNull Guideline line,
      @NonNull ConstraintLayout logoGroup, @NonNull TabLayout mainTab,
      @NonNull PreviewBoardView previewer, @NonNull ConstraintLayout rootView,
      @NonNull LayoutNetworkErrorBinding stateView, @NonNull TabLayout subTab,
      @NonNull CheckBox switchSubtitle, @NonNull ConstraintLayout tabContainer,
      @NonNull TextView tvAiGenerateTips, @NonNull TextView tvConfirm,
      @NonNull DurationView tvDuration, @NonNull TextView tvDurationLimit,
      @NonNull TextView tvExport, @NonNull BLTextView tvProjectBitRate,
      @NonNull BLTextView tvProjectExport, @NonNull TextView tvSaveState,
      @NonNull BLTextView tvSceneExport, @NonNull TextView tvSubtitle,
      @NonNull BLTextView tvVideoPreview, @NonNull MaskView vMask,
      @NonNull View viewStatusBar) {
    this.rootView_ = rootView_;
    this.bottomLayout = bottomLayout;
    this.bottomLine = bottomLine;
    this.clPreviewLayout = clPreviewLayout;
    this.container = container;
    this.contentLayout = contentLayout;
    this.durationAnchor = durationAnchor;
    this.groupProjectHandle = groupProjectHandle;
    this.groupTestExport = groupTestExport;
    this.headBack = headBack;
    this.ivClose = ivClose;
    this.ivFull = ivFull;
    this.ivLogo = ivLogo;
    this.ivLogoClose = ivLogoClose;
    this.line = line;
    this.logoGroup = logoGroup;
    this.mainTab = mainTab;
    this.previewer = previewer;
    this.rootView = rootView;
    this.stateView = stateView;
    this.subTab = subTab;
    this.switchSubtitle = switchSubtitle;
    this.tabContainer = tabContainer;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvConfirm = tvConfirm;
    this.tvDuration = tvDuration;
    this.tvDurationLimit = tvDurationLimit;
    this.tvExport = tvExport;
    this.tvProjectBitRate = tvProjectBitRate;
    this.tvProjectExport = tvProjectExport;
    this.tvSaveState = tvSaveState;
    this.tvSceneExport = tvSceneExport;
    this.tvSubtitle = tvSubtitle;
    this.tvVideoPreview = tvVideoPreview;
    this.vMask = vMask;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root. If true were
    // passed with a parent, the parent would be returned instead, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so that on a break id names the view that failed.
      // Lookups run in constructor-parameter order: if both ivClose and tvExport were missing,
      // only ivClose would be reported.
      id = R.id.bottomLayout;
      BLFrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.clPreviewLayout;
      ConstraintLayout clPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.durationAnchor;
      View durationAnchor = ViewBindings.findChildViewById(rootView, id);
      if (durationAnchor == null) {
        break missingId;
      }

      id = R.id.groupProjectHandle;
      Group groupProjectHandle = ViewBindings.findChildViewById(rootView, id);
      if (groupProjectHandle == null) {
        break missingId;
      }

      id = R.id.groupTestExport;
      Group groupTestExport = ViewBindings.findChildViewById(rootView, id);
      if (groupTestExport == null) {
        break missingId;
      }

      id = R.id.headBack;
      View headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFull;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoClose;
      ImageView ivLogoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoClose == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.logoGroup;
      ConstraintLayout logoGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoGroup == null) {
        break missingId;
      }

      id = R.id.mainTab;
      TabLayout mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.previewer;
      PreviewBoardView previewer = ViewBindings.findChildViewById(rootView, id);
      if (previewer == null) {
        break missingId;
      }

      // The root itself fills the public rootView field instead of a lookup, so no null check
      // applies. It throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.stateView;
      // The included layout's root is found by id like any other view. Only once it is found is it
      // wrapped in its own binding below.
      View stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }
      // Whatever LayoutNetworkErrorBinding.bind does with the included layout's children happens
      // inside that call, before the remaining lookups here run.
      LayoutNetworkErrorBinding binding_stateView = LayoutNetworkErrorBinding.bind(stateView);

      id = R.id.subTab;
      TabLayout subTab = ViewBindings.findChildViewById(rootView, id);
      if (subTab == null) {
        break missingId;
      }

      id = R.id.switchSubtitle;
      CheckBox switchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (switchSubtitle == null) {
        break missingId;
      }

      id = R.id.tab_container;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      DurationView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLimit;
      TextView tvDurationLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLimit == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvProjectBitRate;
      BLTextView tvProjectBitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectBitRate == null) {
        break missingId;
      }

      id = R.id.tvProjectExport;
      BLTextView tvProjectExport = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectExport == null) {
        break missingId;
      }

      id = R.id.tvSaveState;
      TextView tvSaveState = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveState == null) {
        break missingId;
      }

      id = R.id.tvSceneExport;
      BLTextView tvSceneExport = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneExport == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvVideoPreview;
      BLTextView tvVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPreview == null) {
        break missingId;
      }

      id = R.id.vMask;
      MaskView vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // rootView and rootView1 are the same object cast twice. The first fills the private
      // rootView_ returned by getRoot, and the second fills the public rootView field.
      return new ActivityEditBinding((ConstraintLayout) rootView, bottomLayout, bottomLine,
          clPreviewLayout, container, contentLayout, durationAnchor, groupProjectHandle,
          groupTestExport, headBack, ivClose, ivFull, ivLogo, ivLogoClose, line, logoGroup, mainTab,
          previewer, rootView1, binding_stateView, subTab, switchSubtitle, tabContainer,
          tvAiGenerateTips, tvConfirm, tvDuration, tvDurationLimit, tvExport, tvProjectBitRate,
          tvProjectExport, tvSaveState, tvSceneExport, tvSubtitle, tvVideoPreview, vMask,
          viewStatusBar);
    }
    // Builds the message from the full resource name of the id assigned last. For example, if
    // every view before tvConfirm was found but tvConfirm was not, it names R.id.tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
