/*
 * Binds the item_talking_photo_sub_template layout. Its root is a FrameLayout, and it has five
 * required descendants: a ConstraintLayout, a ScaleAspectFillTopImageView, a TextView, a BLView
 * and a BLLinearLayout. inflate creates the tree and calls bind, which looks up each view by id in
 * order and casts it to its declared type. All five must be present; otherwise bind throws a
 * NullPointerException with the resource name of the first id that was not found.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.ScaleAspectFillTopImageView;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTalkingPhotoSubTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by id like the other children. Unlike the common template, the root here is a
   * FrameLayout and is not itself this content layout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ScaleAspectFillTopImageView ivTemplatePic;

  @NonNull
  public final TextView tvTemplateTitle;

  @NonNull
  public final BLView viewMask;

  @NonNull
  public final BLLinearLayout viewMore;

  private ItemTalkingPhotoSubTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ScaleAspectFillTopImageView ivTemplatePic,
      @NonNull TextView tvTemplateTitle, @NonNull BLView viewMask,
      @NonNull BLLinearLayout viewMore) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivTemplatePic = ivTemplatePic;
    this.tvTemplateTitle = tvTemplateTitle;
    this.viewMask = viewMask;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkingPhotoSubTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkingPhotoSubTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects. Attaching
    // is done below when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_talking_photo_sub_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkingPhotoSubTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order: clContent, ivTemplatePic, tvTemplateTitle, viewMask, viewMore. For example,
      // if both viewMask and viewMore are absent, viewMask is the id reported.
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivTemplatePic;
      // The cast throws ClassCastException if the view with this id has a different type in the
      // layout.
      ScaleAspectFillTopImageView ivTemplatePic = (ScaleAspectFillTopImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTemplatePic == null) {
        break missingId;
      }

      id = R.id.tvTemplateTitle;
      TextView tvTemplateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      id = R.id.viewMask;
      BLView viewMask = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.viewMore;
      BLLinearLayout viewMore = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child lookup has succeeded.
      return new ItemTalkingPhotoSubTemplateBinding((FrameLayout) rootView, clContent, ivTemplatePic,
          tvTemplateTitle, viewMask, viewMore);
    }
    // The message carries the resource name of the missing id, built from the id left over from
    // the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
