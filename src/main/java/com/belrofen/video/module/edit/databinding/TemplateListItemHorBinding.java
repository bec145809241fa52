/*
 * Binds the template_list_item_hor layout to four typed child references: a BLImageView thumbnail,
 * an ivVip image, a RoundProgressBar and a vwBorder view. A caller either inflates through one of
 * the inflate overloads, both of which end in bind, or binds an existing root directly. bind
 * checks each child id in turn and fails fast with the name of the first one not found. No field
 * other than rootView refers to the root, so it is reached only through getRoot.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TemplateListItemHorBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout; bind casts the view only after all four lookups succeed, so a root
   * of another type fails with a ClassCastException at the constructor call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final BLView vwBorder;

  private TemplateListItemHorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull RoundProgressBar progressBar, @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.progressBar = progressBar;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListItemHorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListItemHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it shapes layout params but does not take
    // the view; attaching happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.template_list_item_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListItemHorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivThumb;
      // findChildViewById returns null when no child view under rootView carries the id, which
      // sends control past the block.
      BLImageView ivThumb = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundProgressBar progressBar = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      return new TemplateListItemHorBinding((ConstraintLayout) rootView, ivThumb, ivVip,
          progressBar, vwBorder);
    }
    // Only reachable by a break, so id is the one being checked when a lookup failed; a missing
    // vwBorder, for example, gives a message ending in id/vwBorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
