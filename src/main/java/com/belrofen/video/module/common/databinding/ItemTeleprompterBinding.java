/*
 * Binds the item_teleprompter layout, whose children include two ImageViews, a BLLinearLayout and
 * a TeleprompterView. It has a single inflate method, unlike the other bindings here. That method
 * adds the layout's content straight into a required parent and then binds parent itself. As a
 * result, getRoot returns the caller's container rather than a view created from the layout.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.teleprompter.TeleprompterView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTeleprompterBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied.
   */
  private final View rootView;

  public final ImageView ivConfig;

  public final ImageView ivHelper;

  public final BLLinearLayout switchBtn;

  public final TeleprompterView teleprompterView;

  private ItemTeleprompterBinding(View rootView, ImageView ivConfig,
      ImageView ivHelper, BLLinearLayout switchBtn,
      TeleprompterView teleprompterView) {
    this.rootView = rootView;
    this.ivConfig = ivConfig;
    this.ivHelper = ivHelper;
    this.switchBtn = switchBtn;
    this.teleprompterView = teleprompterView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent fails with NullPointerException before anything is inflated. The two-argument
   * LayoutInflater.inflate attaches the inflated content to parent, which is why bind is called on
   * parent and not on the returned view.
   */
  public static ItemTeleprompterBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_teleprompter, parent);
    return bind(parent);
  }

  public static ItemTeleprompterBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_config;
      ImageView ivConfig = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.iv_helper;
      ImageView ivHelper = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelper == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      BLLinearLayout switchBtn = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.teleprompter_view;
      TeleprompterView teleprompterView = (TeleprompterView) ViewBindings.findChildViewById(rootView, id);
      if (teleprompterView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as long as all four
      // children are found under it.
      return new ItemTeleprompterBinding(rootView, ivConfig, ivHelper, switchBtn, teleprompterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
