/*
 * Binds the fragment_voice_list_selector layout, whose root is a BLConstraintLayout holding a
 * check icon, a search icon, a category TabLayout, a title and a ViewPager2. inflate creates the
 * tree and hands it to bind; bind looks up the five children in order and builds the holder only
 * when all exist. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.edit.R;

public final class FragmentVoiceListSelectorBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout, which is also the return type of getRoot, so callers reach its
   * methods without casting.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  private FragmentVoiceListSelectorBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull AppCompatImageView ivSearch,
      @NonNull TabLayout tabCategory, @NonNull TextView tvTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivSearch = ivSearch;
    this.tabCategory = tabCategory;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceListSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout params; it is added to parent when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_voice_list_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceListSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The first lookup to return null ends the block, so with both ivSearch and vp2 missing, only
    // ivSearch is reported.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The resource id is tab_category, while the field is tabCategory.
      id = R.id.tab_category;
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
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

      // The cast requires a BLConstraintLayout root; a plain ConstraintLayout root throws
      // ClassCastException even when every child was found.
      return new FragmentVoiceListSelectorBinding((BLConstraintLayout) rootView, ivCheck, ivSearch,
          tabCategory, tvTitle, vp2);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
