/*
 * Binds the text config layout, which has a CoordinatorLayout root, to an object that exposes its
 * eleven child views as final fields. Both inflate overloads end in bind, and bind resolves every
 * child in turn. An instance exists only after all eleven lookups succeed. On the first failed
 * lookup, bind throws NullPointerException naming that view's resource, and no partial binding is
 * ever returned.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLEditText;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout. bind casts the incoming root to that class, so a
   * root of any other class fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BLEditText etColor;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lyCustomColor;

  @NonNull
  public final LinearLayout lySeekBar;

  @NonNull
  public final LinearLayout lySize;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvSizeName;

  @NonNull
  public final TextView tvSizeValue;

  /**
   * Private, and bind reaches it only once every argument has been checked non-null, so callers
   * can use each public field without a null check.
   */
  private FragmentTextConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BLEditText etColor, @NonNull View line,
      @NonNull LinearLayout lyCustomColor, @NonNull LinearLayout lySeekBar,
      @NonNull LinearLayout lySize, @NonNull RecyclerView rvColor, @NonNull SeekBar sbSize,
      @NonNull View space, @NonNull TextView tvSizeName, @NonNull TextView tvSizeValue) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etColor = etColor;
    this.line = line;
    this.lyCustomColor = lyCustomColor;
    this.lySeekBar = lySeekBar;
    this.lySize = lySize;
    this.rvColor = rvColor;
    this.sbSize = sbSize;
    this.space = space;
    this.tvSizeName = tvSizeName;
    this.tvSizeValue = tvSizeValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned View is the layout root itself, while the
    // parent, if given, still shapes the root's layout params. The caller's attach request is
    // honoured on the next lines.
    View root = inflater.inflate(R.layout.fragment_text_config, parent, false);
    if (attachToParent) {
      // Dereferences parent without a check, so asking to attach while passing a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextConfigBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the throw after the block can name exactly the
    // view that was missing.
    int id;
    // A break out of this labelled block skips the return and reaches the throw; reaching the end
    // of the block returns the finished binding.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.etColor;
      BLEditText etColor = (BLEditText) ViewBindings.findChildViewById(rootView, id);
      if (etColor == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast here, so any view class carrying this id is accepted; the only check is that the
      // view exists. The same holds for space below.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lyCustomColor;
      LinearLayout lyCustomColor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyCustomColor == null) {
        break missingId;
      }

      id = R.id.lySeekBar;
      LinearLayout lySeekBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySeekBar == null) {
        break missingId;
      }

      id = R.id.lySize;
      LinearLayout lySize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySize == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvSizeName;
      TextView tvSizeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeName == null) {
        break missingId;
      }

      id = R.id.tvSizeValue;
      TextView tvSizeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      return new FragmentTextConfigBinding((CoordinatorLayout) rootView, appBarLayout, etColor, line,
          lyCustomColor, lySeekBar, lySize, rvColor, sbSize, space, tvSizeName, tvSizeValue);
    }
    // For example, if every view up to lySize is found but rvColor is absent, id still holds
    // R.id.rvColor here, so the message names rvColor even if sbSize and the later views are
    // missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
