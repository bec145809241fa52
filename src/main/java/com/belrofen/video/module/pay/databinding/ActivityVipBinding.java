/*
 * Inflates activity_vip and binds its RelativeLayout root, three direct child views and one
 * included header. The header is wrapped in a LayoutVipHeaderInfoBinding rather than held as a
 * plain view. Both inflate overloads go through bind, which checks the ids in order and throws,
 * naming the first one it could not find.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.pay.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLView contentBgView;

  @NonNull
  public final BLFrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A nested binding for the included header, so that header's inner views are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutVipHeaderInfoBinding vipHeaderInfoLayout;

  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull BLView contentBgView,
      @NonNull BLFrameLayout contentLayout, @NonNull AppCompatImageView ivClose,
      @NonNull LayoutVipHeaderInfoBinding vipHeaderInfoLayout) {
    this.rootView = rootView;
    this.contentBgView = contentBgView;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.vipHeaderInfoLayout = vipHeaderInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and attaching is done by hand below so bind
    // works on the inflated root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentBgView;
      BLView contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      BLFrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vipHeaderInfoLayout;
      // Found as a plain View first, then handed to LayoutVipHeaderInfoBinding.bind. Any exception
      // that call raises for the header's inner views passes out of this method unchanged.
      View vipHeaderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipHeaderInfoLayout == null) {
        break missingId;
      }
      LayoutVipHeaderInfoBinding binding_vipHeaderInfoLayout = LayoutVipHeaderInfoBinding.bind(vipHeaderInfoLayout);

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityVipBinding((RelativeLayout) rootView, contentBgView, contentLayout, ivClose,
          binding_vipHeaderInfoLayout);
    }
    // id holds the last id assigned, which is the one whose lookup failed. For example, if
    // contentBgView and contentLayout were found but ivClose was not, id is R.id.ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
