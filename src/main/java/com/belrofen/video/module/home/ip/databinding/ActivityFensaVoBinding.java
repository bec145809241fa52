/*
 * Keeps final, typed references to the child views of the activity_ip_assistant layout, whose root
 * is a MyCoordinatorLayout, so callers use fields instead of repeated id lookups. Both inflate
 * overloads create the view tree and pass it to bind. bind resolves every child by id in a fixed
 * order and builds the binding only after all of them are found. Every field is final and set once
 * in the private constructor, so a binding keeps pointing at the tree it was bound to. If any
 * child is missing, bind throws a NullPointerException with that child's resource name instead of
 * returning a binding with a null field.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.ip.R;
import com.belrofen.video.module.home.ip.view.AudioRecordEffectView;
import com.belrofen.video.module.home.ip.view.InputView;
import com.belrofen.video.module.home.ip.view.MyCoordinatorLayout;
import com.belrofen.video.module.home.ip.view.RecognizeTextLayout;
import com.belrofen.video.module.home.ip.view.RecognizeTextView;
import com.belrofen.video.module.home.ip.view.VoiceBeatView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the layout through getRoot(). The root field
 * stays private and is exposed only through that accessor.
 */
public final class ActivityFensaVoBinding implements ViewBinding {
  /**
   * The same object that was passed to bind. Every public field was found under it.
   */
  @NonNull
  private final MyCoordinatorLayout rootView;

  @NonNull
  public final AudioRecordEffectView audioRecordEffectView;

  @NonNull
  public final BLTextView btnFinishIp;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final InputView etInputText;

  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final BLImageView ivCancelRecord;

  @NonNull
  public final AppCompatImageView ivDownward;

  /**
   * Unlike the other fields, this one is looked up in bind with an id from the pay module's R
   * class.
   */
  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final BLImageView ivFinishIp;

  @NonNull
  public final AppCompatImageView ivRobotAvatar;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final BLImageView ivType;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RecognizeTextLayout recognizeTextLayout;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAiTips;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvFinishIp;

  @NonNull
  public final RecognizeTextView tvRecognizeText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvView;

  @NonNull
  public final VoiceBeatView voiceBeatView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and does no checks of its own.
   */
  private ActivityFensaVoBinding(@NonNull MyCoordinatorLayout rootView,
      @NonNull AudioRecordEffectView audioRecordEffectView, @NonNull BLTextView btnFinishIp,
      @NonNull AppCompatTextView btnRetry, @NonNull InputView etInputText,
      @NonNull LoadingView gifLoading, @NonNull ConstraintLayout inputLayout,
      @NonNull AppCompatImageView ivBack, @NonNull BLImageView ivCancelRecord,
      @NonNull AppCompatImageView ivDownward, @NonNull AppCompatImageView ivError,
      @NonNull BLImageView ivFinishIp, @NonNull AppCompatImageView ivRobotAvatar,
      @NonNull AppCompatImageView ivSend, @NonNull BLImageView ivType,
      @NonNull PanelContainer panelContainer, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull RecognizeTextLayout recognizeTextLayout, @NonNull RecyclerView rvConversation,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvAiTips,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvFinishIp,
      @NonNull RecognizeTextView tvRecognizeText, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvView, @NonNull VoiceBeatView voiceBeatView) {
    this.rootView = rootView;
    this.audioRecordEffectView = audioRecordEffectView;
    this.btnFinishIp = btnFinishIp;
    this.btnRetry = btnRetry;
    this.etInputText = etInputText;
    this.gifLoading = gifLoading;
    this.inputLayout = inputLayout;
    this.ivBack = ivBack;
    this.ivCancelRecord = ivCancelRecord;
    this.ivDownward = ivDownward;
    this.ivError = ivError;
    this.ivFinishIp = ivFinishIp;
    this.ivRobotAvatar = ivRobotAvatar;
    this.ivSend = ivSend;
    this.ivType = ivType;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.recognizeTextLayout = recognizeTextLayout;
    this.rvConversation = rvConversation;
    this.toolbar = toolbar;
    this.tvAiTips = tvAiTips;
    this.tvError = tvError;
    this.tvFinishIp = tvFinishIp;
    this.tvRecognizeText = tvRecognizeText;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.voiceBeatView = voiceBeatView;
  }

  /**
   * Returns the concrete MyCoordinatorLayout, a covariant override of ViewBinding's View return
   * type, so coordinator-specific API can be called without a cast.
   */
  @Override
  @NonNull
  public MyCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a parent
   * and the caller must attach it.
   */
  @NonNull
  public static ActivityFensaVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityFensaVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. LayoutInflater then returns the
    // inflated root itself rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_ip_assistant, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating attaches it as attachToRoot true would, while root
      // still refers to the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, not only one from inflate. The view must be a
   * MyCoordinatorLayout, or the cast at the end throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityFensaVoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // The labeled block sends every failed lookup to one shared error path through break. Control
    // can't fall off the end of the block normally, because its last statement returns.
    missingId: {
      // The order matters only for which missing view is reported. If both btnRetry and tvTitle
      // are absent, btnRetry is checked first, so the message names btnRetry.
      id = R.id.audioRecordEffectView;
      AudioRecordEffectView audioRecordEffectView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordEffectView == null) {
        break missingId;
      }

      id = R.id.btnFinishIp;
      BLTextView btnFinishIp = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishIp == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.etInputText;
      InputView etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCancelRecord;
      BLImageView ivCancelRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelRecord == null) {
        break missingId;
      }

      id = R.id.ivDownward;
      AppCompatImageView ivDownward = ViewBindings.findChildViewById(rootView, id);
      if (ivDownward == null) {
        break missingId;
      }

      // This id comes from the pay module's R class, so the ivError view in this layout must carry
      // that id for the lookup to find it.
      id = com.belrofen.video.module.pay.R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivFinishIp;
      BLImageView ivFinishIp = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishIp == null) {
        break missingId;
      }

      id = R.id.ivRobotAvatar;
      AppCompatImageView ivRobotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotAvatar == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivType;
      BLImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.panelContainer;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panelSwitchLayout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.recognizeTextLayout;
      RecognizeTextLayout recognizeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (recognizeTextLayout == null) {
        break missingId;
      }

      id = R.id.rvConversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAiTips;
      AppCompatTextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFinishIp;
      AppCompatTextView tvFinishIp = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishIp == null) {
        break missingId;
      }

      id = R.id.tvRecognizeText;
      RecognizeTextView tvRecognizeText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognizeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvView;
      AppCompatTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.voiceBeatView;
      VoiceBeatView voiceBeatView = ViewBindings.findChildViewById(rootView, id);
      if (voiceBeatView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so the constructor never receives
      // a null. The cast requires the layout root to be a MyCoordinatorLayout.
      return new ActivityFensaVoBinding((MyCoordinatorLayout) rootView, audioRecordEffectView,
          btnFinishIp, btnRetry, etInputText, gifLoading, inputLayout, ivBack, ivCancelRecord,
          ivDownward, ivError, ivFinishIp, ivRobotAvatar, ivSend, ivType, panelContainer,
          panelSwitchLayout, recognizeTextLayout, rvConversation, toolbar, tvAiTips, tvError,
          tvFinishIp, tvRecognizeText, tvTitle, tvView, voiceBeatView);
    }
    // Reached only through break, with id still holding the failing view's resource id.
    // getResourceName turns that id into the package:id/entry form, so a missing tvTitle is
    // reported as something like "<package>:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a partly filled binding. A mismatched layout fails here at bind
    // time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
