/*
 * Binds the bottom template panel layout to typed references for a check image, a tab layout, a
 * title and a ViewPager2. inflate produces the root and delegates to bind. bind resolves each
 * child in turn and throws naming the first one it cannot find. Every field is final and assigned
 * once in the private constructor.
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
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTemplateListBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a ConstraintLayout and casts it without
   * checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TabLayout tab1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  private FragmentTemplateListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TabLayout tab1, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tab1 = tab1;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root itself is returned. The parent, if given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_template_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateListBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order is ivCheck, tab1, tvTitle, vp2, and the first null breaks straight to the
    // throw.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tab1;
      TabLayout tab1 = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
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

      // Example: if ivCheck and tab1 resolve but tvTitle is absent, control leaves the block with
      // id equal to R.id.tvTitle, and the error names that view.
      return new FragmentTemplateListBottomBinding((ConstraintLayout) rootView, ivCheck, tab1,
          tvTitle, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
