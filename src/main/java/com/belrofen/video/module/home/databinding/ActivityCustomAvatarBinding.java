/*
 * Binds the activity_custom_avatar layout, whose root is a BLScrollView holding a back button, an
 * avatar image, a QR code image with a click icon and tip text, title and description texts, and
 * two BLView backgrounds. bind searches below the scroll view for ten ids in field order and
 * throws on the first one that is missing, so a partly built binding never escapes. The inflate
 * overloads build the tree and delegate to bind, and getRoot exposes the root as a BLScrollView.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLScrollView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.home.R;

public final class ActivityCustomAvatarBinding implements ViewBinding {

  /**
   * Typed BLScrollView, so bind must receive a view of that class or the final cast throws
   * ClassCastException.
   */
  @NonNull
  private final BLScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivQrClickIcon;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesTitle;

  @NonNull
  public final TextView tvQrTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewBottomBg and viewQrCodeBg are plain BLView instances. bind checks them last, so they are
   * reported missing only after all image and text views have been found.
   */
  @NonNull
  public final BLView viewBottomBg;

  @NonNull
  public final BLView viewQrCodeBg;

  private ActivityCustomAvatarBinding(@NonNull BLScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivQrClickIcon, @NonNull ImageView ivQrCode,
      @NonNull TextView tvDes, @NonNull TextView tvDesTitle, @NonNull TextView tvQrTips,
      @NonNull TextView tvTitle, @NonNull BLView viewBottomBg, @NonNull BLView viewQrCodeBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAvatar = ivAvatar;
    this.ivQrClickIcon = ivQrClickIcon;
    this.ivQrCode = ivQrCode;
    this.tvDes = tvDes;
    this.tvDesTitle = tvDesTitle;
    this.tvQrTips = tvQrTips;
    this.tvTitle = tvTitle;
    this.viewBottomBg = viewBottomBg;
    this.viewQrCodeBg = viewQrCodeBg;
  }

  @Override
  @NonNull
  public BLScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomAvatarBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; leave the block with the id that is missing.
    int id;
    // With ten lookups in sequence, a tree missing both tvDes and viewQrCodeBg reports only tvDes,
    // the earlier of the two in this order.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivQrClickIcon;
      ImageView ivQrClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQrClickIcon == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDesTitle;
      TextView tvDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTitle == null) {
        break missingId;
      }

      id = R.id.tvQrTips;
      TextView tvQrTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomBg;
      BLView viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.viewQrCodeBg;
      BLView viewQrCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrCodeBg == null) {
        break missingId;
      }

      // The cast to BLScrollView runs only after all ten children have been found.
      return new ActivityCustomAvatarBinding((BLScrollView) rootView, btnBack, ivAvatar,
          ivQrClickIcon, ivQrCode, tvDes, tvDesTitle, tvQrTips, tvTitle, viewBottomBg, viewQrCodeBg);
    }
    // Builds the message from the name of the id the lookup stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply the root's layout attributes for
    // that parent. addView follows only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_custom_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
