/*
 * Binds the item_home_template layout, giving typed access to a cover image, a label image, a
 * title TextView and a plain View, viewBottomMask, under a ConstraintLayout root. Both inflate
 * overloads end in bind, which checks the four children in a fixed order and builds the instance
 * only when every one is found. Otherwise it throws, naming the first missing id.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.home.R;

public final class ItemHomeTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Found under the id iv_label, not under an id that matches the field name.
   */
  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomMask;

  private ItemHomeTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivLabel, @NonNull TextView tvTitle, @NonNull View viewBottomMask) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLabel = ivLabel;
    this.tvTitle = tvTitle;
    this.viewBottomMask = viewBottomMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root instead of the parent; attachToParent
    // set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records id first, so a break reports the exact missing view. If ivCover and
    // iv_label exist but tvTitle does not, the message names tvTitle, and viewBottomMask is left
    // unchecked.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomMask;
      View viewBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class makes the cast throw
      // ClassCastException.
      return new ItemHomeTemplateBinding((ConstraintLayout) rootView, ivCover, ivLabel, tvTitle,
          viewBottomMask);
    }
    // The resource name of the missing id forms the exception message, so the error shows which
    // view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
