/*
 * Binds R.layout.activity_customize_avatar_v2 to fifteen typed child views and its
 * ConstraintLayout root. inflate creates the view tree, and bind resolves every required ID in a
 * fixed order. Only when all of them resolve does the private constructor store them, so each
 * public field is non-null for the life of the binding. Callers work through these fields and
 * place getRoot in their window. A layout missing any ID makes bind throw a NullPointerException
 * carrying that ID's resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.customize_avatar.R;
import com.belrofen.video.module.online.customize_avatar.widget.CustomizeAudioView;
import com.belrofen.video.module.online.customize_avatar.widget.CustomizeAvatarIntroView;
import com.belrofen.video.module.online.customize_avatar.widget.CustomizeAvatarVideoView;

public final class ActivityCustomizeAvatarV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView despite the btn prefix; bind accepts any TextView under this ID.
   */
  @NonNull
  public final TextView btnSubmitMaterial;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; setting its visibility applies
   * to every view it references in the layout XML, so toggling it changes several widgets at once.
   */
  @NonNull
  public final Group groupReadTeams;

  @NonNull
  public final CustomizeAudioView itemAudioView;

  /**
   * Two fields share the CustomizeAvatarVideoView type and differ only by ID, so each one must be
   * read from its own field rather than found by type.
   */
  @NonNull
  public final CustomizeAvatarVideoView itemAuthorizeVideo;

  @NonNull
  public final CustomizeAvatarIntroView itemIntro;

  @NonNull
  public final CustomizeAvatarVideoView itemTrainingVideo;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final TextView tvAudioClone;

  @NonNull
  public final BLTextView tvReadTeamsTips;

  @NonNull
  public final TextView tvUploadTitle;

  @NonNull
  public final View vHeader;

  private ActivityCustomizeAvatarV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmitMaterial, @NonNull Group groupReadTeams,
      @NonNull CustomizeAudioView itemAudioView,
      @NonNull CustomizeAvatarVideoView itemAuthorizeVideo,
      @NonNull CustomizeAvatarIntroView itemIntro,
      @NonNull CustomizeAvatarVideoView itemTrainingVideo, @NonNull ImageView ivAgreement,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivBack, @NonNull TextView tvAgreement,
      @NonNull TextView tvAiGenerateTips, @NonNull TextView tvAudioClone,
      @NonNull BLTextView tvReadTeamsTips, @NonNull TextView tvUploadTitle, @NonNull View vHeader) {
    this.rootView = rootView;
    this.btnSubmitMaterial = btnSubmitMaterial;
    this.groupReadTeams = groupReadTeams;
    this.itemAudioView = itemAudioView;
    this.itemAuthorizeVideo = itemAuthorizeVideo;
    this.itemIntro = itemIntro;
    this.itemTrainingVideo = itemTrainingVideo;
    this.ivAgreement = ivAgreement;
    this.ivArrowDown = ivArrowDown;
    this.ivBack = ivBack;
    this.tvAgreement = tvAgreement;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvAudioClone = tvAudioClone;
    this.tvReadTeamsTips = tvReadTeamsTips;
    this.tvUploadTitle = tvUploadTitle;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeAvatarV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a container, and
    // the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeAvatarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because with attach set it would return parent
    // instead of the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_customize_avatar_v2, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeAvatarV2Binding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one ends the block.
    int id;
    // Any null lookup breaks out with id holding that lookup's ID. For example, if tv_audio_clone
    // is missing, the eleven lookups before it succeed, the twelfth breaks, and the message names
    // tv_audio_clone.
    missingId: {
      id = R.id.btn_submit_material;
      TextView btnSubmitMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitMaterial == null) {
        break missingId;
      }

      id = R.id.groupReadTeams;
      // The Group is found through the same child search as ordinary views, so it needs its own ID
      // in the layout like any widget.
      Group groupReadTeams = ViewBindings.findChildViewById(rootView, id);
      if (groupReadTeams == null) {
        break missingId;
      }

      id = R.id.item_audio_view;
      CustomizeAudioView itemAudioView = ViewBindings.findChildViewById(rootView, id);
      if (itemAudioView == null) {
        break missingId;
      }

      id = R.id.item_authorize_video;
      CustomizeAvatarVideoView itemAuthorizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthorizeVideo == null) {
        break missingId;
      }

      id = R.id.item_intro;
      CustomizeAvatarIntroView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.item_training_video;
      CustomizeAvatarVideoView itemTrainingVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemTrainingVideo == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tv_audio_clone;
      TextView tvAudioClone = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioClone == null) {
        break missingId;
      }

      id = R.id.tvReadTeamsTips;
      BLTextView tvReadTeamsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTeamsTips == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type passes every lookup and then
      // fails here with ClassCastException.
      return new ActivityCustomizeAvatarV2Binding((ConstraintLayout) rootView, btnSubmitMaterial,
          groupReadTeams, itemAudioView, itemAuthorizeVideo, itemIntro, itemTrainingVideo,
          ivAgreement, ivArrowDown, ivBack, tvAgreement, tvAiGenerateTips, tvAudioClone,
          tvReadTeamsTips, tvUploadTitle, vHeader);
    }
    // id is read only after a break, so it always names a lookup that returned null;
    // getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
