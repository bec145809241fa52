/*
 * Binds the bottom-tab main layout. inflate inflates activity_main_tab and hands the root to bind.
 * bind looks up nineteen views by id in a fixed order and throws if any is absent. The constructor
 * is private, so bind is the only way to get an instance, and every public field is non-null once
 * it returns. The four tabs repeat one pattern: an icon ImageView, a second ImageView with the Bg
 * suffix, a LinearLayout container and a TextView label.
 */
package com.belrofen.video.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belrofen.video.module.res.R;
import com.lihang.ShadowLayout;

/**
 * The views of activity_main_tab: the tab page container and the bottom bar of four tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated layout root itself, exposed through getRoot rather than a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so a layout without it fails before any other id is checked.
   */
  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final LinearLayout llBottomTab;

  /**
   * findChildViewById's generic result is cast to ShadowLayout on assignment, so a view of another
   * type at this id fails with ClassCastException.
   */
  @NonNull
  public final ShadowLayout slBottomTab;

  /**
   * Home tab views. The Project, Discover and Mine tabs below use the same four types and the same
   * name suffixes.
   */
  @NonNull
  public final ImageView ivTabHome;

  @NonNull
  public final ImageView ivTabHomeBg;

  @NonNull
  public final LinearLayout llTabHome;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final ImageView ivTabProject;

  @NonNull
  public final ImageView ivTabProjectBg;

  @NonNull
  public final LinearLayout llTabProject;

  @NonNull
  public final TextView tvTabProject;

  @NonNull
  public final ImageView ivTabDiscover;

  @NonNull
  public final ImageView ivTabDiscoverBg;

  @NonNull
  public final LinearLayout llTabDiscover;

  @NonNull
  public final TextView tvTabDiscover;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabMineBg;

  @NonNull
  public final LinearLayout llTabMine;

  @NonNull
  public final TextView tvTabMine;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLayout, @NonNull LinearLayout llBottomTab, @NonNull ShadowLayout slBottomTab, @NonNull ImageView ivTabHome, @NonNull ImageView ivTabHomeBg, @NonNull LinearLayout llTabHome, @NonNull TextView tvTabHome, @NonNull ImageView ivTabProject, @NonNull ImageView ivTabProjectBg, @NonNull LinearLayout llTabProject, @NonNull TextView tvTabProject, @NonNull ImageView ivTabDiscover, @NonNull ImageView ivTabDiscoverBg, @NonNull LinearLayout llTabDiscover, @NonNull TextView tvTabDiscover, @NonNull ImageView ivTabMine, @NonNull ImageView ivTabMineBg, @NonNull LinearLayout llTabMine, @NonNull TextView tvTabMine) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.llBottomTab = llBottomTab;
    this.slBottomTab = slBottomTab;
    this.ivTabHome = ivTabHome;
    this.ivTabHomeBg = ivTabHomeBg;
    this.llTabHome = llTabHome;
    this.tvTabHome = tvTabHome;
    this.ivTabProject = ivTabProject;
    this.ivTabProjectBg = ivTabProjectBg;
    this.llTabProject = llTabProject;
    this.tvTabProject = tvTabProject;
    this.ivTabDiscover = ivTabDiscover;
    this.ivTabDiscoverBg = ivTabDiscoverBg;
    this.llTabDiscover = llTabDiscover;
    this.tvTabDiscover = tvTabDiscover;
    this.ivTabMine = ivTabMine;
    this.ivTabMineBg = ivTabMineBg;
    this.llTabMine = llTabMine;
    this.tvTabMine = tvTabMine;
  }

  /**
   * The FrameLayout cast in bind makes this the layout's own root view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout params, and the root is
    // added just below when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a FrameLayout holding all nineteen
   * ids below it.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a failed lookup it names the missing view.
    int id = R.id.flLayout;
    // A labelled block takes the place of early returns: each break jumps straight to the error
    // below and skips the remaining lookups.
    missingId: {
      // findChildViewById searches the whole subtree below rootView, not only its direct children.
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }
      id = R.id.llBottomTab;
      LinearLayout llBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTab == null) {
        break missingId;
      }
      id = R.id.slBottomTab;
      ShadowLayout slBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (slBottomTab == null) {
        break missingId;
      }
      id = R.id.ivTabHome;
      ImageView ivTabHome = ViewBindings.findChildViewById(rootView, id);
      if (ivTabHome == null) {
        break missingId;
      }
      id = R.id.ivTabHomeBg;
      ImageView ivTabHomeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabHomeBg == null) {
        break missingId;
      }
      id = R.id.llTabHome;
      LinearLayout llTabHome = ViewBindings.findChildViewById(rootView, id);
      if (llTabHome == null) {
        break missingId;
      }
      id = R.id.tvTabHome;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }
      id = R.id.ivTabProject;
      ImageView ivTabProject = ViewBindings.findChildViewById(rootView, id);
      if (ivTabProject == null) {
        break missingId;
      }
      id = R.id.ivTabProjectBg;
      ImageView ivTabProjectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabProjectBg == null) {
        break missingId;
      }
      id = R.id.llTabProject;
      LinearLayout llTabProject = ViewBindings.findChildViewById(rootView, id);
      if (llTabProject == null) {
        break missingId;
      }
      id = R.id.tvTabProject;
      TextView tvTabProject = ViewBindings.findChildViewById(rootView, id);
      if (tvTabProject == null) {
        break missingId;
      }
      id = R.id.ivTabDiscover;
      ImageView ivTabDiscover = ViewBindings.findChildViewById(rootView, id);
      if (ivTabDiscover == null) {
        break missingId;
      }
      id = R.id.ivTabDiscoverBg;
      ImageView ivTabDiscoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabDiscoverBg == null) {
        break missingId;
      }
      id = R.id.llTabDiscover;
      LinearLayout llTabDiscover = ViewBindings.findChildViewById(rootView, id);
      if (llTabDiscover == null) {
        break missingId;
      }
      id = R.id.tvTabDiscover;
      TextView tvTabDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDiscover == null) {
        break missingId;
      }
      id = R.id.ivTabMine;
      ImageView ivTabMine = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMine == null) {
        break missingId;
      }
      id = R.id.ivTabMineBg;
      ImageView ivTabMineBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMineBg == null) {
        break missingId;
      }
      id = R.id.llTabMine;
      LinearLayout llTabMine = ViewBindings.findChildViewById(rootView, id);
      if (llTabMine == null) {
        break missingId;
      }
      id = R.id.tvTabMine;
      TextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, flLayout, llBottomTab, slBottomTab, ivTabHome, ivTabHomeBg, llTabHome, tvTabHome, ivTabProject, ivTabProjectBg, llTabProject, tvTabProject, ivTabDiscover, ivTabDiscoverBg, llTabDiscover, tvTabDiscover, ivTabMine, ivTabMineBg, llTabMine, tvTabMine);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as this NullPointerException at inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

