/*
 * Gives a typed handle to every view the fragment_home_ip layout needs: app bar and collapsing
 * toolbar parts, a banner, a video player view, search and message controls, a tool list, tabs
 * with a ViewPager2 and a UI state view. One child, itemAvatarHeader, is an included layout and is
 * exposed as its own ItemAvatarHeaderBinding rather than a raw view. inflate builds the tree and
 * calls bind. bind looks up each id in a fixed sequence, stops at the first absent one and throws
 * with its resource name. On success, one private constructor call stores all the found views in
 * final fields, so none of them is null afterwards.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.VipButton;
import com.belrofen.video.module.home.ip.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeIpBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received as rootView; every other field is a descendant of it.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView btnGoNow;

  public final ConstraintLayout clContent;

  public final BLConstraintLayout clIndicator;

  public final ConstraintLayout clTopViewPlaceholder;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as plain View, so the layout may use any view class for this id and no cast is needed.
   */
  public final View guideline;

  public final Banner homeBanner;

  /**
   * A nested binding rather than a view, built from the included layout's root during bind; its
   * own fields come from ItemAvatarHeaderBinding.bind.
   */
  public final ItemAvatarHeaderBinding itemAvatarHeader;

  public final AppCompatImageView ivBannerPlaceholder;

  public final ImageView ivBgRedLight2;

  public final ImageView ivCollapseBack;

  public final ImageView ivCollapseSearch;

  public final AppCompatImageView ivMessage;

  /**
   * VipButton comes from the common widget module; the view with id ivVip in the layout must be
   * that class or a subclass of it for bind's cast to succeed.
   */
  public final VipButton ivVip;

  public final BLLinearLayout llSearch;

  public final AppBarLayout mainAppBarLayout;

  public final StyledPlayerView playerView;

  public final RecyclerView rvTools;

  public final Space spaceToolsBottom;

  public final FrameLayout svBottomContent;

  public final TabLayout tabLayout;

  public final TextView tvCollapseTopicTitle;

  public final AppCompatTextView tvCustomTitle;

  public final BLTextView tvSearch;

  /**
   * Declared as ImageView, so the layout element carrying the tvTopicTitle id must be an ImageView
   * or a subclass of it, or bind throws ClassCastException.
   */
  public final ImageView tvTopicTitle;

  public final BLTextView tvUnreadCount;

  public final UIStateView uiStateView;

  public final ViewPager2 viewPager2;

  /**
   * Private and called only from bind; several parameters share a type (ConstraintLayout for
   * clContent and clTopViewPlaceholder, ImageView for ivBgRedLight2, ivCollapseBack,
   * ivCollapseSearch and tvTopicTitle), so the compiler cannot catch arguments given in the wrong
   * order.
   */
  private FragmentHomeIpBinding(ConstraintLayout rootView,
      AppCompatTextView btnGoNow, ConstraintLayout clContent,
      BLConstraintLayout clIndicator, ConstraintLayout clTopViewPlaceholder,
      CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, View guideline,
      Banner homeBanner, ItemAvatarHeaderBinding itemAvatarHeader,
      AppCompatImageView ivBannerPlaceholder, ImageView ivBgRedLight2,
      ImageView ivCollapseBack, ImageView ivCollapseSearch,
      AppCompatImageView ivMessage, VipButton ivVip,
      BLLinearLayout llSearch, AppBarLayout mainAppBarLayout,
      StyledPlayerView playerView, RecyclerView rvTools,
      Space spaceToolsBottom, FrameLayout svBottomContent,
      TabLayout tabLayout, TextView tvCollapseTopicTitle,
      AppCompatTextView tvCustomTitle, BLTextView tvSearch,
      ImageView tvTopicTitle, BLTextView tvUnreadCount,
      UIStateView uiStateView, ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnGoNow = btnGoNow;
    this.clContent = clContent;
    this.clIndicator = clIndicator;
    this.clTopViewPlaceholder = clTopViewPlaceholder;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.guideline = guideline;
    this.homeBanner = homeBanner;
    this.itemAvatarHeader = itemAvatarHeader;
    this.ivBannerPlaceholder = ivBannerPlaceholder;
    this.ivBgRedLight2 = ivBgRedLight2;
    this.ivCollapseBack = ivCollapseBack;
    this.ivCollapseSearch = ivCollapseSearch;
    this.ivMessage = ivMessage;
    this.ivVip = ivVip;
    this.llSearch = llSearch;
    this.mainAppBarLayout = mainAppBarLayout;
    this.playerView = playerView;
    this.rvTools = rvTools;
    this.spaceToolsBottom = spaceToolsBottom;
    this.svBottomContent = svBottomContent;
    this.tabLayout = tabLayout;
    this.tvCollapseTopicTitle = tvCollapseTopicTitle;
    this.tvCustomTitle = tvCustomTitle;
    this.tvSearch = tvSearch;
    this.tvTopicTitle = tvTopicTitle;
    this.tvUnreadCount = tvUnreadCount;
    this.uiStateView = uiStateView;
    this.viewPager2 = viewPager2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout parameters are not resolved against a container and the
   * view is left detached.
   */
  public static FragmentHomeIpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeIpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that bind receives the layout's own root, then
    // attaches by hand when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeIpBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Every null result breaks out of this labeled block to the throw below, with id left at the
    // failing lookup. Lookups run in a fixed order, so if both tabLayout and viewPager2 were
    // absent, only R.id.tabLayout would be reported because it is checked first.
    missingId: {
      id = R.id.btnGoNow;
      // findChildViewById searches only the descendants of rootView, not rootView itself; a found
      // view of the wrong class fails this cast with ClassCastException instead of the
      // missing-view message.
      AppCompatTextView btnGoNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGoNow == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clIndicator;
      BLConstraintLayout clIndicator = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.clTopViewPlaceholder;
      ConstraintLayout clTopViewPlaceholder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      // No cast here because the field is a plain View; only absence can fail this step.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      Banner homeBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.itemAvatarHeader;
      // The included layout is fetched as a plain View first, so its null check uses the same
      // missing-view path as the other children before any nested binding is attempted.
      View itemAvatarHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarHeader == null) {
        break missingId;
      }
      // Runs only after the include's root was found, and before the remaining lookups; anything
      // ItemAvatarHeaderBinding.bind throws propagates out of this method instead of reaching the
      // throw below.
      ItemAvatarHeaderBinding binditemAvatarHeader = ItemAvatarHeaderBinding.bind(itemAvatarHeader);

      id = R.id.ivBannerPlaceholder;
      AppCompatImageView ivBannerPlaceholder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivBgRedLight2;
      ImageView ivBgRedLight2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgRedLight2 == null) {
        break missingId;
      }

      id = R.id.ivCollapseBack;
      ImageView ivCollapseBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseBack == null) {
        break missingId;
      }

      id = R.id.ivCollapseSearch;
      ImageView ivCollapseSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseSearch == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivVip;
      VipButton ivVip = (VipButton) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llSearch;
      BLLinearLayout llSearch = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The id must belong to a StyledPlayerView from ExoPlayer's UI library; another player view
      // class fails this cast.
      StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.spaceToolsBottom;
      // Space here is the androidx.legacy widget, not android.widget.Space; the view in the layout
      // must be compatible with the imported class or the cast fails.
      Space spaceToolsBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceToolsBottom == null) {
        break missingId;
      }

      id = R.id.svBottomContent;
      FrameLayout svBottomContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (svBottomContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCollapseTopicTitle;
      TextView tvCollapseTopicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      AppCompatTextView tvCustomTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      BLTextView tvSearch = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      ImageView tvTopicTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      BLTextView tvUnreadCount = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = (UIStateView) ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; note that binditemAvatarHeader,
      // the nested binding, is passed rather than the raw include view. rootView must itself be a
      // ConstraintLayout or the leading cast throws after every lookup has passed.
      return new FragmentHomeIpBinding((ConstraintLayout) rootView, btnGoNow, clContent, clIndicator,
          clTopViewPlaceholder, collapsingToolbarLayout, coordinatorLayout, guideline, homeBanner,
          binditemAvatarHeader, ivBannerPlaceholder, ivBgRedLight2, ivCollapseBack, ivCollapseSearch,
          ivMessage, ivVip, llSearch, mainAppBarLayout, playerView, rvTools, spaceToolsBottom,
          svBottomContent, tabLayout, tvCollapseTopicTitle, tvCustomTitle, tvSearch, tvTopicTitle,
          tvUnreadCount, uiStateView, viewPager2);
    }
    // Resolves the last attempted id to a readable name, e.g. package:id/tabLayout, and wraps it
    // in a NullPointerException so the failure names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
