/*
 * Binds the item_human_customize_upload layout, keeping its BLConstraintLayout root and eleven
 * named child views as non-null public fields. inflate creates the view tree and always hands it
 * to bind, so both entry points share the same checks, and bind can also be called directly on an
 * existing view of that layout. Every child is looked up before the constructor runs, and the
 * first absent id aborts the whole bind with a NullPointerException naming it.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

public final class ItemHumanCustomizeUploadBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * ConstraintLayout Group: its visibility is applied to all views the layout assigns to it, so
   * groupFailure and groupProgress each switch a set of views together.
   */
  @NonNull
  public final Group groupFailure;

  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final ImageView ivThumb;

  /**
   * The binding only stores the instance found under R.id.progress and sets no value on it.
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

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vMask;

  /**
   * Private; bind is the sole caller and passes only views it has found.
   */
  private ItemHumanCustomizeUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Group groupFailure, @NonNull Group groupProgress, @NonNull ImageView ivFailure,
      @NonNull ImageView ivThumb, @NonNull RoundProgressBar progress,
      @NonNull BLTextView reUploadBtn, @NonNull TextView tvFailure, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressDes, @NonNull TextView tvTitle, @NonNull BLView vMask) {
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
    this.tvTitle = tvTitle;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHumanCustomizeUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHumanCustomizeUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; addView attaches only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_human_customize_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHumanCustomizeUploadBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block: each step overwrites it before its lookup, so on break it
    // names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.group_failure;
      Group groupFailure = ViewBindings.findChildViewById(rootView, id);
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
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // findChildViewById returns its result unchecked, so a view with this id but a type other
      // than RoundProgressBar throws ClassCastException at this assignment, not the
      // NullPointerException below.
      id = R.id.progress;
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_mask;
      BLView vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root is cast to BLConstraintLayout, so bind works only on views whose root is that
      // type.
      return new ItemHumanCustomizeUploadBinding((BLConstraintLayout) rootView, groupFailure,
          groupProgress, ivFailure, ivThumb, progress, reUploadBtn, tvFailure, tvProgress,
          tvProgressDes, tvTitle, vMask);
    }
    // Only reached after a break; the message holds the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
