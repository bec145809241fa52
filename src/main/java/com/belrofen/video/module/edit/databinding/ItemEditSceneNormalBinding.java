/*
 * Turns the item_edit_scene_normal layout into a holder of typed references. inflate builds the
 * tree and passes its root to bind. bind finds three descendants by id, ivPic, round and
 * tvDuration, then wraps them with the root, which must be a ConstraintLayout. A missing
 * descendant makes bind throw, naming its id, so a returned instance always holds three non-null
 * views.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEditSceneNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivPic;

  /**
   * A BLView found under the id round; the layout must declare that type there or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final BLView round;

  @NonNull
  public final BLTextView tvDuration;

  /**
   * Private constructor, reached only from bind after every lookup has found a view.
   */
  private ItemEditSceneNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivPic, @NonNull BLView round, @NonNull BLTextView tvDuration) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.round = round;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditSceneNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditSceneNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the explicit addView does the attaching and fails
    // with a NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_scene_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditSceneNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // Any lookup that returns null breaks to the throw below. Lookups run in the order ivPic,
    // round, tvDuration, so if ivPic and tvDuration are both absent, only ivPic is reported.
    missingId: {
      id = R.id.ivPic;
      // findChildViewById searches below the root, not the root itself, and returns null on a
      // miss.
      BLImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.round;
      BLView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three lookups succeed; a root of
      // another type throws ClassCastException.
      return new ItemEditSceneNormalBinding((ConstraintLayout) rootView, ivPic, round, tvDuration);
    }
    // For example, a missing round gives getResourceName(R.id.round), a name of the form
    // package:id/round, appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
