/*
 * Gives typed access to the views of the video_list_item layout, whose ConstraintLayout root is
 * exposed both by getRoot and as clItemView. inflate creates the layout and passes its root to
 * bind. bind looks up the twenty-two child views by id in a fixed order, stops at the first one
 * missing and throws with that id's resource name. A binding is therefore built only when every
 * child was found, and the constructor stores the references without checking them.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.NormalLoadingView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than searching
   * for a child, so this reference can never be the missing one.
   */
  @NonNull
  public final ConstraintLayout clItemView;

  /**
   * Each field is assigned once in the constructor and, since the class is final and every field
   * is final, cannot change after bind returns.
   */
  @NonNull
  public final LinearLayout flProgress;

  @NonNull
  public final BLImageView ivMore;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BLView ivStatusBk;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final NormalLoadingView loadingView;

  @NonNull
  public final LinearLayout lyRetry;

  @NonNull
  public final LinearLayout lyVerGenerating;

  @NonNull
  public final RoundProgressBar progress;

  @NonNull
  public final BLTextView tvAccelerate;

  @NonNull
  public final BLTextView tvDatetime;

  @NonNull
  public final BLTextView tvDuration;

  @NonNull
  public final BLTextView tvGenerateFailure;

  @NonNull
  public final BLTextView tvGenerating;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final BLTextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView tvTitleBar;

  @NonNull
  public final TextView tvVerDuration;

  @NonNull
  public final BLView viewSelectStroke;

  /**
   * Declared as plain View, so bind takes whatever view class the layout uses for this id, with no
   * cast that could fail.
   */
  @NonNull
  public final View viewUnableSelect;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only assigns.
   */
  private VideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemView, @NonNull LinearLayout flProgress,
      @NonNull BLImageView ivMore, @NonNull ImageView ivSelect, @NonNull BLView ivStatusBk,
      @NonNull BLImageView ivThumb, @NonNull NormalLoadingView loadingView,
      @NonNull LinearLayout lyRetry, @NonNull LinearLayout lyVerGenerating,
      @NonNull RoundProgressBar progress, @NonNull BLTextView tvAccelerate,
      @NonNull BLTextView tvDatetime, @NonNull BLTextView tvDuration,
      @NonNull BLTextView tvGenerateFailure, @NonNull BLTextView tvGenerating,
      @NonNull TextView tvProgress, @NonNull TextView tvReason, @NonNull BLTextView tvRetry,
      @NonNull TextView tvTitle, @NonNull BLView tvTitleBar, @NonNull TextView tvVerDuration,
      @NonNull BLView viewSelectStroke, @NonNull View viewUnableSelect) {
    this.rootView = rootView;
    this.clItemView = clItemView;
    this.flProgress = flProgress;
    this.ivMore = ivMore;
    this.ivSelect = ivSelect;
    this.ivStatusBk = ivStatusBk;
    this.ivThumb = ivThumb;
    this.loadingView = loadingView;
    this.lyRetry = lyRetry;
    this.lyVerGenerating = lyVerGenerating;
    this.progress = progress;
    this.tvAccelerate = tvAccelerate;
    this.tvDatetime = tvDatetime;
    this.tvDuration = tvDuration;
    this.tvGenerateFailure = tvGenerateFailure;
    this.tvGenerating = tvGenerating;
    this.tvProgress = tvProgress;
    this.tvReason = tvReason;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
    this.tvTitleBar = tvTitleBar;
    this.tvVerDuration = tvVerDuration;
    this.viewSelectStroke = viewSelectStroke;
    this.viewUnableSelect = viewUnableSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object held in clItemView, since bind passes the root for both.
    return rootView;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The root itself serves as clItemView; this cast and the one in the constructor call throw
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clItemView = (ConstraintLayout) rootView;
      // id is set before each lookup so that after a break it names the view that was not found.
      // The checks run in this order, so if tvRetry and tvTitle were both missing, id would still
      // hold R.id.tvRetry and only tvRetry would be reported.
      id = R.id.flProgress;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. A view found under this id but of another class makes the cast throw
      // ClassCastException instead of the missing-view error.
      LinearLayout flProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivStatusBk;
      BLView ivStatusBk = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBk == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      BLImageView ivThumb = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.loadingView;
      NormalLoadingView loadingView = (NormalLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lyRetry;
      LinearLayout lyRetry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyRetry == null) {
        break missingId;
      }

      id = R.id.lyVerGenerating;
      LinearLayout lyVerGenerating = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyVerGenerating == null) {
        break missingId;
      }

      id = R.id.progress;
      RoundProgressBar progress = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvAccelerate;
      BLTextView tvAccelerate = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccelerate == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      BLTextView tvDatetime = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      BLTextView tvDuration = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGenerateFailure;
      BLTextView tvGenerateFailure = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateFailure == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      BLTextView tvGenerating = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      BLTextView tvRetry = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      BLView tvTitleBar = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.tvVerDuration;
      TextView tvVerDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerDuration == null) {
        break missingId;
      }

      id = R.id.viewSelectStroke;
      BLView viewSelectStroke = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewSelectStroke == null) {
        break missingId;
      }

      id = R.id.viewUnableSelect;
      // With no cast, this lookup can fail only by returning null.
      View viewUnableSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewUnableSelect == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; rootView is passed twice, as
      // the root and as clItemView.
      return new VideoListItemBinding((ConstraintLayout) rootView, clItemView, flProgress, ivMore,
          ivSelect, ivStatusBk, ivThumb, loadingView, lyRetry, lyVerGenerating, progress,
          tvAccelerate, tvDatetime, tvDuration, tvGenerateFailure, tvGenerating, tvProgress,
          tvReason, tvRetry, tvTitle, tvTitleBar, tvVerDuration, viewSelectStroke,
          viewUnableSelect);
    }
    // getResourceName turns the id left by the failing lookup into a readable name such as
    // package:id/tvTitle for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
