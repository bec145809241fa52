/*
 * Binds the music screen layout, including a nested binding for an included section, so callers
 * reach all of its views through typed final fields. The inflate overloads feed the inflated root
 * into bind, which resolves eight views in a fixed order and hands them to the private
 * constructor. For the included section, bind finds its root by id and then delegates to
 * LayoutMusicUsingBinding.bind. Any absent id stops construction with an exception naming that id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrofen.video.module.common.widget.EmptyView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final EmptyView ev;

  @NonNull
  public final ImageView ivEditClear;

  @NonNull
  public final ImageView ivMusicBack;

  /**
   * Holds the included layout's binding rather than a View; its root is the view found under id
   * layoutMusicUsing.
   */
  @NonNull
  public final LayoutMusicUsingBinding layoutMusicUsing;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final TabLayout tabMusicNetwork;

  @NonNull
  public final ViewPager2 vp2Music;

  /**
   * Receives the nested binding already built by bind, not the raw view.
   */
  private ActivityMusicBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull EmptyView ev, @NonNull ImageView ivEditClear, @NonNull ImageView ivMusicBack,
      @NonNull LayoutMusicUsingBinding layoutMusicUsing, @NonNull LoadingView lv,
      @NonNull TabLayout tabMusicNetwork, @NonNull ViewPager2 vp2Music) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ev = ev;
    this.ivEditClear = ivEditClear;
    this.ivMusicBack = ivMusicBack;
    this.layoutMusicUsing = layoutMusicUsing;
    this.lv = lv;
    this.tabMusicNetwork = tabMusicNetwork;
    this.vp2Music = vp2Music;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root stays detached and the caller must add it to a
    // container.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the throw below reports exactly the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ev;
      EmptyView ev = ViewBindings.findChildViewById(rootView, id);
      if (ev == null) {
        break missingId;
      }

      id = R.id.ivEditClear;
      ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClear == null) {
        break missingId;
      }

      id = R.id.ivMusicBack;
      ImageView ivMusicBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicBack == null) {
        break missingId;
      }

      id = R.id.layoutMusicUsing;
      // Looked up as a plain View because it only serves as the root passed to the nested binding.
      View layoutMusicUsing = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicUsing == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it raises surfaces before lv,
      // tabMusicNetwork and vp2Music are checked.
      LayoutMusicUsingBinding binding_layoutMusicUsing = LayoutMusicUsingBinding.bind(layoutMusicUsing);

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.tabMusicNetwork;
      TabLayout tabMusicNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tabMusicNetwork == null) {
        break missingId;
      }

      id = R.id.vp2Music;
      ViewPager2 vp2Music = ViewBindings.findChildViewById(rootView, id);
      if (vp2Music == null) {
        break missingId;
      }

      // Every argument passed here has already passed its null check, including the nested binding
      // built from a non-null root.
      return new ActivityMusicBinding((ConstraintLayout) rootView, etSearch, ev, ivEditClear,
          ivMusicBack, binding_layoutMusicUsing, lv, tabMusicNetwork, vp2Music);
    }
    // Reached only through a break, so this always describes a missing view rather than some other
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
