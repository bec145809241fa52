/*
 * Inflates fragment_vip_package, or binds to a view already inflated from it, and exposes its root
 * ConstraintLayout plus eight views: a FrameLayout container, three tab texts, a tab background
 * view and three bubble texts. inflate creates the tree and passes it to bind, which alone
 * constructs instances and does so only after every view is found, so no field is null.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.pay.R;

public final class FragmentVipPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only typed as a FrameLayout here; this class puts nothing into it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BLTextView tabAvatar;

  @NonNull
  public final BLView tabBgView;

  @NonNull
  public final BLTextView tabSpace;

  @NonNull
  public final BLTextView tabTime;

  @NonNull
  public final BLTextView tvAvatarBubble;

  @NonNull
  public final BLTextView tvSpaceBubble;

  @NonNull
  public final BLTextView tvTimeBubble;

  private FragmentVipPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull BLTextView tabAvatar, @NonNull BLView tabBgView,
      @NonNull BLTextView tabSpace, @NonNull BLTextView tabTime,
      @NonNull BLTextView tvAvatarBubble, @NonNull BLTextView tvSpaceBubble,
      @NonNull BLTextView tvTimeBubble) {
    this.rootView = rootView;
    this.container = container;
    this.tabAvatar = tabAvatar;
    this.tabBgView = tabBgView;
    this.tabSpace = tabSpace;
    this.tabTime = tabTime;
    this.tvAvatarBubble = tvAvatarBubble;
    this.tvSpaceBubble = tvSpaceBubble;
    this.tvTimeBubble = tvTimeBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the layout's own root, which bind needs;
    // attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_vip_package, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPackageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A break skips the return and lands on the throw with id unchanged; e.g. with tabSpace and
    // tabTime both missing, the message names tabSpace, which is checked first.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabAvatar;
      BLTextView tabAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tabAvatar == null) {
        break missingId;
      }

      id = R.id.tabBgView;
      BLView tabBgView = ViewBindings.findChildViewById(rootView, id);
      if (tabBgView == null) {
        break missingId;
      }

      id = R.id.tabSpace;
      BLTextView tabSpace = ViewBindings.findChildViewById(rootView, id);
      if (tabSpace == null) {
        break missingId;
      }

      id = R.id.tabTime;
      BLTextView tabTime = ViewBindings.findChildViewById(rootView, id);
      if (tabTime == null) {
        break missingId;
      }

      id = R.id.tvAvatarBubble;
      BLTextView tvAvatarBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarBubble == null) {
        break missingId;
      }

      id = R.id.tvSpaceBubble;
      BLTextView tvSpaceBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceBubble == null) {
        break missingId;
      }

      id = R.id.tvTimeBubble;
      BLTextView tvTimeBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBubble == null) {
        break missingId;
      }

      // Assumes rootView is a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentVipPackageBinding((ConstraintLayout) rootView, container, tabAvatar,
          tabBgView, tabSpace, tabTime, tvAvatarBubble, tvSpaceBubble, tvTimeBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this String share the name missingId; labels live in their own namespace, so
    // the two do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
