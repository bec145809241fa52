/*
 * Binds the item_srt layout, holding its ConstraintLayout root, a SrtEditText under tv_srt_content
 * and a TextView under tv_srt_time. inflate leads into bind, which finds both children and
 * constructs the binding, or throws naming the first one that is absent.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.text.SrtEditText;

public final class ItemSrtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SrtEditText tvSrtContent;

  @NonNull
  public final TextView tvSrtTime;

  private ItemSrtBinding(@NonNull ConstraintLayout rootView, @NonNull SrtEditText tvSrtContent,
      @NonNull TextView tvSrtTime) {
    this.rootView = rootView;
    this.tvSrtContent = tvSrtContent;
    this.tvSrtTime = tvSrtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent but not attached; addView attaches it only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_srt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ids use underscores while the fields use camel case; the lookup goes by
      // R.id.tv_srt_content, so renaming the field does not change which view is found.
      id = R.id.tv_srt_content;
      SrtEditText tvSrtContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSrtContent == null) {
        break missingId;
      }

      id = R.id.tv_srt_time;
      TextView tvSrtTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSrtTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSrtBinding((ConstraintLayout) rootView, tvSrtContent, tvSrtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
