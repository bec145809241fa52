/*
 * Binds the item_dub layout, a BLConstraintLayout that holds a play icon, a thumbnail, a VIP
 * badge, a loading view, two text views, a plain View named viewHot and a border view. inflate
 * creates the item and passes it to bind, which resolves the eight children in the order of the
 * fields. It builds the object only when every child is present, otherwise it throws a
 * NullPointerException naming the first missing id. After construction the object only holds these
 * references.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.NormalLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * There is one final field for each required child, plus the root; all of them are non-null
 * because the constructor is reachable only from bind.
 */
public final class ItemDubBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final NormalLoadingView loadingView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewHot is typed as plain View, so any view class under that id will bind, while the other
   * fields need their exact types.
   */
  @NonNull
  public final View viewHot;

  @NonNull
  public final BLView vwBorder;

  private ItemDubBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivPlay,
      @NonNull BLImageView ivThumb, @NonNull AppCompatImageView ivVip,
      @NonNull NormalLoadingView loadingView, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull View viewHot, @NonNull BLView vwBorder) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.loadingView = loadingView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewHot = viewHot;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDubBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the item root, which bind casts to BLConstraintLayout, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.item_dub, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step sets id before searching, so at the break it names the view that was not found.
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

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

      // loadingView is the only NormalLoadingView here; if it is absent, the four views found
      // before it are dropped and nothing is built.
      id = R.id.loadingView;
      NormalLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewHot;
      View viewHot = ViewBindings.findChildViewById(rootView, id);
      if (viewHot == null) {
        break missingId;
      }

      // vwBorder is checked last, so the message names it only when the seven earlier views were
      // all found.
      id = R.id.vwBorder;
      BLView vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      // The bound view must itself be a BLConstraintLayout, otherwise this cast throws
      // ClassCastException after all lookups succeed.
      return new ItemDubBinding((BLConstraintLayout) rootView, ivPlay, ivThumb, ivVip, loadingView,
          tvDesc, tvTitle, viewHot, vwBorder);
    }
    // getResourceName gives the full resource name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
