/*
 * Wraps the script-creation layout in one object holding typed references to its root and thirteen
 * child views. inflate builds the view tree and always finishes in bind. bind checks the children
 * one at a time in a fixed order and returns a binding only when all thirteen are found. If any is
 * absent, it throws with that view's resource name. Callers keep the returned object and use its
 * public fields instead of calling findViewById themselves.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLEditText;
import com.belrofen.video.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySmartScriptBinding implements ViewBinding {
  /**
   * Root given to bind; getRoot hands back this same instance, which is what callers pass to
   * setContentView or attach elsewhere.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCreateScript;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final BLEditText etSellingPoint;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final ImageView ivGoUserCollection;

  @NonNull
  public final RecyclerView rvWritingStyle;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvRemainExportTips;

  @NonNull
  public final TextView tvSellingPointLimit;

  @NonNull
  public final TextView tvSellingPointTitle;

  @NonNull
  public final TextView tvTextStyleTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance; every field is therefore set to a
   * found, non-null view.
   */
  private ActivitySmartScriptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnCreateScript,
      @NonNull ConstraintLayout clContent, @NonNull BLEditText etSellingPoint,
      @NonNull ImageView ivAnnouncement, @NonNull ImageView ivGoUserCollection,
      @NonNull RecyclerView rvWritingStyle, @NonNull ScrollView sv,
      @NonNull TextView tvRemainExportTips, @NonNull TextView tvSellingPointLimit,
      @NonNull TextView tvSellingPointTitle, @NonNull TextView tvTextStyleTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreateScript = btnCreateScript;
    this.clContent = clContent;
    this.etSellingPoint = etSellingPoint;
    this.ivAnnouncement = ivAnnouncement;
    this.ivGoUserCollection = ivGoUserCollection;
    this.rvWritingStyle = rvWritingStyle;
    this.sv = sv;
    this.tvRemainExportTips = tvRemainExportTips;
    this.tvSellingPointLimit = tvSellingPointLimit;
    this.tvSellingPointTitle = tvSellingPointTitle;
    this.tvTextStyleTitle = tvTextStyleTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so callers that attach must supply
   * the container.
   */
  @NonNull
  public static ActivitySmartScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching, if asked, happens in the next step, so the layout
    // parameters come from parent either way.
    View root = inflater.inflate(R.layout.activity_smart_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartScriptBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, kept outside the block so the error path after it can still
    // read it.
    int id;
    // The block can only be left by a break on a missing view or by the return at its end, so code
    // after it runs only on failure.
    missingId: {
      id = R.id.btnBack;
      // The view's class comes from this variable's declared type; a view of another class at this
      // ID throws ClassCastException on assignment rather than breaking out.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreateScript;
      Button btnCreateScript = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateScript == null) {
        break missingId;
      }

      id = R.id.clContent;
      // This is a ConstraintLayout inside the root, separate from rootView itself.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etSellingPoint;
      BLEditText etSellingPoint = ViewBindings.findChildViewById(rootView, id);
      if (etSellingPoint == null) {
        break missingId;
      }

      id = R.id.ivAnnouncement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.ivGoUserCollection;
      ImageView ivGoUserCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivGoUserCollection == null) {
        break missingId;
      }

      id = R.id.rvWritingStyle;
      RecyclerView rvWritingStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvWritingStyle == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvRemainExportTips;
      TextView tvRemainExportTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainExportTips == null) {
        break missingId;
      }

      id = R.id.tvSellingPointLimit;
      TextView tvSellingPointLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPointLimit == null) {
        break missingId;
      }

      id = R.id.tvSellingPointTitle;
      TextView tvSellingPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPointTitle == null) {
        break missingId;
      }

      id = R.id.tvTextStyleTitle;
      TextView tvTextStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyleTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the inflated root to
      // be a ConstraintLayout.
      return new ActivitySmartScriptBinding((ConstraintLayout) rootView, btnBack, btnCreateScript,
          clContent, etSellingPoint, ivAnnouncement, ivGoUserCollection, rvWritingStyle, sv,
          tvRemainExportTips, tvSellingPointLimit, tvSellingPointTitle, tvTextStyleTitle, tvTitle);
    }
    // Lookups run in declaration order, so only the first gap is reported: with btnBack and
    // btnCreateScript present but clContent absent, the third check breaks, id holds clContent's
    // ID, and the ten later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
