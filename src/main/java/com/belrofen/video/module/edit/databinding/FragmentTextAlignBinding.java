/*
 * Binds the text alignment fragment layout to typed references for three alignment options and a
 * line spacing control. Each option (left, center, right) appears as a ConstraintLayout group, an
 * ImageView and two BLViews, and the line spacing section is a LinearLayout with a SeekBar and two
 * TextViews. inflate creates the layout and passes its root to bind. bind resolves all seventeen
 * children in a fixed order and throws naming the first absent id. Fields are final and set only
 * by the private constructor after every lookup succeeds.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextAlignBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; a root of another class fails before any lookup
   * result is used.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlignCenter;

  @NonNull
  public final ImageView ivAlignLeft;

  @NonNull
  public final ImageView ivAlignRight;

  @NonNull
  public final LinearLayout llLineSpacing;

  @NonNull
  public final ConstraintLayout lyCenter;

  @NonNull
  public final ConstraintLayout lyLeft;

  @NonNull
  public final ConstraintLayout lyRight;

  @NonNull
  public final SeekBar sbLineSpacing;

  @NonNull
  public final TextView tvLineSpacing;

  @NonNull
  public final TextView tvLineSpacingValue;

  /**
   * Typed as plain View, so callers get no subclass API for it.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final BLView vwBorderCenter;

  @NonNull
  public final BLView vwBorderLeft;

  @NonNull
  public final BLView vwBorderRight;

  @NonNull
  public final BLView wvBkCenter;

  @NonNull
  public final BLView wvBkLeft;

  @NonNull
  public final BLView wvBkRight;

  /**
   * Private: only bind calls it, after all seventeen lookups have returned non-null.
   */
  private FragmentTextAlignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlignCenter, @NonNull ImageView ivAlignLeft,
      @NonNull ImageView ivAlignRight, @NonNull LinearLayout llLineSpacing,
      @NonNull ConstraintLayout lyCenter, @NonNull ConstraintLayout lyLeft,
      @NonNull ConstraintLayout lyRight, @NonNull SeekBar sbLineSpacing,
      @NonNull TextView tvLineSpacing, @NonNull TextView tvLineSpacingValue,
      @NonNull View viewLine, @NonNull BLView vwBorderCenter, @NonNull BLView vwBorderLeft,
      @NonNull BLView vwBorderRight, @NonNull BLView wvBkCenter, @NonNull BLView wvBkLeft,
      @NonNull BLView wvBkRight) {
    this.rootView = rootView;
    this.ivAlignCenter = ivAlignCenter;
    this.ivAlignLeft = ivAlignLeft;
    this.ivAlignRight = ivAlignRight;
    this.llLineSpacing = llLineSpacing;
    this.lyCenter = lyCenter;
    this.lyLeft = lyLeft;
    this.lyRight = lyRight;
    this.sbLineSpacing = sbLineSpacing;
    this.tvLineSpacing = tvLineSpacing;
    this.tvLineSpacingValue = tvLineSpacingValue;
    this.viewLine = viewLine;
    this.vwBorderCenter = vwBorderCenter;
    this.vwBorderLeft = vwBorderLeft;
    this.vwBorderRight = vwBorderRight;
    this.wvBkCenter = wvBkCenter;
    this.wvBkLeft = wvBkLeft;
    this.wvBkRight = wvBkRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextAlignBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return the parent, which
    // bind could not treat as this layout's root.
    View root = inflater.inflate(R.layout.fragment_text_align, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextAlignBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each of the seventeen checks below breaks out of this block on null, so any single missing
    // child aborts the whole binding.
    missingId: {
      id = R.id.ivAlignCenter;
      ImageView ivAlignCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlignCenter == null) {
        break missingId;
      }

      id = R.id.ivAlignLeft;
      ImageView ivAlignLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlignLeft == null) {
        break missingId;
      }

      id = R.id.ivAlignRight;
      ImageView ivAlignRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.llLineSpacing;
      // The layout must declare llLineSpacing as a LinearLayout, or this cast throws a
      // ClassCastException instead of the missing-view error.
      LinearLayout llLineSpacing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLineSpacing == null) {
        break missingId;
      }

      id = R.id.lyCenter;
      ConstraintLayout lyCenter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyCenter == null) {
        break missingId;
      }

      id = R.id.lyLeft;
      ConstraintLayout lyLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyLeft == null) {
        break missingId;
      }

      id = R.id.lyRight;
      ConstraintLayout lyRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.sbLineSpacing;
      SeekBar sbLineSpacing = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbLineSpacing == null) {
        break missingId;
      }

      id = R.id.tvLineSpacing;
      TextView tvLineSpacing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpacing == null) {
        break missingId;
      }

      id = R.id.tvLineSpacingValue;
      TextView tvLineSpacingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpacingValue == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // No cast is needed, since the field's type is View itself, so any view class with this id
      // is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vwBorderCenter;
      // The six BLView lookups follow the same pattern: a wrong view class with a matching id
      // throws a ClassCastException, not the missing-view error.
      BLView vwBorderCenter = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (vwBorderCenter == null) {
        break missingId;
      }

      id = R.id.vwBorderLeft;
      BLView vwBorderLeft = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (vwBorderLeft == null) {
        break missingId;
      }

      id = R.id.vwBorderRight;
      BLView vwBorderRight = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (vwBorderRight == null) {
        break missingId;
      }

      id = R.id.wvBkCenter;
      BLView wvBkCenter = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (wvBkCenter == null) {
        break missingId;
      }

      id = R.id.wvBkLeft;
      BLView wvBkLeft = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (wvBkLeft == null) {
        break missingId;
      }

      id = R.id.wvBkRight;
      BLView wvBkRight = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (wvBkRight == null) {
        break missingId;
      }

      // Example: if every lookup through vwBorderRight succeeds but wvBkCenter is absent, the
      // block breaks with id equal to R.id.wvBkCenter, and this constructor call is skipped.
      return new FragmentTextAlignBinding((ConstraintLayout) rootView, ivAlignCenter, ivAlignLeft,
          ivAlignRight, llLineSpacing, lyCenter, lyLeft, lyRight, sbLineSpacing, tvLineSpacing,
          tvLineSpacingValue, viewLine, vwBorderCenter, vwBorderLeft, vwBorderRight, wvBkCenter,
          wvBkLeft, wvBkRight);
    }
    // Reached only through a break, so id names the single lookup that failed, resolved to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
