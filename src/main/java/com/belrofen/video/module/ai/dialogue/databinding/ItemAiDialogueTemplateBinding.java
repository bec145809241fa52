/*
 * Binds the template-item layout, whose root is a single BLTextView with no children to look up.
 * inflate creates the layout, and bind wraps that root directly.
 */
package com.belrofen.video.module.ai.dialogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.ai.dialogue.R;

import java.util.Objects;

public final class ItemAiDialogueTemplateBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  private ItemAiDialogueTemplateBinding(@NonNull BLTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDialogueTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiDialogueTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the text view itself; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ai_dialogue_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiDialogueTemplateBinding bind(@NonNull View rootView) {
    // With no child lookups this null check is the only validation, and its message is the literal
    // text rootView; the cast below also requires the view to be a BLTextView.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemAiDialogueTemplateBinding((BLTextView) rootView);
  }
}
