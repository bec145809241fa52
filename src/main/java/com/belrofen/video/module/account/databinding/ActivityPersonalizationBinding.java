/*
 * Gives typed access to the personalization screen's layout: a back icon, a recommendation check
 * box and four text views. Callers can inflate the layout through either inflate overload, and
 * both overloads end in bind. Callers can also pass an existing root straight to bind. bind
 * resolves the six children in a fixed order and creates an instance only after all of them are
 * found, so every public field of a returned object is non-null. If a child is missing, bind
 * throws a NullPointerException that names the first missing id.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.account.R;

public final class ActivityPersonalizationBinding implements ViewBinding {
  
  /**
   * This is the layout's top element, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException before the
   * constructor runs.
   */
  private final ConstraintLayout rootView;
  
  public final AppCompatImageView ivBack;
  
  public final CheckBox swRecommend;
  
  public final AppCompatTextView tvMore;
  
  public final AppCompatTextView tvRecommend;
  
  public final AppCompatTextView tvRecommendTips;
  
  public final AppCompatTextView tvTitle;
  
  /**
   * The constructor is private, so bind is the only way to get an instance, and its checks always
   * run first.
   */
  private ActivityPersonalizationBinding(ConstraintLayout rootView, AppCompatImageView ivBack,
      CheckBox swRecommend, AppCompatTextView tvMore, AppCompatTextView tvRecommend,
      AppCompatTextView tvRecommendTips, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.swRecommend = swRecommend;
    this.tvMore = tvMore;
    this.tvRecommend = tvRecommend;
    this.tvRecommendTips = tvRecommendTips;
    this.tvTitle = tvTitle;
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  /**
   * With no parent, the inflater has no container to build layout params from, and the root is
   * left unattached.
   */
  public static ActivityPersonalizationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static ActivityPersonalizationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root for parent
    // without adding it. The addView below then attaches the root only when asked, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personalization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static ActivityPersonalizationBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.swRecommend;
      CheckBox swRecommend = ViewBindings.findChildViewById(rootView, id);
      if (swRecommend == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvRecommendTips;
      AppCompatTextView tvRecommendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned a view.
      return new ActivityPersonalizationBinding((ConstraintLayout) rootView, ivBack, swRecommend,
          tvMore, tvRecommend, tvRecommendTips, tvTitle);
    }
    // This line is reached only through a break, and id still holds the id that failed. For
    // example, if tvMore is absent, the message ends with a name of the form package:id/tvMore,
    // and tvRecommend, tvRecommendTips and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
