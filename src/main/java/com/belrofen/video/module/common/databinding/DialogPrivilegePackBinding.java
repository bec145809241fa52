/*
 * Binds the dialog_privilege_pack layout, a FrameLayout root, to four typed children: a
 * BLTextView, an AppCompatImageView and two AppCompatTextViews. inflate builds the tree and calls
 * bind, which resolves each id in order and throws on the first one absent. Otherwise it passes
 * all four views to the private constructor, so every public field is non-null from construction
 * on.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrivilegePackBinding implements ViewBinding {
  /**
   * Root of the layout, typed FrameLayout here unlike the ConstraintLayout roots of the other
   * dialogs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnBuy;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances exist only through bind, after every view has passed the null check.
   */
  private DialogPrivilegePackBinding(@NonNull FrameLayout rootView, @NonNull BLTextView btnBuy,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the FrameLayout root that holds the four bound children.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivilegePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root by hand when asked. attachToParent true requires
   * a non-null parent, or addView throws.
   */
  @NonNull
  public static DialogPrivilegePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privilege_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because it is cast after the lookups succeed.
   */
  @NonNull
  public static DialogPrivilegePackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnBuy;
      // The generic lookup returns the type of the variable it is assigned to. If the view with id
      // btnBuy is not a BLTextView, this line throws ClassCastException rather than taking the
      // missing-view path.
      BLTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The XML id is tv_desc while the field is tvDesc, so a missing tv_desc is reported under
      // that snake-case name.
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded.
      return new DialogPrivilegePackBinding((FrameLayout) rootView, btnBuy, ivClose, tvDesc,
          tvTitle);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
