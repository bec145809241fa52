/*
 * Wraps a text_template_list_item layout with typed references to its children: an ivDownload
 * image, an ivNone image, a BLImageView thumbnail, a RoundProgressBar and a vwBorder view, plus
 * the root exposed again as lyTextTemplateItem. Both inflate overloads end in bind, which checks
 * the five child ids in a fixed order. If all are found it builds the binding; otherwise it throws
 * naming the first missing child. All fields are final and set once in the private constructor.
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

public final class TextTemplateListItemBinding implements ViewBinding {
  /**
   * Same object as lyTextTemplateItem; bind needs the view it receives to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final BLImageView ivThumb;

  /**
   * Taken from the root by a cast, not from a child lookup, so it is never the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout lyTextTemplateItem;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final BLView vwBorder;

  /**
   * Called only from bind once each child lookup has returned a view.
   */
  private TextTemplateListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivNone, @NonNull BLImageView ivThumb,
      @NonNull ConstraintLayout lyTextTemplateItem, @NonNull RoundProgressBar progressBar,
      @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivNone = ivNone;
    this.ivThumb = ivThumb;
    this.lyTextTemplateItem = lyTextTemplateItem;
    this.progressBar = progressBar;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTemplateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTemplateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment is done by the explicit addView, which throws a
    // NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.text_template_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTemplateListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivDownload;
      // The order of these checks fixes which id is reported when several children are absent:
      // ivDownload is checked first.
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivNone;
      ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      BLImageView ivThumb = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, before progressBar
      // and vwBorder are checked.
      ConstraintLayout lyTextTemplateItem = (ConstraintLayout) rootView;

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

      return new TextTemplateListItemBinding((ConstraintLayout) rootView, ivDownload, ivNone,
          ivThumb, lyTextTemplateItem, progressBar, vwBorder);
    }
    // Maps the id left by the failed check to its resource name, for example package:id/ivNone,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
