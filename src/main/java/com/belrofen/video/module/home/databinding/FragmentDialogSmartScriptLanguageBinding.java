/*
 * Binds ivCancel, ivSure and the wheel picker of the smart script language dialog layout. A caller
 * uses inflate, which passes the new root to bind, or calls bind on a root it already inflated.
 * bind resolves ivCancel, ivSure and wheelView in that order and returns a binding only when all
 * three exist.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belrofen.video.module.home.R;
import com.ws.libs.wheelview.widget.WheelView;

/** What view binding would generate for R.layout.fragment_dialog_smart_script_language. */
public final class FragmentDialogSmartScriptLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final WheelView wheelView;

  private FragmentDialogSmartScriptLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivSure, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivSure = ivSure;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSmartScriptLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSmartScriptLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only shapes the layout params; addView below
    // attaches the root when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_dialog_smart_script_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSmartScriptLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves the failing id for the message.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new FragmentDialogSmartScriptLanguageBinding((LinearLayout) rootView, ivCancel, ivSure, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with the resource name of the absent view, rather than returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
