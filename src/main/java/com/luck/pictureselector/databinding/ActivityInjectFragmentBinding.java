/*
 * Holds typed references to the views of the activity_inject_fragment layout: a RelativeLayout
 * root, a FrameLayout container and three MediumBoldTextView children. Callers can inflate the
 * layout through either inflate overload, or pass an already inflated root to bind. Both paths end
 * in bind, which looks up each child by ID in a fixed order and builds the immutable holder only
 * when all four are found. A missing child makes bind throw NullPointerException naming the
 * resource ID that failed, so callers get either a complete binding or an exception.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.pictureselector.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInjectFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MediumBoldTextView tvResult;

  @NonNull
  public final MediumBoldTextView tvbInjectFragment;

  @NonNull
  public final MediumBoldTextView tvbInjectResultFragment;

  private ActivityInjectFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MediumBoldTextView tvResult,
      @NonNull MediumBoldTextView tvbInjectFragment,
      @NonNull MediumBoldTextView tvbInjectResultFragment) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tvResult = tvResult;
    this.tvbInjectFragment = tvbInjectFragment;
    this.tvbInjectResultFragment = tvbInjectResultFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInjectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attaching happens afterwards through addView. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_inject_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInjectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: each failed lookup breaks out with id still holding
    // the ID being searched, and the code after the block turns that ID into the exception
    // message.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MediumBoldTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvb_inject_fragment;
      MediumBoldTextView tvbInjectFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvbInjectFragment == null) {
        break missingId;
      }

      id = R.id.tvb_inject_result_fragment;
      MediumBoldTextView tvbInjectResultFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvbInjectResultFragment == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityInjectFragmentBinding((RelativeLayout) rootView, fragmentContainer,
          tvResult, tvbInjectFragment, tvbInjectResultFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
