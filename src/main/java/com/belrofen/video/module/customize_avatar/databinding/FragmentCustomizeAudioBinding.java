/*
 * Gives typed access to the twenty child views of the fragment_customize_audio layout, found once
 * at bind time instead of by repeated lookups. inflate builds the layout and passes its root to
 * bind, and bind can also run on a root a fragment already holds. Lookups run in a fixed order,
 * from bg_player to vSpace, and the first id not found ends the search with an exception that
 * names it. A returned binding therefore has every field set. No listeners or state are set up
 * here; callers drive the views through the public final fields.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.customize_avatar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomizeAudioBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind; playerContainer is a separate, nested
   * ConstraintLayout found by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPlayer;

  /**
   * Held as a plain View, so bind stores whatever view has this id without a cast, and callers get
   * only the View API for it.
   */
  @NonNull
  public final View btnAddAudio;

  @NonNull
  public final BLLinearLayout btnReplace;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final BLEditText etNicknameInput;

  @NonNull
  public final ImageView ivAddAudio;

  @NonNull
  public final ImageView ivAudioPlayOrPause;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoicePointer;

  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final SeekBar seekBar;

  /**
   * A ConstraintLayout Group: setting its visibility also applies it to every view the layout
   * lists under it, so one call can switch a set of views.
   */
  @NonNull
  public final Group selectedGroup;

  @NonNull
  public final TextView tvAddAudio;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNicknameInput;

  /**
   * A second Group. It affects only the views listed for it in the layout, and those can differ
   * from the ones listed under selectedGroup.
   */
  @NonNull
  public final Group unSelectedGroup;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vSpace;

  /**
   * Private, so bind is the only path to an instance. Because of that, all twenty-one arguments
   * arrive already checked for null.
   */
  private FragmentCustomizeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPlayer, @NonNull View btnAddAudio, @NonNull BLLinearLayout btnReplace,
      @NonNull TextView btnSubmit, @NonNull BLEditText etNicknameInput,
      @NonNull ImageView ivAddAudio, @NonNull ImageView ivAudioPlayOrPause,
      @NonNull ImageView ivPlayer, @NonNull ImageView ivVoice, @NonNull ImageView ivVoicePointer,
      @NonNull ConstraintLayout playerContainer, @NonNull SeekBar seekBar,
      @NonNull Group selectedGroup, @NonNull TextView tvAddAudio, @NonNull TextView tvCurrent,
      @NonNull TextView tvDuration, @NonNull TextView tvNicknameInput,
      @NonNull Group unSelectedGroup, @NonNull View vBottom, @NonNull View vSpace) {
    this.rootView = rootView;
    this.bgPlayer = bgPlayer;
    this.btnAddAudio = btnAddAudio;
    this.btnReplace = btnReplace;
    this.btnSubmit = btnSubmit;
    this.etNicknameInput = etNicknameInput;
    this.ivAddAudio = ivAddAudio;
    this.ivAudioPlayOrPause = ivAudioPlayOrPause;
    this.ivPlayer = ivPlayer;
    this.ivVoice = ivVoice;
    this.ivVoicePointer = ivVoicePointer;
    this.playerContainer = playerContainer;
    this.seekBar = seekBar;
    this.selectedGroup = selectedGroup;
    this.tvAddAudio = tvAddAudio;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvNicknameInput = tvNicknameInput;
    this.unSelectedGroup = unSelectedGroup;
    this.vBottom = vBottom;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's own layout_ attributes get no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is left to addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customize_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeAudioBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Any null lookup breaks out with id set to the failing id. Only when all
    // twenty lookups succeed does control reach the return.
    missingId: {
      id = R.id.bg_player;
      ImageView bgPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgPlayer == null) {
        break missingId;
      }

      id = R.id.btn_add_audio;
      // No cast is needed because the field is a View, so a view of any class under this id
      // passes.
      View btnAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAudio == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      // Each cast assumes the widget class the layout declares. A view of another class under the
      // id raises ClassCastException rather than the missing-view error.
      BLLinearLayout btnReplace = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etNicknameInput;
      BLEditText etNicknameInput = (BLEditText) ViewBindings.findChildViewById(rootView, id);
      if (etNicknameInput == null) {
        break missingId;
      }

      id = R.id.iv_add_audio;
      ImageView ivAddAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddAudio == null) {
        break missingId;
      }

      id = R.id.ivAudioPlayOrPause;
      ImageView ivAudioPlayOrPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_pointer;
      ImageView ivVoicePointer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePointer == null) {
        break missingId;
      }

      id = R.id.player_container;
      // The search covers the descendants of rootView, so this nested container resolves even
      // though it is not the root.
      ConstraintLayout playerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.selectedGroup;
      Group selectedGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_audio;
      TextView tvAddAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddAudio == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvNicknameInput;
      TextView tvNicknameInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameInput == null) {
        break missingId;
      }

      id = R.id.unSelectedGroup;
      Group unSelectedGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (unSelectedGroup == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a root of the wrong class
      // fails here with ClassCastException.
      return new FragmentCustomizeAudioBinding((ConstraintLayout) rootView, bgPlayer, btnAddAudio,
          btnReplace, btnSubmit, etNicknameInput, ivAddAudio, ivAudioPlayOrPause, ivPlayer, ivVoice,
          ivVoicePointer, playerContainer, seekBar, selectedGroup, tvAddAudio, tvCurrent,
          tvDuration, tvNicknameInput, unSelectedGroup, vBottom, vSpace);
    }
    // Reached only through a break, with id holding the first id not found. The message carries
    // its resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
