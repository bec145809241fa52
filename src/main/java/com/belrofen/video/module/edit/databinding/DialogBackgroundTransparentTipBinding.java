/*
 * Binds the dialog_background_transparent_tip layout, a FrameLayout holding a content text and an
 * ok text. inflate creates the tree and calls bind. bind requires both text views and throws on
 * the first one that is missing.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.edit.R;

public final class DialogBackgroundTransparentTipBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the incoming view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView ok;

  private DialogBackgroundTransparentTipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView content, @NonNull TextView ok) {
    this.rootView = rootView;
    this.content = content;
    this.ok = ok;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackgroundTransparentTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackgroundTransparentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params while keeping the dialog root as the returned
    // view. The separate addView throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_background_transparent_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackgroundTransparentTipBinding bind(@NonNull View rootView) {
    // id records the ID of the current lookup. content is checked before ok, so if both are
    // missing only content is reported.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Both text views were found; a root that is not a FrameLayout throws ClassCastException at
      // this cast.
      return new DialogBackgroundTransparentTipBinding((FrameLayout) rootView, content, ok);
    }
    // Example: with content present and ok absent, id is R.id.ok and the exception message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
