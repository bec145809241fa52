/*
 * Gives typed access to the five child views of the dialog_discover_ip_tutor layout and to its
 * ConstraintLayout root. inflate builds the layout, optionally attaches it to a parent, and hands
 * the root to bind. bind finds each child in a fixed order and either returns a complete object or
 * throws an exception naming the first id it could not find.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogDiscoverIpTutorBinding implements ViewBinding {
  /**
   * Set from the root passed to bind, after a cast that requires the layout's top element to be a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final BLImageView ivTutorQrCode;

  public final TextView tvDesc;

  public final TextView tvSaveQrCode;

  public final TextView tvTitle;

  private DialogDiscoverIpTutorBinding(ConstraintLayout rootView,
      ImageView ivClose, BLImageView ivTutorQrCode, TextView tvDesc,
      TextView tvSaveQrCode, TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTutorQrCode = ivTutorQrCode;
    this.tvDesc = tvDesc;
    this.tvSaveQrCode = tvSaveQrCode;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogDiscoverIpTutorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDiscoverIpTutorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching is requested. This way the returned
    // view is the layout root, which bind needs, and parent is used only to build layout params.
    View root = inflater.inflate(R.layout.dialog_discover_ip_tutor, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, not rootView itself. Each one sets id first, so the error path
   * below reports the failing id.
   */
  public static DialogDiscoverIpTutorBinding bind(View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTutorQrCode;
      // The cast requires the view with this id to be a BLImageView; a plain ImageView here would
      // throw ClassCastException.
      BLImageView ivTutorQrCode = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTutorQrCode == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSaveQrCode;
      TextView tvSaveQrCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all five children are non-null.
      return new DialogDiscoverIpTutorBinding((ConstraintLayout) rootView, ivClose, ivTutorQrCode,
          tvDesc, tvSaveQrCode, tvTitle);
    }
    // The resource name, not the bare integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
