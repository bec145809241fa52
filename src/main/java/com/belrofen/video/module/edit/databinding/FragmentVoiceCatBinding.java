/*
 * Binds the fragment_voice_cat layout: a ConstraintLayout root holding a search icon, a settings
 * icon, a divider, a category TabLayout, a title and a ViewPager2. The inflate overloads build the
 * tree and delegate to bind, which is also the entry point for a tree that already exists. bind
 * checks all six children in order and either returns a fully populated holder or throws naming
 * the first one absent.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrofen.video.module.edit.R;

public final class FragmentVoiceCatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 voiceVp;

  private FragmentVoiceCatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSettings,
      @NonNull View line, @NonNull TabLayout tabCategory, @NonNull TextView tvTitle,
      @NonNull ViewPager2 voiceVp) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.line = line;
    this.tabCategory = tabCategory;
    this.tvTitle = tvTitle;
    this.voiceVp = voiceVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent; the
    // root is added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voice_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceCatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Lookups search the root's children but not the root itself, and a root that is not a
    // ViewGroup yields null for every id, so in that case the first id, ivSearch, is reported.
    missingId: {
      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The resource id is tab_category while the field is tabCategory, so a layout search must
      // use the underscored name.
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

      // voice_vp is likewise the resource name behind the voiceVp field.
      id = R.id.voice_vp;
      ViewPager2 voiceVp = ViewBindings.findChildViewById(rootView, id);
      if (voiceVp == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeed; the cast still fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentVoiceCatBinding((ConstraintLayout) rootView, ivSearch, ivSettings, line,
          tabCategory, tvTitle, voiceVp);
    }
    // getResourceName is reached only through a break, so id always holds the id of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
