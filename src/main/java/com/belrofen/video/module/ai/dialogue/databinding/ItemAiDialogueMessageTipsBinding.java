/*
 * Holds typed references to the views of the tips-item layout: its BLConstraintLayout root,
 * ivRobot and tvTips. Both inflate overloads create the layout and pass it to bind, which finds
 * each child by id and builds the instance, or throws naming the first id it could not find. bind
 * can also wrap a view already inflated from the same layout.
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

public final class ItemAiDialogueMessageTipsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final TextView tvTips;

  private ItemAiDialogueMessageTipsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivRobot, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivRobot = ivRobot;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDialogueMessageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiDialogueMessageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent only supply layout params; attaching happens below, so the
    // inflated layout, not parent, is what gets bound. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_ai_dialogue_message_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiDialogueMessageTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and id is overwritten before each one, so a missing ivRobot
      // leaves id at R.id.iv_robot when the break jumps out.
      id = R.id.iv_robot;
      ImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a BLConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemAiDialogueMessageTipsBinding((BLConstraintLayout) rootView, ivRobot, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
