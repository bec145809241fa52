/*
 * Binds the dialog_photography_tips layout, a LinearLayout root with ten children, to typed final
 * fields. inflate builds the tree and calls bind, which looks each child up in order, stops at the
 * first absent id, and otherwise passes all ten views to the private constructor. Field names are
 * camel-case forms of the XML ids, such as btnKnown for btn_known and ivPolygon2 for iv_polygon_2,
 * so renaming an id in the layout changes both the field and the R.id used in the lookup.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrofen.video.module.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPhotographyTipsBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnKnown;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView ivPolygon;

  @NonNull
  public final ImageView ivPolygon2;

  @NonNull
  public final ImageView ivPolygon3;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  /**
   * Private, so the only route to an instance is bind with all ten views already checked.
   */
  private DialogPhotographyTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnKnown,
      @NonNull ImageView iv01, @NonNull ImageView iv02, @NonNull ImageView iv03,
      @NonNull ImageView ivPolygon, @NonNull ImageView ivPolygon2, @NonNull ImageView ivPolygon3,
      @NonNull TextView tv01, @NonNull TextView tv02, @NonNull TextView tv03) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ivPolygon = ivPolygon;
    this.ivPolygon2 = ivPolygon2;
    this.ivPolygon3 = ivPolygon3;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
  }

  /**
   * Returns the LinearLayout root, for use as a dialog's content view or for attaching to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller decides where getRoot() goes.
   */
  @NonNull
  public static DialogPhotographyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached by the inflater itself. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static DialogPhotographyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_photography_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the cast happens only once all ten lookups have
   * succeeded.
   */
  @NonNull
  public static DialogPhotographyTipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order follows the fields: btn_known, the three iv_ ids, the three polygon ids, then
      // the tv_ ids. If iv_polygon_2 and tv_03 are both missing, only iv_polygon_2 is reported.
      id = R.id.btn_known;
      TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.iv_01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv_polygon;
      ImageView ivPolygon = ViewBindings.findChildViewById(rootView, id);
      if (ivPolygon == null) {
        break missingId;
      }

      id = R.id.iv_polygon_2;
      ImageView ivPolygon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPolygon2 == null) {
        break missingId;
      }

      id = R.id.iv_polygon_3;
      ImageView ivPolygon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPolygon3 == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new DialogPhotographyTipsBinding((LinearLayout) rootView, btnKnown, iv01, iv02, iv03,
          ivPolygon, ivPolygon2, ivPolygon3, tv01, tv02, tv03);
    }
    // Resolves the failing id to a name ending in id/ plus the XML id, for example
    // id/iv_polygon_2, which is the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
