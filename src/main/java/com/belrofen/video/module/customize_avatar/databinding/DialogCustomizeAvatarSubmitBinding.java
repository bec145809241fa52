/*
 * Holds typed references to the BLConstraintLayout root of dialog_customize_avatar_submit and its
 * nine named children, among them two BLEditText inputs, a confirm TextView and a close ImageView.
 * Both inflate overloads end in bind, which looks up each child in turn and throws on the first
 * absent id, so any instance it returns has all nine fields filled.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.belrofen.video.module.customize_avatar.R;

public final class DialogCustomizeAvatarSubmitBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout, the class bind casts the root to, and returned with that type by
   * getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final BLEditText etNicknameInput;

  @NonNull
  public final BLEditText etPhoneInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView star1;

  @NonNull
  public final TextView star2;

  @NonNull
  public final TextView tvNicknameInput;

  @NonNull
  public final TextView tvPhoneInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private DialogCustomizeAvatarSubmitBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull BLEditText etNicknameInput,
      @NonNull BLEditText etPhoneInput, @NonNull ImageView ivClose, @NonNull TextView star1,
      @NonNull TextView star2, @NonNull TextView tvNicknameInput, @NonNull TextView tvPhoneInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etNicknameInput = etNicknameInput;
    this.etPhoneInput = etPhoneInput;
    this.ivClose = ivClose;
    this.star1 = star1;
    this.star2 = star2;
    this.tvNicknameInput = tvNicknameInput;
    this.tvPhoneInput = tvPhoneInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeAvatarSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeAvatarSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; parent only supplies layout
    // params here, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_customize_avatar_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeAvatarSubmitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The ids mix forms such as btn_confirm and etNicknameInput. Each R.id constant must match the
    // id written in the layout exactly, so renaming it on one side only makes bind throw for that
    // id.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Each lookup is assigned to the class it is declared as, BLEditText here, so a view of
      // another class under this id fails with ClassCastException rather than the missing-view
      // exception.
      id = R.id.etNicknameInput;
      BLEditText etNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (etNicknameInput == null) {
        break missingId;
      }

      id = R.id.etPhoneInput;
      BLEditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.star_1;
      TextView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      TextView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.tvNicknameInput;
      TextView tvNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameInput == null) {
        break missingId;
      }

      id = R.id.tvPhoneInput;
      TextView tvPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all nine lookups, so a root of another class is reported
      // by ClassCastException only when every child is present.
      return new DialogCustomizeAvatarSubmitBinding((BLConstraintLayout) rootView, btnConfirm,
          etNicknameInput, etPhoneInput, ivClose, star1, star2, tvNicknameInput, tvPhoneInput,
          tvTitle);
    }
    // The message names only the first gap in the order above. If both btn_confirm and tv_title
    // are absent, it names btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
