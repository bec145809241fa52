/*
 * Binds the edit_guide_5 layout to typed fields, with the same seven children and the same types
 * as the guide-4 binding. The inflate methods build the view tree and call bind, which finds each
 * child by id in a fixed order and passes them all to the private constructor. The object then
 * holds the root ConstraintLayout and the children as final references. Callers read them directly
 * instead of searching the tree again.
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

public final class EditGuide5Binding implements ViewBinding {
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

  private EditGuide5Binding(@NonNull ConstraintLayout rootView,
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
   * Produces a root with no parent, so the root's layout_ attributes are not turned into layout
   * params; attaching it is left to the caller.
   */
  @NonNull
  public static EditGuide5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGuide5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent without
    // adding it. The addView below then attaches the root only when asked, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.edit_guide_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened here, so a failed bind leaves the root inside the parent.
    return bind(root);
  }

  @NonNull
  public static EditGuide5Binding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // The lookups run from animationView to tvTitle. With several children missing, id ends at the
    // earliest one, so the error names animationView before arrow, arrow before bgView, and so on.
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

      // Only reached when no lookup broke out. The cast fails with ClassCastException if the root
      // view is of another type.
      return new EditGuide5Binding((ConstraintLayout) rootView, animationView, arrow, bgView,
          hollow, tvContent, tvSkip, tvTitle);
    }
    // Converts the failing id into its resource name so the exception shows a readable id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
