/*
 * Binds the home template dialog layout under a ConstraintLayout root. The root holds two nested
 * ConstraintLayouts, five image views (two of them ShapeableImageViews), two LinearLayouts and
 * seven TextViews. The horizontal and vertical views come in matching sets of a container, an
 * ImageView, a ShapeableImageView and two TextViews each. inflate builds the tree and delegates to
 * bind, which resolves all sixteen children by id in field order. It then either constructs the
 * binding or throws for the first one absent.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belrofen.video.module.common.R;

public final class DialogHomeTempleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so this is a descendant ConstraintLayout and not rootView itself,
   * even though both share the type.
   */
  @NonNull
  public final ConstraintLayout clHorizontal;

  @NonNull
  public final ConstraintLayout clVertical;

  @NonNull
  public final TextView createText;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHorizontalTemp;

  @NonNull
  public final ShapeableImageView imgHorizontalTempSelect;

  @NonNull
  public final ImageView imgVerticalTemp;

  @NonNull
  public final ShapeableImageView imgVerticalTempSelect;

  @NonNull
  public final LinearLayout llCreateVideo;

  @NonNull
  public final LinearLayout llTemplete;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvHorizontalTemp;

  @NonNull
  public final TextView tvHorizontalTempTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerticalTemp;

  @NonNull
  public final TextView tvVerticalTempTips;

  /**
   * Private and reached only from bind once every lookup returned a view, so each final field is
   * set once and never null.
   */
  private DialogHomeTempleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHorizontal, @NonNull ConstraintLayout clVertical,
      @NonNull TextView createText, @NonNull ImageView imgClose,
      @NonNull ImageView imgHorizontalTemp,
      @NonNull ShapeableImageView imgHorizontalTempSelect, @NonNull ImageView imgVerticalTemp,
      @NonNull ShapeableImageView imgVerticalTempSelect, @NonNull LinearLayout llCreateVideo,
      @NonNull LinearLayout llTemplete, @NonNull TextView tvExport,
      @NonNull TextView tvHorizontalTemp, @NonNull TextView tvHorizontalTempTips,
      @NonNull TextView tvTitle, @NonNull TextView tvVerticalTemp,
      @NonNull TextView tvVerticalTempTips) {
    this.rootView = rootView;
    this.clHorizontal = clHorizontal;
    this.clVertical = clVertical;
    this.createText = createText;
    this.imgClose = imgClose;
    this.imgHorizontalTemp = imgHorizontalTemp;
    this.imgHorizontalTempSelect = imgHorizontalTempSelect;
    this.imgVerticalTemp = imgVerticalTemp;
    this.imgVerticalTempSelect = imgVerticalTempSelect;
    this.llCreateVideo = llCreateVideo;
    this.llTemplete = llTemplete;
    this.tvExport = tvExport;
    this.tvHorizontalTemp = tvHorizontalTemp;
    this.tvHorizontalTempTips = tvHorizontalTempTips;
    this.tvTitle = tvTitle;
    this.tvVerticalTemp = tvVerticalTemp;
    this.tvVerticalTempTips = tvVerticalTempTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeTempleteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent-derived layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeTempleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the dialog layout as the returned root; it is attached by hand
    // below only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_templete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeTempleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when, for example, imgClose is the first view not
      // found, id holds R.id.imgClose at the break and the remaining lookups are skipped.
      id = R.id.clHorizontal;
      ConstraintLayout clHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (clHorizontal == null) {
        break missingId;
      }

      id = R.id.clVertical;
      ConstraintLayout clVertical = ViewBindings.findChildViewById(rootView, id);
      if (clVertical == null) {
        break missingId;
      }

      id = R.id.createText;
      TextView createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgHorizontalTemp;
      ImageView imgHorizontalTemp = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalTemp == null) {
        break missingId;
      }

      id = R.id.imgHorizontalTempSelect;
      // The generic lookup casts on assignment, so the layout must use a ShapeableImageView for
      // this id or a ClassCastException is thrown here; the same holds for the vertical
      // counterpart below.
      ShapeableImageView imgHorizontalTempSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalTempSelect == null) {
        break missingId;
      }

      id = R.id.imgVerticalTemp;
      ImageView imgVerticalTemp = ViewBindings.findChildViewById(rootView, id);
      if (imgVerticalTemp == null) {
        break missingId;
      }

      id = R.id.imgVerticalTempSelect;
      ShapeableImageView imgVerticalTempSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgVerticalTempSelect == null) {
        break missingId;
      }

      id = R.id.llCreateVideo;
      LinearLayout llCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCreateVideo == null) {
        break missingId;
      }

      id = R.id.llTemplete;
      LinearLayout llTemplete = ViewBindings.findChildViewById(rootView, id);
      if (llTemplete == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvHorizontalTemp;
      TextView tvHorizontalTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalTemp == null) {
        break missingId;
      }

      id = R.id.tvHorizontalTempTips;
      TextView tvHorizontalTempTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalTempTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerticalTemp;
      TextView tvVerticalTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalTemp == null) {
        break missingId;
      }

      id = R.id.tvVerticalTempTips;
      TextView tvVerticalTempTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalTempTips == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the root must be a ConstraintLayout for this cast to pass.
      return new DialogHomeTempleteBinding((ConstraintLayout) rootView, clHorizontal, clVertical,
          createText, imgClose, imgHorizontalTemp, imgHorizontalTempSelect, imgVerticalTemp,
          imgVerticalTempSelect, llCreateVideo, llTemplete, tvExport, tvHorizontalTemp,
          tvHorizontalTempTips, tvTitle, tvVerticalTemp, tvVerticalTempTips);
    }
    // The id left by the failed lookup is turned into its resource name, so the exception names
    // the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
