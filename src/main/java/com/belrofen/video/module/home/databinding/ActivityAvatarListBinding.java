/*
 * Binds the activity_avatar_list layout under a ConstraintLayout root: back and search buttons, a
 * title, a MagicIndicator over a ViewPager2, a loading view, and two included layouts for the
 * empty and network-error states. bind looks up all ten children in a fixed order and fails on the
 * first missing id. The two included roots are wrapped in their own binding types, so their
 * children are reached through llEmpty and llRetry rather than directly. The inflate overloads
 * only build the tree and delegate to bind.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrofen.video.module.common.databinding.LayoutEmptyResourcesBinding;
import com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAvatarListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView custom;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A nested binding rather than a View; its root is the view with id llEmpty.
   */
  @NonNull
  public final LayoutEmptyResourcesBinding llEmpty;

  @NonNull
  public final LayoutNetworkErrorBinding llRetry;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityAvatarListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clContent, @NonNull TextView custom,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivSearch,
      @NonNull LayoutEmptyResourcesBinding llEmpty, @NonNull LayoutNetworkErrorBinding llRetry,
      @NonNull LoadingView lvLoading, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clContent = clContent;
    this.custom = custom;
    this.indicator = indicator;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    this.llRetry = llRetry;
    this.lvLoading = lvLoading;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarListBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; leave the block with the id that is missing.
    int id;
    // id is overwritten before each lookup, so on failure it names the first child missing in this
    // order. For example, if btnBack is found but cl_content is absent, the message reports the
    // resource name of cl_content.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.custom;
      TextView custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      // Looked up as a plain View because the included layout's root is then handed to its own
      // binding.
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // Runs only after the null check, so it always receives a non-null view.
      LayoutEmptyResourcesBinding binding_llEmpty = LayoutEmptyResourcesBinding.bind(llEmpty);

      id = R.id.llRetry;
      View llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }
      // Same pattern as llEmpty: the included error layout is bound only once its root has been
      // found.
      LayoutNetworkErrorBinding binding_llRetry = LayoutNetworkErrorBinding.bind(llRetry);

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child is found, so a missing child
      // is reported before a wrong root type would be.
      return new ActivityAvatarListBinding((ConstraintLayout) rootView, btnBack, clContent, custom,
          indicator, ivSearch, binding_llEmpty, binding_llRetry, lvLoading, tvTitle, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the single-argument inflate, parent is null, so the root's layout attributes from the
    // XML are not resolved against any parent.
    View root = inflater.inflate(R.layout.activity_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
