/*
 * Binds the AI dialogue message layout to typed references for its twenty-five descendant views
 * under a FrameLayout root. inflate expands the layout, attaches it only when asked, and passes
 * the root to bind. bind resolves each id in a fixed order and throws, naming the first id it
 * cannot find, before constructing anything. The private constructor copies the resolved views
 * into final public fields, and getRoot returns the FrameLayout. An instance always holds every
 * view, so callers can reach any of them without null checks.
 */
package com.belrofen.video.module.ai.dialogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.ai.dialogue.R;
import com.belrofen.video.module.common.widget.LoadingView;

public final class ItemAiDialogueMessageBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout whose root is another class throws
   * ClassCastException even after every child was found.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound under bcl_success, a separate id from clSuccess with a different type. Each field
   * reaches its own view.
   */
  @NonNull
  public final BLConstraintLayout bclSuccess;

  @NonNull
  public final BLView blDelete;

  @NonNull
  public final BLView btnPublish;

  @NonNull
  public final BLView btnSaveAlbum;

  @NonNull
  public final ConstraintLayout clEditContainer;

  @NonNull
  public final BLConstraintLayout clFailure;

  @NonNull
  public final BLConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clSuccess;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * containing them. Hiding it hides those views.
   */
  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Declared as TextView despite its prefix. The lookup cast requires a TextView under
   * iv_edit_des.
   */
  @NonNull
  public final TextView ivEditDes;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final ImageView ivSaveAlbum;

  /**
   * Typed as LoadingView. A different class under lv_loading fails the cast in bind.
   */
  @NonNull
  public final LoadingView lvLoading;

  /**
   * Another visibility Group, separate from deleteGroup, and bound the same way.
   */
  @NonNull
  public final Group normalGroup;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvSaveAlbum;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Typed as plain View, so any view class under v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so the only way to an instance is bind with all twenty-five views present. Arguments
   * follow the lookup order.
   */
  private ItemAiDialogueMessageBinding(@NonNull FrameLayout rootView,
      @NonNull BLConstraintLayout bclSuccess, @NonNull BLView blDelete, @NonNull BLView btnPublish,
      @NonNull BLView btnSaveAlbum, @NonNull ConstraintLayout clEditContainer,
      @NonNull BLConstraintLayout clFailure, @NonNull BLConstraintLayout clLoading,
      @NonNull ConstraintLayout clSuccess, @NonNull Group deleteGroup, @NonNull ImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull TextView ivEditDes,
      @NonNull ImageView ivFailure, @NonNull ImageView ivPublish,
      @NonNull ImageView ivSaveAlbum, @NonNull LoadingView lvLoading, @NonNull Group normalGroup,
      @NonNull TextView tvDelete, @NonNull TextView tvFailure, @NonNull TextView tvLoading,
      @NonNull TextView tvPublish, @NonNull TextView tvSaveAlbum, @NonNull TextView tvTaskTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.bclSuccess = bclSuccess;
    this.blDelete = blDelete;
    this.btnPublish = btnPublish;
    this.btnSaveAlbum = btnSaveAlbum;
    this.clEditContainer = clEditContainer;
    this.clFailure = clFailure;
    this.clLoading = clLoading;
    this.clSuccess = clSuccess;
    this.deleteGroup = deleteGroup;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivEditDes = ivEditDes;
    this.ivFailure = ivFailure;
    this.ivPublish = ivPublish;
    this.ivSaveAlbum = ivSaveAlbum;
    this.lvLoading = lvLoading;
    this.normalGroup = normalGroup;
    this.tvDelete = tvDelete;
    this.tvFailure = tvFailure;
    this.tvLoading = tvLoading;
    this.tvPublish = tvPublish;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvTaskTitle = tvTaskTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDialogueMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and no container provides
    // layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root the parent's layout parameters
   * without adding it. Passing true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemAiDialogueMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is this layout's FrameLayout and never the parent.
    // Attaching is handled separately below, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.item_ai_dialogue_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups search only root's subtree, so same-named ids elsewhere in the parent are never
    // matched.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that contains all twenty-five ids among its descendants.
   */
  @NonNull
  public static ItemAiDialogueMessageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    // Any break ends this labeled block early, skipping the return, and control moves to the
    // exception after it.
    missingId: {
      // Lookups follow this fixed order. When both bcl_success and v_line are missing, only
      // bcl_success appears in the message.
      id = R.id.bcl_success;
      // The found view is cast to the declared type of the local variable. A view with this id but
      // an incompatible class throws ClassCastException instead of the missing-view exception.
      BLConstraintLayout bclSuccess = ViewBindings.findChildViewById(rootView, id);
      if (bclSuccess == null) {
        break missingId;
      }

      id = R.id.bl_delete;
      BLView blDelete = ViewBindings.findChildViewById(rootView, id);
      if (blDelete == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      BLView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_save_album;
      BLView btnSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAlbum == null) {
        break missingId;
      }

      id = R.id.cl_edit_container;
      ConstraintLayout clEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEditContainer == null) {
        break missingId;
      }

      id = R.id.cl_failure;
      BLConstraintLayout clFailure = ViewBindings.findChildViewById(rootView, id);
      if (clFailure == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      BLConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.delete_group;
      Group deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // The declared type is TextView, so this lookup matches text views only.
      id = R.id.iv_edit_des;
      TextView ivEditDes = ViewBindings.findChildViewById(rootView, id);
      if (ivEditDes == null) {
        break missingId;
      }

      id = R.id.iv_failure;
      ImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.iv_save_album;
      ImageView ivSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveAlbum == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.normal_group;
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_failure;
      TextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_save_album;
      TextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The last lookup. Its result needs no narrower type than View.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned views. The FrameLayout cast is the
      // final check.
      return new ItemAiDialogueMessageBinding((FrameLayout) rootView, bclSuccess, blDelete,
          btnPublish, btnSaveAlbum, clEditContainer, clFailure, clLoading, clSuccess, deleteGroup,
          ivCover, ivDelete, ivEdit, ivEditDes, ivFailure, ivPublish, ivSaveAlbum, lvLoading,
          normalGroup, tvDelete, tvFailure, tvLoading, tvPublish, tvSaveAlbum, tvTaskTitle, vLine);
    }
    // Turns the numeric id into its full resource name. A missing tv_task_title produces a message
    // naming tv_task_title, not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first id, in lookup order, whose view was absent from rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
