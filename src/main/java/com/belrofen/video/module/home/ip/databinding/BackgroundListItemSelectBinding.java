/*
 * Binds the background_list_item_select layout: a thumbnail, a vip image, a RoundProgressBar, a
 * text view and a border view under a ConstraintLayout root. The inflate methods inflate the
 * layout and hand its root to bind. bind finds the five views by id in that order. A binding
 * exists only when all of them are found; otherwise bind throws a NullPointerException with the
 * first missing view's resource name. Nothing is cached, so binding the same root twice repeats
 * every lookup and yields a new instance.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.RoundProgressBar;
import com.belrofen.video.module.home.ip.R;

public final class BackgroundListItemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final BLTextView tvTransparent;

  @NonNull
  public final BLView vwBorder;

  /**
   * Private, so instances come only from bind. It stores the five views and the root as given,
   * with no checks.
   */
  private BackgroundListItemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivThumb, @NonNull AppCompatImageView ivVip,
      @NonNull RoundProgressBar progressBar, @NonNull BLTextView tvTransparent,
      @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.progressBar = progressBar;
    this.tvTransparent = tvTransparent;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundListItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundListItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is null, parent.addView throws NullPointerException.
    // With attachToParent false, parent only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.background_list_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundListItemSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Worked case: if ivThumb and ivVip exist but progressBar does not, the block exits with id
    // equal to R.id.progressBar. The thrown message names progressBar, and tvTransparent and
    // vwBorder are not searched.
    missingId: {
      id = R.id.ivThumb;
      BLImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTransparent;
      BLTextView tvTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparent == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      BLView vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      // Reached only if none of the five lookups returned null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new BackgroundListItemSelectBinding((ConstraintLayout) rootView, ivThumb, ivVip,
          progressBar, tvTransparent, vwBorder);
    }
    // getResourceName gives the id's name for the message and throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
