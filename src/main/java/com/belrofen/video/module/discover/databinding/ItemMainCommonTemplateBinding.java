/*
 * Binds the item_main_common_template layout, in which the ConstraintLayout root also serves as
 * the template container, to four required child views. These are a BetterGesturesRecyclerView, a
 * BLTextView, a TextView and a plain View. inflate creates the tree and hands its root to bind,
 * which resolves the children in a fixed order. The first child it cannot find makes bind throw a
 * NullPointerException that names that id.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.BetterGesturesRecyclerView;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMainCommonTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as the value returned by getRoot, because bind passes rootView for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout clTemplateContainer;

  @NonNull
  public final BetterGesturesRecyclerView rvTemplate;

  @NonNull
  public final BLTextView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  private ItemMainCommonTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTemplateContainer,
      @NonNull BetterGesturesRecyclerView rvTemplate, @NonNull BLTextView tvSeeAll,
      @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clTemplateContainer = clTemplateContainer;
    this.rvTemplate = rvTemplate;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainCommonTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainCommonTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_common_template, parent, false);
    // Adds the view only after inflation, so inflate keeps returning the layout root. parent must
    // be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainCommonTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The container is taken straight from the root and is not looked up by id, so it can never
    // trigger the missing-view error. A root that is not a ConstraintLayout fails at the cast
    // instead.
    missingId: {
      // The root view itself is the template container.
      ConstraintLayout clTemplateContainer = (ConstraintLayout) rootView;

      // The first id that can go missing, so a layout without the list is reported under
      // rvTemplate even if later views are missing as well.
      id = R.id.rvTemplate;
      BetterGesturesRecyclerView rvTemplate = (BetterGesturesRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      BLTextView tvSeeAll = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // Kept as a plain View with no cast, so any view type with this id is accepted.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemMainCommonTemplateBinding((ConstraintLayout) rootView, clTemplateContainer,
          rvTemplate, tvSeeAll, tvTitle, viewTop);
    }
    // Only reached through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
