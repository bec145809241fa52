/*
 * Binds the item_material_select_album layout, exposing an album container, an arrow image, a tab
 * row and the album-name text over a ConstraintLayout root. Both inflate methods inflate the
 * layout and call bind, and bind can also take a view tree inflated elsewhere. bind looks up the
 * four children in order and returns a binding only when all of them are found.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.home.ip.R;

public final class ItemMaterialSelectAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout albumContainer;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as LinearLayout, so the view with id tab_album in the layout must be a LinearLayout for
   * the assignment in bind to work.
   */
  @NonNull
  public final LinearLayout tabAlbum;

  @NonNull
  public final TextView tvAlbumName;

  private ItemMaterialSelectAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout albumContainer, @NonNull ImageView ivArrow,
      @NonNull LinearLayout tabAlbum, @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.albumContainer = albumContainer;
    this.ivArrow = ivArrow;
    this.tabAlbum = tabAlbum;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent container, so the item stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to addView below; attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_material_select_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialSelectAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run album_container, iv_arrow, tab_album, tv_album_name, and each one updates id
    // first. If iv_arrow is missing, the message names it and the last two are never searched.
    missingId: {
      id = R.id.album_container;
      FrameLayout albumContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tab_album;
      LinearLayout tabAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tabAlbum == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws.
      return new ItemMaterialSelectAlbumBinding((ConstraintLayout) rootView, albumContainer,
          ivArrow, tabAlbum, tvAlbumName);
    }
    // Turns the id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
