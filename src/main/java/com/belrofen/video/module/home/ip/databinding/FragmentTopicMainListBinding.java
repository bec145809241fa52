/*
 * Binds a list layout whose root is a Vp2NestedScrollable and exposes a SmartRefreshLayout, a
 * RecyclerView, a VeilLayout, and empty and network-error views with a retry view. Both inflate
 * overloads build the tree and always route through bind. bind looks up each of the twelve
 * children by ID in a fixed order, casts it, and stops at the first missing one with an exception
 * naming that ID. An instance therefore exists only when every child and the root are present.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.skydoves.androidveil.VeilLayout;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentTopicMainListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as Vp2NestedScrollable; bind casts the passed view to that
   * class, so a layout with another root type fails there.
   */
  @NonNull
  private final Vp2NestedScrollable rootView;

  @NonNull
  public final FrameLayout flStateView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView svStateView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNetworkError;

  /**
   * tvRetry is the only BLTextView in this binding; the other text views are plain TextView, and
   * bind's casts depend on the layout keeping those classes.
   */
  @NonNull
  public final BLTextView tvRetry;

  @NonNull
  public final VeilLayout veilLayout;

  /**
   * Only bind calls this constructor. The argument order there must match these parameters,
   * because several share a type, such as the two ImageView and two LinearLayout parameters.
   */
  private FragmentTopicMainListBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull FrameLayout flStateView, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivNetworkError, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llNetworkError, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull NestedScrollView svStateView, @NonNull TextView tvEmpty,
      @NonNull TextView tvNetworkError, @NonNull BLTextView tvRetry,
      @NonNull VeilLayout veilLayout) {
    this.rootView = rootView;
    this.flStateView = flStateView;
    this.ivEmpty = ivEmpty;
    this.ivNetworkError = ivNetworkError;
    this.llEmpty = llEmpty;
    this.llNetworkError = llNetworkError;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.svStateView = svStateView;
    this.tvEmpty = tvEmpty;
    this.tvNetworkError = tvNetworkError;
    this.tvRetry = tvRetry;
    this.veilLayout = veilLayout;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicMainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but parent still supplies layout params; passing true for
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_topic_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicMainListBinding bind(@NonNull View rootView) {
    // Holds the last attempted ID, so a break out of the block still knows which view was missing.
    int id;
    // Each lookup sets id first and breaks to the error path on null. Lookups run in alphabetical
    // order of ID name, so only the first missing view in that order is reported.
    missingId: {
      id = R.id.flStateView;
      // findChildViewById searches below rootView; a view with this ID but of another class makes
      // the cast throw ClassCastException instead.
      FrameLayout flStateView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flStateView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivNetworkError;
      ImageView ivNetworkError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llNetworkError;
      LinearLayout llNetworkError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNetworkError == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.svStateView;
      NestedScrollView svStateView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svStateView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvNetworkError;
      TextView tvNetworkError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      BLTextView tvRetry = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.veilLayout;
      VeilLayout veilLayout = (VeilLayout) ViewBindings.findChildViewById(rootView, id);
      if (veilLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root cast is the last check that can
      // fail.
      return new FragmentTopicMainListBinding((Vp2NestedScrollable) rootView, flStateView, ivEmpty,
          ivNetworkError, llEmpty, llNetworkError, refreshLayout, rv, svStateView, tvEmpty,
          tvNetworkError, tvRetry, veilLayout);
    }
    // For example, a layout without veilLayout reaches here with id equal to R.id.veilLayout, and
    // the message ends with the package name followed by :id/veilLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
