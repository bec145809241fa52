/*
 * Binds the views of one layout resource to typed, final fields, so callers reach each widget
 * without repeated lookups. Both inflate overloads build the view tree from the layout and hand
 * its root to bind. bind looks up every required child by ID, casts it to its declared widget
 * class, and passes all of them to the private constructor in one call. The first child bind
 * cannot find stops the lookup and raises an exception naming that ID. An instance therefore
 * exists only when all 42 children and the ConstraintLayout root are present.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentIpSummaryInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button-named fields are typed as AppCompatTextView because bind casts the found views to
   * that class; changing the layout to another widget class would make that cast throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnEmpty;

  @NonNull
  public final AppCompatTextView btnResetIp;

  @NonNull
  public final AppCompatTextView btnRetry;

  /**
   * Like every other field, this one is non-null once the binding exists, because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling
   * emptyGroup or errorGroup shows or hides a whole set of views in one call.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Group errorGroup;

  /**
   * bind casts straight to the module's LoadingView, so the layout must declare that class or a
   * subclass for this ID.
   */
  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivNetworkError;

  /**
   * Value views use BLTextView while the matching names ending in Label use AppCompatTextView; for
   * example, tvBusiness pairs with tvBusinessLabel and tvIpName with tvIpNameLabel.
   */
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
  public final AppCompatTextView tvEmptyTips;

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
  public final BLTextView tvIpType;

  @NonNull
  public final AppCompatTextView tvIpTypeLabel;

  /**
   * Some labels, such as tvMemoryPointLabel, tvIdentityLabel, tvPortraitLabel and tvValueLabel,
   * have no BLTextView field with the same stem.
   */
  @NonNull
  public final AppCompatTextView tvMemoryPointLabel;

  @NonNull
  public final AppCompatTextView tvNetworkError;

  /**
   * tvPersonalLabel is itself a BLTextView value view, so its caption field is
   * tvPersonalLabelLabel, matching the R.id name bind looks up.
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
  public final BLTextView tvTargetAudience;

  @NonNull
  public final AppCompatTextView tvTargetLabel;

  @NonNull
  public final AppCompatTextView tvValueLabel;

  /**
   * Private, so instances only come from bind, which supplies every argument after a non-null
   * check. The parameter order must match the call in bind exactly, because many parameters share
   * a type and a swap would still compile.
   */
  private FragmentIpSummaryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnEmpty, @NonNull AppCompatTextView btnResetIp,
      @NonNull AppCompatTextView btnRetry, @NonNull NestedScrollView contentLayout,
      @NonNull Group emptyGroup, @NonNull Group errorGroup, @NonNull LoadingView gifLoading,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatImageView ivNetworkError,
      @NonNull BLTextView tvBusiness, @NonNull AppCompatTextView tvBusinessLabel,
      @NonNull BLTextView tvCompany, @NonNull AppCompatTextView tvCompanyLabel,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvEmptyTips,
      @NonNull AppCompatTextView tvIdentityLabel, @NonNull BLTextView tvIndustry,
      @NonNull AppCompatTextView tvIndustryLabel, @NonNull BLTextView tvIpName,
      @NonNull AppCompatTextView tvIpNameLabel, @NonNull BLTextView tvIpType,
      @NonNull AppCompatTextView tvIpTypeLabel, @NonNull AppCompatTextView tvMemoryPointLabel,
      @NonNull AppCompatTextView tvNetworkError, @NonNull BLTextView tvPersonalLabel,
      @NonNull AppCompatTextView tvPersonalLabelLabel, @NonNull BLTextView tvPersonalStories,
      @NonNull AppCompatTextView tvPersonalStoriesLabel, @NonNull BLTextView tvPhilosophy,
      @NonNull AppCompatTextView tvPhilosophyLabel, @NonNull AppCompatTextView tvPortraitLabel,
      @NonNull BLTextView tvSlogan, @NonNull AppCompatTextView tvSloganLabel,
      @NonNull BLTextView tvSolvePainPoint, @NonNull AppCompatTextView tvSolvePainPointLabel,
      @NonNull BLTextView tvStyle, @NonNull AppCompatTextView tvStyleLabel,
      @NonNull BLTextView tvSuggestion, @NonNull AppCompatTextView tvSuggestionLabel,
      @NonNull BLTextView tvTargetAudience, @NonNull AppCompatTextView tvTargetLabel,
      @NonNull AppCompatTextView tvValueLabel) {
    // Plain field copies with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.btnResetIp = btnResetIp;
    this.btnRetry = btnRetry;
    this.contentLayout = contentLayout;
    this.emptyGroup = emptyGroup;
    this.errorGroup = errorGroup;
    this.gifLoading = gifLoading;
    this.ivEmpty = ivEmpty;
    this.ivNetworkError = ivNetworkError;
    this.tvBusiness = tvBusiness;
    this.tvBusinessLabel = tvBusinessLabel;
    this.tvCompany = tvCompany;
    this.tvCompanyLabel = tvCompanyLabel;
    this.tvEmpty = tvEmpty;
    this.tvEmptyTips = tvEmptyTips;
    this.tvIdentityLabel = tvIdentityLabel;
    this.tvIndustry = tvIndustry;
    this.tvIndustryLabel = tvIndustryLabel;
    this.tvIpName = tvIpName;
    this.tvIpNameLabel = tvIpNameLabel;
    this.tvIpType = tvIpType;
    this.tvIpTypeLabel = tvIpTypeLabel;
    this.tvMemoryPointLabel = tvMemoryPointLabel;
    this.tvNetworkError = tvNetworkError;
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
    this.tvTargetAudience = tvTargetAudience;
    this.tvTargetLabel = tvTargetLabel;
    this.tvValueLabel = tvValueLabel;
  }

  /**
   * Returns the layout's root, the same view that was inflated or passed to bind, typed as
   * ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container: no layout params are derived from a parent and nothing is
   * attached.
   */
  @NonNull
  public static FragmentIpSummaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only works with a non-null parent; passing true with a null parent makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static FragmentIpSummaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but parent is still passed so the root gets
    // layout params generated from it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_ip_summary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree also goes through bind, so both entry points get the same
    // missing-view checks.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, otherwise the final cast throws
   * ClassCastException even when every child is found.
   */
  @NonNull
  public static FragmentIpSummaryInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // The labeled block serves as a forward jump: each failed lookup breaks to the single error
    // path below instead of repeating the throw 42 times.
    missingId: {
      // The ID is stored before the lookup, so a null result leaves the right value in id for the
      // error message.
      id = R.id.btnEmpty;
      // findChildViewById searches the views under rootView, not rootView itself. A view that has
      // this ID but another class makes the cast throw ClassCastException rather than take the
      // missing-view path.
      AppCompatTextView btnEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name; when several views are missing, only the
      // first one in this order is reported.
      id = R.id.btnResetIp;
      AppCompatTextView btnResetIp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnResetIp == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatTextView btnRetry = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      NestedScrollView contentLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      LoadingView gifLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivNetworkError;
      AppCompatImageView ivNetworkError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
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

      id = R.id.tvEmptyTips;
      AppCompatTextView tvEmptyTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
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

      id = R.id.tvIpType;
      BLTextView tvIpType = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpType == null) {
        break missingId;
      }

      id = R.id.tvIpTypeLabel;
      AppCompatTextView tvIpTypeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvMemoryPointLabel;
      AppCompatTextView tvMemoryPointLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryPointLabel == null) {
        break missingId;
      }

      id = R.id.tvNetworkError;
      AppCompatTextView tvNetworkError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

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

      id = R.id.tvTargetAudience;
      BLTextView tvTargetAudience = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAudience == null) {
        break missingId;
      }

      id = R.id.tvTargetLabel;
      AppCompatTextView tvTargetLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLabel == null) {
        break missingId;
      }

      // The last required lookup; it is reached only after all 41 earlier views were found.
      id = R.id.tvValueLabel;
      AppCompatTextView tvValueLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; their order here
      // must match the constructor's parameters.
      return new FragmentIpSummaryInfoBinding((ConstraintLayout) rootView, btnEmpty, btnResetIp,
          btnRetry, contentLayout, emptyGroup, errorGroup, gifLoading, ivEmpty, ivNetworkError,
          tvBusiness, tvBusinessLabel, tvCompany, tvCompanyLabel, tvEmpty, tvEmptyTips,
          tvIdentityLabel, tvIndustry, tvIndustryLabel, tvIpName, tvIpNameLabel, tvIpType,
          tvIpTypeLabel, tvMemoryPointLabel, tvNetworkError, tvPersonalLabel, tvPersonalLabelLabel,
          tvPersonalStories, tvPersonalStoriesLabel, tvPhilosophy, tvPhilosophyLabel,
          tvPortraitLabel, tvSlogan, tvSloganLabel, tvSolvePainPoint, tvSolvePainPointLabel, tvStyle,
          tvStyleLabel, tvSuggestion, tvSuggestionLabel, tvTargetAudience, tvTargetLabel,
          tvValueLabel);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if tvSlogan were
    // absent, id would still hold R.id.tvSlogan and the message would end with the package name
    // followed by :id/tvSlogan.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
