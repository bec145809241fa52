/*
 * Binds the views of the activity_generate_result layout to typed, final fields so callers reach
 * each child without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child under the root in a fixed order. Only when every lookup
 * succeeds does it call the private constructor, which stores the root and the children. The
 * resulting object holds no mutable state, and getRoot returns the stored root.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, so a caller never holds a
 * partly filled binding; every public field is final and set exactly once.
 */
public final class ActivityGenerateResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout. bind casts the given root to this type only after all children are found, so
   * a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as AppCompatTextView rather than a button type, so the widget in the layout must be
   * of that class or bind's cast fails; click listeners are set on it as on any view.
   */
  @NonNull
  public final AppCompatTextView btnEmpty;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final NestedScrollView contentScrollLayout;

  /**
   * A ConstraintLayout Group only references other views by id, and a visibility change on it is
   * applied to each referenced view, so this one field can show or hide a whole set together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivViewIpTop;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BLTextView tvBusiness;

  @NonNull
  public final AppCompatTextView tvBusinessLabel;

  @NonNull
  public final BLTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvCompanyLabel;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvIdentityLabel;

  @NonNull
  public final BLTextView tvIndustry;

  @NonNull
  public final AppCompatTextView tvIndustryLabel;

  @NonNull
  public final BLTextView tvIpName;

  @NonNull
  public final AppCompatTextView tvIpNameLabel;

  @NonNull
  public final AppCompatTextView tvMemoryPointLabel;

  @NonNull
  public final AppCompatTextView tvModify;

  /**
   * Unlike every other field ending in Label, this one is a BLTextView like the value fields, and
   * its own caption sits in tvPersonalLabelLabel; keep the two apart when editing either the
   * layout or the code that fills them.
   */
  @NonNull
  public final BLTextView tvPersonalLabel;

  @NonNull
  public final AppCompatTextView tvPersonalLabelLabel;

  @NonNull
  public final BLTextView tvPersonalStories;

  @NonNull
  public final AppCompatTextView tvPersonalStoriesLabel;

  @NonNull
  public final BLTextView tvPhilosophy;

  @NonNull
  public final AppCompatTextView tvPhilosophyLabel;

  @NonNull
  public final AppCompatTextView tvPortraitLabel;

  @NonNull
  public final BLTextView tvSlogan;

  @NonNull
  public final AppCompatTextView tvSloganLabel;

  @NonNull
  public final BLTextView tvSolvePainPoint;

  @NonNull
  public final AppCompatTextView tvSolvePainPointLabel;

  @NonNull
  public final BLTextView tvStyle;

  @NonNull
  public final AppCompatTextView tvStyleLabel;

  @NonNull
  public final BLTextView tvSuggestion;

  @NonNull
  public final AppCompatTextView tvSuggestionLabel;

  @NonNull
  public final AppCompatTextView tvSummaryType;

  /**
   * Its caption field is tvTargetLabel, not a name built from this field's id, so the pairing has
   * to be looked up rather than derived.
   */
  @NonNull
  public final BLTextView tvTargetAudience;

  @NonNull
  public final AppCompatTextView tvTargetLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValueLabel;

  /**
   * The binding only holds this reference and starts, pauses or releases nothing, so the playback
   * lifecycle belongs entirely to whoever owns the binding.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityGenerateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatTextView btnEmpty,
      @NonNull AppCompatTextView btnNext, @NonNull CoordinatorLayout contentLayout,
      @NonNull NestedScrollView contentScrollLayout, @NonNull Group emptyGroup,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatImageView ivViewIpTop,
      @NonNull Toolbar toolbar, @NonNull BLTextView tvBusiness,
      @NonNull AppCompatTextView tvBusinessLabel, @NonNull BLTextView tvCompany,
      @NonNull AppCompatTextView tvCompanyLabel, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvIdentityLabel, @NonNull BLTextView tvIndustry,
      @NonNull AppCompatTextView tvIndustryLabel, @NonNull BLTextView tvIpName,
      @NonNull AppCompatTextView tvIpNameLabel, @NonNull AppCompatTextView tvMemoryPointLabel,
      @NonNull AppCompatTextView tvModify, @NonNull BLTextView tvPersonalLabel,
      @NonNull AppCompatTextView tvPersonalLabelLabel, @NonNull BLTextView tvPersonalStories,
      @NonNull AppCompatTextView tvPersonalStoriesLabel, @NonNull BLTextView tvPhilosophy,
      @NonNull AppCompatTextView tvPhilosophyLabel, @NonNull AppCompatTextView tvPortraitLabel,
      @NonNull BLTextView tvSlogan, @NonNull AppCompatTextView tvSloganLabel,
      @NonNull BLTextView tvSolvePainPoint, @NonNull AppCompatTextView tvSolvePainPointLabel,
      @NonNull BLTextView tvStyle, @NonNull AppCompatTextView tvStyleLabel,
      @NonNull BLTextView tvSuggestion, @NonNull AppCompatTextView tvSuggestionLabel,
      @NonNull AppCompatTextView tvSummaryType, @NonNull BLTextView tvTargetAudience,
      @NonNull AppCompatTextView tvTargetLabel, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValueLabel, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnEmpty = btnEmpty;
    this.btnNext = btnNext;
    this.contentLayout = contentLayout;
    this.contentScrollLayout = contentScrollLayout;
    this.emptyGroup = emptyGroup;
    this.ivEmpty = ivEmpty;
    this.ivViewIpTop = ivViewIpTop;
    this.toolbar = toolbar;
    this.tvBusiness = tvBusiness;
    this.tvBusinessLabel = tvBusinessLabel;
    this.tvCompany = tvCompany;
    this.tvCompanyLabel = tvCompanyLabel;
    this.tvEmpty = tvEmpty;
    this.tvIdentityLabel = tvIdentityLabel;
    this.tvIndustry = tvIndustry;
    this.tvIndustryLabel = tvIndustryLabel;
    this.tvIpName = tvIpName;
    this.tvIpNameLabel = tvIpNameLabel;
    this.tvMemoryPointLabel = tvMemoryPointLabel;
    this.tvModify = tvModify;
    this.tvPersonalLabel = tvPersonalLabel;
    this.tvPersonalLabelLabel = tvPersonalLabelLabel;
    this.tvPersonalStories = tvPersonalStories;
    this.tvPersonalStoriesLabel = tvPersonalStoriesLabel;
    this.tvPhilosophy = tvPhilosophy;
    this.tvPhilosophyLabel = tvPhilosophyLabel;
    this.tvPortraitLabel = tvPortraitLabel;
    this.tvSlogan = tvSlogan;
    this.tvSloganLabel = tvSloganLabel;
    this.tvSolvePainPoint = tvSolvePainPoint;
    this.tvSolvePainPointLabel = tvSolvePainPointLabel;
    this.tvStyle = tvStyle;
    this.tvStyleLabel = tvStyleLabel;
    this.tvSuggestion = tvSuggestion;
    this.tvSuggestionLabel = tvSuggestionLabel;
    this.tvSummaryType = tvSummaryType;
    this.tvTargetAudience = tvTargetAudience;
    this.tvTargetLabel = tvTargetLabel;
    this.tvTitle = tvTitle;
    this.tvValueLabel = tvValueLabel;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the field itself, so every call yields the same root view that was passed to bind.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the XML layout_ attributes on the root are not
   * turned into LayoutParams until the root is added to some container.
   */
  @NonNull
  public static ActivityGenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies the root's
    // LayoutParams built from its XML layout_ attributes; whether to attach is decided separately
    // below, and with a null parent those attributes are dropped.
    View root = inflater.inflate(R.layout.activity_generate_result, parent, false);
    // The parent is dereferenced here, so it must be non-null whenever attachToParent is true;
    // addView then uses the LayoutParams produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere; it never inflates, and returns either a binding whose
   * fields are all non-null or throws.
   */
  @NonNull
  public static ActivityGenerateResultBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block acts as a jump target: each failed lookup breaks out of it to the throw
    // below, and control cannot fall off its end because its last statement returns. id is
    // reassigned before each lookup, so after a break it still holds the id that failed. Example:
    // if appBarLayout and btnEmpty are found but btnNext is not, id equals R.id.btnNext when the
    // block exits and the message names btnNext.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView and returns null when the root is
      // not a ViewGroup, so the root's own id never counts. The cast means a view with this id but
      // another class throws ClassCastException here instead of reaching the missing-view message.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnEmpty;
      AppCompatTextView btnEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatTextView btnNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      CoordinatorLayout contentLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentScrollLayout;
      NestedScrollView contentScrollLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScrollLayout == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivViewIpTop;
      AppCompatImageView ivViewIpTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewIpTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBusiness;
      BLTextView tvBusiness = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tvBusinessLabel;
      AppCompatTextView tvBusinessLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLabel == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      BLTextView tvCompany = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCompanyLabel;
      AppCompatTextView tvCompanyLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyLabel == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvIdentityLabel;
      AppCompatTextView tvIdentityLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityLabel == null) {
        break missingId;
      }

      id = R.id.tvIndustry;
      BLTextView tvIndustry = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tvIndustryLabel;
      AppCompatTextView tvIndustryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryLabel == null) {
        break missingId;
      }

      id = R.id.tvIpName;
      BLTextView tvIpName = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpName == null) {
        break missingId;
      }

      id = R.id.tvIpNameLabel;
      AppCompatTextView tvIpNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpNameLabel == null) {
        break missingId;
      }

      id = R.id.tvMemoryPointLabel;
      AppCompatTextView tvMemoryPointLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryPointLabel == null) {
        break missingId;
      }

      id = R.id.tvModify;
      AppCompatTextView tvModify = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // Cast to BLTextView, not AppCompatTextView like the other label lookups, so changing this
      // id's widget class in the layout without changing the cast fails at runtime.
      id = R.id.tvPersonalLabel;
      BLTextView tvPersonalLabel = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLabel == null) {
        break missingId;
      }

      id = R.id.tvPersonalLabelLabel;
      AppCompatTextView tvPersonalLabelLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLabelLabel == null) {
        break missingId;
      }

      id = R.id.tvPersonalStories;
      BLTextView tvPersonalStories = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalStories == null) {
        break missingId;
      }

      id = R.id.tvPersonalStoriesLabel;
      AppCompatTextView tvPersonalStoriesLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalStoriesLabel == null) {
        break missingId;
      }

      id = R.id.tvPhilosophy;
      BLTextView tvPhilosophy = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhilosophy == null) {
        break missingId;
      }

      id = R.id.tvPhilosophyLabel;
      AppCompatTextView tvPhilosophyLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhilosophyLabel == null) {
        break missingId;
      }

      id = R.id.tvPortraitLabel;
      AppCompatTextView tvPortraitLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitLabel == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      BLTextView tvSlogan = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvSloganLabel;
      AppCompatTextView tvSloganLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSloganLabel == null) {
        break missingId;
      }

      id = R.id.tvSolvePainPoint;
      BLTextView tvSolvePainPoint = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSolvePainPoint == null) {
        break missingId;
      }

      id = R.id.tvSolvePainPointLabel;
      AppCompatTextView tvSolvePainPointLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSolvePainPointLabel == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      BLTextView tvStyle = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvStyleLabel;
      AppCompatTextView tvStyleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyleLabel == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      BLTextView tvSuggestion = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvSuggestionLabel;
      AppCompatTextView tvSuggestionLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionLabel == null) {
        break missingId;
      }

      id = R.id.tvSummaryType;
      AppCompatTextView tvSummaryType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryType == null) {
        break missingId;
      }

      id = R.id.tvTargetAudience;
      BLTextView tvTargetAudience = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAudience == null) {
        break missingId;
      }

      // Looked up by its own id, tvTargetLabel, rather than by a name derived from
      // tvTargetAudience.
      id = R.id.tvTargetLabel;
      AppCompatTextView tvTargetLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValueLabel;
      AppCompatTextView tvValueLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueLabel == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds is every local non-null, which is what the constructor
      // call below relies on.
      id = R.id.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after every child has been found, and the
      // argument order must mirror the constructor's parameter list exactly.
      return new ActivityGenerateResultBinding((ConstraintLayout) rootView, appBarLayout, btnEmpty,
          btnNext, contentLayout, contentScrollLayout, emptyGroup, ivEmpty, ivViewIpTop, toolbar,
          tvBusiness, tvBusinessLabel, tvCompany, tvCompanyLabel, tvEmpty, tvIdentityLabel,
          tvIndustry, tvIndustryLabel, tvIpName, tvIpNameLabel, tvMemoryPointLabel, tvModify,
          tvPersonalLabel, tvPersonalLabelLabel, tvPersonalStories, tvPersonalStoriesLabel,
          tvPhilosophy, tvPhilosophyLabel, tvPortraitLabel, tvSlogan, tvSloganLabel, tvSolvePainPoint,
          tvSolvePainPointLabel, tvStyle, tvStyleLabel, tvSuggestion, tvSuggestionLabel, tvSummaryType,
          tvTargetAudience, tvTargetLabel, tvTitle, tvValueLabel, videoView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view, e.g. a missing btnNext is reported
    // with a resource name ending in id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never need a null check on the result; the
    // exception also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
