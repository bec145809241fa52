/*
 * Binds the fragment_talking_photo_list layout. Its Vp2NestedScrollable root holds a
 * SmartRefreshLayout, a RecyclerView and a UIStateView. inflate builds the views and delegates to
 * bind, which finds the three children in order and builds the object only if all exist. A missing
 * child ends bind with a NullPointerException that carries the first missing id's resource name.
 */
package com.belrofen.video.module.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.discover.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentTalkingPhotoListBinding implements ViewBinding {
  private final Vp2NestedScrollable rootView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * This field is filled from the view with id R.id.rv_talking_photo; the field name and the id
   * are spelled differently.
   */
  public final RecyclerView rvTalkingPhoto;

  public final UIStateView uiStateView;

  private FragmentTalkingPhotoListBinding(Vp2NestedScrollable rootView,
      SmartRefreshLayout refreshLayout, RecyclerView rvTalkingPhoto,
      UIStateView uiStateView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvTalkingPhoto = rvTalkingPhoto;
    this.uiStateView = uiStateView;
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  public static FragmentTalkingPhotoListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTalkingPhotoListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the return value is the layout root; parent, if given,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.fragment_talking_photo_list, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView; each sets id first so a break leaves the failing id for the
   * message.
   */
  public static FragmentTalkingPhotoListBinding bind(View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The id here is rv_talking_photo, unlike the field rvTalkingPhoto that receives the view.
      id = R.id.rv_talking_photo;
      RecyclerView rvTalkingPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTalkingPhoto == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = (UIStateView) ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a Vp2NestedScrollable.
      return new FragmentTalkingPhotoListBinding((Vp2NestedScrollable) rootView, refreshLayout,
          rvTalkingPhoto, uiStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
