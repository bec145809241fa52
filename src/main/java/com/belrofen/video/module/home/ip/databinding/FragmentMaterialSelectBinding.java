/*
 * Binds a layout whose root is itself a RecyclerView, so rootView and rvMaterial are the same
 * object and bind needs no child lookup, only a cast of the given view.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMaterialSelectBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same instance as rootView, exposed publicly under the layout ID's name.
   */
  @NonNull
  public final RecyclerView rvMaterial;

  private FragmentMaterialSelectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMaterial) {
    this.rootView = rootView;
    this.rvMaterial = rvMaterial;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_material_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialSelectBinding bind(@NonNull View rootView) {
    // An explicit null check, since with no child lookups nothing else would reject a null view
    // early.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView makes this cast throw ClassCastException.
    RecyclerView rvMaterial = (RecyclerView) rootView;

    return new FragmentMaterialSelectBinding((RecyclerView) rootView, rvMaterial);
  }
}
