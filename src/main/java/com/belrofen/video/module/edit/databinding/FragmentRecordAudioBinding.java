/*
 * Binds the views of the fragment_record_audio layout, whose root is a BLConstraintLayout, to
 * typed fields for a recording screen. The views are the wave display, the record button, play and
 * close icons, and the import, revoke and synthesis groups with their icons and labels. inflate
 * creates the layout and hands its root to bind. bind looks up fifteen required children in order
 * and throws for the first one that is absent; otherwise it builds the binding through the private
 * constructor. The fields are set once and only reference views in the hierarchy.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.common.audio.AudioWaveView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.audio.RecordButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentRecordAudioBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is not found by id. bind casts the view it was given, so the
   * layout root must be a BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AudioWaveView audioWaveView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to all the views it references
   * together.
   */
  @NonNull
  public final Group importGroup;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImport;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivRevoke;

  @NonNull
  public final AppCompatImageView ivSynthesis;

  /**
   * Typed as the module's RecordButton, so the cast in bind needs that class or a subclass under
   * this id in the layout.
   */
  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final Group revokeGroup;

  @NonNull
  public final Group synthesisGroup;

  @NonNull
  public final AppCompatTextView tvImport;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvRecordTips;

  @NonNull
  public final AppCompatTextView tvRevoke;

  @NonNull
  public final AppCompatTextView tvSynthesis;

  /**
   * Private, so it is reached only from bind after every lookup has returned non-null. It only
   * stores the references.
   */
  private FragmentRecordAudioBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AudioWaveView audioWaveView, @NonNull Group importGroup,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImport,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivRevoke,
      @NonNull AppCompatImageView ivSynthesis, @NonNull RecordButton recordButton,
      @NonNull Group revokeGroup, @NonNull Group synthesisGroup,
      @NonNull AppCompatTextView tvImport, @NonNull AppCompatTextView tvRecordTime,
      @NonNull AppCompatTextView tvRecordTips, @NonNull AppCompatTextView tvRevoke,
      @NonNull AppCompatTextView tvSynthesis) {
    this.rootView = rootView;
    this.audioWaveView = audioWaveView;
    this.importGroup = importGroup;
    this.ivClose = ivClose;
    this.ivImport = ivImport;
    this.ivPlay = ivPlay;
    this.ivRevoke = ivRevoke;
    this.ivSynthesis = ivSynthesis;
    this.recordButton = recordButton;
    this.revokeGroup = revokeGroup;
    this.synthesisGroup = synthesisGroup;
    this.tvImport = tvImport;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTips = tvRecordTips;
    this.tvRevoke = tvRevoke;
    this.tvSynthesis = tvSynthesis;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: no container supplies layout params and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind receives this layout's root. Attaching, when
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_record_audio, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordAudioBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so that the error after the block can name it.
    int id;
    // A break from any failed lookup jumps past the return to the throw. Because the lookups run
    // in this order, the first absent view is the one reported.
    missingId: {
      id = R.id.audioWaveView;
      // Returns null when nothing beneath rootView has the id. A view of the wrong class fails the
      // cast with ClassCastException instead.
      AudioWaveView audioWaveView = (AudioWaveView) ViewBindings.findChildViewById(rootView, id);
      if (audioWaveView == null) {
        break missingId;
      }

      id = R.id.importGroup;
      Group importGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (importGroup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImport;
      AppCompatImageView ivImport = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRevoke;
      AppCompatImageView ivRevoke = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = R.id.ivSynthesis;
      AppCompatImageView ivSynthesis =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSynthesis == null) {
        break missingId;
      }

      id = R.id.recordButton;
      RecordButton recordButton = (RecordButton) ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.revokeGroup;
      Group revokeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (revokeGroup == null) {
        break missingId;
      }

      id = R.id.synthesisGroup;
      Group synthesisGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (synthesisGroup == null) {
        break missingId;
      }

      id = R.id.tvImport;
      AppCompatTextView tvImport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      AppCompatTextView tvRecordTime =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvRecordTips;
      AppCompatTextView tvRecordTips =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      id = R.id.tvRevoke;
      AppCompatTextView tvRevoke = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      id = R.id.tvSynthesis;
      AppCompatTextView tvSynthesis =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSynthesis == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast here, after the children, so
      // a missing child is reported before a wrong root type would be.
      return new FragmentRecordAudioBinding((BLConstraintLayout) rootView, audioWaveView,
          importGroup, ivClose, ivImport, ivPlay, ivRevoke, ivSynthesis, recordButton, revokeGroup,
          synthesisGroup, tvImport, tvRecordTime, tvRecordTips, tvRevoke, tvSynthesis);
    }
    // Converts the failing numeric id to its resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
