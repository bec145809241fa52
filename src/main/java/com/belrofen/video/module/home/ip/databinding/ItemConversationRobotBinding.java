/*
 * Binds the robot-reply conversation item, a ConstraintLayout holding eleven referenced children.
 * These are a divider, copy and retry images, a regenerate state view, a constraint Group, a
 * nested message layout, a tips layout, an AI-generated label, confirm and modify buttons, and a
 * loading-capable message text. Callers inflate through either overload or call bind on an
 * existing root. bind looks up the eleven ids one after another and constructs the object only
 * when every one resolves. The first failed lookup ends the search and causes an exception naming
 * that id.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.ip.R;
import com.belrofen.video.module.home.ip.view.LoadingTextView;
import com.belrofen.video.module.home.ip.view.MessageStateView;
import com.belrofen.video.module.home.ip.view.TipsLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemConversationRobotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final MessageStateView ivRegenerate;

  @NonNull
  public final AppCompatImageView ivRetry;

  /**
   * A ConstraintLayout Group: the views it references share its visibility, so setting visibility
   * on this one field changes all of them together.
   */
  @NonNull
  public final Group menuGroup;

  /**
   * A second ConstraintLayout inside the root. Both this field and rootView are ConstraintLayouts,
   * but they are different views.
   */
  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TipsLayout tipsLayout;

  @NonNull
  public final TextView tvAiGenerate;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final LoadingTextView tvMessage;

  @NonNull
  public final BLTextView tvModify;

  private ItemConversationRobotBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivCopy, @NonNull MessageStateView ivRegenerate,
      @NonNull AppCompatImageView ivRetry, @NonNull Group menuGroup,
      @NonNull ConstraintLayout messageLayout, @NonNull TipsLayout tipsLayout,
      @NonNull TextView tvAiGenerate, @NonNull BLTextView tvConfirm,
      @NonNull LoadingTextView tvMessage, @NonNull BLTextView tvModify) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCopy = ivCopy;
    this.ivRegenerate = ivRegenerate;
    this.ivRetry = ivRetry;
    this.menuGroup = menuGroup;
    this.messageLayout = messageLayout;
    this.tipsLayout = tipsLayout;
    this.tvAiGenerate = tvAiGenerate;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment, if requested, happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationRobotBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The eleven lookups run in the order the fields are declared. With several views missing,
      // only the earliest in this sequence is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivRegenerate;
      MessageStateView ivRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivRegenerate == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      AppCompatImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      // findChildViewById returns a View, assigned here to the declared type. A view with this id
      // that is not a Group throws a ClassCastException rather than breaking out of the block.
      Group menuGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      TipsLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      // Uses the snake_case id tv_ai_generate, unlike the camelCase ids around it. The field name
      // tvAiGenerate is derived from it.
      id = R.id.tv_ai_generate;
      TextView tvAiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerate == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      LoadingTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvModify;
      BLTextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. This check is separate from
      // messageLayout, which was found among the children.
      return new ItemConversationRobotBinding((ConstraintLayout) rootView, divider, ivCopy,
          ivRegenerate, ivRetry, menuGroup, messageLayout, tipsLayout, tvAiGenerate, tvConfirm,
          tvMessage, tvModify);
    }
    // For example, if tvConfirm is missing while the eight earlier lookups succeed, id is
    // R.id.tvConfirm. tvMessage and tvModify are never checked, and the message names only
    // tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
