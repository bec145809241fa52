/*
 * Binds the item_list_creative_text layout: a BLConstraintLayout root holding seven required
 * children, namely three TextViews, an ImageView, a BLImageView, a BLView and a plain View. The
 * static inflate methods create the tree and pass its root to bind, and bind may also be given a
 * root obtained elsewhere. All children are resolved once, at bind time, so reading a field later
 * costs no tree search.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemListCreativeTextBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLImageView ivMore;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewSelectStroke;

  /**
   * Declared as plain View, so bind accepts any view class with this id, and the field offers only
   * View methods.
   */
  @NonNull
  public final View viewUnableSelect;

  /**
   * The only constructor is private and performs no checks; every argument has already passed a
   * null test in bind.
   */
  private ItemListCreativeTextBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLImageView ivMore, @NonNull ImageView ivSelect, @NonNull TextView tvDesc,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull BLView viewSelectStroke,
      @NonNull View viewUnableSelect) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewSelectStroke = viewSelectStroke;
    this.viewUnableSelect = viewUnableSelect;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCreativeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCreativeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the item root itself; when a parent is given, the root picks up
    // its layout parameters without being added to it.
    View root = inflater.inflate(R.layout.item_list_creative_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCreativeTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivMore;
      BLImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The root must be a BLConstraintLayout, or this cast throws ClassCastException.
      return new ItemListCreativeTextBinding((BLConstraintLayout) rootView, ivMore, ivSelect,
          tvDesc, tvTime, tvTitle, viewSelectStroke, viewUnableSelect);
    }
    // If only tvTitle is missing, the lookups for ivMore through tvTime pass and id stops at the
    // tvTitle id, so the message ends in id/tvTitle. viewSelectStroke and viewUnableSelect are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
