/*
 * Binds the font_list_item layout, a ConstraintLayout row holding four children: a download icon,
 * a thumbnail, a round progress bar and a border view. inflate builds the tree and passes the root
 * to bind. bind finds the four children by id, stops at the first one absent, and otherwise builds
 * the binding from the root and the found views. Instances come only from bind, so all four fields
 * are non-null.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.edit.R;

public final class FontListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final BLView vwBorder;

  private FontListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDownload,
      @NonNull BLImageView ivThumb, @NonNull RoundProgressBar progressBar,
      @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivThumb = ivThumb;
    this.progressBar = progressBar;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attach. The returned root has no layout params
   * until the caller adds it to a container.
   */
  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the manual addView below controls attaching. The parent,
    // when given, still supplies layout params for the root, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.font_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Ids are set just before each lookup, so a break leaves id pointing at the missing child. A
    // row lacking progressBar and vwBorder reports progressBar, the earlier of the two.
    missingId: {
      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      BLImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      // All four children were found. The root cast throws ClassCastException when the layout's
      // root is not a ConstraintLayout.
      return new FontListItemBinding((ConstraintLayout) rootView, ivDownload, ivThumb, progressBar,
          vwBorder);
    }
    // The numeric id is resolved to its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
