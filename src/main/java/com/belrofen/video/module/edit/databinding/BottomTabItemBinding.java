/*
 * Binds the bottom_tab_item layout, a LinearLayout holding a tab icon and a tab label. inflate
 * creates the tree and calls bind. bind resolves the two children by ID and constructs the holder,
 * or throws when either one is missing.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.edit.R;

public final class BottomTabItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView tabIcon;

  @NonNull
  public final BLTextView tabText;

  private BottomTabItemBinding(@NonNull LinearLayout rootView, @NonNull BLImageView tabIcon,
      @NonNull BLTextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached separately so the tab root is
    // what gets bound. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.bottom_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTabItemBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so after a break it identifies the missing child: tab_icon
    // is checked first, then tab_text.
    int id;
    missingId: {
      id = R.id.tab_icon;
      BLImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      BLTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // Both children were found; a non-LinearLayout root would throw ClassCastException at this
      // cast.
      return new BottomTabItemBinding((LinearLayout) rootView, tabIcon, tabText);
    }
    // If tab_icon is found but tab_text is not, id is R.id.tab_text and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
