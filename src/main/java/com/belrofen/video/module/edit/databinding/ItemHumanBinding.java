/*
 * Turns the item_human layout into a holder of two typed child views, ivThumb and tvTitle, plus
 * the root. inflate builds the tree and passes its root to bind. bind finds each child by id, in
 * that order, and throws a NullPointerException naming the first id it cannot find. Only after
 * both lookups succeed does bind cast the root to BLConstraintLayout and create the instance, so
 * no partly filled binding can exist.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHumanBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only source of instances.
   */
  private ItemHumanBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivThumb,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHumanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHumanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params; attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_human, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHumanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // A failed lookup breaks to the throw with id still set to the missing view's id; a successful
    // pass ends at the return inside.
    missingId: {
      id = R.id.ivThumb;
      // Searches the root's descendants for the id and returns null if none matches.
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a BLConstraintLayout.
      return new ItemHumanBinding((BLConstraintLayout) rootView, ivThumb, tvTitle);
    }
    // Example: if tvTitle is absent, the message ends with its resource name in the form
    // package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
