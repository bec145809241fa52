/*
 * Binds the activity_personal_data layout, whose root is a ScrollView, to nineteen typed view
 * fields: six ImageViews, twelve TextViews and one CommonButton. inflate turns the layout into a
 * view tree, and bind resolves each child by id below that root in a fixed order. The binding is
 * built only when every lookup succeeds. Otherwise bind throws a NullPointerException naming the
 * first absent id.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.account.R;
import com.belrofen.video.module.common.widget.CommonButton;

/**
 * The root type is ScrollView, so getRoot returns a ScrollView and bind casts the root to that
 * type.
 */
public final class ActivityPersonalDataBinding implements ViewBinding {
  /**
   * A ScrollView has at most one direct child, so the views bound here sit deeper in the tree;
   * findChildViewById reaches them by searching within the root's children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAgent;

  @NonNull
  public final ImageView ivCancellation;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvAgentTip;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvCancellationTip;

  /**
   * Typed as CommonButton despite its tv prefix, so it is used through CommonButton's own API and
   * is not one of the TextView fields.
   */
  @NonNull
  public final CommonButton tvLogout;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNoMobile;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserID;

  /**
   * The twenty parameters follow field order: rootView, the six ImageViews, then the text views
   * with tvLogout between tvCancellationTip and tvMobile. bind must match this order exactly,
   * since arguments of the same type can be swapped without a compile error.
   */
  private ActivityPersonalDataBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivAgent, @NonNull ImageView ivCancellation, @NonNull ImageView ivHead,
      @NonNull ImageView ivMobile, @NonNull ImageView ivName, @NonNull TextView tvAgent,
      @NonNull TextView tvAgentTip, @NonNull TextView tvCancellation,
      @NonNull TextView tvCancellationTip, @NonNull CommonButton tvLogout,
      @NonNull TextView tvMobile, @NonNull TextView tvMobileID, @NonNull TextView tvName,
      @NonNull TextView tvNickName, @NonNull TextView tvNoMobile, @NonNull TextView tvTitle,
      @NonNull TextView tvUser, @NonNull TextView tvUserID) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAgent = ivAgent;
    this.ivCancellation = ivCancellation;
    this.ivHead = ivHead;
    this.ivMobile = ivMobile;
    this.ivName = ivName;
    this.tvAgent = tvAgent;
    this.tvAgentTip = tvAgentTip;
    this.tvCancellation = tvCancellation;
    this.tvCancellationTip = tvCancellationTip;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvMobileID = tvMobileID;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvNoMobile = tvNoMobile;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.tvUserID = tvUserID;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The three-argument form lets the screen be placed inside an existing container; the
   * one-argument form passes a null parent and false.
   */
  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent
    // while keeping the returned view the layout root, which bind needs for its ScrollView cast.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Nineteen lookups run in field order; if ivHead and tvUserID are both absent, the first break
    // happens at ivHead and that is the id reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivAgent;
      ImageView ivAgent = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent == null) {
        break missingId;
      }

      id = R.id.ivCancellation;
      ImageView ivCancellation = ViewBindings.findChildViewById(rootView, id);
      if (ivCancellation == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivMobile;
      ImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.ivName;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.tvAgent;
      TextView tvAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tvAgentTip;
      TextView tvAgentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentTip == null) {
        break missingId;
      }

      id = R.id.tvCancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tvCancellationTip;
      TextView tvCancellationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationTip == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      CommonButton tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvMobileID;
      TextView tvMobileID = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNoMobile;
      TextView tvNoMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMobile == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tvUserID;
      TextView tvUserID = ViewBindings.findChildViewById(rootView, id);
      if (tvUserID == null) {
        break missingId;
      }

      // The cast to ScrollView means a layout whose root is some other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityPersonalDataBinding((ScrollView) rootView, btnBack, ivAgent,
          ivCancellation, ivHead, ivMobile, ivName, tvAgent, tvAgentTip, tvCancellation,
          tvCancellationTip, tvLogout, tvMobile, tvMobileID, tvName, tvNickName, tvNoMobile,
          tvTitle, tvUser, tvUserID);
    }
    // id names the view whose lookup caused the break; getResourceName yields a name like
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
