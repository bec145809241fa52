/*
 * Binds the avatar header layout, whose root is a MainAvatarHeaderView, to typed references for
 * its background image, its upload icon and label, a placeholder view, the upload button
 * background and the avatar pager. The inflate overloads inflate the layout and then call bind.
 * bind looks up all six children by id in a fixed order and builds the object only when every one
 * is present. Otherwise it throws, naming the first id it did not find.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLView;
import com.belrofen.video.module.home.ip.R;
import com.belrofen.video.module.home.ip.view.MainAvatarHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAvatarHeaderBinding implements ViewBinding {
  @NonNull
  private final MainAvatarHeaderView rootView;

  @NonNull
  public final ImageView ivBgRedLight;

  @NonNull
  public final ImageView ivUploadPic;

  @NonNull
  public final TextView tvUploadPic;

  /**
   * Typed as a plain View because the code here uses it only as a view, with no type-specific
   * calls.
   */
  @NonNull
  public final View viewPlaceHolder;

  @NonNull
  public final BLView viewUploadPic;

  @NonNull
  public final ViewPager2 vpAvatar;

  private ItemAvatarHeaderBinding(@NonNull MainAvatarHeaderView rootView,
      @NonNull ImageView ivBgRedLight, @NonNull ImageView ivUploadPic, @NonNull TextView tvUploadPic,
      @NonNull View viewPlaceHolder, @NonNull BLView viewUploadPic, @NonNull ViewPager2 vpAvatar) {
    this.rootView = rootView;
    this.ivBgRedLight = ivBgRedLight;
    this.ivUploadPic = ivUploadPic;
    this.tvUploadPic = tvUploadPic;
    this.viewPlaceHolder = viewPlaceHolder;
    this.viewUploadPic = viewUploadPic;
    this.vpAvatar = vpAvatar;
  }

  @Override
  @NonNull
  public MainAvatarHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated this way has no parent layout params until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply while still
    // returning the header root itself. If attachToParent is true with a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_avatar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: ivBgRedLight is
      // checked first, then ivUploadPic, tvUploadPic, viewPlaceHolder, viewUploadPic and vpAvatar.
      id = R.id.ivBgRedLight;
      ImageView ivBgRedLight = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRedLight == null) {
        break missingId;
      }

      id = R.id.ivUploadPic;
      ImageView ivUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadPic == null) {
        break missingId;
      }

      id = R.id.tvUploadPic;
      TextView tvUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPic == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.viewUploadPic;
      BLView viewUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadPic == null) {
        break missingId;
      }

      id = R.id.vpAvatar;
      ViewPager2 vpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vpAvatar == null) {
        break missingId;
      }

      // The cast requires the root to be a MainAvatarHeaderView; a root of any other type throws a
      // ClassCastException even when all six children were found.
      return new ItemAvatarHeaderBinding((MainAvatarHeaderView) rootView, ivBgRedLight, ivUploadPic,
          tvUploadPic, viewPlaceHolder, viewUploadPic, vpAvatar);
    }
    // For example, if only viewUploadPic is missing, the first four lookups succeed, id is
    // R.id.viewUploadPic, and the message ends with that id's full resource name. vpAvatar is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
