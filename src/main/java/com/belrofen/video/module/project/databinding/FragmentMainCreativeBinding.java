/*
 * Binds fragment_main_creative, exposing eleven of its views and its ConstraintLayout root as
 * final fields. inflate inflates without attaching, adds the root to the parent only when asked,
 * and hands it to bind. bind checks the ids in order. It either calls the private constructor with
 * all eleven views or throws NullPointerException naming the first id not found. The holder has no
 * other state and does no work after bind.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belrofen.video.module.common.widget.VipButton;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainCreativeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout flDelete;

  public final MagicIndicator indicator;

  public final ImageView ivCloseDeleteStatus;

  /**
   * Typed as VipButton despite the iv prefix. The view with id ivVip must be a VipButton or a
   * subclass for bind to succeed.
   */
  public final VipButton ivVip;

  public final FrameLayout layoutSpace;

  public final TextView tvChooseWork;

  public final TextView tvDelete;

  public final TextView tvManager;

  public final TextView tvTitle;

  public final ViewPager2 viewPager2;

  /**
   * Bound as a plain View, so any view type under this id passes bind.
   */
  public final View viewTop;

  private FragmentMainCreativeBinding(ConstraintLayout rootView, FrameLayout flDelete,
      MagicIndicator indicator, ImageView ivCloseDeleteStatus, VipButton ivVip,
      FrameLayout layoutSpace, TextView tvChooseWork, TextView tvDelete, TextView tvManager,
      TextView tvTitle, ViewPager2 viewPager2, View viewTop) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.indicator = indicator;
    this.ivCloseDeleteStatus = ivCloseDeleteStatus;
    this.ivVip = ivVip;
    this.layoutSpace = layoutSpace;
    this.tvChooseWork = tvChooseWork;
    this.tvDelete = tvDelete;
    this.tvManager = tvManager;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
    this.viewTop = viewTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so root attributes that need a parent's LayoutParams are dropped. The
   * three-argument form keeps them.
   */
  public static FragmentMainCreativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainCreativeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false. If attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_main_creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainCreativeBinding bind(View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // flDelete is checked first and viewTop last. When several ids are absent, the earliest one
      // in this sequence is reported and later lookups are skipped.
      id = R.id.flDelete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivCloseDeleteStatus;
      ImageView ivCloseDeleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDeleteStatus == null) {
        break missingId;
      }

      id = R.id.ivVip;
      VipButton ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layoutSpace;
      FrameLayout layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.tvChooseWork;
      TextView tvChooseWork = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseWork == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvManager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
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

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All eleven locals are non-null here, because every null result left the labeled block
      // early.
      return new FragmentMainCreativeBinding((ConstraintLayout) rootView, flDelete, indicator,
          ivCloseDeleteStatus, ivVip, layoutSpace, tvChooseWork, tvDelete, tvManager, tvTitle,
          viewPager2, viewTop);
    }
    // Reached only through a break. getResourceName turns the saved id into a full name, such as
    // one ending in id/viewPager2, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
