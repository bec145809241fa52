/*
 * Binds the dialog_simple_voice_search_result layout: a BLConstraintLayout root holding an
 * ImageView, a LinearLayout, a RecyclerView and three TextViews. inflate creates the tree and bind
 * checks all six IDs in order, building the object only when none is missing. Callers keep the
 * returned binding and reach every view through its final fields instead of repeated lookups.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.edit.R;

/**
 * The fields are final and public, and they are assigned once in the private constructor. A
 * binding therefore always refers to the views found when bind ran, even if the layout later
 * changes.
 */
public final class DialogSimpleVoiceSearchResultBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  private DialogSimpleVoiceSearchResultBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llEmptyView, @NonNull RecyclerView rv,
      @NonNull TextView tvCancel, @NonNull TextView tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llEmptyView = llEmptyView;
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleVoiceSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleVoiceSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the return value is the layout root rather than
    // parent. That root is what bind searches and casts.
    View root = inflater.inflate(R.layout.dialog_simple_voice_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleVoiceSearchResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a BLConstraintLayout. Arguments follow the constructor's
      // parameter order.
      return new DialogSimpleVoiceSearchResultBinding((BLConstraintLayout) rootView, ivCheck,
          llEmptyView, rv, tvCancel, tvSearch, tvTitle);
    }
    // Only the first missing ID is named. For example, with both tvCancel and tvTitle absent, the
    // message ends with package:id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
