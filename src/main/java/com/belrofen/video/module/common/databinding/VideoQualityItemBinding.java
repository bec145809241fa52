/*
 * Binds the video quality item layout, a LinearLayout root with one TextView, to a typed field.
 * Both inflate overloads create the layout, and the three-argument one can also attach it. bind
 * looks up qualityTextView and throws a NullPointerException carrying the id's resource name if
 * that view is absent.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

public final class VideoQualityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qualityTextView;

  private VideoQualityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qualityTextView) {
    this.rootView = rootView;
    this.qualityTextView = qualityTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params. addView does the attaching and fails
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.video_quality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQualityItemBinding bind(@NonNull View rootView) {
    int id = R.id.qualityTextView;
    TextView qualityTextView = ViewBindings.findChildViewById(rootView, id);
    if (qualityTextView == null) {
      throw missingId(rootView, id);
    }

    // The cast follows the lookup, so a non-LinearLayout root throws ClassCastException only after
    // qualityTextView is found.
    return new VideoQualityItemBinding((LinearLayout) rootView, qualityTextView);
  }

  /**
   * Builds the exception for the caller to throw, using the id's resource name rather than the raw
   * integer so the missing view is identifiable in the message.
   */
  private static NullPointerException missingId(View view, int id) {
    String name = view.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
