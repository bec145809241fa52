/*
 * Binds the fragment_video_config layout: a ConstraintLayout root with five plain View children
 * and six TextViews. The inflate overloads create the tree, and bind resolves all eleven children
 * by id. The binding exists only if every lookup succeeds. Callers then reach each view through a
 * public final field and the whole tree through getRoot, with no further searching.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentVideoConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineRelease;

  @NonNull
  public final View lineRename;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSave;

  /**
   * Takes the eleven children positionally, in the same order bind resolves them. Swapping two
   * TextView arguments would still compile but tie each field to the other's view. It does no
   * checks of its own and relies on bind having rejected nulls.
   */
  private FragmentVideoConfigBinding(@NonNull ConstraintLayout rootView, @NonNull View line0,
      @NonNull View line1, @NonNull View line2, @NonNull View lineRelease, @NonNull View lineRename,
      @NonNull TextView tvCancel, @NonNull TextView tvCopy, @NonNull TextView tvDelete,
      @NonNull TextView tvPublish, @NonNull TextView tvRename, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.lineRelease = lineRelease;
    this.lineRename = lineRename;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvPublish = tvPublish;
    this.tvRename = tvRename;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_config, parent, false);
    // When attachToParent is true, the root is added as the parent's last child. parent must then
    // be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // exception, so one error path serves all eleven lookups.
    missingId: {
      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.lineRelease;
      View lineRelease = ViewBindings.findChildViewById(rootView, id);
      if (lineRelease == null) {
        break missingId;
      }

      id = R.id.lineRename;
      View lineRename = ViewBindings.findChildViewById(rootView, id);
      if (lineRename == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // If tvCopy is absent, the six earlier lookups have already succeeded and id now holds the
      // tvCopy id. The break below yields a message ending in id/tvCopy, and tvDelete and the
      // children after it are never searched.
      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentVideoConfigBinding((ConstraintLayout) rootView, line0, line1, line2,
          lineRelease, lineRename, tvCancel, tvCopy, tvDelete, tvPublish, tvRename, tvSave);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception is a NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
