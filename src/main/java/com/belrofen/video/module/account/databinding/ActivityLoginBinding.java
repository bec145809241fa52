/*
 * Holds typed references to the views of the activity_login layout, so callers reach them as
 * fields instead of looking each one up. The two inflate methods turn that layout into a view tree
 * and pass its root to bind. bind finds each required child by id in a fixed order, wraps the
 * layoutBottom child in its own LayoutArgumentBinding, and hands all results to the private
 * constructor. bind is the only path to an instance, so every field is set exactly once. A missing
 * view stops the lookups at that point and throws with the view's resource name.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.account.R;
import com.belrofen.video.module.account.ui.LoginEditTextView;
import com.belrofen.video.module.common.widget.EmptyView;
import com.belrofen.video.module.common.widget.LoadingView;

/**
 * Instances are created only by bind, after every lookup has succeeded; the fields are final, so a
 * binding keeps pointing at the same views for its whole life.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root of the inflated tree, cast to ConstraintLayout in bind; a root of any other type
   * makes bind throw ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDeleteUserId;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clSendCode;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from a child lookup,
   * since findChildViewById searches below the root and would not match the root's own id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoginEditTextView etCode;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final View foreground;

  /**
   * A ConstraintLayout Group, which applies its visibility to all the views it references at once.
   */
  @NonNull
  public final Group grLoginBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProductIcon;

  @NonNull
  public final ImageView ivSendCodeIcon;

  /**
   * Holds a nested binding for the included layout rather than the plain view, so that layout's
   * children are reached through layoutBottom's own fields.
   */
  @NonNull
  public final LayoutArgumentBinding layoutBottom;

  @NonNull
  public final LoadingView lvLogin;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEditTextTip;

  @NonNull
  public final TextView tvLoginSelfPhone;

  @NonNull
  public final TextView tvLoginText;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvSendCodePhone;

  @NonNull
  public final TextView tvSendCodeText;

  @NonNull
  public final TextView tvTipText;

  @NonNull
  public final TextView tvWarnTip;

  @NonNull
  public final View vEditTopSpace;

  @NonNull
  public final View vTopBlank;

  @NonNull
  public final View vWarnSpace;

  /**
   * Parameters follow the field order, and bind must pass them in exactly this order: many share a
   * type (ten are TextView), so swapped arguments would still compile.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDeleteUserId,
      @NonNull Button btnLogin, @NonNull ConstraintLayout clSendCode,
      @NonNull ConstraintLayout container, @NonNull EmptyView emptyView,
      @NonNull LoginEditTextView etCode, @NonNull EditText etUserId, @NonNull View foreground,
      @NonNull Group grLoginBtn, @NonNull ImageView ivClose, @NonNull ImageView ivProductIcon,
      @NonNull ImageView ivSendCodeIcon, @NonNull LayoutArgumentBinding layoutBottom,
      @NonNull LoadingView lvLogin, @NonNull TextView tvBack, @NonNull TextView tvEditTextTip,
      @NonNull TextView tvLoginSelfPhone, @NonNull TextView tvLoginText,
      @NonNull TextView tvOtherLogin, @NonNull TextView tvResendCode,
      @NonNull TextView tvSendCodePhone, @NonNull TextView tvSendCodeText,
      @NonNull TextView tvTipText, @NonNull TextView tvWarnTip, @NonNull View vEditTopSpace,
      @NonNull View vTopBlank, @NonNull View vWarnSpace) {
    this.rootView = rootView;
    this.btnDeleteUserId = btnDeleteUserId;
    this.btnLogin = btnLogin;
    this.clSendCode = clSendCode;
    this.container = container;
    this.emptyView = emptyView;
    this.etCode = etCode;
    this.etUserId = etUserId;
    this.foreground = foreground;
    this.grLoginBtn = grLoginBtn;
    this.ivClose = ivClose;
    this.ivProductIcon = ivProductIcon;
    this.ivSendCodeIcon = ivSendCodeIcon;
    this.layoutBottom = layoutBottom;
    this.lvLogin = lvLogin;
    this.tvBack = tvBack;
    this.tvEditTextTip = tvEditTextTip;
    this.tvLoginSelfPhone = tvLoginSelfPhone;
    this.tvLoginText = tvLoginText;
    this.tvOtherLogin = tvOtherLogin;
    this.tvResendCode = tvResendCode;
    this.tvSendCodePhone = tvSendCodePhone;
    this.tvSendCodeText = tvSendCodeText;
    this.tvTipText = tvTipText;
    this.tvWarnTip = tvWarnTip;
    this.vEditTopSpace = vEditTopSpace;
    this.vTopBlank = vTopBlank;
    this.vWarnSpace = vWarnSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container, and the caller
   * attaches it itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only has effect with a non-null parent, because the root is then added to that
   * parent with addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout params from
    // that parent, while the adding is left to the step below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in declaration order, and the first one not found decides the
   * error: if btnLogin and tvBack are both absent, the message names btnLogin.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below;
    // completing every lookup returns from inside it, so the code after the block runs only when a
    // view is missing.
    missingId: {
      id = R.id.btnDeleteUserId;
      ImageView btnDeleteUserId = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUserId == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clSendCode;
      ConstraintLayout clSendCode = ViewBindings.findChildViewById(rootView, id);
      if (clSendCode == null) {
        break missingId;
      }

      // No id is stored here because nothing is looked up; if the root is not a ConstraintLayout
      // this throws ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etCode;
      LoginEditTextView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etUserId;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.foreground;
      View foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.grLoginBtn;
      Group grLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (grLoginBtn == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      ImageView ivProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.ivSendCodeIcon;
      ImageView ivSendCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSendCodeIcon == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The included layout is bound only after its root was found; the lookups after this line
      // still run, so a later missing view discards this nested binding.
      LayoutArgumentBinding binding_layoutBottom = LayoutArgumentBinding.bind(layoutBottom);

      id = R.id.lvLogin;
      LoadingView lvLogin = ViewBindings.findChildViewById(rootView, id);
      if (lvLogin == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvEditTextTip;
      TextView tvEditTextTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTextTip == null) {
        break missingId;
      }

      id = R.id.tvLoginSelfPhone;
      TextView tvLoginSelfPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSelfPhone == null) {
        break missingId;
      }

      id = R.id.tvLoginText;
      TextView tvLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvSendCodePhone;
      TextView tvSendCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCodePhone == null) {
        break missingId;
      }

      id = R.id.tvSendCodeText;
      TextView tvSendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCodeText == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tvWarnTip;
      TextView tvWarnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnTip == null) {
        break missingId;
      }

      id = R.id.vEditTopSpace;
      View vEditTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vEditTopSpace == null) {
        break missingId;
      }

      id = R.id.vTopBlank;
      View vTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (vTopBlank == null) {
        break missingId;
      }

      id = R.id.vWarnSpace;
      View vWarnSpace = ViewBindings.findChildViewById(rootView, id);
      if (vWarnSpace == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; together with the earlier cast, rootView
      // and container end up as the same object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnDeleteUserId, btnLogin,
          clSendCode, container, emptyView, etCode, etUserId, foreground, grLoginBtn, ivClose,
          ivProductIcon, ivSendCodeIcon, binding_layoutBottom, lvLogin, tvBack, tvEditTextTip,
          tvLoginSelfPhone, tvLoginText, tvOtherLogin, tvResendCode, tvSendCodePhone,
          tvSendCodeText, tvTipText, tvWarnTip, vEditTopSpace, vTopBlank, vWarnSpace);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into a readable
    // name of the form package:type/entry, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
