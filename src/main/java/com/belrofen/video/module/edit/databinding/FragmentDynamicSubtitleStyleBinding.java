/*
 * Ties the views of the dynamic-subtitle style layout, a TabLayout and a ViewPager2, to typed
 * fields. inflate inflates the layout and calls bind, which finds both children, throws on the
 * first one missing and casts the root to ConstraintLayout.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrofen.video.module.edit.R;

public final class FragmentDynamicSubtitleStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tab1;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Private; bind calls it only with non-null tab1 and vp2, which keeps the NonNull fields true.
   */
  private FragmentDynamicSubtitleStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tab1, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.tab1 = tab1;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicSubtitleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicSubtitleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_subtitle_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tab1 first and vp2 second, beneath rootView; when both are absent, the error names
   * tab1.
   */
  @NonNull
  public static FragmentDynamicSubtitleStyleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.tab1;
      TabLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Only reached when both children exist; the root is cast here, so a non-ConstraintLayout
      // root throws a ClassCastException.
      return new FragmentDynamicSubtitleStyleBinding((ConstraintLayout) rootView, tab1, vp2);
    }
    // The failed id is resolved to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
