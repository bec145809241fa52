/*
 * Binds dialog_customize_avatar_video, whose root is a RoundCornerConstraintLayout, and exposes
 * twenty named views, nineteen of which bind finds by id. The sample, intro, close, title and
 * tutorial fields repeat the names and types used by DialogCustomizeAvatarIntroduceBinding, and
 * this layout adds cameraCapture and pictureSelect. Both inflate overloads end in bind, which
 * either resolves every child and builds the object or throws, naming the first missing id.
 * container is not looked up: it is the root itself, so it and getRoot return the same object.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.common.widget.RoundCornerConstraintLayout;
import com.belrofen.video.module.customize_avatar.R;
import com.belrofen.video.module.online.customize_avatar.widget.CustomizeAvatarIntroView;

public final class DialogCustomizeAvatarVideoBinding implements ViewBinding {
  /**
   * The root, cast to RoundCornerConstraintLayout. The same object is also stored in container.
   */
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final LinearLayout cameraCapture;

  @NonNull
  public final BLConstraintLayout clImageSample;

  /**
   * Filled from the root cast rather than from an id lookup, so this field can never be the cause
   * of a missing-view exception and always equals getRoot().
   */
  @NonNull
  public final RoundCornerConstraintLayout container;

  @NonNull
  public final CustomizeAvatarIntroView itemIntro;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSample;

  @NonNull
  public final ImageView ivSample1;

  @NonNull
  public final ImageView ivSample2;

  @NonNull
  public final ImageView ivSample3;

  @NonNull
  public final ImageView ivSample4;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final LinearLayout llSample;

  @NonNull
  public final LinearLayout llSample1;

  @NonNull
  public final LinearLayout llSample2;

  @NonNull
  public final LinearLayout llSample3;

  @NonNull
  public final LinearLayout llSample4;

  @NonNull
  public final BLLinearLayout pictureSelect;

  @NonNull
  public final TextView tvErrorSample;

  @NonNull
  public final TextView tvImageSample;

  @NonNull
  public final TextView tvVideoTutorial;

  /**
   * Private, so instances come only from bind. rootView and container arrive as the same
   * reference.
   */
  private DialogCustomizeAvatarVideoBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull LinearLayout cameraCapture, @NonNull BLConstraintLayout clImageSample,
      @NonNull RoundCornerConstraintLayout container, @NonNull CustomizeAvatarIntroView itemIntro,
      @NonNull ImageView ivClose, @NonNull ImageView ivSample, @NonNull ImageView ivSample1,
      @NonNull ImageView ivSample2, @NonNull ImageView ivSample3, @NonNull ImageView ivSample4,
      @NonNull TextView ivTitle, @NonNull LinearLayout llSample, @NonNull LinearLayout llSample1,
      @NonNull LinearLayout llSample2, @NonNull LinearLayout llSample3,
      @NonNull LinearLayout llSample4, @NonNull BLLinearLayout pictureSelect,
      @NonNull TextView tvErrorSample, @NonNull TextView tvImageSample,
      @NonNull TextView tvVideoTutorial) {
    this.rootView = rootView;
    this.cameraCapture = cameraCapture;
    this.clImageSample = clImageSample;
    this.container = container;
    this.itemIntro = itemIntro;
    this.ivClose = ivClose;
    this.ivSample = ivSample;
    this.ivSample1 = ivSample1;
    this.ivSample2 = ivSample2;
    this.ivSample3 = ivSample3;
    this.ivSample4 = ivSample4;
    this.ivTitle = ivTitle;
    this.llSample = llSample;
    this.llSample1 = llSample1;
    this.llSample2 = llSample2;
    this.llSample3 = llSample3;
    this.llSample4 = llSample4;
    this.pictureSelect = pictureSelect;
    this.tvErrorSample = tvErrorSample;
    this.tvImageSample = tvImageSample;
    this.tvVideoTutorial = tvVideoTutorial;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeAvatarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeAvatarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only shapes the layout params of the root, and
    // addView below attaches it when asked, failing with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_customize_avatar_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that fails to bind has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeAvatarVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in field order. camera_capture is checked first, so if it and picture_select
      // are both absent, the message names camera_capture.
      id = R.id.camera_capture;
      // camera_capture must be a LinearLayout and picture_select a BLLinearLayout; a child of
      // another class throws ClassCastException at its assignment.
      LinearLayout cameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (cameraCapture == null) {
        break missingId;
      }

      id = R.id.cl_image_sample;
      BLConstraintLayout clImageSample = ViewBindings.findChildViewById(rootView, id);
      if (clImageSample == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root of another class throws
      // ClassCastException after camera_capture and cl_image_sample are found but before
      // item_intro is checked.
      RoundCornerConstraintLayout container = (RoundCornerConstraintLayout) rootView;

      id = R.id.item_intro;
      CustomizeAvatarIntroView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sample;
      ImageView ivSample = ViewBindings.findChildViewById(rootView, id);
      if (ivSample == null) {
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

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_sample;
      LinearLayout llSample = ViewBindings.findChildViewById(rootView, id);
      if (llSample == null) {
        break missingId;
      }

      id = R.id.ll_sample_1;
      LinearLayout llSample1 = ViewBindings.findChildViewById(rootView, id);
      if (llSample1 == null) {
        break missingId;
      }

      id = R.id.ll_sample_2;
      LinearLayout llSample2 = ViewBindings.findChildViewById(rootView, id);
      if (llSample2 == null) {
        break missingId;
      }

      id = R.id.ll_sample_3;
      LinearLayout llSample3 = ViewBindings.findChildViewById(rootView, id);
      if (llSample3 == null) {
        break missingId;
      }

      id = R.id.ll_sample_4;
      LinearLayout llSample4 = ViewBindings.findChildViewById(rootView, id);
      if (llSample4 == null) {
        break missingId;
      }

      id = R.id.picture_select;
      BLLinearLayout pictureSelect = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelect == null) {
        break missingId;
      }

      id = R.id.tv_error_sample;
      TextView tvErrorSample = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSample == null) {
        break missingId;
      }

      id = R.id.tv_image_sample;
      TextView tvImageSample = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSample == null) {
        break missingId;
      }

      id = R.id.tv_video_tutorial;
      TextView tvVideoTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTutorial == null) {
        break missingId;
      }

      // This repeats the cast already made for container, so it cannot fail once that one has
      // passed.
      return new DialogCustomizeAvatarVideoBinding((RoundCornerConstraintLayout) rootView,
          cameraCapture, clImageSample, container, itemIntro, ivClose, ivSample, ivSample1,
          ivSample2, ivSample3, ivSample4, ivTitle, llSample, llSample1, llSample2, llSample3,
          llSample4, pictureSelect, tvErrorSample, tvImageSample, tvVideoTutorial);
    }
    // getResourceName turns the failing constant into package:type/entry form. For example, with
    // only picture_select absent, the message ends in id/picture_select.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing was dereferenced; callers handling a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
