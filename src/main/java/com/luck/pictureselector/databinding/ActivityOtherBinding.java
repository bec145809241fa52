/*
 * Wraps the activity_other layout, whose RelativeLayout root holds three Buttons. The one-argument
 * inflate passes a null parent and does not attach, so the root gets no parent layout params; the
 * three-argument form can attach it to a given parent. Both routes finish in bind, which resolves
 * the buttons in declaration order and stops at the first missing one.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.pictureselector.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnActivity;

  @NonNull
  public final Button btnInjectFragment;

  @NonNull
  public final Button btnOnlyQueryData;

  private ActivityOtherBinding(@NonNull RelativeLayout rootView, @NonNull Button btnActivity,
      @NonNull Button btnInjectFragment, @NonNull Button btnOnlyQueryData) {
    this.rootView = rootView;
    this.btnActivity = btnActivity;
    this.btnInjectFragment = btnInjectFragment;
    this.btnOnlyQueryData = btnOnlyQueryData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_activity, btn_inject_fragment, btn_only_query_data. If the
    // first two exist and the third does not, id is left at btn_only_query_data and that name is
    // reported.
    missingId: {
      id = R.id.btn_activity;
      Button btnActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnActivity == null) {
        break missingId;
      }

      id = R.id.btn_inject_fragment;
      Button btnInjectFragment = ViewBindings.findChildViewById(rootView, id);
      if (btnInjectFragment == null) {
        break missingId;
      }

      id = R.id.btn_only_query_data;
      Button btnOnlyQueryData = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlyQueryData == null) {
        break missingId;
      }

      // Fields are final and set once here, so the binding keeps the views found at bind time.
      return new ActivityOtherBinding((RelativeLayout) rootView, btnActivity, btnInjectFragment,
          btnOnlyQueryData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
