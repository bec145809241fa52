/*
 * Binds the dialog_talking_photo_helper layout, a ConstraintLayout root holding a Button, four
 * ImageViews, two LinearLayouts and two TextViews. Its layout IDs use snake_case and are matched
 * to camelCase fields, for example iv_sample_1 to ivSample1. inflate builds the tree and bind
 * resolves all nine IDs in order, constructing the object only when every one is present. Each
 * field is final, so a binding always refers to the view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;

public final class DialogTalkingPhotoHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnKnow;

  /**
   * The four sample ImageViews are separate fields rather than a collection. Code that treats them
   * alike has to name each one.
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

  private DialogTalkingPhotoHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnKnow, @NonNull ImageView ivSample1, @NonNull ImageView ivSample2,
      @NonNull ImageView ivSample3, @NonNull ImageView ivSample4,
      @NonNull LinearLayout llHelperTips, @NonNull LinearLayout llSample,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkingPhotoHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkingPhotoHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind searches. With attachToParent
    // true the root is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_talking_photo_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkingPhotoHelperBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each R.id name must match the layout's android:id spelling, including underscores. The
      // field name alone does not decide which view is found.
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

      // Reaching this line means all nine lookups succeeded. The cast then requires the root to be
      // a ConstraintLayout, and arguments follow the constructor order.
      return new DialogTalkingPhotoHelperBinding((ConstraintLayout) rootView, btnKnow, ivSample1,
          ivSample2, ivSample3, ivSample4, llHelperTips, llSample, tvSubTitle, tvTitle);
    }
    // Only the first missing ID is named. For example, with iv_sample_3 and tv_title both absent,
    // the message ends with package:id/iv_sample_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
