/*
 * Binds layout_empty_avatar_search, whose root is itself the only bound view: bind does no child
 * lookup and stores the same LinearLayout as both rootView and llEmptyRoot.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrofen.video.module.home.R;

public final class LayoutEmptyAvatarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyRoot;

  private LayoutEmptyAvatarSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyRoot) {
    this.rootView = rootView;
    this.llEmptyRoot = llEmptyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyAvatarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyAvatarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.layout_empty_avatar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyAvatarSearchBinding bind(@NonNull View rootView) {
    // Unlike the ID lookups in the other bindings, the only check here is for a null root,
    // reported with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout; both fields then refer to one
    // object.
    LinearLayout llEmptyRoot = (LinearLayout) rootView;
    return new LayoutEmptyAvatarSearchBinding((LinearLayout) rootView, llEmptyRoot);
  }
}
