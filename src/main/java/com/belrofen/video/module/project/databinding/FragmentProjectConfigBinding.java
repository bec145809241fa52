/*
 * Binds fragment_project_config. It holds the BLConstraintLayout root, three plain View fields
 * line0 to line2, and four TextViews. inflate inflates without attaching, optionally adds the root
 * to the parent, and calls bind. bind looks up the seven ids below the root in order and throws on
 * the first missing one.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProjectConfigBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  /**
   * line0, line1 and line2 are typed as View, so their lookups succeed for any view type carrying
   * those ids.
   */
  public final View line0;

  public final View line1;

  public final View line2;

  public final TextView tvCancel;

  public final TextView tvCopy;

  public final TextView tvDelete;

  public final TextView tvRename;

  private FragmentProjectConfigBinding(BLConstraintLayout rootView, View line0, View line1,
      View line2, TextView tvCancel, TextView tvCopy, TextView tvDelete, TextView tvRename) {
    this.rootView = rootView;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentProjectConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. With it false, parent may be null and affects
   * only the root's LayoutParams.
   */
  public static FragmentProjectConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_project_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProjectConfigBinding bind(View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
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

      // The four text views are checked after the three lines. A layout missing both line2 and
      // tvCancel therefore reports line2.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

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

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a BLConstraintLayout, so bind must
      // receive the layout's own root.
      return new FragmentProjectConfigBinding((BLConstraintLayout) rootView, line0, line1, line2,
          tvCancel, tvCopy, tvDelete, tvRename);
    }
    // id still holds the resource id of the failed lookup, so the message shows its full name, for
    // instance one ending in id/tvRename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
