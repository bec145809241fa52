/*
 * Ties the views of the dynamic-subtitle font-size layout, a SeekBar and two TextViews, to typed
 * fields. Both inflate overloads end in bind, which finds the three children in order and throws
 * on the first one missing. The root is cast to FrameLayout once all three are found.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;

public final class FragmentDynamicSubtitleFontSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding only holds this SeekBar; its range and listener are set up by whoever uses the
   * binding.
   */
  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvSizeName;

  @NonNull
  public final TextView tvSizeValue;

  private FragmentDynamicSubtitleFontSizeBinding(@NonNull FrameLayout rootView,
      @NonNull SeekBar sbSize, @NonNull TextView tvSizeName, @NonNull TextView tvSizeValue) {
    this.rootView = rootView;
    this.sbSize = sbSize;
    this.tvSizeName = tvSizeName;
    this.tvSizeValue = tvSizeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicSubtitleFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true; parent must
   * then be non-null.
   */
  @NonNull
  public static FragmentDynamicSubtitleFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_subtitle_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks sbSize, then tvSizeName, then tvSizeValue; if only tvSizeValue is missing, both earlier
   * lookups succeed and the error names tvSizeValue.
   */
  @NonNull
  public static FragmentDynamicSubtitleFontSizeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tvSizeName;
      TextView tvSizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeName == null) {
        break missingId;
      }

      id = R.id.tvSizeValue;
      TextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after every child was found, so a wrong root
      // type fails here.
      return new FragmentDynamicSubtitleFontSizeBinding((FrameLayout) rootView, sbSize, tvSizeName,
          tvSizeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
