/*
 * Wraps the item_home_ip_tools_minor layout: a BLConstraintLayout root holding an icon, a red-dot
 * view and a title text. The inflate methods create the view tree and pass it to bind, which
 * checks for the three children in a fixed order and builds the binding from them.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.home.ip.R;

public final class ItemHomeIpToolsMinorBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final BLView redDotView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child has been found, which is why the
   * fields can be marked non-null.
   */
  private ItemHomeIpToolsMinorBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull BLView redDotView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.redDotView = redDotView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeIpToolsMinorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeIpToolsMinorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater; attachToParent true therefore
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_ip_tools_minor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeIpToolsMinorBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run ivIcon, redDotView, tvTitle; the first one that returns null breaks out with
    // id still set to it, e.g. a missing tvTitle gives a message naming tvTitle after the other
    // two were found.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.redDotView;
      BLView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView has to be a BLConstraintLayout here, otherwise the cast throws.
      return new ItemHomeIpToolsMinorBinding((BLConstraintLayout) rootView, ivIcon, redDotView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
