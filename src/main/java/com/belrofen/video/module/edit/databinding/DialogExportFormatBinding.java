/*
 * Binds the dialog_export_format layout, whose ConstraintLayout root contains seventeen required
 * views. These include two parallel groups, mp4 and webm, each with a ConstraintLayout container
 * and the same five view types under border, desc, format, img and select names. inflate only
 * creates the view tree; bind resolves every ID in one pass and builds the binding only when all
 * of them are found. The fields are final and set once, so a binding stays tied to the single view
 * tree it was built from.
 */
package com.belrofen.video.module.edit.databinding;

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
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.edit.R;

/**
 * Constructor arguments are positional, and several share the TextView or ConstraintLayout type. A
 * swapped pair would still compile, so field order, constructor order and lookup order in bind
 * must be kept in step when a view is added.
 */
public final class DialogExportFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final BLTextView export;

  @NonNull
  public final LinearLayout lySelect;

  @NonNull
  public final ConstraintLayout mp4;

  @NonNull
  public final BLView mp4Border;

  @NonNull
  public final TextView mp4Desc;

  @NonNull
  public final TextView mp4Format;

  @NonNull
  public final BLImageView mp4Img;

  @NonNull
  public final ShapeableImageView mp4Select;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout webm;

  @NonNull
  public final BLView webmBorder;

  @NonNull
  public final TextView webmDesc;

  @NonNull
  public final TextView webmFormat;

  @NonNull
  public final BLImageView webmImg;

  @NonNull
  public final ShapeableImageView webmSelect;

  private DialogExportFormatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView desc, @NonNull BLTextView export, @NonNull LinearLayout lySelect,
      @NonNull ConstraintLayout mp4, @NonNull BLView mp4Border, @NonNull TextView mp4Desc,
      @NonNull TextView mp4Format, @NonNull BLImageView mp4Img, @NonNull ShapeableImageView mp4Select,
      @NonNull TextView title, @NonNull ConstraintLayout webm, @NonNull BLView webmBorder,
      @NonNull TextView webmDesc, @NonNull TextView webmFormat, @NonNull BLImageView webmImg,
      @NonNull ShapeableImageView webmSelect) {
    this.rootView = rootView;
    this.close = close;
    this.desc = desc;
    this.export = export;
    this.lySelect = lySelect;
    this.mp4 = mp4;
    this.mp4Border = mp4Border;
    this.mp4Desc = mp4Desc;
    this.mp4Format = mp4Format;
    this.mp4Img = mp4Img;
    this.mp4Select = mp4Select;
    this.title = title;
    this.webm = webm;
    this.webmBorder = webmBorder;
    this.webmDesc = webmDesc;
    this.webmFormat = webmFormat;
    this.webmImg = webmImg;
    this.webmSelect = webmSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent, so the root's layout_ attributes are not applied against
   * any container.
   */
  @NonNull
  public static DialogExportFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the return value stays the layout root
    // instead of parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_export_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seventeen lookups run in declaration order. A missing view produces one exception naming
   * that view, never a partly filled binding.
   */
  @NonNull
  public static DialogExportFormatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.export;
      // findChildViewById returns its generic type, so a view of another class at R.id.export
      // would throw ClassCastException on this assignment rather than return null.
      BLTextView export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.lySelect;
      LinearLayout lySelect = ViewBindings.findChildViewById(rootView, id);
      if (lySelect == null) {
        break missingId;
      }

      id = R.id.mp4;
      ConstraintLayout mp4 = ViewBindings.findChildViewById(rootView, id);
      if (mp4 == null) {
        break missingId;
      }

      id = R.id.mp4Border;
      BLView mp4Border = ViewBindings.findChildViewById(rootView, id);
      if (mp4Border == null) {
        break missingId;
      }

      id = R.id.mp4Desc;
      TextView mp4Desc = ViewBindings.findChildViewById(rootView, id);
      if (mp4Desc == null) {
        break missingId;
      }

      id = R.id.mp4Format;
      TextView mp4Format = ViewBindings.findChildViewById(rootView, id);
      if (mp4Format == null) {
        break missingId;
      }

      id = R.id.mp4Img;
      BLImageView mp4Img = ViewBindings.findChildViewById(rootView, id);
      if (mp4Img == null) {
        break missingId;
      }

      id = R.id.mp4Select;
      // The lookup requires the layout to declare a ShapeableImageView, or a subclass of it, at
      // this ID. A plain ImageView would fail the implicit cast.
      ShapeableImageView mp4Select = ViewBindings.findChildViewById(rootView, id);
      if (mp4Select == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webm;
      ConstraintLayout webm = ViewBindings.findChildViewById(rootView, id);
      if (webm == null) {
        break missingId;
      }

      id = R.id.webmBorder;
      BLView webmBorder = ViewBindings.findChildViewById(rootView, id);
      if (webmBorder == null) {
        break missingId;
      }

      id = R.id.webmDesc;
      TextView webmDesc = ViewBindings.findChildViewById(rootView, id);
      if (webmDesc == null) {
        break missingId;
      }

      id = R.id.webmFormat;
      TextView webmFormat = ViewBindings.findChildViewById(rootView, id);
      if (webmFormat == null) {
        break missingId;
      }

      id = R.id.webmImg;
      BLImageView webmImg = ViewBindings.findChildViewById(rootView, id);
      if (webmImg == null) {
        break missingId;
      }

      id = R.id.webmSelect;
      ShapeableImageView webmSelect = ViewBindings.findChildViewById(rootView, id);
      if (webmSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The argument order here mirrors the constructor
      // exactly, from close through webmSelect.
      return new DialogExportFormatBinding((ConstraintLayout) rootView, close, desc, export,
          lySelect, mp4, mp4Border, mp4Desc, mp4Format, mp4Img, mp4Select, title, webm,
          webmBorder, webmDesc, webmFormat, webmImg, webmSelect);
    }
    // For example, if webmImg were absent while all views before it exist, the message would end
    // with package:id/webmImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
