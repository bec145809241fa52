/*
 * Binds the fragment_guide2 layout to final, non-null fields. The root doubles as the clContent
 * container, and eight further views are resolved beneath it. The inflate variants produce a root
 * and pass it to bind, which is also usable on its own for a view that already exists. bind
 * returns a holder only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id.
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

import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind assigns the root cast to ConstraintLayout, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFix;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgDirect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNext;

  /**
   * Declared as plain View, so these ids can sit on any view type in the layout.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewInput;

  private FragmentGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFix,
      @NonNull ImageView imgBg, @NonNull ImageView imgDirect, @NonNull TextView tvContent,
      @NonNull TextView tvJump, @NonNull TextView tvNext, @NonNull View viewBottom,
      @NonNull View viewInput) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clFix = clFix;
    this.imgBg = imgBg;
    this.imgDirect = imgDirect;
    this.tvContent = tvContent;
    this.tvJump = tvJump;
    this.tvNext = tvNext;
    this.viewBottom = viewBottom;
    this.viewInput = viewInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is always off; parent only shapes the root's layout params, and
    // attachment happens through addView. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide2Binding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so a break leaves id pointing at the view that
    // was absent.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clFix;
      // The generic lookup casts to the declared type. A view with this id but another class
      // throws ClassCastException instead of being reported as missing.
      ConstraintLayout clFix = ViewBindings.findChildViewById(rootView, id);
      if (clFix == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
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

      // The root appears twice, as rootView and as clContent.
      return new FragmentGuide2Binding((ConstraintLayout) rootView, clContent, clFix, imgBg,
          imgDirect, tvContent, tvJump, tvNext, viewBottom, viewInput);
    }
    // getResourceName resolves the failed numeric id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
