/*
 * Binds the item_vip_export_auth_type layout, a ConstraintLayout root with two AppCompatImageViews
 * and two AppCompatTextViews. Each inflate path inflates the view detached, optionally adds it to
 * parent, and hands it to bind. bind resolves the four children by id and stores them in final
 * fields.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVipExportAuthTypeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivVip;

  public final AppCompatTextView tvDesc;

  public final AppCompatTextView tvName;

  private ItemVipExportAuthTypeBinding(ConstraintLayout rootView,
      AppCompatImageView ivIcon, AppCompatImageView ivVip,
      AppCompatTextView tvDesc, AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivVip = ivVip;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemVipExportAuthTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but without attaching keeps the root out of parent while still letting
   * the inflater build layout params for parent. attachToParent true then adds it with addView, so
   * parent must be non-null.
   */
  public static ItemVipExportAuthTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_export_auth_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVipExportAuthTypeBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked as ivIcon, ivVip, tvDesc, tvName; for a layout missing both tvDesc and
    // tvName, the exception names tvDesc.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivVip;
      AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVipExportAuthTypeBinding((ConstraintLayout) rootView, ivIcon, ivVip, tvDesc,
          tvName);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
