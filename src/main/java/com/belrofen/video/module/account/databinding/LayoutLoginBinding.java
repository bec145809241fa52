/*
 * Binds the login layout to typed fields: a custom button, a loading view, images, four text views
 * and a nested agreement binding. Both inflate overloads inflate the layout and pass its root to
 * bind. bind walks the children in order and stops at the first missing one. For layoutBottom,
 * bind first finds the included view and then delegates to LayoutArgumentBinding.bind, so that
 * subtree must pass its own four-child check as well. Only after every lookup succeeds does bind
 * build the object, and all of that object's fields are non-null.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.account.R;
import com.belrofen.video.module.common.widget.CommonButton;
import com.belrofen.video.module.common.widget.LoadingView;

public final class LayoutLoginBinding implements ViewBinding {
  
  /**
   * This field is the root given by getRoot. bind casts the passed view to ConstraintLayout, so
   * the layout's top element must be that type.
   */
  private final ConstraintLayout rootView;
  
  public final CommonButton btnLogin;
  
  public final ImageView ivClose;
  
  public final LoadingView ivLoginLoading;
  
  public final ImageView ivLogo;
  
  /**
   * This field holds a full nested binding, not a single view. Its root is the included view found
   * under layoutBottom, and its own fields reach that view's children.
   */
  public final LayoutArgumentBinding layoutBottom;
  
  public final TextView tvLogin;
  
  public final TextView tvLoginOtherPhone;
  
  public final TextView tvPhone;
  
  public final TextView tvService;
  
  private LayoutLoginBinding(ConstraintLayout rootView, CommonButton btnLogin, ImageView ivClose,
      LoadingView ivLoginLoading, ImageView ivLogo, LayoutArgumentBinding layoutBottom,
      TextView tvLogin, TextView tvLoginOtherPhone, TextView tvPhone, TextView tvService) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivClose = ivClose;
    this.ivLoginLoading = ivLoginLoading;
    this.ivLogo = ivLogo;
    this.layoutBottom = layoutBottom;
    this.tvLogin = tvLogin;
    this.tvLoginOtherPhone = tvLoginOtherPhone;
    this.tvPhone = tvPhone;
    this.tvService = tvService;
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  /**
   * This overload delegates with a null parent and no attachment, so the root is left detached and
   * gets no parent-derived layout params.
   */
  public static LayoutLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static LayoutLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params here, while attaching is deferred to the explicit addView
    // below. That addView runs only when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static LayoutLoginBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      CommonButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLoginLoading;
      LoadingView ivLoginLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLoading == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // The include is first fetched as a plain View so that its presence can be checked against
      // this layout's own ids before the nested bind runs.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // A failure inside this nested bind throws from LayoutArgumentBinding.bind with that class's
      // message. tvLogin and the views after it are then never looked up.
      LayoutArgumentBinding binding_layoutBottom = LayoutArgumentBinding.bind(layoutBottom);

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginOtherPhone;
      TextView tvLoginOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOtherPhone == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // This constructor call runs only when all eight direct lookups and the nested bind have
      // succeeded.
      return new LayoutLoginBinding((ConstraintLayout) rootView, btnLogin, ivClose, ivLoginLoading,
          ivLogo, binding_layoutBottom, tvLogin, tvLoginOtherPhone, tvPhone, tvService);
    }
    // This path is reached by a break with id still set. For example, a missing tvPhone yields a
    // message naming package:id/tvPhone, and tvService is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
