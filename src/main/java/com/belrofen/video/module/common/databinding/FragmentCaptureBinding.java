/*
 * Binds the fragment_capture layout, giving typed access to its root and eleven view fields.
 * inflate creates the tree and passes its root to bind, which fetches ten children by id in a
 * fixed order and takes the eleventh, container, as the root itself. The first missing child stops
 * bind with an exception naming its id. Otherwise the private constructor stores all the
 * references, and the instance holds no other state.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.camera.CaptureButton;
import com.belrofen.video.module.common.widget.teleprompter.TeleprompterLayout;

public final class FragmentCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptureButton captureButton;

  /**
   * Same object as the root returned by getRoot, not a separate child: bind fills it by casting
   * rootView, so both references reach one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivMirrorSwitch;

  @NonNull
  public final ImageView ivTeleprompterSwitch;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TeleprompterLayout teleprompterView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vHeader;

  /**
   * Receives rootView twice, once as the private root and once as container.
   */
  private FragmentCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptureButton captureButton, @NonNull ConstraintLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView ivCameraSwitch,
      @NonNull ImageView ivMirrorSwitch, @NonNull ImageView ivTeleprompterSwitch,
      @NonNull PreviewView previewView, @NonNull TeleprompterLayout teleprompterView,
      @NonNull TextView tvCountDown, @NonNull TextView tvTime, @NonNull View vHeader) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.container = container;
    this.ivBack = ivBack;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivMirrorSwitch = ivMirrorSwitch;
    this.ivTeleprompterSwitch = ivTeleprompterSwitch;
    this.previewView = previewView;
    this.teleprompterView = teleprompterView;
    this.tvCountDown = tvCountDown;
    this.tvTime = tvTime;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind; passing parent
    // still gives that root parent's layout params, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup; if capture_button is missing, id still holds it when the block is left, so
      // the error names capture_button.
      id = R.id.capture_button;
      CaptureButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      // No lookup here, because container is the root itself; id is not updated, so a root that is
      // not a ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_mirror_switch;
      ImageView ivMirrorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMirrorSwitch == null) {
        break missingId;
      }

      id = R.id.iv_teleprompter_switch;
      ImageView ivTeleprompterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTeleprompterSwitch == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.teleprompter_view;
      TeleprompterLayout teleprompterView = ViewBindings.findChildViewById(rootView, id);
      if (teleprompterView == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; rootView is passed both as the root
      // and as container.
      return new FragmentCaptureBinding((ConstraintLayout) rootView, captureButton, container,
          ivBack, ivCameraSwitch, ivMirrorSwitch, ivTeleprompterSwitch, previewView,
          teleprompterView, tvCountDown, tvTime, vHeader);
    }
    // Only the first missing id in lookup order is reported: a layout lacking both tv_time and
    // v_header names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
