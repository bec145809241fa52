/*
 * Binds the fragment_avatar_list_bottom layout, a ConstraintLayout panel with a tab strip, a
 * ViewPager2 pager, title and check views, a search icon and an apply-all area. inflate builds the
 * tree and passes the root to bind. bind finds ten children by id, in a fixed order, and builds
 * the binding from them. The resulting object holds each view as a final reference, typed by what
 * bind's lookups assign, so callers can use them without further lookups.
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

public final class FragmentAvatarListBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApplyIcon;

  /**
   * Declared as a TextView; bind assigns whatever view carries the ivApplyTitle id, so that view
   * must be a TextView in the layout.
   */
  @NonNull
  public final TextView ivApplyTitle;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutApplyAll;

  @NonNull
  public final TabLayout tab1;

  /**
   * Typed as a BLLinearLayout container, not a TextView, matching what bind reads for the
   * tvApplyAll id.
   */
  @NonNull
  public final BLLinearLayout tvApplyAll;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  private FragmentAvatarListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivApplyIcon, @NonNull TextView ivApplyTitle, @NonNull ImageView ivCheck,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout layoutApplyAll,
      @NonNull TabLayout tab1, @NonNull BLLinearLayout tvApplyAll, @NonNull TextView tvCheck,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivApplyIcon = ivApplyIcon;
    this.ivApplyTitle = ivApplyTitle;
    this.ivCheck = ivCheck;
    this.ivSearch = ivSearch;
    this.layoutApplyAll = layoutApplyAll;
    this.tab1 = tab1;
    this.tvApplyAll = tvApplyAll;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentAvatarListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach. A given parent only shapes the root's layout params,
    // and the manual addView below attaches it, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_avatar_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarListBottomBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // id is set before each lookup and left as is on a break. A layout missing tab1 and vp2
    // reports tab1, since it is checked first.
    missingId: {
      id = R.id.ivApplyIcon;
      ImageView ivApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyIcon == null) {
        break missingId;
      }

      id = R.id.ivApplyTitle;
      TextView ivApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyTitle == null) {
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

      id = R.id.layoutApplyAll;
      ConstraintLayout layoutApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyAll == null) {
        break missingId;
      }

      id = R.id.tab1;
      TabLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tvApplyAll;
      BLLinearLayout tvApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAll == null) {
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

      // Only reached when all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentAvatarListBottomBinding((ConstraintLayout) rootView, ivApplyIcon,
          ivApplyTitle, ivCheck, ivSearch, layoutApplyAll, tab1, tvApplyAll, tvCheck, tvTitle, vp2);
    }
    // The int id is resolved to its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
