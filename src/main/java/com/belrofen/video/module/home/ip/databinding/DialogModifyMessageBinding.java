/*
 * Gives typed access to the five child views of the dialog_modify_message layout and to its
 * ConstraintLayout root. The inflate methods create the layout and hand its root to bind. A caller
 * with an already inflated view can call bind directly. bind resolves every child by id and throws
 * on the first one it cannot find, so a returned instance never holds a null view field.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogModifyMessageBinding implements ViewBinding {
  /**
   * The outermost view that bind received, cast to ConstraintLayout; getRoot hands back this same
   * instance.
   */
  private final ConstraintLayout rootView;

  public final BLTextView btnCancel;

  public final AppCompatTextView btnConfirm;

  public final AppCompatEditText etInput;

  public final ScrollView scrollView;

  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind passes in only views it has
   * already checked for null.
   */
  private DialogModifyMessageBinding(ConstraintLayout rootView,
      BLTextView btnCancel, AppCompatTextView btnConfirm,
      AppCompatEditText etInput, ScrollView scrollView,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container, and the root stays detached until the caller adds it somewhere.
   */
  public static DialogModifyMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogModifyMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand below, so parent only
    // supplies layout parameters and bind receives the layout's own root rather than parent;
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_modify_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogModifyMessageBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block and leaves id set to the id just tried:
    // if btnCancel is found but btnConfirm is not, control reaches the throw with id equal to
    // R.id.btnConfirm.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the children of rootView, not rootView itself; a child that has
      // this id but another type fails the cast with ClassCastException instead of the message
      // below.
      BLTextView btnCancel = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatTextView btnConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws even though every lookup
      // succeeded.
      return new DialogModifyMessageBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etInput, scrollView, tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
