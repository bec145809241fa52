/*
 * Binds the edit_guide_4 layout to typed fields. The inflate methods build the view tree and pass
 * its root to bind, which looks up seven required children by id and hands them to the private
 * constructor. The instance then keeps direct references to the root ConstraintLayout and to each
 * child, so callers reach them without further lookups. Instances are created only through bind,
 * so every field is non-null once an object exists.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.guide.ArrowLineView;
import com.belrofen.video.module.edit.weight.HollowOutView;

public final class EditGuide4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ArrowLineView arrow;

  @NonNull
  public final Layer bgView;

  @NonNull
  public final HollowOutView hollow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private EditGuide4Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ArrowLineView arrow,
      @NonNull Layer bgView, @NonNull HollowOutView hollow, @NonNull TextView tvContent,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.arrow = arrow;
    this.bgView = bgView;
    this.hollow = hollow;
    this.tvContent = tvContent;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: the parent is null and attachToParent is false, so the root's layout_
   * attributes do not become layout params and the caller must add the root somewhere itself.
   */
  @NonNull
  public static EditGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, even when attachToParent is true. Passing the parent
    // still lets it build layout params from the root's layout_ attributes, and the attach step
    // below is done by hand. With attachToParent true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.edit_guide_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static EditGuide4Binding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so after a break id names the child that failed. For
    // example, a layout lacking only hollow passes the first three checks and breaks with id equal
    // to R.id.hollow.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.arrow;
      ArrowLineView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bgView;
      Layer bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.hollow;
      HollowOutView hollow = ViewBindings.findChildViewById(rootView, id);
      if (hollow == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException instead of the NullPointerException below.
      return new EditGuide4Binding((ConstraintLayout) rootView, animationView, arrow, bgView,
          hollow, tvContent, tvSkip, tvTitle);
    }
    // getResourceName turns the int id back into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
