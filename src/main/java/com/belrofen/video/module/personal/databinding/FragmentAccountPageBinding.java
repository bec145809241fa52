/*
 * Binds the fragment_account_page layout: a LinearLayout root holding a Button and a RecyclerView.
 * inflate inflates the layout and then calls bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first one that is missing, so a returned instance always has
 * both fields set.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The fields and lookups are the same as in FragmentAccountPageLocalBinding, but each class
 * inflates its own layout resource, so the two remain separate types.
 */
public final class FragmentAccountPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBottom;

  @NonNull
  public final RecyclerView rv1;

  private FragmentAccountPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnBottom,
      @NonNull RecyclerView rv1) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.rv1 = rv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when asked for, happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPageBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // btn_bottom is checked before rv1, so when both are missing the error message names
    // btn_bottom.
    missingId: {
      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must be a LinearLayout, or the cast
      // throws a ClassCastException.
      return new FragmentAccountPageBinding((LinearLayout) rootView, btnBottom, rv1);
    }
    // Converts the failing numeric ID into its resource name, so the exception states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
