/*
 * Binds dialog_redeem_code the same way as the other view bindings. inflate creates the layout,
 * and bind looks up its three views by id. When one is absent, bind throws with that id's resource
 * name. The layout root must be a ConstraintLayout.
 */
package com.belrofen.video.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.res.R;

/**
 * The views of dialog_redeem_code: the code field, redeem and switch-to-login buttons.
 */
public final class DialogRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so a layout missing it reports btnSure even when others are absent
   * too.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView btnSwitch;

  /**
   * Typed EditText; a view of another type at this id fails the cast in bind.
   */
  @NonNull
  public final EditText etInput;

  /**
   * Private: instances come only from bind, with every view present.
   */
  private DialogRedeemCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSure,
      @NonNull TextView btnSwitch, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.btnSwitch = btnSwitch;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. It is added to parent below only when attachToParent
    // is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemCodeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message after the block names exactly the view that
    // was absent.
    int id = R.id.btnSure;
    missingId: {
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }
      id = R.id.btnSwitch;
      TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }
      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new DialogRedeemCodeBinding((ConstraintLayout) rootView, btnSure, btnSwitch, etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
