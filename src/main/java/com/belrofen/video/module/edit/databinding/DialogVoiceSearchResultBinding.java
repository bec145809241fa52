/*
 * Keeps direct references to the root and nine child views of the dialog_voice_search_result
 * layout, among them a RecyclerView and a BLLinearLayout. Both inflate methods pass the new root
 * to bind, and bind can also be given a root inflated elsewhere. bind resolves the nine children
 * in a fixed order and constructs the binding only when all are present. Otherwise it stops at the
 * first missing one and throws a NullPointerException naming it. All fields are final and set once
 * in the private constructor.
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
import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.edit.R;

public final class DialogVoiceSearchResultBinding implements ViewBinding {
  /**
   * The layout's root, cast to BLConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Typed as BLLinearLayout, so bind's lookup yields that exact type; a plain LinearLayout at this
   * id would throw ClassCastException when assigned.
   */
  @NonNull
  public final BLLinearLayout bottomLayout;

  @NonNull
  public final ImageView ivApplyIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llEmptyView;

  /**
   * The layout's only RecyclerView; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvApplyTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind is the sole caller and passes only non-null views, which keeps the NonNull fields valid.
   */
  private DialogVoiceSearchResultBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout bottomLayout, @NonNull ImageView ivApplyIcon,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llEmptyView, @NonNull RecyclerView rv,
      @NonNull TextView tvApplyTitle, @NonNull TextView tvCancel, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivApplyIcon = ivApplyIcon;
    this.ivCheck = ivCheck;
    this.llEmptyView = llEmptyView;
    this.rv = rv;
    this.tvApplyTitle = tvApplyTitle;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the narrowed BLConstraintLayout type, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are ignored and the root is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceSearchResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out here with id still set to the id it was trying; only a run in
    // which all nine are found reaches the return.
    missingId: {
      id = R.id.bottomLayout;
      BLLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ivApplyIcon;
      ImageView ivApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyIcon == null) {
        break missingId;
      }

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

      id = R.id.tvApplyTitle;
      TextView tvApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTitle == null) {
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

      // The cast requires the layout's root element to be a BLConstraintLayout; another type
      // throws ClassCastException after all lookups succeed.
      return new DialogVoiceSearchResultBinding((BLConstraintLayout) rootView, bottomLayout,
          ivApplyIcon, ivCheck, llEmptyView, rv, tvApplyTitle, tvCancel, tvSearch, tvTitle);
    }
    // Example: if bottomLayout, ivApplyIcon and ivCheck are found but llEmptyView is not, id is
    // R.id.llEmptyView, and its package:type/entry name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
