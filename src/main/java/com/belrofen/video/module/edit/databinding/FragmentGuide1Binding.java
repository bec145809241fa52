/*
 * Holds typed references into the fragment_guide1 layout: two constraint containers, two images,
 * four text views and two plain views. bind takes the root itself as clContent, then looks up the
 * remaining nine views beneath it in a fixed order. The inflate methods only create a root and
 * delegate to bind. Every field is set once in the private constructor and is non-null, since
 * construction happens only after all lookups succeed.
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

public final class FragmentGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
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
  public final TextView tvInput;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNext;

  /**
   * viewBottom and viewInput are bound as plain View, so any view class with those ids is
   * accepted.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewInput;

  private FragmentGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFix,
      @NonNull ImageView imgBg, @NonNull ImageView imgDirect, @NonNull TextView tvContent,
      @NonNull TextView tvInput, @NonNull TextView tvJump, @NonNull TextView tvNext,
      @NonNull View viewBottom, @NonNull View viewInput) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clFix = clFix;
    this.imgBg = imgBg;
    this.imgDirect = imgDirect;
    this.tvContent = tvContent;
    this.tvInput = tvInput;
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
  public static FragmentGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // the addView below decides attachment. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide1Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the view it was seeking, and the
    // code after the block turns that into an exception.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if all children exist.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clFix;
      // Lookups go in declaration order from clFix to viewInput. If several views are missing, the
      // earliest in that order is the one reported.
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

      id = R.id.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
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

      // rootView and clContent receive the same instance.
      return new FragmentGuide1Binding((ConstraintLayout) rootView, clContent, clFix, imgBg,
          imgDirect, tvContent, tvInput, tvJump, tvNext, viewBottom, viewInput);
    }
    // Only reachable by a break; the numeric id is converted to its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
