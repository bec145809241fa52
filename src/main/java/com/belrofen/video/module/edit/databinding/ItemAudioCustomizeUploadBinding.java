/*
 * Turns the item_audio_customize_upload layout into one holder of typed view references. inflate
 * builds the tree and passes the root to bind. bind resolves nine child views by id, including a
 * RoundProgressBar, and passes them with the root to a private constructor. A missing view makes
 * bind throw before any instance exists, so every field of a returned object is non-null. getRoot
 * exposes the root as a BLConstraintLayout.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAudioCustomizeUploadBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * A plain ConstraintLayout container, while groupProgress is a Group, so the two differ in how
   * their visibility affects other views.
   */
  @NonNull
  public final ConstraintLayout groupFailure;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references in the layout.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final BLView ivThumb;

  /**
   * The layout must declare a RoundProgressBar, or a subclass of it, under the id progress;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundProgressBar progress;

  @NonNull
  public final BLTextView reUploadBtn;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressDes;

  /**
   * Private, so the only way to get an instance is through bind once every lookup has succeeded.
   */
  private ItemAudioCustomizeUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout groupFailure, @NonNull Group groupProgress,
      @NonNull ImageView ivFailure, @NonNull BLView ivThumb,
      @NonNull RoundProgressBar progress, @NonNull BLTextView reUploadBtn,
      @NonNull TextView tvFailure, @NonNull TextView tvProgress, @NonNull TextView tvProgressDes) {
    this.rootView = rootView;
    this.groupFailure = groupFailure;
    this.groupProgress = groupProgress;
    this.ivFailure = ivFailure;
    this.ivThumb = ivThumb;
    this.progress = progress;
    this.reUploadBtn = reUploadBtn;
    this.tvFailure = tvFailure;
    this.tvProgress = tvProgress;
    this.tvProgressDes = tvProgressDes;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioCustomizeUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioCustomizeUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only and the root is attached separately below. attachToParent
    // true with a null parent makes parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_audio_customize_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioCustomizeUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // Each failed lookup breaks out of this block to the throw; lookups run in order, so only the
    // first absent view is named even if more are missing.
    missingId: {
      id = R.id.group_failure;
      ConstraintLayout groupFailure = ViewBindings.findChildViewById(rootView, id);
      if (groupFailure == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.ivFailure;
      ImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      BLView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById matches only descendants of the root and returns null on a miss.
      RoundProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reUploadBtn;
      BLTextView reUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reUploadBtn == null) {
        break missingId;
      }

      id = R.id.tvFailure;
      TextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressDes;
      TextView tvProgressDes = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDes == null) {
        break missingId;
      }

      // Runs only when all nine views were found; the cast throws ClassCastException if the root
      // is not a BLConstraintLayout.
      return new ItemAudioCustomizeUploadBinding((BLConstraintLayout) rootView, groupFailure,
          groupProgress, ivFailure, ivThumb, progress, reUploadBtn, tvFailure, tvProgress,
          tvProgressDes);
    }
    // id was set just before the failed lookup. For example, a missing reUploadBtn gives a message
    // ending in the form package:id/reUploadBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
