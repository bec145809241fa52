/*
 * Binds the template_list_item_ver layout to typed references for its thumbnail, ivVip image,
 * RoundProgressBar and vwBorder view. Each inflate overload inflates the layout and ends in bind;
 * callers holding an inflated root can call bind themselves. bind checks the four child ids in a
 * fixed order and either returns a binding with every field set or throws naming the first missing
 * child. The root has no alias field and is exposed only by getRoot.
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

public final class TemplateListItemVerBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which the constructor call there casts to ConstraintLayout after
   * all child lookups pass.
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

  private TemplateListItemVerBinding(@NonNull ConstraintLayout rootView,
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
  public static TemplateListItemVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListItemVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root detached while parent still supplies layout
    // params; attachment follows only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.template_list_item_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListItemVerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivThumb;
      // Each lookup sets id first, so a failure leaves the id of the child that failed.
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
      // Throws a ClassCastException if the view under progressBar is another class.
      RoundProgressBar progressBar = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      return new TemplateListItemVerBinding((ConstraintLayout) rootView, ivThumb, ivVip,
          progressBar, vwBorder);
    }
    // Builds the message from the resource name of the failed id, for example package:id/ivVip
    // when ivVip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
