/*
 * Gives typed access to the eight child views of the dialog_share layout and its ConstraintLayout
 * root. Either inflate overload builds the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and either passes all of them to the private constructor
 * or throws, naming the first id it could not find.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBiLiBiLi;

  @NonNull
  public final TextView tvDouYin;

  @NonNull
  public final TextView tvKuaiShou;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXiaoHongShu;

  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvBiLiBiLi, @NonNull TextView tvDouYin, @NonNull TextView tvKuaiShou,
      @NonNull TextView tvMore, @NonNull TextView tvText, @NonNull TextView tvTitle,
      @NonNull TextView tvXiaoHongShu) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBiLiBiLi = tvBiLiBiLi;
    this.tvDouYin = tvDouYin;
    this.tvKuaiShou = tvKuaiShou;
    this.tvMore = tvMore;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvXiaoHongShu = tvXiaoHongShu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done below, because inflating with attach returns the
    // parent and not the layout root that bind needs; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // A true attachToParent needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches the views under rootView and gives null when none has the id;
      // setting id before each search keeps it naming the lookup that failed.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBiLiBiLi;
      TextView tvBiLiBiLi = ViewBindings.findChildViewById(rootView, id);
      if (tvBiLiBiLi == null) {
        break missingId;
      }

      id = R.id.tvDouYin;
      TextView tvDouYin = ViewBindings.findChildViewById(rootView, id);
      if (tvDouYin == null) {
        break missingId;
      }

      id = R.id.tvKuaiShou;
      TextView tvKuaiShou = ViewBindings.findChildViewById(rootView, id);
      if (tvKuaiShou == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvXiaoHongShu;
      TextView tvXiaoHongShu = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaoHongShu == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, ivClose, tvBiLiBiLi, tvDouYin,
          tvKuaiShou, tvMore, tvText, tvTitle, tvXiaoHongShu);
    }
    // getResourceName gives the package:type/entry name, so if ivClose is found but tvBiLiBiLi is
    // not, the message names tvBiLiBiLi rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
