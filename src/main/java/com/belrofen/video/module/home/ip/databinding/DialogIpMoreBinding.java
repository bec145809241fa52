/*
 * Binds the dialog_ip_more layout, whose root is a BLLinearLayout rather than a ConstraintLayout.
 * Below the root it holds two views typed as plain View and three text views. The inflate methods
 * inflate the layout without attaching it, add it to parent if asked, and pass the root to bind.
 * bind finds the five views by id and either builds a binding with all of them or throws, naming
 * the first missing id.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.home.ip.R;

public final class DialogIpMoreBinding implements ViewBinding {
  /**
   * The root is a BLLinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies bind. The same holds for line2.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvModify;

  @NonNull
  public final TextView tvReset;

  private DialogIpMoreBinding(@NonNull BLLinearLayout rootView, @NonNull View line0,
      @NonNull View line2, @NonNull TextView tvCancel, @NonNull AppCompatTextView tvModify,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.line0 = line0;
    this.line2 = line2;
    this.tvCancel = tvCancel;
    this.tvModify = tvModify;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIpMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIpMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it directly. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_ip_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIpMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run line0, line2, tvCancel, tvModify, tvReset. If line2 is absent, id stays
    // R.id.line2 and the message names it.
    missingId: {
      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvModify;
      AppCompatTextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a BLLinearLayout. A
      // ConstraintLayout root, as in the other layouts, would fail here.
      return new DialogIpMoreBinding((BLLinearLayout) rootView, line0, line2, tvCancel, tvModify,
          tvReset);
    }
    // Turns the failing numeric id into its resource name for the NullPointerException message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
