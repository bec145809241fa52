/*
 * Gives typed access to the eight child views of an item layout that is inflated directly into a
 * caller's container. inflate adds the layout's views to the given parent and then passes that
 * same parent to bind, so the parent, not a new view, becomes the root returned by getRoot. bind
 * finds each view by id in a fixed order. It either returns an instance with every field set or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLImageView;
import com.belrofen.video.module.customize_avatar.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomizeAudioRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final BLImageView ivApplyBtn;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout llRecordTime;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTips;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so the only way to get an instance is through bind, which supplies a found view for
   * every field.
   */
  private ItemCustomizeAudioRecordBinding(@NonNull View rootView, @NonNull ImageView ivAgreement,
      @NonNull BLImageView ivApplyBtn, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout llRecordTime, @NonNull TextView tvAgreement,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTips, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivAgreement = ivAgreement;
    this.ivApplyBtn = ivApplyBtn;
    this.ivPlay = ivPlay;
    this.llRecordTime = llRecordTime;
    this.tvAgreement = tvAgreement;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTips = tvRecordTips;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeAudioRecordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_apply_btn;
      BLImageView ivApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyBtn == null) {
        break missingId;
      }

      // Example: if the first two views are found but this one is not, id holds this id when the
      // block is left, so the error names it and the five later lookups never run.
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_record_time;
      LinearLayout llRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordTime == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvRecordTips;
      TextView tvRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemCustomizeAudioRecordBinding(rootView, ivAgreement, ivApplyBtn, ivPlay,
          llRecordTime, tvAgreement, tvRecordTime, tvRecordTips, videoView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCustomizeAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated views to it, which is why bind is
    // then called on parent rather than on the inflater's return value.
    inflater.inflate(R.layout.item_customize_audio_record, parent);
    return bind(parent);
  }
}
