/*
 * Binds the views of layout_pro_header, which are inflated straight into a caller-supplied parent.
 * inflate attaches the layout to parent and then runs bind on parent itself, so the binding's root
 * is that parent rather than a view owned by the layout. bind resolves the back and profile icons
 * and the two texts in order, and throws on the first ID that is missing.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.pay.R;

public final class LayoutProHeaderBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind was given; after inflate it is the parent
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivProfileManagement;

  @NonNull
  public final AppCompatTextView tvBenefits;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutProHeaderBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivProfileManagement, @NonNull AppCompatTextView tvBenefits,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivProfileManagement = ivProfileManagement;
    this.tvBenefits = tvBenefits;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: there is no parentless inflate here, and the views must go into an
    // existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the lookups in bind search parent, including
    // any children it already had.
    inflater.inflate(R.layout.layout_pro_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivProfileManagement;
      AppCompatImageView ivProfileManagement = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileManagement == null) {
        break missingId;
      }

      id = R.id.tvBenefits;
      AppCompatTextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view type holding these four IDs is accepted.
      return new LayoutProHeaderBinding(rootView, ivBack, ivProfileManagement, tvBenefits,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
