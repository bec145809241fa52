/*
 * Keeps direct references to the root and nine child views of the
 * dialog_talking_photo_heper_oversea layout, so callers reach them without repeated id lookups.
 * Both inflate methods end in bind, and a caller that already has an inflated root can call bind
 * directly. bind resolves every child before the private constructor runs, so an instance exists
 * only when all nine were found. All fields are final and are set once in the constructor.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.edit.R;

public final class DialogTalkingPhotoHeperOverseaBinding implements ViewBinding {
  /**
   * The layout's root, held as the BLConstraintLayout type that bind casts the supplied view to,
   * and returned unchanged by getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Bound from R.id.btn_know, the first id bind tries.
   */
  @NonNull
  public final Button btnKnow;

  /**
   * The four sample image fields map one-to-one and in order to iv_sample_1 through iv_sample_4.
   */
  @NonNull
  public final ImageView ivSample1;

  @NonNull
  public final ImageView ivSample2;

  @NonNull
  public final ImageView ivSample3;

  @NonNull
  public final ImageView ivSample4;

  @NonNull
  public final LinearLayout llHelperTips;

  @NonNull
  public final LinearLayout llSample;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every argument was found non-null, which is
   * what lets the public fields carry NonNull.
   */
  private DialogTalkingPhotoHeperOverseaBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Button btnKnow, @NonNull ImageView ivSample1, @NonNull ImageView ivSample2,
      @NonNull ImageView ivSample3, @NonNull ImageView ivSample4, @NonNull LinearLayout llHelperTips,
      @NonNull LinearLayout llSample, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.ivSample1 = ivSample1;
    this.ivSample2 = ivSample2;
    this.ivSample3 = ivSample3;
    this.ivSample4 = ivSample4;
    this.llHelperTips = llHelperTips;
    this.llSample = llSample;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the return type from View to BLConstraintLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater ignores the root element's layout_* attributes and nothing
   * is attached; the caller must place the returned root itself.
   */
  @NonNull
  public static DialogTalkingPhotoHeperOverseaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkingPhotoHeperOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for it; attaching is done separately
    // below and only when asked, and a true attachToParent needs a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_talking_photo_heper_oversea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the same root is bound whether or not it was added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogTalkingPhotoHeperOverseaBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still holding
    // the id just tried, and only a full pass reaches the return inside.
    missingId: {
      id = R.id.btn_know;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.iv_sample_1;
      ImageView ivSample1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample1 == null) {
        break missingId;
      }

      id = R.id.iv_sample_2;
      ImageView ivSample2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample2 == null) {
        break missingId;
      }

      id = R.id.iv_sample_3;
      ImageView ivSample3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample3 == null) {
        break missingId;
      }

      id = R.id.iv_sample_4;
      ImageView ivSample4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample4 == null) {
        break missingId;
      }

      id = R.id.ll_helper_tips;
      LinearLayout llHelperTips = ViewBindings.findChildViewById(rootView, id);
      if (llHelperTips == null) {
        break missingId;
      }

      id = R.id.ll_sample;
      LinearLayout llSample = ViewBindings.findChildViewById(rootView, id);
      if (llSample == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a BLConstraintLayout; any other root
      // type throws ClassCastException here even when every child was found.
      return new DialogTalkingPhotoHeperOverseaBinding((BLConstraintLayout) rootView, btnKnow,
          ivSample1, ivSample2, ivSample3, ivSample4, llHelperTips, llSample, tvSubTitle, tvTitle);
    }
    // Example: if btn_know and all four samples are found but ll_helper_tips is not, id holds
    // R.id.ll_helper_tips, and getResourceName turns it into the package:type/entry name placed
    // after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
