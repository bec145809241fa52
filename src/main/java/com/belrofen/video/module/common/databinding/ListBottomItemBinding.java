/*
 * Binds the list bottom item layout to typed fields: a ConstraintLayout root holding llEnd, a
 * NormalLoadingView and a BLTextView. inflate creates the layout, optionally attaches it to a
 * parent, and passes the root to bind. bind looks up the three children and throws, naming the
 * first one missing.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.NormalLoadingView;

public final class ListBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llEnd;

  @NonNull
  public final NormalLoadingView loadingView;

  @NonNull
  public final BLTextView tvTitle;

  private ListBottomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llEnd, @NonNull NormalLoadingView loadingView,
      @NonNull BLTextView tvTitle) {
    this.rootView = rootView;
    this.llEnd = llEnd;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only supplies layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBottomItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup so that after a break it names the missing view. For example,
    // with loadingView absent, llEnd is found and loadingView's id is reported.
    missingId: {
      id = R.id.llEnd;
      ConstraintLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.loadingView;
      NormalLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BLTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups pass, so a root of another type
      // throws ClassCastException only when all three children are present.
      return new ListBottomItemBinding((ConstraintLayout) rootView, llEnd, loadingView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
