/*
 * Declares the typed view fields and the two bindable variables, a DubViewModel and a
 * ResourceNode, for a dub list item. Concrete subclasses supply the setters. The static inflate
 * and bind methods obtain an instance for the item_dub layout through ViewDataBinding, using the
 * default binding component unless one is given. Callers read the views through the public fields
 * and set data through setNode and setViewModel.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.omp.DubViewModel;
import com.belrofen.video.module.common.omp.ResourceNode;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;

public abstract class ItemDubBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final BLImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewHot;

  @NonNull
  public final BLView vwBorder;

  /**
   * Written by the subclass setter. getViewModel simply returns it, so it is null until
   * setViewModel has been called.
   */
  @Bindable
  public DubViewModel mViewModel;

  /**
   * Null until setNode runs; ItemDubBindingImpl reads it during executeBindings.
   */
  @Bindable
  public ResourceNode mNode;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; ItemDubBindingImpl
   * passes 1.
   */
  public ItemDubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, BLImageView ivThumb, ImageView ivVip, LoadingView loadingView,
      TextView tvDesc, TextView tvTitle, View viewHot, BLView vwBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.loadingView = loadingView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewHot = viewHot;
    this.vwBorder = vwBorder;
  }

  public abstract void setViewModel(@Nullable DubViewModel viewModel);

  @Nullable
  public DubViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setNode(@Nullable ResourceNode node);

  @Nullable
  public ResourceNode getNode() {
    return mNode;
  }

  @NonNull
  public static ItemDubBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_dub and returns its binding, cast to this type.
    return ViewDataBinding.<ItemDubBinding>inflateInternal(inflater, R.layout.item_dub, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDubBinding>inflateInternal(inflater, R.layout.item_dub, null, false, component);
  }

  @NonNull
  public static ItemDubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDubBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding bind resolves the binding for item_dub on a view that is already
    // inflated. The cast assumes the view came from that layout.
    return (ItemDubBinding)bind(component, view, R.layout.item_dub);
  }
}
