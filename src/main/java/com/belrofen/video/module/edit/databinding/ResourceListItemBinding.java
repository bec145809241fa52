/*
 * Binds a resource list item, a constraint layout holding a styled thumbnail, a badge image, a
 * round progress bar, a title and a bordered overlay view. Instances come only from inflate or
 * bind, and bind checks all five children before the private constructor runs. As a result, code
 * holding a binding never sees a null field.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ResourceListItemBinding implements ViewBinding {
  /**
   * View given to bind; cast to ConstraintLayout only after every child is found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the styled image type, so the child with this id must be that class or a subclass.
   */
  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held like the other children; nothing here changes its visibility or style.
   */
  @NonNull
  public final BLView vwBorder;

  private ResourceListItemBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView ivThumb,
      @NonNull ImageView ivVip, @NonNull RoundProgressBar progressBar, @NonNull TextView tvTitle,
      @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item with no parent layout parameters, unlike the three-argument form
    // with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the item root is returned. Passing true for attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.resource_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourceListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported.
    int id;
    missingId: {
      // Order of checks: ivThumb, ivVip, progressBar, tvTitle, vwBorder; the first miss ends the
      // block.
      id = R.id.ivThumb;
      BLImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      // A root of the wrong type fails here with ClassCastException, after all five lookups
      // passed.
      return new ResourceListItemBinding((ConstraintLayout) rootView, ivThumb, ivVip, progressBar,
          tvTitle, vwBorder);
    }
    // If ivVip and vwBorder are both absent, ivVip is checked first and is the one named in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
