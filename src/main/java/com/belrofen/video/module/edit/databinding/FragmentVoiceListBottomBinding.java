/*
 * Binds the fragment_voice_list_bottom layout: a ConstraintLayout root with eleven required
 * children. They are a BLLinearLayout bottom bar with apply and check icons and labels, search and
 * settings icons, a spacer, a TabLayout, a title and a ViewPager2. inflate builds the tree and
 * passes it to bind, which is also the entry point for an existing tree. bind resolves the ids in
 * declaration order, calls the private constructor once all are found, and otherwise throws with
 * the resource name of the first absent view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.edit.R;

public final class FragmentVoiceListBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLayout must be a BLLinearLayout instance, since findChildViewById returns it at that
   * type and a different widget with this id fails with ClassCastException.
   */
  @NonNull
  public final BLLinearLayout bottomLayout;

  @NonNull
  public final ImageView ivApplyIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * space is bound as a plain View, so any widget type with that id passes the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TabLayout tab1;

  @NonNull
  public final TextView tvApplyTitle;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  private FragmentVoiceListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout bottomLayout, @NonNull ImageView ivApplyIcon,
      @NonNull ImageView ivCheck, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivSettings, @NonNull View space, @NonNull TabLayout tab1,
      @NonNull TextView tvApplyTitle, @NonNull TextView tvCheck, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivApplyIcon = ivApplyIcon;
    this.ivCheck = ivCheck;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.space = space;
    this.tab1 = tab1;
    this.tvApplyTitle = tvApplyTitle;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without receiving the view; when attachToParent is true the
    // view is added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voice_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceListBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Each null result jumps past the constructor with id left at the failing view, so the order
    // of these blocks decides which name is reported. If tab1 and vp2 are both missing, the
    // message names tab1.
    missingId: {
      id = R.id.bottomLayout;
      BLLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ivApplyIcon;
      ImageView ivApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyIcon == null) {
        break missingId;
      }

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

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Here the resource ids match the field names exactly, so tab1 and vp2 appear under those
      // names in the layout.
      id = R.id.tab1;
      TabLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tvApplyTitle;
      TextView tvApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTitle == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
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

      // All eleven children are non-null at this point; the cast still requires the root to be a
      // ConstraintLayout.
      return new FragmentVoiceListBottomBinding((ConstraintLayout) rootView, bottomLayout,
          ivApplyIcon, ivCheck, ivSearch, ivSettings, space, tab1, tvApplyTitle, tvCheck, tvTitle,
          vp2);
    }
    // getResourceName resolves the int id to its full resource name, so the exception names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
