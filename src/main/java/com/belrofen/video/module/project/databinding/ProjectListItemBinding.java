/*
 * Binds the project_list_item layout: a ConstraintLayout root with sixteen required children,
 * among them a ConstraintLayout Group, BLImageViews, TextViews, a LinearLayout, BLViews and plain
 * Views. Both inflate overloads end in bind, which resolves the children in field declaration
 * order and builds the binding only if none is missing. The binding keeps final references to
 * these views, so code that fills in the item uses the fields directly instead of searching the
 * tree again.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProjectListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references. It is still looked up by id like the other children.
   */
  @NonNull
  public final Group groupPlatform;

  @NonNull
  public final BLImageView ivMore;

  @NonNull
  public final BLImageView ivPlatform;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final LinearLayout llGenerating;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGenerating;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final BLView viewSelectStroke;

  @NonNull
  public final View viewUnableSelect;

  @NonNull
  public final BLView vwBk;

  /**
   * The root comes first, then the children in bind's lookup order, matched by position. Swapping
   * two arguments of the same type, such as two TextViews, compiles but assigns each view to the
   * wrong field.
   */
  private ProjectListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupPlatform,
      @NonNull BLImageView ivMore, @NonNull BLImageView ivPlatform, @NonNull ImageView ivSelect,
      @NonNull BLImageView ivThumb, @NonNull LinearLayout llGenerating,
      @NonNull TextView tvDuration, @NonNull TextView tvGenerating, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull BLView viewSelectStroke, @NonNull View viewUnableSelect,
      @NonNull BLView vwBk) {
    this.rootView = rootView;
    this.groupPlatform = groupPlatform;
    this.ivMore = ivMore;
    this.ivPlatform = ivPlatform;
    this.ivSelect = ivSelect;
    this.ivThumb = ivThumb;
    this.llGenerating = llGenerating;
    this.tvDuration = tvDuration;
    this.tvGenerating = tvGenerating;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.viewSelectStroke = viewSelectStroke;
    this.viewUnableSelect = viewUnableSelect;
    this.vwBk = vwBk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root instead of the parent. Attaching, if asked for, is
    // done by the addView call below.
    View root = inflater.inflate(R.layout.project_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.groupPlatform;
      // A null result for the Group, the first child searched, stops the whole search immediately.
      Group groupPlatform = ViewBindings.findChildViewById(rootView, id);
      if (groupPlatform == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlatform;
      BLImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatform == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      BLImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llGenerating;
      // llGenerating must be a LinearLayout; the generic lookup returns it typed as the variable's
      // type.
      LinearLayout llGenerating = ViewBindings.findChildViewById(rootView, id);
      if (llGenerating == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      TextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.viewSelectStroke;
      BLView viewSelectStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectStroke == null) {
        break missingId;
      }

      id = R.id.viewUnableSelect;
      View viewUnableSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewUnableSelect == null) {
        break missingId;
      }

      id = R.id.vwBk;
      BLView vwBk = ViewBindings.findChildViewById(rootView, id);
      if (vwBk == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, after all
      // sixteen lookups have succeeded.
      return new ProjectListItemBinding((ConstraintLayout) rootView, groupPlatform, ivMore,
          ivPlatform, ivSelect, ivThumb, llGenerating, tvDuration, tvGenerating, tvInfo, tvTitle,
          tvUpdate, vLine1, vLine2, viewSelectStroke, viewUnableSelect, vwBk);
    }
    // With vLine2 missing after twelve successful lookups, id holds the vLine2 id and the message
    // ends in id/vLine2. The last three children, viewSelectStroke, viewUnableSelect and vwBk, are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
