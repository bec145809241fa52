/*
 * Gives typed access to the six views of the activity_webview layout. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and passes the root to bind. bind
 * checks each id in turn and either returns a fully filled instance or throws for the first
 * missing view. No instance can exist with a null view field, because the private constructor is
 * reached only after all six checks pass.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

/** What view binding would generate for R.layout.activity_webview. */
public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIStateView stateView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopColor;

  @NonNull
  public final WebView wvContent;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ProgressBar progressBar, @NonNull UIStateView stateView, @NonNull TextView tvTitle,
      @NonNull View vTopColor, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.stateView = stateView;
    this.tvTitle = tvTitle;
    this.vTopColor = vTopColor;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching is left to the explicit addView
    // below, so both paths reach bind with the same detached-or-added root.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order, and id is reassigned before each one so that a break
    // leaves behind the id that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stateView;
      UIStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top_color;
      // vTopColor is declared as a plain View, so any view class with this id satisfies the
      // lookup. The other lookups add a cast to their declared type, which throws a
      // ClassCastException on a mismatch.
      View vTopColor = ViewBindings.findChildViewById(rootView, id);
      if (vTopColor == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((ConstraintLayout) rootView, btnBack, progressBar, stateView, tvTitle,
          vTopColor, wvContent);
    }
    // Reached only through a break. For instance, if btn_back and progressBar exist but stateView
    // does not, the message names the stateView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
