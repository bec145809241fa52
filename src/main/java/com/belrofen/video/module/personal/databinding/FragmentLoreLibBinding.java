/*
 * Binds the fragment_lore_lib layout, whose root is itself a RecyclerView, so no child lookup
 * takes place. bind casts the root and stores the same object both as the root and as rvLoreLib;
 * inflate inflates the layout and then calls bind.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLoreLibBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvLoreLib;

  private FragmentLoreLibBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvLoreLib) {
    this.rootView = rootView;
    this.rvLoreLib = rvLoreLib;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoreLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoreLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lore_lib, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoreLibBinding bind(@NonNull View rootView) {
    // No lookup happens here that would fail on its own. Casting null succeeds in Java, so without
    // this check a null root would produce a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a RecyclerView. rvLoreLib and getRoot return
    // the same object, so changes made through either one are visible through the other.
    RecyclerView rvLoreLib = (RecyclerView) rootView;

    return new FragmentLoreLibBinding((RecyclerView) rootView, rvLoreLib);
  }
}
