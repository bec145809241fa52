/*
 * Keeps direct references to the root and fourteen child views of the dialog_talking_photo_tips
 * layout. The two inflate methods inflate the layout and pass the root to bind; bind can also be
 * called on a root inflated elsewhere. bind looks up all fourteen children in a fixed order and
 * builds the binding only when each one is present. A missing child aborts with a
 * NullPointerException naming that child's resource, so a broken layout fails at bind time rather
 * than later when a field is used. Fields are final and set once.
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

public final class DialogTalkingPhotoTipsBinding implements ViewBinding {
  /**
   * The layout's root, cast to BLConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Bound from R.id.btn_upload, the first id bind tries.
   */
  @NonNull
  public final Button btnUpload;

  /**
   * Declared as an ImageView, so only ImageView members are available on it without a cast.
   */
  @NonNull
  public final ImageView cbAgreement;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPrompt;

  /**
   * The four sample image fields come from iv_sample_1 through iv_sample_4, tried in that order.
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
  public final LinearLayout llCbAgreement;

  @NonNull
  public final LinearLayout llSample;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once every argument is known to be non-null, so the NonNull fields hold
   * for every instance.
   */
  private DialogTalkingPhotoTipsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Button btnUpload, @NonNull ImageView cbAgreement, @NonNull ImageView ivClose,
      @NonNull ImageView ivPrompt, @NonNull ImageView ivSample1, @NonNull ImageView ivSample2,
      @NonNull ImageView ivSample3, @NonNull ImageView ivSample4,
      @NonNull LinearLayout llCbAgreement, @NonNull LinearLayout llSample,
      @NonNull TextView tvAgreement, @NonNull TextView tvPrompt, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.cbAgreement = cbAgreement;
    this.ivClose = ivClose;
    this.ivPrompt = ivPrompt;
    this.ivSample1 = ivSample1;
    this.ivSample2 = ivSample2;
    this.ivSample3 = ivSample3;
    this.ivSample4 = ivSample4;
    this.llCbAgreement = llCbAgreement;
    this.llSample = llSample;
    this.tvAgreement = tvAgreement;
    this.tvPrompt = tvPrompt;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the narrowed BLConstraintLayout type, so callers get layout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_* attributes are dropped and the root is left
   * detached for the caller to place.
   */
  @NonNull
  public static DialogTalkingPhotoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkingPhotoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the inflater build matching layout
    // params, while the actual attach is left to the explicit addView step.
    View root = inflater.inflate(R.layout.dialog_talking_photo_tips, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkingPhotoTipsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id set to the id it was trying; only when
    // all fourteen succeed does control reach the return inside.
    missingId: {
      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // This id and R.id.tvAgreement use camelCase names while the rest use snake_case; the
      // lookups use the exact resource names, so renaming an id in the layout needs the same
      // rename here.
      id = R.id.cbAgreement;
      ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_prompt;
      ImageView ivPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivPrompt == null) {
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

      id = R.id.ll_cb_agreement;
      LinearLayout llCbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llCbAgreement == null) {
        break missingId;
      }

      id = R.id.ll_sample;
      LinearLayout llSample = ViewBindings.findChildViewById(rootView, id);
      if (llSample == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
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

      // The cast needs the layout's root element to be a BLConstraintLayout, or ClassCastException
      // is thrown after all lookups pass.
      return new DialogTalkingPhotoTipsBinding((BLConstraintLayout) rootView, btnUpload,
          cbAgreement, ivClose, ivPrompt, ivSample1, ivSample2, ivSample3, ivSample4,
          llCbAgreement, llSample, tvAgreement, tvPrompt, tvSubTitle, tvTitle);
    }
    // Example: if the first nine lookups succeed and ll_sample is absent, id is R.id.ll_sample
    // here, and its package:type/entry name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
