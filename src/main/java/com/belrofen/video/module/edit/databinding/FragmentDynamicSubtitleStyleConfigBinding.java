/*
 * Binds the fragment_dynamic_subtitle_style_config layout to typed fields. Both inflate methods
 * produce the root view and pass it to bind. bind finds the one RecyclerView child and wraps it,
 * together with the root, in an immutable holder. The root must be a CoordinatorLayout and must
 * contain a descendant with id rvColor, or bind throws.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDynamicSubtitleStyleConfigBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvColor;

  private FragmentDynamicSubtitleStyleConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvColor) {
    this.rootView = rootView;
    this.rvColor = rvColor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicSubtitleStyleConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicSubtitleStyleConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below. Passing
    // parent still lets the inflater derive layout params for the root. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dynamic_subtitle_style_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicSubtitleStyleConfigBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup, so after the break it still names the view that was not
    // found.
    missingId: {
      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout only runs once rvColor has been found, so a wrong root type
      // shows up as ClassCastException rather than the missing-id error.
      return new FragmentDynamicSubtitleStyleConfigBinding((CoordinatorLayout) rootView, rvColor);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
