/*
 * Binds the views of the activity_background_list layout. inflate builds the tree and hands its
 * root to bind, which looks up seven required children in order and throws with the resource name
 * of the first one missing. Only bind reaches the private constructor, so each instance carries
 * non-null references, and getRoot returns the ConstraintLayout root.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityBackgroundListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView btnBack;

  public final ConstraintLayout clContent;

  public final MagicIndicator indicator;

  public final AppCompatTextView tvSelect;

  public final AppCompatTextView tvTitle;

  public final UIStateView uiStateView;

  public final ViewPager2 viewPager2;

  private ActivityBackgroundListBinding(ConstraintLayout rootView,
      AppCompatImageView btnBack, ConstraintLayout clContent,
      MagicIndicator indicator, AppCompatTextView tvSelect,
      AppCompatTextView tvTitle, UIStateView uiStateView,
      ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clContent = clContent;
    this.indicator = indicator;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
    this.uiStateView = uiStateView;
    this.viewPager2 = viewPager2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached.
   */
  public static ActivityBackgroundListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBackgroundListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and parent only supplies layout params. Attaching happens
    // below when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_background_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent view; a view of the wrong class for its id
   * fails the cast with ClassCastException instead.
   */
  public static ActivityBackgroundListBinding bind(View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The resource id is cl_content while the field is clContent, and errors report the id name.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout.
      return new ActivityBackgroundListBinding((ConstraintLayout) rootView, btnBack, clContent,
          indicator, tvSelect, tvTitle, uiStateView, viewPager2);
    }
    // When a break lands here, id still holds the resource id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
