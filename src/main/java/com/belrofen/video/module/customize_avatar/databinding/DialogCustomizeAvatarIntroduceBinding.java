/*
 * Holds typed references to the FrameLayout root of dialog_customize_avatar_introduce and to its
 * nineteen named children, so callers reach them as fields instead of looking each one up by id.
 * Callers either use one of the two inflate overloads, which both end in bind, or call bind on a
 * view they already have. bind resolves every child before it builds the object, so a returned
 * instance has all fields set, and a missing id makes it throw instead of returning a partial
 * binding. Every field is final and assigned once, so the binding holds no state beyond these
 * references.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.customize_avatar.R;
import com.belrofen.video.module.online.customize_avatar.widget.CustomizeAvatarIntroView;

public final class DialogCustomizeAvatarIntroduceBinding implements ViewBinding {
  /**
   * The top-level view of the layout. It is typed as FrameLayout because bind casts the root to
   * that class, and it is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnKnown;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final BLConstraintLayout clImageSample;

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
  public final TextView tvErrorSample;

  @NonNull
  public final TextView tvImageSample;

  @NonNull
  public final TextView tvVideoTutorial;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself stores the references without checking them.
   */
  private DialogCustomizeAvatarIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnKnown, @NonNull ConstraintLayout clContainer,
      @NonNull BLConstraintLayout clImageSample, @NonNull CustomizeAvatarIntroView itemIntro,
      @NonNull ImageView ivClose, @NonNull ImageView ivSample, @NonNull ImageView ivSample1,
      @NonNull ImageView ivSample2, @NonNull ImageView ivSample3, @NonNull ImageView ivSample4,
      @NonNull TextView ivTitle, @NonNull LinearLayout llSample, @NonNull LinearLayout llSample1,
      @NonNull LinearLayout llSample2, @NonNull LinearLayout llSample3,
      @NonNull LinearLayout llSample4, @NonNull TextView tvErrorSample,
      @NonNull TextView tvImageSample, @NonNull TextView tvVideoTutorial) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.clContainer = clContainer;
    this.clImageSample = clImageSample;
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
    this.tvErrorSample = tvErrorSample;
    this.tvImageSample = tvImageSample;
    this.tvVideoTutorial = tvVideoTutorial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind received, typed as FrameLayout rather than the plain View of the
    // interface, so callers need no cast.
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the layout_width and
   * layout_height of the root element are not applied until something attaches the root later.
   */
  @NonNull
  public static DialogCustomizeAvatarIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeAvatarIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // from that parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_customize_avatar_introduce, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException here, because parent
      // is @Nullable but is dereferenced without a check.
      parent.addView(root);
    }
    // bind runs after addView, so a layout with a missing child is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeAvatarIntroduceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this block with id still holding the constant that just failed, and the code
    // after the block turns it into a name. Only the return at the end of the block avoids that
    // path. A child of the wrong class fails earlier, with a ClassCastException at its own
    // assignment.
    missingId: {
      id = R.id.btn_known;
      TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_image_sample;
      BLConstraintLayout clImageSample = ViewBindings.findChildViewById(rootView, id);
      if (clImageSample == null) {
        break missingId;
      }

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

      // The root is cast only after every lookup has succeeded, so a root of another class that
      // has all nineteen children throws ClassCastException here, not the missing-view exception.
      return new DialogCustomizeAvatarIntroduceBinding((FrameLayout) rootView, btnKnown, clContainer,
          clImageSample, itemIntro, ivClose, ivSample, ivSample1, ivSample2, ivSample3, ivSample4,
          ivTitle, llSample, llSample1, llSample2, llSample3, llSample4, tvErrorSample,
          tvImageSample, tvVideoTutorial);
    }
    // getResourceName gives the package:type/entry form. For example, if iv_close is the first id
    // in the order above that has no view, the message ends in id/iv_close, even when later ids
    // such as iv_title are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
