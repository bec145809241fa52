/*
 * Binds the invite-code dialog layout to typed fields: a confirm text, an invite-code edit text,
 * an agreement toggle view, a close icon and four text views. The two inflate overloads create the
 * view tree and pass it to bind. bind can also wrap a tree that was inflated elsewhere. bind
 * searches for the eight children one by one and stops at the first absent one. Only a complete
 * set of children yields an object, and that object's fields are never null.
 */
package com.belrofen.video.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLView;
import com.belrofen.video.module.account.R;

public final class DialogBindInviteCodeBinding implements ViewBinding {
  
  /**
   * This field is the root returned by getRoot. It is only ever filled from the cast in bind, so
   * the root view must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;
  
  public final AppCompatTextView btnAgree;
  
  /**
   * Both this field and ivAgree use custom view classes from an imported background library. The
   * layout must declare exactly these classes, because findChildViewById returns its result with
   * the declared type.
   */
  public final BLEditText etInviteCode;
  
  public final BLView ivAgree;
  
  public final AppCompatImageView ivClose;
  
  public final AppCompatTextView tvAgreement;
  
  public final AppCompatTextView tvCount;
  
  public final AppCompatTextView tvTips;
  
  public final AppCompatTextView tvTitle;
  
  private DialogBindInviteCodeBinding(ConstraintLayout rootView, AppCompatTextView btnAgree,
      BLEditText etInviteCode, BLView ivAgree, AppCompatImageView ivClose,
      AppCompatTextView tvAgreement, AppCompatTextView tvCount, AppCompatTextView tvTips,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.etInviteCode = etInviteCode;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.tvAgreement = tvAgreement;
    this.tvCount = tvCount;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  /**
   * This overload delegates with a null parent and no attachment, which is the form for a root
   * that will be handed to a window or dialog later.
   */
  public static DialogBindInviteCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static DialogBindInviteCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false here stops the inflater from attaching the root itself, while parent still
    // supplies layout params. The following check then adds the root to parent only when
    // attachToParent is set, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_bind_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static DialogBindInviteCodeBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookup order below decides which id is reported when several children are missing:
    // btnAgree is checked first and tvTitle last.
    missingId: {
      id = R.id.btnAgree;
      AppCompatTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      BLEditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      BLView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This constructor call runs only after all eight children have been found.
      return new DialogBindInviteCodeBinding((ConstraintLayout) rootView, btnAgree, etInviteCode,
          ivAgree, ivClose, tvAgreement, tvCount, tvTips, tvTitle);
    }
    // This is the shared failure path: getResourceName turns the id that was last assigned into a
    // readable resource name, and that name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
