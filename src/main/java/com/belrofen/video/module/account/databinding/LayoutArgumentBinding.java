/*
 * Binds a small agreement layout made of two image views and two text views to typed fields.
 * Besides inflating its own layout, this class is reused through bind by LayoutLoginBinding, which
 * passes it the included subtree found under the layoutBottom id. bind requires all four children
 * and a ConstraintLayout root. Otherwise, it throws before returning.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.account.R;

public final class LayoutArgumentBinding implements ViewBinding {
  
  /**
   * This field is the root returned by getRoot. When the class is used as a nested binding, this
   * is the included view found under layoutBottom, not the outer screen root.
   */
  private final ConstraintLayout rootView;
  
  /**
   * The agreement control is declared as an ImageView, so the layout must use an ImageView or a
   * subclass of it under this id.
   */
  public final ImageView cbAgreement;
  
  public final ImageView ivVx;
  
  public final TextView tvAgreement;
  
  public final TextView tvOtherText;
  
  private LayoutArgumentBinding(ConstraintLayout rootView, ImageView cbAgreement, ImageView ivVx,
      TextView tvAgreement, TextView tvOtherText) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.ivVx = ivVx;
    this.tvAgreement = tvAgreement;
    this.tvOtherText = tvOtherText;
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  public static LayoutArgumentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static LayoutArgumentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_argument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * bind looks only inside rootView, so a nested caller must pass the included subtree itself, not
   * the screen's root.
   */
  public static LayoutArgumentBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cbAgreement;
      ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ivVx;
      ImageView ivVx = ViewBindings.findChildViewById(rootView, id);
      if (ivVx == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvOtherText;
      TextView tvOtherText = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherText == null) {
        break missingId;
      }

      // This constructor call is reached only when all four lookups succeeded.
      return new LayoutArgumentBinding((ConstraintLayout) rootView, cbAgreement, ivVx, tvAgreement,
          tvOtherText);
    }
    // For example, with ivVx absent, id stays at R.id.ivVx and the message names that entry. A
    // nested caller sees this exception directly, because LayoutLoginBinding.bind does not catch
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
