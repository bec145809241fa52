/*
 * Binds the AI dialogue progress layout to four typed views under a BLConstraintLayout root.
 * inflate expands the layout and optionally attaches it, then calls bind, which finds each view by
 * id and throws on the first one missing. The private constructor only stores the results in final
 * fields.
 */
package com.belrofen.video.module.ai.dialogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.ai.dialogue.R;
import com.belrofen.video.module.common.widget.RoundProgressBar;

public final class DialogAiDialogueProgressBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout. bind casts the root to this type, so a layout with a different
   * root class throws ClassCastException.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A RoundProgressBar. A view under this id of another class fails the lookup cast.
   */
  @NonNull
  public final RoundProgressBar progress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  private DialogAiDialogueProgressBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RoundProgressBar progress,
      @NonNull TextView tvContent, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progress = progress;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiDialogueProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true.
   */
  @NonNull
  public static DialogAiDialogueProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's own root, which bind casts. The
    // parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.dialog_ai_dialogue_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only rootView's descendants are searched for the four ids.
   */
  @NonNull
  public static DialogAiDialogueProgressBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Checked in the order ivClose, progress, tvContent, tvProgress, so only the first missing
      // id is reported.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      RoundProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogAiDialogueProgressBinding((BLConstraintLayout) rootView, ivClose, progress,
          tvContent, tvProgress);
    }
    // Resolves the failing id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
