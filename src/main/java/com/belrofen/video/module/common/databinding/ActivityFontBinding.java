/*
 * Binds the font screen layout: a ConstraintLayout root with two TextViews, title and tvContent,
 * and three Buttons, tvChoose, tvChooseM and tvCopy. inflate builds the tree and hands it to bind.
 * bind resolves the five children by id and returns a binding, or throws for the first one
 * missing.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

public final class ActivityFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tvChoose;

  @NonNull
  public final Button tvChooseM;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button tvCopy;

  private ActivityFontBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull Button tvChoose, @NonNull Button tvChooseM, @NonNull TextView tvContent,
      @NonNull Button tvCopy) {
    this.rootView = rootView;
    this.title = title;
    this.tvChoose = tvChoose;
    this.tvChooseM = tvChooseM;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated layout as the returned root while parent still supplies
    // layout params; attaching is done afterwards only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in field order: with title present but tvChoose absent, the break leaves id at
      // R.id.tvChoose and the later lookups never run.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvChoose;
      // The generic lookup casts on assignment, so the view under this id must be a Button or a
      // ClassCastException is thrown here.
      Button tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvChooseM;
      Button tvChooseM = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseM == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      Button tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // Reached only after all five children were found; the root must be a ConstraintLayout for
      // the cast to pass.
      return new ActivityFontBinding((ConstraintLayout) rootView, title, tvChoose, tvChooseM,
          tvContent, tvCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
