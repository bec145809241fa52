/*
 * Exposes the views of the fragment_video_volume layout as typed fields: a ConstraintLayout root
 * plus a check box, an image and a title. Callers get an instance from either inflate overload,
 * which builds the tree, or from bind, which takes an existing tree. Both paths end in bind, the
 * only caller of the private constructor. bind checks each required child in a fixed order and
 * throws before construction if one is absent, so no field of a built instance is null.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;

public final class FragmentVideoVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbVolume;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final TextView tvTitle;

  private FragmentVideoVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbVolume, @NonNull ImageView ivVolume, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbVolume = cbVolume;
    this.ivVolume = ivVolume;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater size layout params for that
    // parent but leaves insertion to the next step; a true attachToParent needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_video_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoVolumeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // A null lookup breaks out with id still set to that view, so only the first absent view is
    // reported: with both ivVolume and tvTitle missing, the message names ivVolume.
    missingId: {
      id = R.id.cbVolume;
      CheckBox cbVolume = ViewBindings.findChildViewById(rootView, id);
      if (cbVolume == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new FragmentVideoVolumeBinding((ConstraintLayout) rootView, cbVolume, ivVolume, tvTitle
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
