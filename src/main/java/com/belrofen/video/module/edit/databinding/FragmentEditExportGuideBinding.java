/*
 * Wraps the fragment_edit_export_guide layout, exposing an arrow line view, a background frame, a
 * hollow-out view and a title text as final fields. Either inflate method inflates the layout and
 * hands the root to bind. bind resolves the four children in a fixed order and builds the holder
 * only once every one is found. A missing id ends in a NullPointerException that names that id; a
 * root that is not a ConstraintLayout fails on the cast.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLFrameLayout;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.guide.ArrowLineView;
import com.belrofen.video.module.edit.weight.HollowOutView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEditExportGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null, because the constructor is only reached after bind has found
   * every view.
   */
  @NonNull
  public final ArrowLineView arrow;

  @NonNull
  public final BLFrameLayout bgView;

  @NonNull
  public final HollowOutView hollow;

  @NonNull
  public final TextView tvTitle;

  private FragmentEditExportGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArrowLineView arrow, @NonNull BLFrameLayout bgView, @NonNull HollowOutView hollow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bgView = bgView;
    this.hollow = hollow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditExportGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditExportGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. parent only supplies layout params here, and the
    // explicit addView below attaches the view when asked. A true attachToParent with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_edit_export_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditExportGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id it searched for. When several views are missing, only the first one in the
    // order arrow, bgView, hollow, tvTitle is reported.
    missingId: {
      id = R.id.arrow;
      // The generic lookup casts to the declared type, so a view with this id that is not an
      // ArrowLineView raises ClassCastException here instead of the missing-id error.
      ArrowLineView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bgView;
      BLFrameLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.hollow;
      HollowOutView hollow = ViewBindings.findChildViewById(rootView, id);
      if (hollow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentEditExportGuideBinding((ConstraintLayout) rootView, arrow, bgView, hollow,
          tvTitle);
    }
    // Reached only through a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
