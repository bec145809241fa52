/*
 * Binds the dialog_insert_pause layout, a BLConstraintLayout root with two ImageViews, a
 * TextThumbSeekBar and two TextViews. inflate creates the tree from that layout resource and hands
 * the root to bind. bind resolves each required ID and only then builds the object, so every
 * public field is non-null and getRoot returns the container to display.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.common.widget.TextThumbSeekBar;
import com.belrofen.video.module.edit.R;

public final class DialogInsertPauseBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  /**
   * TextThumbSeekBar comes from the common widget package. bind checks only that the view at
   * seekBarVolume has that type.
   */
  @NonNull
  public final TextThumbSeekBar seekBarVolume;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private DialogInsertPauseBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivClose, @NonNull TextThumbSeekBar seekBarVolume,
      @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.seekBarVolume = seekBarVolume;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Manual addView follows only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_insert_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertPauseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      TextThumbSeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout. Lookups ran in the order ivCheck, ivClose,
      // seekBarVolume, tvEnd, tvStart, so tvStart is reported missing only when the four before it
      // exist.
      return new DialogInsertPauseBinding((BLConstraintLayout) rootView, ivCheck, ivClose,
          seekBarVolume, tvEnd, tvStart);
    }
    // The thrown NullPointerException carries the full resource name, such as package:id/ivClose,
    // which points to the layout entry that must be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
