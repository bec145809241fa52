/*
 * Binds the fragment_resource_list_bottom layout to typed fields. The layout is a ConstraintLayout
 * panel with a close icon, a title, an apply-to-all label, the TabLayout tab1 and the ViewPager2
 * vp2. inflate creates the layout detached, attaches it to the parent only when asked, then calls
 * bind. bind resolves six children in order, stops at the first absent id and throws an exception
 * naming it. Otherwise it hands all six to the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentResourceListBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Kept as a plain View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TabLayout tab1;

  /**
   * Typed as BLTextView, so the view under tvApplyAll must be that class or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final BLTextView tvApplyAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  private FragmentResourceListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View space, @NonNull TabLayout tab1,
      @NonNull BLTextView tvApplyAll, @NonNull TextView tvTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.space = space;
    this.tab1 = tab1;
    this.tvApplyAll = tvApplyAll;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives this layout's root. Attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_resource_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceListBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the failing view. The order
    // here therefore decides which view is reported when several are missing.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tab1;
      TabLayout tab1 = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tvApplyAll;
      BLTextView tvApplyAll = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException at this point.
      return new FragmentResourceListBottomBinding((ConstraintLayout) rootView, ivClose, space, tab1,
          tvApplyAll, tvTitle, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
