/*
 * Binds the activity_message_box_list layout. The inflate methods inflate it and pass the root to
 * bind, which looks up five children in order and builds the binding only if all of them exist;
 * otherwise it throws with the first missing id. The result keeps the ConstraintLayout root plus
 * the back image, the SmartRefreshLayout, the RecyclerView, the title TextView and the
 * UIStateView, and none of them is reassigned later.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.personal.R;

public final class ActivityMessageBoxListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessageBoxList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UIStateView uiStateView;

  private ActivityMessageBoxListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMessageBoxList,
      @NonNull TextView tvTitle, @NonNull UIStateView uiStateView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvMessageBoxList = rvMessageBoxList;
    this.tvTitle = tvTitle;
    this.uiStateView = uiStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params, but with attach false, so root is the
    // layout's own root. Attaching is done separately when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_box_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBoxListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookup order decides which id is reported. For example, with ivBack present and
    // refreshLayout absent, the break leaves id at R.id.refreshLayout, and rvMessageBoxList,
    // tvTitle and uiStateView are never looked up.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMessageBoxList;
      RecyclerView rvMessageBoxList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageBoxList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // All five views were found; the cast assumes the root passed to bind is a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ActivityMessageBoxListBinding((ConstraintLayout) rootView, ivBack, refreshLayout,
          rvMessageBoxList, tvTitle, uiStateView);
    }
    // Converts the numeric id left by the break into its package:id/name resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
