/*
 * Binds the fragment_guide4 layout, where some views come from the BL widget classes
 * (BLLinearLayout, BLTextView). The root is used directly as clContent, and nine more views are
 * resolved under it in a fixed order. inflate produces the root and calls bind. bind either
 * returns an immutable holder with every field non-null or throws a NullPointerException naming
 * the first id it could not find.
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

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGuide4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not searched for: bind casts the root itself, so this field holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFix;

  /**
   * Although named like an image, imgBg is bound as a BLLinearLayout, so the view with this id
   * must be that class or a subclass of it.
   */
  @NonNull
  public final BLLinearLayout imgBg;

  @NonNull
  public final ImageView imgDirect;

  @NonNull
  public final TextView tvContent;

  /**
   * tvExport and tvNext are typed BLTextView, while tvContent is a plain TextView.
   */
  @NonNull
  public final BLTextView tvExport;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewInput;

  @NonNull
  public final View viewTop;

  private FragmentGuide4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFix,
      @NonNull BLLinearLayout imgBg, @NonNull ImageView imgDirect, @NonNull TextView tvContent,
      @NonNull BLTextView tvExport, @NonNull BLTextView tvNext, @NonNull View viewBottom,
      @NonNull View viewInput, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clFix = clFix;
    this.imgBg = imgBg;
    this.imgDirect = imgDirect;
    this.tvContent = tvContent;
    this.tvExport = tvExport;
    this.tvNext = tvNext;
    this.viewBottom = viewBottom;
    this.viewInput = viewInput;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only determines the root's layout
    // params, and attachment is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide4Binding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each lookup, so breaking out of the block leaves it identifying the
    // missing view.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any id is
      // checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clFix;
      ConstraintLayout clFix = ViewBindings.findChildViewById(rootView, id);
      if (clFix == null) {
        break missingId;
      }

      id = R.id.imgBg;
      // The lookup's result is cast to the declared type. A view with this id that is not a
      // BLLinearLayout throws ClassCastException instead of counting as missing.
      BLLinearLayout imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgDirect;
      ImageView imgDirect = ViewBindings.findChildViewById(rootView, id);
      if (imgDirect == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExport;
      BLTextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewInput;
      View viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView and clContent are the same instance.
      return new FragmentGuide4Binding((ConstraintLayout) rootView, clContent, clFix, imgBg,
          imgDirect, tvContent, tvExport, tvNext, viewBottom, viewInput, viewTop);
    }
    // Converts the failed id to its resource name so the exception identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
