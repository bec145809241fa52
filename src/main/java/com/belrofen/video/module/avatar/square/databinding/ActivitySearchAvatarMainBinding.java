/*
 * Binds the search screen's layout, activity_search_avatar_main, exposing the search field, the
 * container frame and the cancel text. inflate creates the tree and passes it through bind, which
 * checks the three children in order and builds one holder around them and the root.
 */
package com.belrofen.video.module.avatar.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.avatar.square.R;
import com.belrofen.video.module.common.widget.SearchClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchAvatarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SearchClearEditText, so a plain EditText carrying this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final SearchClearEditText etSearch;

  @NonNull
  public final FrameLayout flSearchContainer;

  @NonNull
  public final TextView tvCancel;

  private ActivitySearchAvatarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchClearEditText etSearch, @NonNull FrameLayout flSearchContainer,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearchContainer = flSearchContainer;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAvatarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAvatarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_avatar_main, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attaching requires a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAvatarMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order etSearch, flSearchContainer, tvCancel decides which id a failure reports.
    missingId: {
      id = R.id.etSearch;
      SearchClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSearchContainer;
      FrameLayout flSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSearchContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivitySearchAvatarMainBinding((ConstraintLayout) rootView, etSearch,
          flSearchContainer, tvCancel);
    }
    // id still holds the failing lookup here. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
