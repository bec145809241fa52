/*
 * Holds typed references to every child of the activity_set layout that this class requires, so
 * callers can reach those views without repeated lookups. An instance is created by inflate, which
 * inflates the layout and hands the root to bind, or by calling bind directly on a root that was
 * inflated elsewhere. bind looks up each child by ID in a fixed order, stops at the first one that
 * is absent and throws. Because of that, a returned instance has every field set and none of them
 * null.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so bind is the only way to get an instance. The fields are final, so
 * the references never change after binding, although the views they point to can still be
 * changed.
 */
public final class ActivitySetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ShapeableImageView imgUpgradeTips;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views that its
   * layout definition references, so changing it can show or hide several views together.
   */
  @NonNull
  public final Group internalGroup;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivPersonalize;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivRumor;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAlgorithmNum;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClearSpace;

  /**
   * Unlike the other text fields this one is typed AppCompatTextView, so the view at this ID must
   * be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final TextView tvPersonalize;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvRumor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * A nested ConstraintLayout inside the root, bound like any other child, so its own children are
   * still reached through the fields above rather than through this one.
   */
  @NonNull
  public final ConstraintLayout upgradeContainer;

  @NonNull
  public final View vAboutUs;

  @NonNull
  public final View vAccount;

  @NonNull
  public final View vClear;

  @NonNull
  public final View vPersonalize;

  @NonNull
  public final View vReport;

  @NonNull
  public final View vRumor;

  @NonNull
  public final View vSpace;

  private ActivitySetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ShapeableImageView imgUpgradeTips, @NonNull Group internalGroup,
      @NonNull ImageView ivAboutUs, @NonNull ImageView ivAccount, @NonNull ImageView ivPersonalize,
      @NonNull ImageView ivReport, @NonNull ImageView ivRumor, @NonNull TextView tvAboutUs,
      @NonNull TextView tvAccount, @NonNull TextView tvAlgorithmNum, @NonNull TextView tvBottomText,
      @NonNull TextView tvCheckVersion, @NonNull TextView tvClear, @NonNull TextView tvClearSpace,
      @NonNull AppCompatTextView tvLogout, @NonNull TextView tvPersonalize,
      @NonNull TextView tvReport, @NonNull TextView tvRumor, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull ConstraintLayout upgradeContainer, @NonNull View vAboutUs,
      @NonNull View vAccount, @NonNull View vClear, @NonNull View vPersonalize,
      @NonNull View vReport, @NonNull View vRumor, @NonNull View vSpace) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgUpgradeTips = imgUpgradeTips;
    this.internalGroup = internalGroup;
    this.ivAboutUs = ivAboutUs;
    this.ivAccount = ivAccount;
    this.ivPersonalize = ivPersonalize;
    this.ivReport = ivReport;
    this.ivRumor = ivRumor;
    this.tvAboutUs = tvAboutUs;
    this.tvAccount = tvAccount;
    this.tvAlgorithmNum = tvAlgorithmNum;
    this.tvBottomText = tvBottomText;
    this.tvCheckVersion = tvCheckVersion;
    this.tvClear = tvClear;
    this.tvClearSpace = tvClearSpace;
    this.tvLogout = tvLogout;
    this.tvPersonalize = tvPersonalize;
    this.tvReport = tvReport;
    this.tvRumor = tvRumor;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.upgradeContainer = upgradeContainer;
    this.vAboutUs = vAboutUs;
    this.vAccount = vAccount;
    this.vClear = vClear;
    this.vPersonalize = vPersonalize;
    this.vReport = vReport;
    this.vRumor = vRumor;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match the parent's type
    // without adding the view. Attaching is then done separately, so bind gets the same root
    // whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID currently being looked up, so a break leaves it set to the one that
    // failed. Example: if only tvTitle is missing, the nineteen lookups before it succeed, the
    // twentieth breaks, and the error message names tvTitle.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none of them has the ID.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgUpgradeTips;
      ShapeableImageView imgUpgradeTips = ViewBindings.findChildViewById(rootView, id);
      if (imgUpgradeTips == null) {
        break missingId;
      }

      id = R.id.internal_group;
      Group internalGroup = ViewBindings.findChildViewById(rootView, id);
      if (internalGroup == null) {
        break missingId;
      }

      id = R.id.ivAboutUs;
      ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.ivAccount;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.ivPersonalize;
      ImageView ivPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalize == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivRumor;
      ImageView ivRumor = ViewBindings.findChildViewById(rootView, id);
      if (ivRumor == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAlgorithmNum;
      TextView tvAlgorithmNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithmNum == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvCheckVersion;
      TextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvClearSpace;
      TextView tvClearSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSpace == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvPersonalize;
      TextView tvPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalize == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvRumor;
      TextView tvRumor = ViewBindings.findChildViewById(rootView, id);
      if (tvRumor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The resource ID name differs from the field name, so renaming the ID in the layout also
      // requires changing this lookup.
      id = R.id.upgrade_container;
      ConstraintLayout upgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContainer == null) {
        break missingId;
      }

      id = R.id.vAboutUs;
      View vAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (vAboutUs == null) {
        break missingId;
      }

      id = R.id.vAccount;
      View vAccount = ViewBindings.findChildViewById(rootView, id);
      if (vAccount == null) {
        break missingId;
      }

      id = R.id.vClear;
      View vClear = ViewBindings.findChildViewById(rootView, id);
      if (vClear == null) {
        break missingId;
      }

      id = R.id.vPersonalize;
      View vPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalize == null) {
        break missingId;
      }

      id = R.id.vReport;
      View vReport = ViewBindings.findChildViewById(rootView, id);
      if (vReport == null) {
        break missingId;
      }

      id = R.id.vRumor;
      View vRumor = ViewBindings.findChildViewById(rootView, id);
      if (vRumor == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root of the wrong type fails
      // here with a ClassCastException instead of with the missing-view message.
      return new ActivitySetBinding((ConstraintLayout) rootView, btnBack, imgUpgradeTips,
          internalGroup, ivAboutUs, ivAccount, ivPersonalize, ivReport, ivRumor, tvAboutUs,
          tvAccount, tvAlgorithmNum, tvBottomText, tvCheckVersion, tvClear, tvClearSpace, tvLogout,
          tvPersonalize, tvReport, tvRumor, tvTitle, tvVersion, upgradeContainer, vAboutUs, vAccount,
          vClear, vPersonalize, vReport, vRumor, vSpace);
    }
    // Reached only through a break. The numeric ID is turned into its resource name, in
    // package:type/name form, only on this failure path, so successful binds never pay for the
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked exception thrown at bind time. This makes a layout that does not
    // match the fields fail immediately rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
