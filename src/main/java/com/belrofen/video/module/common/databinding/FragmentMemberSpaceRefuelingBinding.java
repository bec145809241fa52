/*
 * Gives typed access to the views of the fragment_member_space_refueling layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind, which finds every required child once and
 * hands them to the private constructor, so a layout that lacks one of them fails at binding time
 * instead of at first use. The finished object only holds final references and shares no state
 * with anything else.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * All six child fields and the root are final and non-null once built, so a view added to the
 * layout must be added here, to the constructor and to bind together.
 */
public final class FragmentMemberSpaceRefuelingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLTextView btnRetry;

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

  private FragmentMemberSpaceRefuelingBinding(@NonNull NestedScrollView rootView,
      @NonNull BLTextView btnRetry, @NonNull Group groupError, @NonNull AppCompatImageView ivError,
      @NonNull LinearLayout llItems, @NonNull LoadingView lvLoading,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.groupError = groupError;
    this.ivError = ivError;
    this.llItems = llItems;
    this.lvLoading = lvLoading;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberSpaceRefuelingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes only take effect once some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberSpaceRefuelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_member_space_refueling, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberSpaceRefuelingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a miss leaves id naming the absent view; for
    // example, if llItems and tvError are both absent, the block exits at llItems with id set to
    // R.id.llItems.
    missingId: {
      id = R.id.btnRetry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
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

      // The cast requires the bound view itself to be a NestedScrollView; any other type throws
      // ClassCastException even when every child was found.
      return new FragmentMemberSpaceRefuelingBinding((NestedScrollView) rootView, btnRetry,
          groupError, ivError, llItems, lvLoading, tvError);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
