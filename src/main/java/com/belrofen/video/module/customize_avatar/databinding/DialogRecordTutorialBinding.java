/*
 * Binds dialog_record_tutorial, giving a LinearLayout root and five children: a btn_known
 * TextView, the two ImageViews ivPolygon and ivPolygon2, and the TextViews tv01 and tv02. Both
 * inflate overloads call bind, which either finds all five and builds the object or throws, naming
 * the first missing id in lookup order.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.customize_avatar.R;

public final class DialogRecordTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnKnown;

  @NonNull
  public final ImageView ivPolygon;

  @NonNull
  public final ImageView ivPolygon2;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private DialogRecordTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView btnKnown,
      @NonNull ImageView ivPolygon, @NonNull ImageView ivPolygon2, @NonNull TextView tv01,
      @NonNull TextView tv02) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.ivPolygon = ivPolygon;
    this.ivPolygon2 = ivPolygon2;
    this.tv01 = tv01;
    this.tv02 = tv02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. parent, when given, only shapes the layout params of the root,
    // and addView below attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_record_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordTutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The order is btn_known, iv_polygon, iv_polygon_2, tv_01, tv_02. If iv_polygon_2 and tv_02
    // are both missing, the message names iv_polygon_2.
    missingId: {
      id = R.id.btn_known;
      TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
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

      // The root cast comes after all five lookups, so a root that is not a LinearLayout is
      // reported as a ClassCastException only when every child is present.
      return new DialogRecordTutorialBinding((LinearLayout) rootView, btnKnown, ivPolygon,
          ivPolygon2, tv01, tv02);
    }
    // The name comes from id, which still holds the constant whose lookup returned null when the
    // break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
