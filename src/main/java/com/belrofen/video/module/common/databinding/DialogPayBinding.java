/*
 * Holds typed references to the fifteen child views of the dialog_pay layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and passes its root to bind,
 * which resolves each child by id and creates the instance through the private constructor.
 * Callers then read the public final fields and getRoot. Every field is set once, so the binding
 * reflects the tree as it stood when bind ran, and bind throws rather than returning a partly
 * filled binding.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbVX;

  @NonNull
  public final CheckBox cbZFB;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVX;

  @NonNull
  public final ImageView ivZFB;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final TextView tvOpenButton;

  @NonNull
  public final TextView tvPayNumber;

  @NonNull
  public final TextView tvPayNumberState;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvVX;

  @NonNull
  public final TextView tvZFB;

  @NonNull
  public final View vOpenButton;

  @NonNull
  public final View vVXbg;

  @NonNull
  public final View vZFBbg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogPayBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbVX,
      @NonNull CheckBox cbZFB, @NonNull ImageView ivClose, @NonNull ImageView ivVX,
      @NonNull ImageView ivZFB, @NonNull LoadingView lvLoading, @NonNull TextView tvOpenButton,
      @NonNull TextView tvPayNumber, @NonNull TextView tvPayNumberState,
      @NonNull TextView tvPayType, @NonNull TextView tvVX, @NonNull TextView tvZFB,
      @NonNull View vOpenButton, @NonNull View vVXbg, @NonNull View vZFBbg) {
    this.rootView = rootView;
    this.cbVX = cbVX;
    this.cbZFB = cbZFB;
    this.ivClose = ivClose;
    this.ivVX = ivVX;
    this.ivZFB = ivZFB;
    this.lvLoading = lvLoading;
    this.tvOpenButton = tvOpenButton;
    this.tvPayNumber = tvPayNumber;
    this.tvPayNumberState = tvPayNumberState;
    this.tvPayType = tvPayType;
    this.tvVX = tvVX;
    this.tvZFB = tvZFB;
    this.vOpenButton = vOpenButton;
    this.vVXbg = vVXbg;
    this.vZFBbg = vZFBbg;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so root-level layout attributes in the XML have no container to resolve
   * against, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so parent only supplies layout params, then adds the
   * root by hand when asked. attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a dialog_pay root. It is cast to ConstraintLayout only after every lookup
   * succeeds, so a different root type with all ids present fails with ClassCastException.
   */
  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found. The return at the block's end is the only way to skip the throw below.
    missingId: {
      // With both cbZFB and vZFBbg absent, the break at cbZFB fires first, vZFBbg is never looked
      // up, and the message names cbZFB.
      id = R.id.cbVX;
      CheckBox cbVX = ViewBindings.findChildViewById(rootView, id);
      if (cbVX == null) {
        break missingId;
      }

      id = R.id.cbZFB;
      CheckBox cbZFB = ViewBindings.findChildViewById(rootView, id);
      if (cbZFB == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVX;
      ImageView ivVX = ViewBindings.findChildViewById(rootView, id);
      if (ivVX == null) {
        break missingId;
      }

      id = R.id.ivZFB;
      ImageView ivZFB = ViewBindings.findChildViewById(rootView, id);
      if (ivZFB == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tvOpenButton;
      TextView tvOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenButton == null) {
        break missingId;
      }

      id = R.id.tvPayNumber;
      TextView tvPayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNumber == null) {
        break missingId;
      }

      id = R.id.tvPayNumberState;
      TextView tvPayNumberState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNumberState == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvVX;
      TextView tvVX = ViewBindings.findChildViewById(rootView, id);
      if (tvVX == null) {
        break missingId;
      }

      id = R.id.tvZFB;
      TextView tvZFB = ViewBindings.findChildViewById(rootView, id);
      if (tvZFB == null) {
        break missingId;
      }

      id = R.id.vOpenButton;
      View vOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (vOpenButton == null) {
        break missingId;
      }

      id = R.id.vVXbg;
      View vVXbg = ViewBindings.findChildViewById(rootView, id);
      if (vVXbg == null) {
        break missingId;
      }

      id = R.id.vZFBbg;
      View vZFBbg = ViewBindings.findChildViewById(rootView, id);
      if (vZFBbg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what keeps the @NonNull
      // field annotations true.
      return new DialogPayBinding((ConstraintLayout) rootView, cbVX, cbZFB, ivClose, ivVX, ivZFB,
          lvLoading, tvOpenButton, tvPayNumber, tvPayNumberState, tvPayType, tvVX, tvZFB,
          vOpenButton, vVXbg, vZFBbg);
    }
    // getResourceName turns the numeric id into its resource name, so the message points at the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
