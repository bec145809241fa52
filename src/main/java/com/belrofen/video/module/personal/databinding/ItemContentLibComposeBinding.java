/*
 * Wraps the item_content_lib_compose layout: two BLView indicators, two tab text views and a
 * ViewPager2 under a ConstraintLayout root. inflate creates the view tree and bind looks up each
 * of the five children by id. An instance is built only when all of them are present, so its
 * public final fields are never null afterwards.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLView;
import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemContentLibComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor from the lore_indicator lookup and never reassigned.
   */
  @NonNull
  public final BLView loreIndicator;

  @NonNull
  public final BLView repIndicator;

  @NonNull
  public final TextView tabLoreRepo;

  @NonNull
  public final TextView tabMaterialRepo;

  @NonNull
  public final ViewPager2 vp2;

  private ItemContentLibComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView loreIndicator, @NonNull BLView repIndicator, @NonNull TextView tabLoreRepo,
      @NonNull TextView tabMaterialRepo, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.loreIndicator = loreIndicator;
    this.repIndicator = repIndicator;
    this.tabLoreRepo = tabLoreRepo;
    this.tabMaterialRepo = tabMaterialRepo;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached; whoever uses it must add getRoot to a container.
   */
  @NonNull
  public static ItemContentLibComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentLibComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given so the inflater can build the root's layout params, but attaching
    // is done by the explicit addView instead. This keeps root as the inflated layout.
    View root = inflater.inflate(R.layout.item_content_lib_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentLibComposeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Lookups run in the order lore_indicator, rep_indicator, tab_lore_repo, tab_material_repo,
    // vp2, and the first one that returns null ends the block. For example, with both tab views
    // absent, id stays at tab_lore_repo and that name is reported.
    missingId: {
      id = R.id.lore_indicator;
      BLView loreIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loreIndicator == null) {
        break missingId;
      }

      id = R.id.rep_indicator;
      BLView repIndicator = ViewBindings.findChildViewById(rootView, id);
      if (repIndicator == null) {
        break missingId;
      }

      id = R.id.tab_lore_repo;
      TextView tabLoreRepo = ViewBindings.findChildViewById(rootView, id);
      if (tabLoreRepo == null) {
        break missingId;
      }

      id = R.id.tab_material_repo;
      TextView tabMaterialRepo = ViewBindings.findChildViewById(rootView, id);
      if (tabMaterialRepo == null) {
        break missingId;
      }

      id = R.id.vp2;
      // findChildViewById is generic, so a child with this id that is not a ViewPager2 fails with
      // ClassCastException on assignment rather than returning null.
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new ItemContentLibComposeBinding((ConstraintLayout) rootView, loreIndicator,
          repIndicator, tabLoreRepo, tabMaterialRepo, vp2);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
