/*
 * Exposes the views of the activity_material_select layout as typed, non-null fields, so callers
 * do not need repeated lookups. Callers reach it in one of two ways: an inflate overload builds
 * the view tree and hands its root to bind, or a caller passes an existing root to bind directly.
 * bind finds each required child by ID and wraps the two included item layouts in their own
 * binding classes. It builds the instance only after every lookup succeeds.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMaterialSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout blContainer;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ItemMaterialSelectAlbumBinding itemSelectAlbum;

  @NonNull
  public final ItemMaterialSelectComposeBinding itemSelectCompose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSelectMaterial;

  @NonNull
  public final View vHeader;

  private ActivityMaterialSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout blContainer, @NonNull TextView btnConfirm,
      @NonNull ItemMaterialSelectAlbumBinding itemSelectAlbum,
      @NonNull ItemMaterialSelectComposeBinding itemSelectCompose, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvSelectMaterial, @NonNull View vHeader) {
    this.rootView = rootView;
    this.blContainer = blContainer;
    this.btnConfirm = btnConfirm;
    this.itemSelectAlbum = itemSelectAlbum;
    this.itemSelectCompose = itemSelectCompose;
    this.ivClose = ivClose;
    this.rvSelectMaterial = rvSelectMaterial;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. When the inflater attaches, it
    // returns the parent instead of the new root, so adding the root by hand below keeps bind
    // working on the inflated layout. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_material_select, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so on the first null lookup the labeled
    // break leaves id naming that view. For example, if bl_container and btn_confirm are found but
    // item_select_album is not, the error reports item_select_album.
    missingId: {
      id = R.id.bl_container;
      BLLinearLayout blContainer = ViewBindings.findChildViewById(rootView, id);
      if (blContainer == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.item_select_album;
      View itemSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectAlbum == null) {
        break missingId;
      }
      // The included album layout is bound through its own binding class, whose bind runs its own
      // ID checks before this method continues.
      ItemMaterialSelectAlbumBinding binditemSelectAlbum = ItemMaterialSelectAlbumBinding.bind(itemSelectAlbum);

      id = R.id.item_select_compose;
      View itemSelectCompose = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectCompose == null) {
        break missingId;
      }
      ItemMaterialSelectComposeBinding binditemSelectCompose = ItemMaterialSelectComposeBinding.bind(itemSelectCompose);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_select_material;
      RecyclerView rvSelectMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectMaterial == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityMaterialSelectBinding((ConstraintLayout) rootView, blContainer, btnConfirm,
          binditemSelectAlbum, binditemSelectCompose, ivClose, rvSelectMaterial, vHeader);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
