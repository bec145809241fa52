/*
 * Binds the layout_video_number layout, exposing its LinearLayout root twice, as getRoot and as
 * llSelectVideoSize, along with a TextView and two ImageViews. inflate inflates detached,
 * optionally adds the root to a parent, and hands it to bind. bind takes llSelectVideoSize
 * directly from the root without a lookup, then finds the three children in order. It throws
 * NullPointerException with the name of the first missing ID.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.pictureselector.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVideoNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectVideoSize;

  @NonNull
  public final TextView tvSelectVideoNum;

  @NonNull
  public final ImageView videoMinus;

  @NonNull
  public final ImageView videoPlus;

  private LayoutVideoNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectVideoSize, @NonNull TextView tvSelectVideoNum,
      @NonNull ImageView videoMinus, @NonNull ImageView videoPlus) {
    this.rootView = rootView;
    this.llSelectVideoSize = llSelectVideoSize;
    this.tvSelectVideoNum = tvSelectVideoNum;
    this.videoMinus = videoMinus;
    this.videoPlus = videoPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the size container.
      LinearLayout llSelectVideoSize = (LinearLayout) rootView;

      // id is first assigned here, so a reported missing view is always one of the three children;
      // if the root is not a LinearLayout, the cast above throws ClassCastException instead.
      id = R.id.tv_select_video_num;
      TextView tvSelectVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVideoNum == null) {
        break missingId;
      }

      id = R.id.video_minus;
      ImageView videoMinus = ViewBindings.findChildViewById(rootView, id);
      if (videoMinus == null) {
        break missingId;
      }

      id = R.id.video_plus;
      ImageView videoPlus = ViewBindings.findChildViewById(rootView, id);
      if (videoPlus == null) {
        break missingId;
      }

      // rootView and llSelectVideoSize are the same object, so changes made through either field
      // affect one view.
      return new LayoutVideoNumberBinding((LinearLayout) rootView, llSelectVideoSize,
          tvSelectVideoNum, videoMinus, videoPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
