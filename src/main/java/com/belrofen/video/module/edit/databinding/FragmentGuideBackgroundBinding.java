/*
 * Binds the fragment_guide_background layout. The root is used both as the returned root and as
 * the clContent container, and five child views are looked up below it. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves the children in a fixed order and
 * creates the immutable holder only when all are present; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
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

public final class FragmentGuideBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the root by cast, never by lookup, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * imgBg is declared as plain View here, so any view class with this id is accepted.
   */
  @NonNull
  public final View imgBg;

  @NonNull
  public final ImageView imgDirect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View viewBottom;

  private FragmentGuideBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View imgBg, @NonNull ImageView imgDirect,
      @NonNull TextView tvContent, @NonNull TextView tvNext, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgBg = imgBg;
    this.imgDirect = imgDirect;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller receives a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. parent supplies layout params only, and addView
    // attaches when requested, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id naming the view that was not found.
    // Lookups go imgBg, imgDirect, tvContent, tvNext, viewBottom, and only the first missing one
    // is reported.
    missingId: {
      // Throws ClassCastException immediately if the root is not a ConstraintLayout, before any
      // child lookup.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.imgBg;
      View imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgDirect;
      // The result is cast to ImageView, so a view with this id but another class throws
      // ClassCastException rather than the missing-id error.
      ImageView imgDirect = ViewBindings.findChildViewById(rootView, id);
      if (imgDirect == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The root is passed twice, once as rootView and once as clContent.
      return new FragmentGuideBackgroundBinding((ConstraintLayout) rootView, clContent, imgBg,
          imgDirect, tvContent, tvNext, viewBottom);
    }
    // Reached only through a break; the id's resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
