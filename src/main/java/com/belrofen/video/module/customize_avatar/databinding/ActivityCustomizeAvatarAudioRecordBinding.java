/*
 * Binds the activity_customize_avatar_audio_record layout to eight typed child views and its
 * ConstraintLayout root. The flow is the same as the other bindings: inflate builds the tree, and
 * bind resolves each child by id. bind then either constructs the binding or throws with the first
 * missing id's resource name. The fields mix platform widgets, types from the imported background
 * library, and a CustomizeAudioRecordView from another package.
 */
package com.belrofen.video.module.customize_avatar.databinding;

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

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.customize_avatar.R;
import com.belrofen.video.module.online.customize_avatar.widget.CustomizeAudioRecordView;

public final class ActivityCustomizeAvatarAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view type from outside this package. Its lookup and cast work like the others, so the
   * layout must declare this exact type under audio_record_view.
   */
  @NonNull
  public final CustomizeAudioRecordView audioRecordView;

  @NonNull
  public final BLTextView btnLookTutorial;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLLinearLayout switchBtn;

  @NonNull
  public final TextView tvAudioCloneIllustrate;

  /**
   * BLTextView here, unlike tvRecordTips, which is a plain TextView. Changing the layout's widget
   * type means changing this field's type too.
   */
  @NonNull
  public final BLTextView tvContent;

  @NonNull
  public final TextView tvRecordTips;

  @NonNull
  public final View vHeader;

  /**
   * Private constructor taking views already resolved by bind. Nothing is checked here, because
   * bind has already rejected any null.
   */
  private ActivityCustomizeAvatarAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomizeAudioRecordView audioRecordView, @NonNull BLTextView btnLookTutorial,
      @NonNull ImageView ivBack, @NonNull BLLinearLayout switchBtn,
      @NonNull TextView tvAudioCloneIllustrate, @NonNull BLTextView tvContent,
      @NonNull TextView tvRecordTips, @NonNull View vHeader) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.btnLookTutorial = btnLookTutorial;
    this.ivBack = ivBack;
    this.switchBtn = switchBtn;
    this.tvAudioCloneIllustrate = tvAudioCloneIllustrate;
    this.tvContent = tvContent;
    this.tvRecordTips = tvRecordTips;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeAvatarAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeAvatarAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root. Adding the view
    // happens separately, so the value handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.activity_customize_avatar_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeAvatarAudioRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Starts with audio_record_view and ends with v_header. On a missing view, the break carries
    // the id most recently assigned, which is the one that failed.
    missingId: {
      id = R.id.audio_record_view;
      CustomizeAudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.btn_look_tutorial;
      BLTextView btnLookTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnLookTutorial == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      BLLinearLayout switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tv_audio_clone_illustrate;
      TextView tvAudioCloneIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCloneIllustrate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BLTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_record_tips;
      TextView tvRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Built only after all eight children were found, with rootView cast to ConstraintLayout.
      // Any other root type throws ClassCastException.
      return new ActivityCustomizeAvatarAudioRecordBinding((ConstraintLayout) rootView,
          audioRecordView, btnLookTutorial, ivBack, switchBtn, tvAudioCloneIllustrate, tvContent,
          tvRecordTips, vHeader);
    }
    // The resource name makes the error readable. An id unknown to these resources makes
    // getResourceName itself throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
