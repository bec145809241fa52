/*
 * Binds the dialog_avatar_search_result layout. It holds a result RecyclerView, a loading view, an
 * empty-state container, title, search and cancel text views, and a bottom row with an apply icon,
 * title and check icon. inflate creates the tree and calls bind. bind resolves all ten children by
 * ID in a fixed order before creating the holder through the private constructor, so no public
 * field can be null.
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
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;

public final class DialogAvatarSearchResultBinding implements ViewBinding {
  /**
   * Dialog root with a BL background, returned by getRoot; bind requires the root to be a
   * BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout bottomLayout;

  @NonNull
  public final ImageView ivApplyIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LoadingView lvLoading;

  /**
   * RecyclerView bound from R.id.result_rv; the field name drops the underscore that the resource
   * ID uses.
   */
  @NonNull
  public final RecyclerView resultRv;

  @NonNull
  public final TextView tvApplyTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  private DialogAvatarSearchResultBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout bottomLayout, @NonNull ImageView ivApplyIcon,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llEmptyView, @NonNull LoadingView lvLoading,
      @NonNull RecyclerView resultRv, @NonNull TextView tvApplyTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivApplyIcon = ivApplyIcon;
    this.ivCheck = ivCheck;
    this.llEmptyView = llEmptyView;
    this.lvLoading = lvLoading;
    this.resultRv = resultRv;
    this.tvApplyTitle = tvApplyTitle;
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
  public static DialogAvatarSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the dialog host is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is attached separately so that bind
    // receives the dialog root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_avatar_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarSearchResultBinding bind(@NonNull View rootView) {
    // Every lookup sets id first, so a break leaves id pointing at the failed view. Lookups run in
    // this order: bottomLayout, ivApplyIcon, ivCheck, llEmptyView, lvLoading, result_rv,
    // tvApplyTitle, tvCancel, tvSearch, tvTitle. Only the first missing view is reported, even if
    // several are absent.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // Lookups are nested anywhere under the root, so bottomLayout and the views after it need
      // not be direct children of the root.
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

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.result_rv;
      RecyclerView resultRv = ViewBindings.findChildViewById(rootView, id);
      if (resultRv == null) {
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

      // All ten lookups succeeded. The root cast throws ClassCastException unless the layout root
      // is a BLConstraintLayout.
      return new DialogAvatarSearchResultBinding((BLConstraintLayout) rootView, bottomLayout,
          ivApplyIcon, ivCheck, llEmptyView, lvLoading, resultRv, tvApplyTitle, tvCancel, tvSearch,
          tvTitle);
    }
    // Example: if the first five views are present but result_rv is not, id is R.id.result_rv and
    // the message ends with package:id/result_rv. The later four views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
