/*
 * Binds the item_material_select_compose layout to typed fields: two tab controls with their
 * indicator views, an arrow icon, an album name label and a ViewPager2. inflate builds the view
 * tree and passes its root to bind, or a caller passes an existing root to bind directly. bind
 * looks up all seven children in a fixed order and stops at the first that is missing, so the
 * error names only that one even when several are absent. The resulting fields are final and refer
 * to views owned by the root's hierarchy.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLView;
import com.belrofen.video.module.home.ip.R;

public final class ItemMaterialSelectComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView albumIndicator;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final BLView repIndicator;

  @NonNull
  public final LinearLayout tabAlbum;

  @NonNull
  public final TextView tabMaterialRepo;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ItemMaterialSelectComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView albumIndicator, @NonNull ImageView ivArrow, @NonNull BLView repIndicator,
      @NonNull LinearLayout tabAlbum, @NonNull TextView tabMaterialRepo,
      @NonNull TextView tvAlbumName, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.albumIndicator = albumIndicator;
    this.ivArrow = ivArrow;
    this.repIndicator = repIndicator;
    this.tabAlbum = tabAlbum;
    this.tabMaterialRepo = tabMaterialRepo;
    this.tvAlbumName = tvAlbumName;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialSelectComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialSelectComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout params; false keeps inflate from attaching and makes
    // it return the layout root, and the branch below attaches when asked.
    View root = inflater.inflate(R.layout.item_material_select_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialSelectComposeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.album_indicator;
      BLView albumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (albumIndicator == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rep_indicator;
      BLView repIndicator = ViewBindings.findChildViewById(rootView, id);
      if (repIndicator == null) {
        break missingId;
      }

      id = R.id.tab_album;
      LinearLayout tabAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tabAlbum == null) {
        break missingId;
      }

      id = R.id.tab_material_repo;
      TextView tabMaterialRepo = ViewBindings.findChildViewById(rootView, id);
      if (tabMaterialRepo == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemMaterialSelectComposeBinding((ConstraintLayout) rootView, albumIndicator,
          ivArrow, repIndicator, tabAlbum, tabMaterialRepo, tvAlbumName, vp2);
    }
    // id is whichever lookup failed; for example, if tab_album is absent, album_indicator,
    // iv_arrow and rep_indicator were already found and the message names tab_album.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
