/*
 * Binds the item_cloud_space_sku layout, a ConstraintLayout with one CheckedTextView and three
 * text views, to typed fields. Either inflate overload inflates the item and passes it to bind,
 * which needs all four children before it builds the object. A layout without one of them throws a
 * NullPointerException naming the absent id.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only through bind, so all four child fields are non-null whenever an
 * instance exists.
 */
public final class ItemCloudSpaceSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView ckTVTop;

  @NonNull
  public final TextView tvTextData;

  @NonNull
  public final TextView tvTextNumber;

  @NonNull
  public final TextView tvTextTitle;

  private ItemCloudSpaceSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView ckTVTop, @NonNull TextView tvTextData, @NonNull TextView tvTextNumber,
      @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.ckTVTop = ckTVTop;
    this.tvTextData = tvTextData;
    this.tvTextNumber = tvTextNumber;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudSpaceSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the item goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudSpaceSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; false here makes the inflater return the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.item_cloud_space_sku, parent, false);
    // addView needs a non-null parent; a true flag with a null parent throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudSpaceSkuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run ckTVTop, tvTextData, tvTextNumber, tvTextTitle; if tvTextData and tvTextTitle
    // are both absent, the block exits at tvTextData and the message names only that one.
    missingId: {
      id = R.id.ckTVTop;
      CheckedTextView ckTVTop = ViewBindings.findChildViewById(rootView, id);
      if (ckTVTop == null) {
        break missingId;
      }

      id = R.id.tvTextData;
      TextView tvTextData = ViewBindings.findChildViewById(rootView, id);
      if (tvTextData == null) {
        break missingId;
      }

      id = R.id.tvTextNumber;
      TextView tvTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumber == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The bound view itself becomes the root and must be a ConstraintLayout.
      return new ItemCloudSpaceSkuBinding((ConstraintLayout) rootView, ckTVTop, tvTextData,
          tvTextNumber, tvTextTitle);
    }
    // Turns the stored id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
