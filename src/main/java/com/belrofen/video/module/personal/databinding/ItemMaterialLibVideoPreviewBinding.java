/*
 * Wraps the item_material_lib_video_preview layout. Thirteen child views sit under a
 * ConstraintLayout root: buttons, a PlayerBox, a LoadingView, a seek bar, progress texts, a mask
 * and a divider. inflate builds the tree, then bind looks up each child by id in a fixed order.
 * The private constructor runs only after all thirteen lookups succeed, so none of the public
 * final fields can hold null. Callers inflate or bind once, then work with the fields and getRoot.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLFrameLayout;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMaterialLibVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BLFrameLayout; the lookup's assignment throws ClassCastException if the btn_delete
   * view is of another class.
   */
  @NonNull
  public final BLFrameLayout btnDelete;

  @NonNull
  public final BLFrameLayout btnRename;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llOperator;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Typed as LoadingView, so the lvLoading child must be that class or a subclass.
   */
  @NonNull
  public final LoadingView lvLoading;

  /**
   * Typed as PlayerBox, so the player child must be that class or a subclass.
   */
  @NonNull
  public final PlayerBox player;

  /**
   * Set once from the sbProgress lookup; this class does not touch its range or position.
   */
  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvPlayedProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalProgress;

  @NonNull
  public final FrameLayout videoMask;

  /**
   * Typed as plain View, so any view class carrying the viewDivider id is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Takes every view already checked by bind. Because the constructor is private, no caller can
   * build a binding with a missing child.
   */
  private ItemMaterialLibVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLFrameLayout btnDelete, @NonNull BLFrameLayout btnRename,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llOperator, @NonNull LinearLayout llProgress,
      @NonNull LoadingView lvLoading, @NonNull PlayerBox player, @NonNull SeekBar sbProgress,
      @NonNull TextView tvPlayedProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalProgress, @NonNull FrameLayout videoMask,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.ivPlay = ivPlay;
    this.llOperator = llOperator;
    this.llProgress = llProgress;
    this.lvLoading = lvLoading;
    this.player = player;
    this.sbProgress = sbProgress;
    this.tvPlayedProgress = tvPlayedProgress;
    this.tvTitle = tvTitle;
    this.tvTotalProgress = tvTotalProgress;
    this.videoMask = videoMask;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root is left detached and without container layout params.
   */
  @NonNull
  public static ItemMaterialLibVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialLibVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the layout root, not the parent, and bind needs that
    // root for its cast. The addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_material_lib_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialLibVideoPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each of the thirteen steps assigns id before searching, so a break leaves id on the first
    // failing child in this order. If lvLoading and sbProgress are both absent, the block exits at
    // lvLoading and sbProgress is never looked up.
    missingId: {
      id = R.id.btn_delete;
      BLFrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      BLFrameLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_operator;
      LinearLayout llOperator = ViewBindings.findChildViewById(rootView, id);
      if (llOperator == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      // The player lookup follows the same rule as the others: a missing player ends the search
      // before sbProgress and the later ids.
      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvPlayedProgress;
      TextView tvPlayedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayedProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalProgress;
      TextView tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      id = R.id.videoMask;
      FrameLayout videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every child was found.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // ConstraintLayout. Argument order must match the constructor's parameter order.
      return new ItemMaterialLibVideoPreviewBinding((ConstraintLayout) rootView, btnDelete,
          btnRename, ivPlay, llOperator, llProgress, lvLoading, player, sbProgress,
          tvPlayedProgress, tvTitle, tvTotalProgress, videoMask, viewDivider);
    }
    // getResourceName converts the failing numeric id into its resource name, so the message shows
    // which of the thirteen views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
