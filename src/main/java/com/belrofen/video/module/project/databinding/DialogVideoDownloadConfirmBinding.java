/*
 * Binds dialog_video_download_confirm, giving typed access to six views under a BLConstraintLayout
 * root. inflate optionally attaches the root to a parent and then calls bind. bind looks up each
 * id in order and builds the holder only when all are present. Otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoDownloadConfirmBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  /**
   * imgClose and the other five fields are public and final. The private constructor sets them
   * once from views that bind has already checked for null.
   */
  public final ImageView imgClose;

  /**
   * Bound as a ConstraintLayout, so the view under this id must be a ConstraintLayout or a
   * subclass of it. Otherwise the assignment in bind throws ClassCastException.
   */
  public final ConstraintLayout noWatermarkItem;

  public final TextView tvNoWatermark;

  public final TextView tvNoWatermarkTips;

  public final TextView tvTitle;

  public final TextView tvWatermarkItem;

  private DialogVideoDownloadConfirmBinding(BLConstraintLayout rootView, ImageView imgClose,
      ConstraintLayout noWatermarkItem, TextView tvNoWatermark, TextView tvNoWatermarkTips,
      TextView tvTitle, TextView tvWatermarkItem) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.noWatermarkItem = noWatermarkItem;
    this.tvNoWatermark = tvNoWatermark;
    this.tvNoWatermarkTips = tvNoWatermarkTips;
    this.tvTitle = tvTitle;
    this.tvWatermarkItem = tvWatermarkItem;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogVideoDownloadConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVideoDownloadConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes the root's LayoutParams. Attaching happens separately below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_video_download_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVideoDownloadConfirmBinding bind(View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Four ids here are snake_case (no_watermark_item, tv_no_watermark, tv_no_watermark_tips,
      // tv_watermark_item) while their fields are camelCase. The error message reports the
      // snake_case resource name.
      id = R.id.no_watermark_item;
      ConstraintLayout noWatermarkItem = ViewBindings.findChildViewById(rootView, id);
      if (noWatermarkItem == null) {
        break missingId;
      }

      id = R.id.tv_no_watermark;
      TextView tvNoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWatermark == null) {
        break missingId;
      }

      id = R.id.tv_no_watermark_tips;
      TextView tvNoWatermarkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWatermarkTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watermark_item;
      TextView tvWatermarkItem = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkItem == null) {
        break missingId;
      }

      return new DialogVideoDownloadConfirmBinding((BLConstraintLayout) rootView, imgClose,
          noWatermarkItem, tvNoWatermark, tvNoWatermarkTips, tvTitle, tvWatermarkItem);
    }
    // Runs only after a break, so id always holds the lookup that failed. For an absent
    // tv_watermark_item, the message ends with id/tv_watermark_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
