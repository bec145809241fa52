/*
 * Binds the conversation divider layout, which has no child the code references, so the binding
 * holds only its LinearLayout root. Inflating and binding work as in the other bindings, except
 * that bind does no lookups and only checks the root for null.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;

public final class ItemConversationDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemConversationDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params, then attached only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationDividerBinding bind(@NonNull View rootView) {
    // No lookup here touches rootView, and casting null succeeds. Without this check, a null root
    // would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException.
    return new ItemConversationDividerBinding((LinearLayout) rootView);
  }
}
