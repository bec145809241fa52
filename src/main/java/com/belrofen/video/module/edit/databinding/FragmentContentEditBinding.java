/*
 * Ties the views of the content-edit fragment layout to typed fields so callers need no
 * findViewById calls. Either inflate overload or a direct bind call on an already inflated root
 * leads to bind. bind looks up twenty-seven child views in a fixed order and passes them, with the
 * root, to the private constructor. It throws as soon as one view is missing, so a finished
 * binding never holds a null field. The root must be a ConstraintLayout, because bind casts it
 * only after every child lookup has passed.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.text.ScrollHandlerEditText;
import com.belrofen.video.module.edit.ui.text.SrtHandlerRecyclerView;

public final class FragmentContentEditBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, returned unchanged by getRoot; it is kept apart from
   * the public view fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView blRecordDelete;

  @NonNull
  public final BLConstraintLayout blRecordLangSwitch;

  @NonNull
  public final ScrollHandlerEditText etSubtitleInput;

  @NonNull
  public final BLImageView ivAIScript;

  @NonNull
  public final BLImageView ivAITranslate;

  @NonNull
  public final ImageView ivAudioDelete;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final BLView leftGradient;

  @NonNull
  public final View line;

  @NonNull
  public final BLLinearLayout llAIScript;

  @NonNull
  public final BLLinearLayout llAITranslate;

  @NonNull
  public final BLLinearLayout llPause;

  @NonNull
  public final ConstraintLayout llRecord;

  @NonNull
  public final BLView rightGradient;

  @NonNull
  public final RecyclerView rvScenes;

  @NonNull
  public final SrtHandlerRecyclerView rvSrt;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references in the
   * layout, not to a view of its own.
   */
  @NonNull
  public final Group sceneGroup;

  @NonNull
  public final ConstraintLayout scriptStatusCl;

  @NonNull
  public final ConstraintLayout srtStatusCl;

  @NonNull
  public final BLTextView tvAIScript;

  @NonNull
  public final BLTextView tvAITranslate;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvLangName;

  @NonNull
  public final BLTextView tvPause;

  @NonNull
  public final HorizontalScrollView viewOperate;

  /**
   * Private, so bind is the only way in; bind calls it only after each of the twenty-seven lookups
   * returned non-null, which is what makes the NonNull fields hold.
   */
  private FragmentContentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView blRecordDelete, @NonNull BLConstraintLayout blRecordLangSwitch,
      @NonNull ScrollHandlerEditText etSubtitleInput, @NonNull BLImageView ivAIScript,
      @NonNull BLImageView ivAITranslate, @NonNull ImageView ivAudioDelete,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlayAudio, @NonNull ImageView ivRecord,
      @NonNull BLView leftGradient, @NonNull View line, @NonNull BLLinearLayout llAIScript,
      @NonNull BLLinearLayout llAITranslate, @NonNull BLLinearLayout llPause,
      @NonNull ConstraintLayout llRecord, @NonNull BLView rightGradient,
      @NonNull RecyclerView rvScenes, @NonNull SrtHandlerRecyclerView rvSrt,
      @NonNull Group sceneGroup, @NonNull ConstraintLayout scriptStatusCl,
      @NonNull ConstraintLayout srtStatusCl, @NonNull BLTextView tvAIScript,
      @NonNull BLTextView tvAITranslate, @NonNull TextView tvAudioName,
      @NonNull TextView tvLangName, @NonNull BLTextView tvPause,
      @NonNull HorizontalScrollView viewOperate) {
    this.rootView = rootView;
    this.blRecordDelete = blRecordDelete;
    this.blRecordLangSwitch = blRecordLangSwitch;
    this.etSubtitleInput = etSubtitleInput;
    this.ivAIScript = ivAIScript;
    this.ivAITranslate = ivAITranslate;
    this.ivAudioDelete = ivAudioDelete;
    this.ivPause = ivPause;
    this.ivPlayAudio = ivPlayAudio;
    this.ivRecord = ivRecord;
    this.leftGradient = leftGradient;
    this.line = line;
    this.llAIScript = llAIScript;
    this.llAITranslate = llAITranslate;
    this.llPause = llPause;
    this.llRecord = llRecord;
    this.rightGradient = rightGradient;
    this.rvScenes = rvScenes;
    this.rvSrt = rvSrt;
    this.sceneGroup = sceneGroup;
    this.scriptStatusCl = scriptStatusCl;
    this.srtStatusCl = srtStatusCl;
    this.tvAIScript = tvAIScript;
    this.tvAITranslate = tvAITranslate;
    this.tvAudioName = tvAudioName;
    this.tvLangName = tvLangName;
    this.tvPause = tvPause;
    this.viewOperate = viewOperate;
  }

  /**
   * Returns the root cast in bind, so a fragment can hand it back as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a container; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true; parent must then be non-null, or the
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static FragmentContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: parent only supplies LayoutParams here, and
    // attaching is done by hand below so that bind still receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_content_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate throws too, after the view may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view of this layout, for example one inflated elsewhere; the lookups
   * search the children of rootView, in the order of the constructor parameters.
   */
  @NonNull
  public static FragmentContentEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // id is set before each lookup, so a break carries the id of the view that failed; with this
      // order, if both bl_record_delete and rv_srt were absent, only bl_record_delete would be
      // reported.
      id = R.id.bl_record_delete;
      // The result type comes from the assignment; a view with this id but an unrelated class
      // fails with a ClassCastException here, not with the missing-view message.
      BLView blRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (blRecordDelete == null) {
        break missingId;
      }

      id = R.id.bl_record_lang_switch;
      BLConstraintLayout blRecordLangSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blRecordLangSwitch == null) {
        break missingId;
      }

      id = R.id.etSubtitleInput;
      ScrollHandlerEditText etSubtitleInput = ViewBindings.findChildViewById(rootView, id);
      if (etSubtitleInput == null) {
        break missingId;
      }

      id = R.id.ivAIScript;
      BLImageView ivAIScript = ViewBindings.findChildViewById(rootView, id);
      if (ivAIScript == null) {
        break missingId;
      }

      id = R.id.ivAITranslate;
      BLImageView ivAITranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivAITranslate == null) {
        break missingId;
      }

      id = R.id.iv_audio_delete;
      ImageView ivAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDelete == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.left_gradient;
      BLView leftGradient = ViewBindings.findChildViewById(rootView, id);
      if (leftGradient == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llAIScript;
      BLLinearLayout llAIScript = ViewBindings.findChildViewById(rootView, id);
      if (llAIScript == null) {
        break missingId;
      }

      id = R.id.llAITranslate;
      BLLinearLayout llAITranslate = ViewBindings.findChildViewById(rootView, id);
      if (llAITranslate == null) {
        break missingId;
      }

      id = R.id.llPause;
      BLLinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
      if (llPause == null) {
        break missingId;
      }

      id = R.id.llRecord;
      ConstraintLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.right_gradient;
      BLView rightGradient = ViewBindings.findChildViewById(rootView, id);
      if (rightGradient == null) {
        break missingId;
      }

      id = R.id.rvScenes;
      RecyclerView rvScenes = ViewBindings.findChildViewById(rootView, id);
      if (rvScenes == null) {
        break missingId;
      }

      id = R.id.rv_srt;
      SrtHandlerRecyclerView rvSrt = ViewBindings.findChildViewById(rootView, id);
      if (rvSrt == null) {
        break missingId;
      }

      // A Group is found like any other child; the lookup only needs its id to exist under
      // rootView.
      id = R.id.scene_group;
      Group sceneGroup = ViewBindings.findChildViewById(rootView, id);
      if (sceneGroup == null) {
        break missingId;
      }

      id = R.id.script_status_cl;
      ConstraintLayout scriptStatusCl = ViewBindings.findChildViewById(rootView, id);
      if (scriptStatusCl == null) {
        break missingId;
      }

      id = R.id.srt_status_cl;
      ConstraintLayout srtStatusCl = ViewBindings.findChildViewById(rootView, id);
      if (srtStatusCl == null) {
        break missingId;
      }

      id = R.id.tvAIScript;
      BLTextView tvAIScript = ViewBindings.findChildViewById(rootView, id);
      if (tvAIScript == null) {
        break missingId;
      }

      id = R.id.tvAITranslate;
      BLTextView tvAITranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvAITranslate == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_lang_name;
      TextView tvLangName = ViewBindings.findChildViewById(rootView, id);
      if (tvLangName == null) {
        break missingId;
      }

      id = R.id.tvPause;
      BLTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.viewOperate;
      HorizontalScrollView viewOperate = ViewBindings.findChildViewById(rootView, id);
      if (viewOperate == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the root cast to ConstraintLayout
      // happens here, so a root of another type fails after the child checks and not before.
      return new FragmentContentEditBinding((ConstraintLayout) rootView, blRecordDelete,
          blRecordLangSwitch, etSubtitleInput, ivAIScript, ivAITranslate, ivAudioDelete, ivPause,
          ivPlayAudio, ivRecord, leftGradient, line, llAIScript, llAITranslate, llPause, llRecord,
          rightGradient, rvScenes, rvSrt, sceneGroup, scriptStatusCl, srtStatusCl, tvAIScript,
          tvAITranslate, tvAudioName, tvLangName, tvPause, viewOperate);
    }
    // Turns the numeric id into its full resource name (package, type and entry, such as an entry
    // of rv_srt), so the message names the layout element that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
