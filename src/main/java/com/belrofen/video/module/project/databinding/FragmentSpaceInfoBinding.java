/*
 * Turns the fragment_space_info layout into a LinearLayout root plus nine required children: text
 * views, an image view, a BLLinearLayout, a BLTextView and a ViewSwitcher. Both inflate overloads
 * end in bind, which looks each child up by id once and builds the binding only when all nine are
 * present. The fields are final and set only by the private constructor, so a returned binding
 * points at the same view objects for its whole life.
 */
package com.belrofen.video.module.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.project.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentSpaceInfoBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnExpandNow;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final BLLinearLayout lyTip;

  @NonNull
  public final AppCompatTextView tvDurationNum;

  @NonNull
  public final AppCompatTextView tvExportDuration;

  @NonNull
  public final AppCompatTextView tvSpaceSize;

  @NonNull
  public final AppCompatTextView tvStorageSpace;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Private, so bind is the only way to build an instance, and the non-null promise of every field
   * rests on bind's checks.
   */
  private FragmentSpaceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnExpandNow, @NonNull ImageView ivTipClose,
      @NonNull BLLinearLayout lyTip, @NonNull AppCompatTextView tvDurationNum,
      @NonNull AppCompatTextView tvExportDuration, @NonNull AppCompatTextView tvSpaceSize,
      @NonNull AppCompatTextView tvStorageSpace, @NonNull TextView tvTipContent,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.btnExpandNow = btnExpandNow;
    this.ivTipClose = ivTipClose;
    this.lyTip = lyTip;
    this.tvDurationNum = tvDurationNum;
    this.tvExportDuration = tvExportDuration;
    this.tvSpaceSize = tvSpaceSize;
    this.tvStorageSpace = tvStorageSpace;
    this.tvTipContent = tvTipContent;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root takes no layout parameters from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself rather than the parent. Attaching, if
    // requested, is done separately just below.
    View root = inflater.inflate(R.layout.fragment_space_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field declaration order. When several children are missing, only the first
      // in this order is named in the exception.
      id = R.id.btnExpandNow;
      BLTextView btnExpandNow = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandNow == null) {
        break missingId;
      }

      id = R.id.ivTipClose;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.lyTip;
      BLLinearLayout lyTip = ViewBindings.findChildViewById(rootView, id);
      if (lyTip == null) {
        break missingId;
      }

      id = R.id.tvDurationNum;
      AppCompatTextView tvDurationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationNum == null) {
        break missingId;
      }

      id = R.id.tvExportDuration;
      AppCompatTextView tvExportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExportDuration == null) {
        break missingId;
      }

      id = R.id.tvSpaceSize;
      AppCompatTextView tvSpaceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceSize == null) {
        break missingId;
      }

      id = R.id.tvStorageSpace;
      AppCompatTextView tvStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageSpace == null) {
        break missingId;
      }

      id = R.id.tvTipContent;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root has another type throws
      // ClassCastException here, after all nine children were found.
      return new FragmentSpaceInfoBinding((LinearLayout) rootView, btnExpandNow, ivTipClose, lyTip,
          tvDurationNum, tvExportDuration, tvSpaceSize, tvStorageSpace, tvTipContent, viewSwitcher);
    }
    // With btnExpandNow and ivTipClose present but lyTip absent, id is left at the lyTip id and
    // the thrown message ends in id/lyTip. The remaining six children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
