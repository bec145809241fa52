/*
 * Holds typed references to twenty-three views of the activity_message_box layout plus its
 * ConstraintLayout root, checked once so later code can use them without null checks. A caller
 * either inflates the layout through one of the two inflate methods, which hand the new root to
 * bind, or calls bind directly on a tree it already has. bind looks up each child id in a fixed
 * order and then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. No field is reassigned after construction.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.personal.R;

/**
 * Implements ViewBinding so callers can reach the tree through getRoot; the constructor is
 * private, so bind is the only way to get an instance.
 */
public final class ActivityMessageBoxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPushNotification;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout customizeLayout;

  @NonNull
  public final ConstraintLayout inviteRewardLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCustomize;

  @NonNull
  public final AppCompatImageView ivInviteReward;

  @NonNull
  public final ImageView ivOfficialNews;

  @NonNull
  public final ImageView ivPushNotification;

  @NonNull
  public final ImageView ivPushNotificationClose;

  @NonNull
  public final ConstraintLayout officialNewsLayout;

  @NonNull
  public final TextView tvCustomize;

  @NonNull
  public final TextView tvCustomizeMessage;

  @NonNull
  public final BLTextView tvCustomizeRedDot;

  @NonNull
  public final TextView tvInviteReward;

  @NonNull
  public final TextView tvInviteRewardMessage;

  @NonNull
  public final BLTextView tvInviteRewardRedDot;

  @NonNull
  public final TextView tvOfficialNews;

  @NonNull
  public final TextView tvOfficialNewsMessage;

  @NonNull
  public final BLTextView tvOfficialNewsRedDot;

  @NonNull
  public final BLTextView tvOpenPush;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UIStateView uiStateView;

  /**
   * Only stores its arguments and checks nothing, so it relies on bind having verified every
   * reference and on this parameter order matching the call in bind; swapping two same-typed
   * views, such as two TextViews, would still compile.
   */
  private ActivityMessageBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPushNotification, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout customizeLayout, @NonNull ConstraintLayout inviteRewardLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivCustomize,
      @NonNull AppCompatImageView ivInviteReward, @NonNull ImageView ivOfficialNews,
      @NonNull ImageView ivPushNotification, @NonNull ImageView ivPushNotificationClose,
      @NonNull ConstraintLayout officialNewsLayout, @NonNull TextView tvCustomize,
      @NonNull TextView tvCustomizeMessage, @NonNull BLTextView tvCustomizeRedDot,
      @NonNull TextView tvInviteReward, @NonNull TextView tvInviteRewardMessage,
      @NonNull BLTextView tvInviteRewardRedDot, @NonNull TextView tvOfficialNews,
      @NonNull TextView tvOfficialNewsMessage, @NonNull BLTextView tvOfficialNewsRedDot,
      @NonNull BLTextView tvOpenPush, @NonNull TextView tvTitle,
      @NonNull UIStateView uiStateView) {
    this.rootView = rootView;
    this.clPushNotification = clPushNotification;
    this.contentLayout = contentLayout;
    this.customizeLayout = customizeLayout;
    this.inviteRewardLayout = inviteRewardLayout;
    this.ivBack = ivBack;
    this.ivCustomize = ivCustomize;
    this.ivInviteReward = ivInviteReward;
    this.ivOfficialNews = ivOfficialNews;
    this.ivPushNotification = ivPushNotification;
    this.ivPushNotificationClose = ivPushNotificationClose;
    this.officialNewsLayout = officialNewsLayout;
    this.tvCustomize = tvCustomize;
    this.tvCustomizeMessage = tvCustomizeMessage;
    this.tvCustomizeRedDot = tvCustomizeRedDot;
    this.tvInviteReward = tvInviteReward;
    this.tvInviteRewardMessage = tvInviteRewardMessage;
    this.tvInviteRewardRedDot = tvInviteRewardRedDot;
    this.tvOfficialNews = tvOfficialNews;
    this.tvOfficialNewsMessage = tvOfficialNewsMessage;
    this.tvOfficialNewsRedDot = tvOfficialNewsRedDot;
    this.tvOpenPush = tvOpenPush;
    this.tvTitle = tvTitle;
    this.uiStateView = uiStateView;
  }

  /**
   * Returns the same root that bind received, so every field points into the tree this method
   * returns.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout params and is not attached; the caller
   * must place getRoot() itself.
   */
  @NonNull
  public static ActivityMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater give the root the parent's
    // layout params, yet makes inflate return the root itself rather than the parent, which bind
    // needs to search from.
    View root = inflater.inflate(R.layout.activity_message_box, parent, false);
    // Attaching here, after inflation, gives the same result as inflating with attach true while
    // keeping root pointing at the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, as long as its root is a ConstraintLayout and it contains
   * every id looked up below; otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static ActivityMessageBoxBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw with id still set to the missing view. When several views are missing, only the first
    // one in this order is reported. Example: if clPushNotification is found but contentLayout is
    // not, the break happens with id equal to R.id.contentLayout and the later twenty-one lookups
    // never run.
    missingId: {
      id = R.id.clPushNotification;
      // findChildViewById searches beneath rootView and returns null on a miss instead of
      // throwing; its generic result is cast to the declared local type, so a view of the wrong
      // class under this id fails here with ClassCastException, not a missing-view error.
      ConstraintLayout clPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (clPushNotification == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.customizeLayout;
      ConstraintLayout customizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customizeLayout == null) {
        break missingId;
      }

      id = R.id.inviteRewardLayout;
      ConstraintLayout inviteRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteRewardLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCustomize;
      ImageView ivCustomize = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomize == null) {
        break missingId;
      }

      id = R.id.ivInviteReward;
      AppCompatImageView ivInviteReward = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteReward == null) {
        break missingId;
      }

      id = R.id.ivOfficialNews;
      ImageView ivOfficialNews = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialNews == null) {
        break missingId;
      }

      id = R.id.ivPushNotification;
      ImageView ivPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivPushNotification == null) {
        break missingId;
      }

      id = R.id.ivPushNotificationClose;
      ImageView ivPushNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPushNotificationClose == null) {
        break missingId;
      }

      id = R.id.officialNewsLayout;
      ConstraintLayout officialNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialNewsLayout == null) {
        break missingId;
      }

      id = R.id.tvCustomize;
      TextView tvCustomize = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomize == null) {
        break missingId;
      }

      id = R.id.tvCustomizeMessage;
      TextView tvCustomizeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeMessage == null) {
        break missingId;
      }

      id = R.id.tvCustomizeRedDot;
      BLTextView tvCustomizeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeRedDot == null) {
        break missingId;
      }

      id = R.id.tvInviteReward;
      TextView tvInviteReward = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteReward == null) {
        break missingId;
      }

      id = R.id.tvInviteRewardMessage;
      TextView tvInviteRewardMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRewardMessage == null) {
        break missingId;
      }

      id = R.id.tvInviteRewardRedDot;
      BLTextView tvInviteRewardRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRewardRedDot == null) {
        break missingId;
      }

      id = R.id.tvOfficialNews;
      TextView tvOfficialNews = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialNews == null) {
        break missingId;
      }

      id = R.id.tvOfficialNewsMessage;
      TextView tvOfficialNewsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialNewsMessage == null) {
        break missingId;
      }

      id = R.id.tvOfficialNewsRedDot;
      BLTextView tvOfficialNewsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialNewsRedDot == null) {
        break missingId;
      }

      id = R.id.tvOpenPush;
      BLTextView tvOpenPush = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPush == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMessageBoxBinding((ConstraintLayout) rootView, clPushNotification,
          contentLayout, customizeLayout, inviteRewardLayout, ivBack, ivCustomize, ivInviteReward,
          ivOfficialNews, ivPushNotification, ivPushNotificationClose, officialNewsLayout,
          tvCustomize, tvCustomizeMessage, tvCustomizeRedDot, tvInviteReward, tvInviteRewardMessage,
          tvInviteRewardRedDot, tvOfficialNews, tvOfficialNewsMessage, tvOfficialNewsRedDot,
          tvOpenPush, tvTitle, uiStateView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as a name ending
    // in id/contentLayout for the case above, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed before this throw, so a failed bind leaves no half-filled binding
    // behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
