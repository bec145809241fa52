/*
 * Binds the conversation item for the user's own message, a LinearLayout holding a message state
 * view and a loading-capable message text. Both inflate overloads end in bind, which requires both
 * children and casts the root to LinearLayout.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrofen.video.module.home.ip.R;
import com.belrofen.video.module.home.ip.view.LoadingTextView;
import com.belrofen.video.module.home.ip.view.MessageStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemConversationMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is a MessageStateView under the id ivFail, so its type is the module's state view,
   * not an ImageView as the name suggests.
   */
  @NonNull
  public final MessageStateView ivFail;

  @NonNull
  public final LoadingTextView tvMessage;

  private ItemConversationMeBinding(@NonNull LinearLayout rootView,
      @NonNull MessageStateView ivFail, @NonNull LoadingTextView tvMessage) {
    this.rootView = rootView;
    this.ivFail = ivFail;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationMeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below, so the view returned is always this layout's
    // root, never the parent.
    View root = inflater.inflate(R.layout.item_conversation_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivFail;
      // ivFail is checked before tvMessage, so it is the one reported if both are missing.
      MessageStateView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      LoadingTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here.
      return new ItemConversationMeBinding((LinearLayout) rootView, ivFail, tvMessage);
    }
    // For example, if ivFail is found but tvMessage is not, id is R.id.tvMessage and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
