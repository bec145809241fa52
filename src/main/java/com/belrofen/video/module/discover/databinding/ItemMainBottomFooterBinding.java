/*
 * Binds the item_main_bottom_footer layout: a ConstraintLayout root and a single required
 * BLTextView with id tvTitle. Inflation and binding follow one path. inflate creates the tree,
 * optionally adds it to a parent, and calls bind, which looks up the text view and builds the
 * holder. A layout without that view makes bind throw a NullPointerException with the resource
 * name of the id.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMainBottomFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvTitle;

  private ItemMainBottomFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBottomFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBottomFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_bottom_footer, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBottomFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is done through the root's child views. The cast throws ClassCastException if
      // the view with this id is not a BLTextView.
      id = R.id.tvTitle;
      BLTextView tvTitle = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here, after the lookup, so a wrong root type only shows up once the title
      // view has been found.
      return new ItemMainBottomFooterBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
