/*
 * Binds a two-child constraint-layout item, a title text and a background-styled view, without the
 * description text the fuller voice item has. inflate ends in bind, and bind builds the holder
 * only when both children exist.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemVoiceCustomSimpleBinding implements ViewBinding {
  /**
   * Cast from the view given to bind after both lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vCircle;

  private ItemVoiceCustomSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull BLView vCircle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vCircle = vCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceCustomSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached and without parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceCustomSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root comes back; parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_voice_custom_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceCustomSimpleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Same v_circle id as the fuller voice item, mapped to the field vCircle.
      id = R.id.v_circle;
      BLView vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      // Reached only when both children are non-null.
      return new ItemVoiceCustomSimpleBinding((ConstraintLayout) rootView, tvTitle, vCircle);
    }
    // With both children absent, tvTitle is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
