/*
 * Gives typed access to the views of the debug screen layout: a back ImageView, two RadioGroups,
 * four RadioButtons and seven TextViews, all under a ConstraintLayout root. The inflate overloads
 * build the view tree and delegate to bind, which resolves each of the fourteen children by id in
 * a fixed order. It either returns a binding holding them all or throws for the first one absent.
 * Fields are final and set once in the private constructor, so a binding always reflects the
 * single root it was built from.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * The RadioGroup fields are looked up independently of the RadioButton fields; which buttons sit
   * in which group is decided by the layout, not by this class.
   */
  @NonNull
  public final RadioGroup radioGroupEnv;

  @NonNull
  public final RadioGroup radioGroupMode;

  @NonNull
  public final RadioButton rbDebug;

  @NonNull
  public final RadioButton rbDesignerMode;

  @NonNull
  public final RadioButton rbOfficial;

  @NonNull
  public final RadioButton rbUserMode;

  @NonNull
  public final TextView tvDokitConfig;

  @NonNull
  public final TextView tvEnv;

  @NonNull
  public final TextView tvEnvTip;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this private constructor, and only after every lookup returned a view, so none
   * of the fields is ever null.
   */
  private ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull RadioGroup radioGroupEnv, @NonNull RadioGroup radioGroupMode,
      @NonNull RadioButton rbDebug, @NonNull RadioButton rbDesignerMode,
      @NonNull RadioButton rbOfficial, @NonNull RadioButton rbUserMode,
      @NonNull TextView tvDokitConfig, @NonNull TextView tvEnv, @NonNull TextView tvEnvTip,
      @NonNull TextView tvFont, @NonNull TextView tvMode, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.radioGroupEnv = radioGroupEnv;
    this.radioGroupMode = radioGroupMode;
    this.rbDebug = rbDebug;
    this.rbDesignerMode = rbDesignerMode;
    this.rbOfficial = rbOfficial;
    this.rbUserMode = rbUserMode;
    this.tvDokitConfig = tvDokitConfig;
    this.tvEnv = tvEnv;
    this.tvEnvTip = tvEnvTip;
    this.tvFont = tvFont;
    this.tvMode = tvMode;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflated layout as the returned root; attaching is done by
    // hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields and id is overwritten before each one, so if,
      // say, rbDebug is absent while btnBack and both groups exist, id equals R.id.rbDebug when
      // the break jumps out.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.radioGroupEnv;
      RadioGroup radioGroupEnv = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupEnv == null) {
        break missingId;
      }

      id = R.id.radioGroupMode;
      RadioGroup radioGroupMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMode == null) {
        break missingId;
      }

      id = R.id.rbDebug;
      RadioButton rbDebug = ViewBindings.findChildViewById(rootView, id);
      if (rbDebug == null) {
        break missingId;
      }

      id = R.id.rbDesignerMode;
      RadioButton rbDesignerMode = ViewBindings.findChildViewById(rootView, id);
      if (rbDesignerMode == null) {
        break missingId;
      }

      id = R.id.rbOfficial;
      RadioButton rbOfficial = ViewBindings.findChildViewById(rootView, id);
      if (rbOfficial == null) {
        break missingId;
      }

      id = R.id.rbUserMode;
      RadioButton rbUserMode = ViewBindings.findChildViewById(rootView, id);
      if (rbUserMode == null) {
        break missingId;
      }

      id = R.id.tvDokitConfig;
      TextView tvDokitConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvDokitConfig == null) {
        break missingId;
      }

      id = R.id.tvEnv;
      TextView tvEnv = ViewBindings.findChildViewById(rootView, id);
      if (tvEnv == null) {
        break missingId;
      }

      id = R.id.tvEnvTip;
      TextView tvEnvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvTip == null) {
        break missingId;
      }

      id = R.id.tvFont;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the root passed in must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ActivityDebugBinding((ConstraintLayout) rootView, btnBack, radioGroupEnv,
          radioGroupMode, rbDebug, rbDesignerMode, rbOfficial, rbUserMode, tvDokitConfig, tvEnv,
          tvEnvTip, tvFont, tvMode, tvSure, tvTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name, so
    // the message names the first missing entry in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
