/*
 * Wraps the fragment_shape layout, whose root is itself a RecyclerView, so rvList and the root are
 * one object. bind makes no id lookups: it checks the view for null, casts it and builds the
 * binding.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentShapeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvList;

  private FragmentShapeBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate. With attachToParent true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShapeBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently and nothing else would reject it, so this check is what keeps
    // a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvList is the root view itself, not a child found by id, so both fields refer to the same
    // RecyclerView.
    RecyclerView rvList = (RecyclerView) rootView;
    return new FragmentShapeBinding((RecyclerView) rootView, rvList);
  }
}
