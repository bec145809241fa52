/*
 * Binds the fragment_member_time_refueling layout to typed fields, one for each child view and one
 * for its NestedScrollView root. Callers either inflate, which creates the tree and then calls
 * bind, or call bind on a tree they already hold. bind looks up eight children in a fixed order
 * and builds the object only if all of them exist, so every field is non-null afterwards. Unlike
 * the space refueling layout, it also needs a content group and a tip text view.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The object does not change after construction; it holds references into one view tree and keeps
 * it reachable for as long as the binding is held.
 */
public final class FragmentMemberTimeRefuelingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLTextView btnRetry;

  /**
   * Both groupContent and groupError are ConstraintLayout Group objects, which are found and bound
   * here like any other view.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupError;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final TextView tvRefuelingBagTip;

  private FragmentMemberTimeRefuelingBinding(@NonNull NestedScrollView rootView,
      @NonNull BLTextView btnRetry, @NonNull Group groupContent, @NonNull Group groupError,
      @NonNull AppCompatImageView ivError, @NonNull LinearLayout llItems,
      @NonNull LoadingView lvLoading, @NonNull AppCompatTextView tvError,
      @NonNull TextView tvRefuelingBagTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.groupContent = groupContent;
    this.groupError = groupError;
    this.ivError = ivError;
    this.llItems = llItems;
    this.lvLoading = lvLoading;
    this.tvError = tvError;
    this.tvRefuelingBagTip = tvRefuelingBagTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberTimeRefuelingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller is
    // responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberTimeRefuelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; passing false there makes inflate return
    // the new root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_member_time_refueling, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView, after the layout
    // has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberTimeRefuelingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order, and the first null stops the search, so only one missing id
    // is ever reported even when several are absent.
    missingId: {
      id = R.id.btnRetry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.groupError;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // tvRefuelingBagTip is checked last, so its absence is reported only when all seven earlier
      // views were found.
      id = R.id.tvRefuelingBagTip;
      TextView tvRefuelingBagTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelingBagTip == null) {
        break missingId;
      }

      // The bound view itself becomes the root and must be a NestedScrollView, otherwise this cast
      // fails.
      return new FragmentMemberTimeRefuelingBinding((NestedScrollView) rootView, btnRetry,
          groupContent, groupError, ivError, llItems, lvLoading, tvError, tvRefuelingBagTip);
    }
    // Reached only through a break, with id holding the last id that was searched and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
