/*
 * Binds the text list bottom layout, which has a ConstraintLayout root, to one object holding nine
 * child views as final fields. The fields are a text input, a frame for nested content, a text
 * bar, and six image buttons. Both inflate overloads feed the inflated root into bind. bind
 * resolves the nine children in order and builds the instance only when each is present, and
 * otherwise throws naming the first missing id.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLEditText;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextListBottomBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout. bind casts to that class, so a different root
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLEditText etText;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ConstraintLayout lyTextBar;

  @NonNull
  public final ImageView ok;

  /**
   * Private. Only bind calls it, and only after all nine views have been found, so none of the
   * public fields is null.
   */
  private FragmentTextListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText etText, @NonNull FrameLayout fragmentLayout,
      @NonNull ImageView ivAnimation, @NonNull ImageView ivFont, @NonNull ImageView ivKeyboard,
      @NonNull ImageView ivStyle, @NonNull ImageView ivTemplate,
      @NonNull ConstraintLayout lyTextBar, @NonNull ImageView ok) {
    this.rootView = rootView;
    this.etText = etText;
    this.fragmentLayout = fragmentLayout;
    this.ivAnimation = ivAnimation;
    this.ivFont = ivFont;
    this.ivKeyboard = ivKeyboard;
    this.ivStyle = ivStyle;
    this.ivTemplate = ivTemplate;
    this.lyTextBar = lyTextBar;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the layout's own top view. The parent is still
    // used to build its layout params.
    View root = inflater.inflate(R.layout.fragment_text_list_bottom, parent, false);
    if (attachToParent) {
      // An attach request with a null parent throws NullPointerException here because parent is
      // dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextListBottomBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.etText;
      // The cast fails with ClassCastException if the view with this id is not a BLEditText or a
      // subclass of it, before the null check runs.
      BLEditText etText = (BLEditText) ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fragmentLayout;
      FrameLayout fragmentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.ivAnimation;
      ImageView ivAnimation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.ivFont;
      ImageView ivFont = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.ivKeyboard;
      ImageView ivKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.ivStyle;
      ImageView ivStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.ivTemplate;
      ImageView ivTemplate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.lyTextBar;
      ConstraintLayout lyTextBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTextBar == null) {
        break missingId;
      }

      id = R.id.ok;
      ImageView ok = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The constructor's arguments are positional, and six of them share the ImageView type, so
      // swapping two of them compiles but binds the wrong view.
      return new FragmentTextListBottomBinding((ConstraintLayout) rootView, etText, fragmentLayout,
          ivAnimation, ivFont, ivKeyboard, ivStyle, ivTemplate, lyTextBar, ok);
    }
    // For example, if etText through ivKeyboard are found but ivStyle is not, id is R.id.ivStyle
    // at the break, so the message names ivStyle and ivTemplate is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
