/*
 * Binds the AI dialogue screen's layout to typed view references. inflate expands the layout
 * resource and can add it to a parent, then passes the new root to bind. bind looks up thirteen
 * descendant views by id and throws as soon as one is absent. Instances come only from inflate or
 * bind, and every field is final and set once in the private constructor. getRoot returns the top
 * ConstraintLayout, which holds all of the bound views.
 */
package com.belrofen.video.module.ai.dialogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.belrofen.video.module.ai.dialogue.R;

public final class ActivityAiDialogueBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to ConstraintLayout, so a root of any other
   * class fails there with ClassCastException, after every child lookup has already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClearHis;

  @NonNull
  public final ImageView btnFeedBack;

  @NonNull
  public final ConstraintLayout clInputContainer;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FlexboxLayout flTemplate;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final LinearLayout llNetworkError;

  /**
   * A ConstraintLayout Group sets visibility on the views it references rather than holding them
   * as children, so changing its visibility changes theirs as well.
   */
  @NonNull
  public final Group normalGroup;

  @NonNull
  public final RecyclerView rvDialogue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every view. Arguments arrive in the
   * same order as the lookups.
   */
  private ActivityAiDialogueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClearHis, @NonNull ImageView btnFeedBack,
      @NonNull ConstraintLayout clInputContainer, @NonNull EditText etInput,
      @NonNull FlexboxLayout flTemplate, @NonNull ImageView ivNetworkError,
      @NonNull ImageView ivSend, @NonNull FrameLayout llContainer,
      @NonNull LinearLayout llNetworkError, @NonNull Group normalGroup,
      @NonNull RecyclerView rvDialogue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearHis = btnClearHis;
    this.btnFeedBack = btnFeedBack;
    this.clInputContainer = clInputContainer;
    this.etInput = etInput;
    this.flTemplate = flTemplate;
    this.ivNetworkError = ivNetworkError;
    this.ivSend = ivSend;
    this.llContainer = llContainer;
    this.llNetworkError = llNetworkError;
    this.normalGroup = normalGroup;
    this.rvDialogue = rvDialogue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static ActivityAiDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityAiDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own top view and
    // never the parent. bind needs that view. The parent, if given, only supplies layout
    // parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_ai_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so views elsewhere in the parent never satisfy a lookup.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. rootView must be a ConstraintLayout with every
   * required id among its descendants.
   */
  @NonNull
  public static ActivityAiDialogueBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    // Leaving this labeled block without returning means a lookup failed, and control falls
    // through to the exception below.
    missingId: {
      // Lookups run in this fixed order. When several ids are missing, only the first one in this
      // order is reported.
      id = R.id.btnBack;
      // The found view is cast to the declared type of the variable. A view with this id but a
      // different class fails with ClassCastException, not with the missing-view message.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_his;
      ImageView btnClearHis = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHis == null) {
        break missingId;
      }

      id = R.id.btn_feed_back;
      ImageView btnFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedBack == null) {
        break missingId;
      }

      id = R.id.cl_input_container;
      ConstraintLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_template;
      FlexboxLayout flTemplate = ViewBindings.findChildViewById(rootView, id);
      if (flTemplate == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_container;
      FrameLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_network_error;
      LinearLayout llNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkError == null) {
        break missingId;
      }

      id = R.id.normal_group;
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.rv_dialogue;
      RecyclerView rvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new ActivityAiDialogueBinding((ConstraintLayout) rootView, btnBack, btnClearHis,
          btnFeedBack, clInputContainer, etInput, flTemplate, ivNetworkError, ivSend, llContainer,
          llNetworkError, normalGroup, rvDialogue, tvTitle);
    }
    // Converts the numeric id into its full resource name for the message. If et_input were
    // absent, the message would name et_input rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
