/*
 * Holds typed references to the four required children of a text_animation_list_item layout: an
 * ivNone image, a BLImageView thumbnail, a tvTitle text view and a vwBorder view. Inflation
 * through either overload ends in bind, which looks up each id in order and throws on the first
 * one absent. The root is kept privately and returned by getRoot; no other field refers to it.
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
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextAnimationListItemBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout: bind casts the passed view only after all four children were
   * found, so a wrong root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vwBorder;

  /**
   * Private so that every instance comes from bind, where each argument has been checked non-null.
   */
  private TextAnimationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNone, @NonNull BLImageView ivThumb, @NonNull TextView tvTitle,
      @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivNone = ivNone;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAnimationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAnimationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only the addView below attaches; a null parent with
    // attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.text_animation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAnimationListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivNone;
      // Returns null, and so breaks out of the block, when no child under rootView has this id.
      ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      BLImageView ivThumb = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Throws a ClassCastException if the view under tvTitle is not a TextView.
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      return new TextAnimationListItemBinding((ConstraintLayout) rootView, ivNone, ivThumb,
          tvTitle, vwBorder);
    }
    // Reached only after a break; for example a layout without tvTitle yields a message ending in
    // id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
