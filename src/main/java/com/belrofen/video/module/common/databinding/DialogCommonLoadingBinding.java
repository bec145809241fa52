/*
 * View binding for the dialog_common_loading layout. inflate creates the view tree, optionally
 * adds it to a parent, and passes it to bind. bind looks up five required child views by ID. If
 * any is absent it throws a NullPointerException naming the first one missing. The root view must
 * be a FrameLayout.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonLoadingBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it, and it owns the five child views below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tip;

  @NonNull
  public final View viewLine;

  private DialogCommonLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LoadingView lvLoading, @NonNull TextView text, @NonNull TextView tip,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lvLoading = lvLoading;
    this.text = text;
    this.tip = tip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done by hand below, and it throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it was looking for. The order of
    // these checks therefore decides which ID the error names.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new DialogCommonLoadingBinding((FrameLayout) rootView, ivClose, lvLoading, text, tip,
          viewLine);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
