/*
 * Gives typed access to the views of the activity_video_trim_selector layout. Both inflate
 * overloads end in bind, and callers with an existing view tree can call bind directly. bind looks
 * up seven ids in a fixed order and throws for the first one it cannot find. Only when every
 * lookup succeeds does it build an instance. The fields and getRoot then hand out the views with
 * no further lookups.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.TrimBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

/** What view binding would generate for R.layout.activity_video_trim_selector. */
public final class ActivityVideoTrimSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final TrimBar trimBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHeader;

  private ActivityVideoTrimSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivApply, @NonNull ImageView ivClose, @NonNull ImageView ivPlay, @NonNull PlayerBox player, @NonNull TrimBar trimBar, @NonNull TextView tvDuration, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivApply = ivApply;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.player = player;
    this.trimBar = trimBar;
    this.tvDuration = tvDuration;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it build the root's layout params
    // from that parent without attaching it. The root is attached below, and only on request. With
    // inflate(inflater) the parent is null, so the root gets no parent-based layout params and
    // stays detached.
    View root = inflater.inflate(R.layout.activity_video_trim_selector, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block while id still holds the id just
    // tried. The code after the block can therefore name the first missing view in lookup order.
    missingId: {
      id = R.id.iv_apply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.trimBar;
      TrimBar trimBar = ViewBindings.findChildViewById(rootView, id);
      if (trimBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityVideoTrimSelectorBinding((ConstraintLayout) rootView, ivApply, ivClose, ivPlay, player, trimBar, tvDuration, tvHeader);
    }
    // For example, if iv_apply is found but ivClose is not, id equals R.id.ivClose at the break.
    // The message then ends with a resource name of the form package:id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
