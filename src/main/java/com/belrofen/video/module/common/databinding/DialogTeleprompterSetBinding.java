/*
 * Gives typed access to twelve child views of the dialog_teleprompter_set layout, whose root is a
 * RoundCornerConstraintLayout. Each inflate overload inflates without attaching, optionally adds
 * the root to the parent, and then calls bind. bind looks the children up by id in a fixed order,
 * from iv_close to speed_start. It builds the binding only when every one is found and otherwise
 * throws with the resource name of the first missing id.
 */
package com.belrofen.video.module.common.databinding;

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

import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.RoundCornerConstraintLayout;
import com.belrofen.video.module.common.widget.TextThumbSeekBar;

public final class DialogTeleprompterSetBinding implements ViewBinding {
  /**
   * bind casts the root to RoundCornerConstraintLayout, so this layout's root must be that class
   * or a subclass of it.
   */
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivSize;

  @NonNull
  public final TextView ivSpeed;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final TextView sizeEnd;

  @NonNull
  public final TextThumbSeekBar sizeSeekbar;

  @NonNull
  public final TextView sizeStart;

  @NonNull
  public final TextView speedEnd;

  @NonNull
  public final TextThumbSeekBar speedSeekbar;

  @NonNull
  public final TextView speedStart;

  private DialogTeleprompterSetBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView ivSize, @NonNull TextView ivSpeed,
      @NonNull TextView ivTitle, @NonNull LinearLayout llSize, @NonNull LinearLayout llSpeed,
      @NonNull TextView sizeEnd, @NonNull TextThumbSeekBar sizeSeekbar,
      @NonNull TextView sizeStart, @NonNull TextView speedEnd,
      @NonNull TextThumbSeekBar speedSeekbar, @NonNull TextView speedStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSize = ivSize;
    this.ivSpeed = ivSpeed;
    this.ivTitle = ivTitle;
    this.llSize = llSize;
    this.llSpeed = llSpeed;
    this.sizeEnd = sizeEnd;
    this.sizeSeekbar = sizeSeekbar;
    this.sizeStart = sizeStart;
    this.speedEnd = speedEnd;
    this.speedSeekbar = speedSeekbar;
    this.speedStart = speedStart;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeleprompterSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeleprompterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root that bind expects; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_teleprompter_set, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeleprompterSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null for an absent id; id is updated before each search so the code after the block
      // reports the one that failed.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_size;
      // The lookup is generic over the expected class, so a view under iv_size that is not a
      // TextView fails with ClassCastException at this assignment rather than returning null.
      TextView ivSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      TextView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_size;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.size_end;
      TextView sizeEnd = ViewBindings.findChildViewById(rootView, id);
      if (sizeEnd == null) {
        break missingId;
      }

      id = R.id.size_seekbar;
      // The same rule holds for TextThumbSeekBar: the view under size_seekbar must be that class
      // or a subclass of it.
      TextThumbSeekBar sizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbar == null) {
        break missingId;
      }

      id = R.id.size_start;
      TextView sizeStart = ViewBindings.findChildViewById(rootView, id);
      if (sizeStart == null) {
        break missingId;
      }

      id = R.id.speed_end;
      TextView speedEnd = ViewBindings.findChildViewById(rootView, id);
      if (speedEnd == null) {
        break missingId;
      }

      id = R.id.speed_seekbar;
      TextThumbSeekBar speedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekbar == null) {
        break missingId;
      }

      id = R.id.speed_start;
      TextView speedStart = ViewBindings.findChildViewById(rootView, id);
      if (speedStart == null) {
        break missingId;
      }

      // Reached only when all twelve checks passed, so every constructor argument is non-null.
      return new DialogTeleprompterSetBinding((RoundCornerConstraintLayout) rootView, ivClose,
          ivSize, ivSpeed, ivTitle, llSize, llSpeed, sizeEnd, sizeSeekbar, sizeStart, speedEnd,
          speedSeekbar, speedStart);
    }
    // For example, if every view up to speed_end exists but speed_seekbar is missing, id still
    // holds R.id.speed_seekbar and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
