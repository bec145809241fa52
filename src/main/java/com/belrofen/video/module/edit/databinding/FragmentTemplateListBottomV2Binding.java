/*
 * Binds the second bottom template panel layout, whose root is a ConstraintLayout, to a brush
 * image, a check image, a FrameLayout container and a title. In place of the tab layout and pager
 * of the other bottom binding, it exposes templateContainer, an empty-typed FrameLayout slot.
 * inflate delegates to bind, which checks four ids in order and throws on the first missing one.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTemplateListBottomV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrush;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed only as FrameLayout; this binding adds nothing to it, so whatever fills it comes from
   * callers.
   */
  @NonNull
  public final FrameLayout templateContainer;

  @NonNull
  public final TextView tvTitle;

  private FragmentTemplateListBottomV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBrush, @NonNull ImageView ivCheck,
      @NonNull FrameLayout templateContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBrush = ivBrush;
    this.ivCheck = ivCheck;
    this.templateContainer = templateContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateListBottomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateListBottomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind. The parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.fragment_template_list_bottom_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on the parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateListBottomV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters for the error message: ivBrush is checked first, then ivCheck,
    // template_container and tvTitle.
    missingId: {
      id = R.id.ivBrush;
      ImageView ivBrush = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrush == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.template_container;
      // The layout must declare template_container as a FrameLayout, or this cast throws a
      // ClassCastException rather than the missing-view error.
      FrameLayout templateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: with all four ids present, the method returns here and the throw below is never
      // reached.
      return new FragmentTemplateListBottomV2Binding((ConstraintLayout) rootView, ivBrush, ivCheck,
          templateContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
