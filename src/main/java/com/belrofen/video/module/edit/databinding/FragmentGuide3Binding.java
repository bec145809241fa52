/*
 * Maps the fragment_guide3 layout to typed fields. The root serves as the clContent container, and
 * twelve more views, many of them plain View placeholders, are looked up beneath it. The inflate
 * methods create the root and hand it to bind. bind checks every id in a fixed order and
 * constructs the immutable holder only after all are found, so every public field is guaranteed
 * non-null.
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

public final class FragmentGuide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken directly from the root by cast, so it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFix;

  /**
   * clFixLeft and clFixRight are bound as plain View, so any view class carrying these ids
   * satisfies bind.
   */
  @NonNull
  public final View clFixLeft;

  @NonNull
  public final View clFixRight;

  @NonNull
  public final ImageView imgBg;

  /**
   * The id and field name imgDircet must match the layout exactly; bind looks up R.id.imgDircet.
   */
  @NonNull
  public final ImageView imgDircet;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNext;

  /**
   * viewBottom, viewInput, viewSpace and viewTop are plain View references, so their ids may sit
   * on any view class.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewInput;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final View viewTop;

  private FragmentGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFix,
      @NonNull View clFixLeft, @NonNull View clFixRight, @NonNull ImageView imgBg,
      @NonNull ImageView imgDircet, @NonNull TextView tvContent, @NonNull TextView tvJump,
      @NonNull TextView tvNext, @NonNull View viewBottom, @NonNull View viewInput,
      @NonNull View viewSpace, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clFix = clFix;
    this.clFixLeft = clFixLeft;
    this.clFixRight = clFixRight;
    this.imgBg = imgBg;
    this.imgDircet = imgDircet;
    this.tvContent = tvContent;
    this.tvJump = tvJump;
    this.tvNext = tvNext;
    this.viewBottom = viewBottom;
    this.viewInput = viewInput;
    this.viewSpace = viewSpace;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached
    // and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent, when given, only supplies layout
    // params, and the branch below attaches the view explicitly. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide3Binding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, and id then names that view for the
    // error below.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in declaration order, clFix through viewTop. With several views absent, the
      // exception names only the first one reached.
      id = R.id.clFix;
      ConstraintLayout clFix = ViewBindings.findChildViewById(rootView, id);
      if (clFix == null) {
        break missingId;
      }

      id = R.id.clFixLeft;
      View clFixLeft = ViewBindings.findChildViewById(rootView, id);
      if (clFixLeft == null) {
        break missingId;
      }

      id = R.id.clFixRight;
      View clFixRight = ViewBindings.findChildViewById(rootView, id);
      if (clFixRight == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgDircet;
      // Lookups for typed fields cast the found view. A view with the right id but a class other
      // than ImageView throws ClassCastException rather than the missing-id error.
      ImageView imgDircet = ViewBindings.findChildViewById(rootView, id);
      if (imgDircet == null) {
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

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is passed as both rootView and clContent.
      return new FragmentGuide3Binding((ConstraintLayout) rootView, clContent, clFix, clFixLeft,
          clFixRight, imgBg, imgDircet, tvContent, tvJump, tvNext, viewBottom, viewInput, viewSpace,
          viewTop);
    }
    // Reached only through a break; the resource name of the last id tried goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
