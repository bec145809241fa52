/*
 * Gives typed, non-null access to the views of the cloud storage screen's layout, so that callers
 * never look views up by id themselves. Callers either call an inflate overload, which builds the
 * layout and then hands its root to bind, or call bind directly with a root that has already been
 * inflated. bind finds each required child in a fixed order and builds the binding only when every
 * one was found. If any is missing, it throws naming the first id that failed. The object holds no
 * state beyond these final view references.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.PayAgreementLayout;
import com.belrofen.video.module.common.widget.ShadowLayout;
import com.belrofen.video.module.pay.R;
import com.belrofen.video.module.pay.view.FuelSkuLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind reaches it only after all twenty lookups succeeded.
 */
public final class ActivityCloudStorageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PayAgreementLayout agreementLayout;

  @NonNull
  public final BLConstraintLayout benefitsLayout;

  @NonNull
  public final ShadowLayout benefitsShadowLayout;

  @NonNull
  public final BLTextView btnPay;

  @NonNull
  public final BLTextView btnRetry;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout XML.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * Typed as the module's FuelSkuLayout, so the cast in bind throws ClassCastException if the
   * layout puts a different class at this id.
   */
  @NonNull
  public final FuelSkuLayout skusLayout;

  @NonNull
  public final AppCompatTextView tvCloudTitle;

  @NonNull
  public final AppCompatTextView tvDownloadText;

  @NonNull
  public final AppCompatTextView tvErrorText;

  @NonNull
  public final AppCompatTextView tvGBText;

  @NonNull
  public final AppCompatTextView tvOpenThree;

  @NonNull
  public final BLTextView tvQuickUpgrade;

  @NonNull
  public final AppCompatTextView tvSyncText;

  @NonNull
  public final AppCompatTextView tvTimeNumber;

  @NonNull
  public final AppCompatTextView tvTimeText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores references without null checks; the non-null guarantee comes entirely from bind.
   */
  private ActivityCloudStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PayAgreementLayout agreementLayout, @NonNull BLConstraintLayout benefitsLayout,
      @NonNull ShadowLayout benefitsShadowLayout, @NonNull BLTextView btnPay,
      @NonNull BLTextView btnRetry, @NonNull Group errorGroup, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull AppCompatImageView ivHelp,
      @NonNull FuelSkuLayout skusLayout, @NonNull AppCompatTextView tvCloudTitle,
      @NonNull AppCompatTextView tvDownloadText, @NonNull AppCompatTextView tvErrorText,
      @NonNull AppCompatTextView tvGBText, @NonNull AppCompatTextView tvOpenThree,
      @NonNull BLTextView tvQuickUpgrade, @NonNull AppCompatTextView tvSyncText,
      @NonNull AppCompatTextView tvTimeNumber, @NonNull AppCompatTextView tvTimeText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.benefitsLayout = benefitsLayout;
    this.benefitsShadowLayout = benefitsShadowLayout;
    this.btnPay = btnPay;
    this.btnRetry = btnRetry;
    this.errorGroup = errorGroup;
    this.ivBack = ivBack;
    this.ivErrorIcon = ivErrorIcon;
    this.ivHelp = ivHelp;
    this.skusLayout = skusLayout;
    this.tvCloudTitle = tvCloudTitle;
    this.tvDownloadText = tvDownloadText;
    this.tvErrorText = tvErrorText;
    this.tvGBText = tvGBText;
    this.tvOpenThree = tvOpenThree;
    this.tvQuickUpgrade = tvQuickUpgrade;
    this.tvSyncText = tvSyncText;
    this.tvTimeNumber = tvTimeNumber;
    this.tvTimeText = tvTimeText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false and attaches afterwards, so the returned view is the
    // layout root, which bind needs, rather than the parent; parent still supplies layout params.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCloudStorageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Lookups run in declaration order and the first null breaks out, skipping the rest; if both
    // btnPay and tvTitle were missing, only btnPay would be reported, because it is checked
    // earlier.
    missingId: {
      id = R.id.agreementLayout;
      // A lookup that finds a view of another type does not break here; the cast throws
      // ClassCastException instead.
      PayAgreementLayout agreementLayout = (PayAgreementLayout) ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.benefitsLayout;
      BLConstraintLayout benefitsLayout = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }

      id = R.id.benefitsShadowLayout;
      ShadowLayout benefitsShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (benefitsShadowLayout == null) {
        break missingId;
      }

      id = R.id.btnPay;
      BLTextView btnPay = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      BLTextView btnRetry = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.skusLayout;
      FuelSkuLayout skusLayout = (FuelSkuLayout) ViewBindings.findChildViewById(rootView, id);
      if (skusLayout == null) {
        break missingId;
      }

      id = R.id.tvCloudTitle;
      AppCompatTextView tvCloudTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTitle == null) {
        break missingId;
      }

      id = R.id.tvDownloadText;
      AppCompatTextView tvDownloadText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadText == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      AppCompatTextView tvErrorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvGBText;
      AppCompatTextView tvGBText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGBText == null) {
        break missingId;
      }

      id = R.id.tvOpenThree;
      AppCompatTextView tvOpenThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenThree == null) {
        break missingId;
      }

      id = R.id.tvQuickUpgrade;
      BLTextView tvQuickUpgrade = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuickUpgrade == null) {
        break missingId;
      }

      id = R.id.tvSyncText;
      AppCompatTextView tvSyncText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncText == null) {
        break missingId;
      }

      id = R.id.tvTimeNumber;
      AppCompatTextView tvTimeNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNumber == null) {
        break missingId;
      }

      id = R.id.tvTimeText;
      AppCompatTextView tvTimeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; the arguments follow
      // the constructor's parameter order.
      return new ActivityCloudStorageBinding((ConstraintLayout) rootView, agreementLayout,
          benefitsLayout, benefitsShadowLayout, btnPay, btnRetry, errorGroup, ivBack, ivErrorIcon,
          ivHelp, skusLayout, tvCloudTitle, tvDownloadText, tvErrorText, tvGBText, tvOpenThree,
          tvQuickUpgrade, tvSyncText, tvTimeNumber, tvTimeText, tvTitle);
    }
    // getResourceName returns the full "package:type/entry" name; for example, a missing tvGBText
    // leaves id at R.id.tvGBText, and the message ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
