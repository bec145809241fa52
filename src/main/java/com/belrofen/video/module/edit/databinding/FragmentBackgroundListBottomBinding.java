/*
 * Binds the fragment_background_list_bottom layout, a ConstraintLayout panel with add and check
 * icons, a separator, a tab strip, a title and a ViewPager2 pager. inflate builds the tree and
 * calls bind. bind finds the six children by id and passes them to the private constructor,
 * stopping at the first one absent. Each field of a built instance refers to a view found in that
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrofen.video.module.edit.R;

public final class FragmentBackgroundListBottomBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind obtains it by casting the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed as a plain View, so any view class carrying the sepLine id satisfies bind.
   */
  @NonNull
  public final View sepLine;

  @NonNull
  public final TabLayout tab1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  private FragmentBackgroundListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivCheck, @NonNull View sepLine,
      @NonNull TabLayout tab1, @NonNull TextView tvTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCheck = ivCheck;
    this.sepLine = sepLine;
    this.tab1 = tab1;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so no parent layout params are applied and
   * the caller must add the root.
   */
  @NonNull
  public static FragmentBackgroundListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A parent, when passed, only provides layout params, and the
    // addView below attaches on request, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_background_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a bind failure leaves the root in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundListBottomBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // id is updated before each lookup and kept on a break. A layout missing sepLine and vp2
    // reports sepLine, the earlier check.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.sepLine;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      id = R.id.tab1;
      TabLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached once all six lookups succeed. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new FragmentBackgroundListBottomBinding((ConstraintLayout) rootView, ivAdd, ivCheck,
          sepLine, tab1, tvTitle, vp2);
    }
    // Resolves the id to its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
