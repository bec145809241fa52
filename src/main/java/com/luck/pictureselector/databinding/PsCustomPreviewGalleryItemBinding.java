/*
 * Provides typed fields for the ps_custom_preview_gallery_item cell: editor, image and play icons
 * plus a border view inside a SquareRelativeLayout root. bind looks up the four children in order
 * and throws on the first one missing. Both inflate variants build the tree and then call bind.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.luck.pictureselector.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PsCustomPreviewGalleryItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivEditor;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final View viewBorder;

  private PsCustomPreviewGalleryItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivEditor, @NonNull ImageView ivImage, @NonNull ImageView ivPlay,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivEditor = ivEditor;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomPreviewGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomPreviewGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.ps_custom_preview_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomPreviewGalleryItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // A missing ivImage, for example, breaks out with id set to R.id.ivImage, skipping the ivPlay
    // and viewBorder lookups.
    missingId: {
      id = R.id.ivEditor;
      ImageView ivEditor = ViewBindings.findChildViewById(rootView, id);
      if (ivEditor == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      return new PsCustomPreviewGalleryItemBinding((SquareRelativeLayout) rootView, ivEditor,
          ivImage, ivPlay, viewBorder);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
