/*
 * Wraps the fragment_main_home layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and passes it to bind, which
 * finds each required view in a fixed order and creates the instance through the private
 * constructor. bind can also be called directly on a tree that is already inflated. Two fields,
 * homeFuncContainer and llEmpty, are bindings in their own right, each built from the root of an
 * included sub-layout. If any required view is absent, no instance is made and bind throws, naming
 * the first missing id.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.belrofen.video.module.common.databinding.LayoutEmptyResourcesBinding;
import com.belrofen.video.module.home.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainHomeBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reached only through getRoot, while each child
   * is a public final field fixed at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSkeleton;

  @NonNull
  public final Banner homeBanner;

  /**
   * This is not a view but a nested binding, created from the view with id home_func_container, so
   * its inner views are reached through this field's own fields.
   */
  @NonNull
  public final LayoutHomeFuncBinding homeFuncContainer;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivBannerPlaceholder;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A nested binding from the common module, built from the view with id llEmpty.
   */
  @NonNull
  public final LayoutEmptyResourcesBinding llEmpty;

  @NonNull
  public final RelativeLayout llIndicator;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final ConstraintLayout slSearchbox;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndicatorMask;

  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final ImageView tvScreenToggle;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View vSearch;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree;
   * the constructor stores references and checks nothing.
   */
  private FragmentMainHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSkeleton, @NonNull Banner homeBanner,
      @NonNull LayoutHomeFuncBinding homeFuncContainer, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivBannerPlaceholder, @NonNull ImageView ivSearch,
      @NonNull LayoutEmptyResourcesBinding llEmpty, @NonNull RelativeLayout llIndicator,
      @NonNull LinearLayout llRetry, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull ConstraintLayout slSearchbox, @NonNull TextView tvContent,
      @NonNull TextView tvIndicatorMask, @NonNull TextView tvNetError, @NonNull TextView tvRetry,
      @NonNull ImageView tvScreenToggle, @NonNull TextView tvSearch, @NonNull View vSearch,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.flSkeleton = flSkeleton;
    this.homeBanner = homeBanner;
    this.homeFuncContainer = homeFuncContainer;
    this.indicator = indicator;
    this.ivBannerPlaceholder = ivBannerPlaceholder;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    this.llIndicator = llIndicator;
    this.llRetry = llRetry;
    this.mainAppBarLayout = mainAppBarLayout;
    this.slSearchbox = slSearchbox;
    this.tvContent = tvContent;
    this.tvIndicatorMask = tvIndicatorMask;
    this.tvNetError = tvNetError;
    this.tvRetry = tvRetry;
    this.tvScreenToggle = tvScreenToggle;
    this.tvSearch = tvSearch;
    this.vSearch = vSearch;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true returns the parent rather
    // than the new root, and bind must receive the layout's own root; the parent is still used to
    // give the root suitable layout params.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    // A true attachToParent with a null parent fails at addView, so that combination needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and control leaves the
    // block, id holds that view's id. The order of steps decides which id is reported: if
    // flSkeleton is present and homeBanner is missing, id ends as R.id.homeBanner and the later
    // lookups never run. A view of the wrong class fails with ClassCastException at its assignment
    // instead.
    missingId: {
      id = R.id.flSkeleton;
      FrameLayout flSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (flSkeleton == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.home_func_container;
      View homeFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFuncContainer == null) {
        break missingId;
      }
      // The include's root is bound at once, before the remaining lookups, so any exception from
      // that nested bind comes ahead of the checks on later ids.
      LayoutHomeFuncBinding binding_homeFuncContainer = LayoutHomeFuncBinding.bind(homeFuncContainer);

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBannerPlaceholder;
      ImageView ivBannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      LayoutEmptyResourcesBinding binding_llEmpty = LayoutEmptyResourcesBinding.bind(llEmpty);

      id = R.id.llIndicator;
      RelativeLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.llRetry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.slSearchbox;
      ConstraintLayout slSearchbox = ViewBindings.findChildViewById(rootView, id);
      if (slSearchbox == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvIndicatorMask;
      TextView tvIndicatorMask = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorMask == null) {
        break missingId;
      }

      id = R.id.tvNetError;
      TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvScreenToggle;
      ImageView tvScreenToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenToggle == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the top-level view to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentMainHomeBinding((ConstraintLayout) rootView, flSkeleton, homeBanner,
          binding_homeFuncContainer, indicator, ivBannerPlaceholder, ivSearch, binding_llEmpty,
          llIndicator, llRetry, mainAppBarLayout, slSearchbox, tvContent, tvIndicatorMask, tvNetError,
          tvRetry, tvScreenToggle, tvSearch, vSearch, viewPager2);
    }
    // Turns the numeric id left by the break into its full package:type/entry resource name, so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
