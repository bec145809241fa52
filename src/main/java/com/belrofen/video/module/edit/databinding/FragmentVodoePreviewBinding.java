/*
 * Binds the fragment_vodoe_preview layout, a ConstraintLayout root with ten required children, to
 * public final fields. The children are a control group, play icon, divider, loading view, player,
 * seek bar, three text views and a check box. Both inflate overloads build the tree and hand it to
 * bind. bind resolves the ids one by one and calls the private constructor only after all ten are
 * found. A missing view ends the method with an exception that carries the resource name of the
 * first id that failed.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;

public final class FragmentVodoePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references, so showing or hiding the controls can go through this one field.
   */
  @NonNull
  public final Group groupControl;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final View line;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  /**
   * tvVolume is a CheckBox, so besides its text it holds a checked state that callers can read and
   * toggle.
   */
  @NonNull
  public final CheckBox tvVolume;

  private FragmentVodoePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupControl, @NonNull ImageView ivPlay, @NonNull View line,
      @NonNull LoadingView lvLoading, @NonNull PlayerBox player, @NonNull SeekBar progress,
      @NonNull TextView tvCrop, @NonNull TextView tvCurrent, @NonNull TextView tvDuration,
      @NonNull CheckBox tvVolume) {
    this.rootView = rootView;
    this.groupControl = groupControl;
    this.ivPlay = ivPlay;
    this.line = line;
    this.lvLoading = lvLoading;
    this.player = player;
    this.progress = progress;
    this.tvCrop = tvCrop;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodoePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodoePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true the root is
    // added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_vodoe_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodoePreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The lookups run in declaration order from groupControl to tvVolume and stop at the first
    // null; if player and progress are both absent, the message names player because progress is
    // never tried.
    missingId: {
      id = R.id.groupControl;
      Group groupControl = ViewBindings.findChildViewById(rootView, id);
      if (groupControl == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.line;
      // line is bound as a plain View, so any widget type with that id satisfies the lookup and
      // callers get only View methods on it.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      CheckBox tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root itself is never searched by id; it is only cast, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even if every child was found.
      return new FragmentVodoePreviewBinding((ConstraintLayout) rootView, groupControl, ivPlay, line,
          lvLoading, player, progress, tvCrop, tvCurrent, tvDuration, tvVolume);
    }
    // getResourceName turns the integer id into its full resource name for the message; it is
    // called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
