/*
 * Wraps the user-collection layout in one object holding typed references to its ConstraintLayout
 * root and nineteen child views. These include two FlexboxLayout rows, two EditText fields, a
 * PlayerBox from the common module and two views typed only as View. Both inflate methods create
 * the tree and finish in bind. bind looks the children up one by one in a fixed order and returns
 * the binding when all are present. Otherwise it throws a NullPointerException whose message names
 * the first missing ID.
 */
package com.belrofen.video.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserCollectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSuggest;

  @NonNull
  public final CardView cv;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final EditText etType;

  @NonNull
  public final FlexboxLayout fbLPlatform;

  @NonNull
  public final FlexboxLayout fbLType;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Declared with the project's own PlayerBox type, so the layout must use that class at this ID.
   */
  @NonNull
  public final PlayerBox playerBox;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvPlatformTitle;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvUserText;

  @NonNull
  public final TextView tvUserTitle;

  /**
   * Typed only as View, so any view class at this ID satisfies the lookup.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final View vSpace;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityUserCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnSuggest, @NonNull CardView cv,
      @NonNull EditText etPlatform, @NonNull EditText etType, @NonNull FlexboxLayout fbLPlatform,
      @NonNull FlexboxLayout fbLType, @NonNull ImageView ivImage, @NonNull ImageView ivPlay,
      @NonNull PlayerBox playerBox, @NonNull ScrollView sv, @NonNull TextView tvPlatformTitle,
      @NonNull TextView tvSuccess, @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvUserText, @NonNull TextView tvUserTitle, @NonNull View vMask,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSuggest = btnSuggest;
    this.cv = cv;
    this.etPlatform = etPlatform;
    this.etType = etType;
    this.fbLPlatform = fbLPlatform;
    this.fbLType = fbLType;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.playerBox = playerBox;
    this.sv = sv;
    this.tvPlatformTitle = tvPlatformTitle;
    this.tvSuccess = tvSuccess;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.tvUserText = tvUserText;
    this.tvUserTitle = tvUserTitle;
    this.vMask = vMask;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and the view is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so a container is required
   * whenever attaching is requested.
   */
  @NonNull
  public static ActivityUserCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout parameters, and adding the view
    // happens in the next step if requested.
    View root = inflater.inflate(R.layout.activity_user_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCollectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can read the last ID tried.
    int id;
    // Every lookup follows the same pattern: store the ID, search under rootView, break on null.
    // Leaving the block is therefore the failure signal.
    missingId: {
      id = R.id.btnBack;
      // The declared type sets what the lookup must find; a view of a different class at this ID
      // throws ClassCastException on assignment instead of reporting a missing view.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSuggest;
      Button btnSuggest = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggest == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
        break missingId;
      }

      id = R.id.etType;
      EditText etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.fbLPlatform;
      // Flexbox rows come from the Google flexbox library and need that class in the layout under
      // this ID.
      FlexboxLayout fbLPlatform = ViewBindings.findChildViewById(rootView, id);
      if (fbLPlatform == null) {
        break missingId;
      }

      id = R.id.fbLType;
      FlexboxLayout fbLType = ViewBindings.findChildViewById(rootView, id);
      if (fbLType == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playerBox;
      // Checked like the others; a layout without this player view fails here before any later
      // view is searched.
      PlayerBox playerBox = ViewBindings.findChildViewById(rootView, id);
      if (playerBox == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvPlatformTitle;
      TextView tvPlatformTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformTitle == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvUserText;
      TextView tvUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvUserText == null) {
        break missingId;
      }

      id = R.id.tvUserTitle;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.vMask;
      // The View type accepts any class here, so these last two checks fail only on a missing ID,
      // never on a type mismatch.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root must be a ConstraintLayout or
      // this cast throws.
      return new ActivityUserCollectionBinding((ConstraintLayout) rootView, btnBack, btnSuggest, cv,
          etPlatform, etType, fbLPlatform, fbLType, ivImage, ivPlay, playerBox, sv, tvPlatformTitle,
          tvSuccess, tvTitle, tvTypeTitle, tvUserText, tvUserTitle, vMask, vSpace);
    }
    // With btnBack, btnSuggest and cv present but etPlatform absent, the fourth check breaks, id
    // holds etPlatform's ID, and the message names it; the fifteen later views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
