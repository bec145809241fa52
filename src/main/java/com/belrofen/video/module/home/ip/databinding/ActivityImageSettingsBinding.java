/*
 * Keeps final, typed references to the child views of the activity_image_settings layout, whose
 * root is a ConstraintLayout. inflate builds the view tree and hands it to bind. bind resolves
 * each child by id in declaration order and builds the binding only when every child is present.
 * Fields are set once in the private constructor and never change afterwards. A missing child
 * stops bind with a NullPointerException that carries the child's resource name.
 */
package com.belrofen.video.module.home.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.home.ip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding exposes the layout root through getRoot(). Each child view is a public
 * final field.
 */
public final class ActivityImageSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout audioLayout;

  @NonNull
  public final AppCompatTextView btnCommit;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final BLLinearLayout changeAudioLayout;

  @NonNull
  public final BLLinearLayout changeAvatarLayout;

  @NonNull
  public final BLLinearLayout changeBackgroundLayout;

  /**
   * A ConstraintLayout Group is a helper that is found by id like a view. Setting its visibility
   * applies to every view it references in the layout.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Also a Group, so it is bound and null-checked the same way as contentGroup, even though it
   * draws nothing itself.
   */
  @NonNull
  public final Group errorGroup;

  /**
   * gifLoading and lvLoading are both LoadingView fields. Each has its own id and each is
   * required.
   */
  @NonNull
  public final LoadingView gifLoading;

  @NonNull
  public final AppCompatImageView ivAudioCover;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final BLImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBlur;

  @NonNull
  public final AppCompatImageView ivChangeBackground;

  /**
   * Looked up in bind with an id from the pay module's R class rather than this module's.
   */
  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivVolume;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final AppCompatTextView tvAudioName;

  @NonNull
  public final AppCompatTextView tvChangeBackground;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor only stores references.
   */
  private ActivityImageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout audioLayout, @NonNull AppCompatTextView btnCommit,
      @NonNull AppCompatTextView btnRetry, @NonNull BLLinearLayout changeAudioLayout,
      @NonNull BLLinearLayout changeAvatarLayout, @NonNull BLLinearLayout changeBackgroundLayout,
      @NonNull Group contentGroup, @NonNull Group errorGroup, @NonNull LoadingView gifLoading,
      @NonNull AppCompatImageView ivAudioCover, @NonNull AppCompatImageView ivAvatar,
      @NonNull BLImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivBlur, @NonNull AppCompatImageView ivChangeBackground,
      @NonNull AppCompatImageView ivError, @NonNull AppCompatImageView ivVolume,
      @NonNull LinearLayout llBottom, @NonNull LoadingView lvLoading,
      @NonNull AppCompatTextView tvAudioName, @NonNull AppCompatTextView tvChangeBackground,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.btnCommit = btnCommit;
    this.btnRetry = btnRetry;
    this.changeAudioLayout = changeAudioLayout;
    this.changeAvatarLayout = changeAvatarLayout;
    this.changeBackgroundLayout = changeBackgroundLayout;
    this.contentGroup = contentGroup;
    this.errorGroup = errorGroup;
    this.gifLoading = gifLoading;
    this.ivAudioCover = ivAudioCover;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBlur = ivBlur;
    this.ivChangeBackground = ivChangeBackground;
    this.ivError = ivError;
    this.ivVolume = ivVolume;
    this.llBottom = llBottom;
    this.lvLoading = lvLoading;
    this.tvAudioName = tvAudioName;
    this.tvChangeBackground = tvChangeBackground;
    this.tvError = tvError;
  }

  /**
   * Returns the concrete ConstraintLayout, so callers don't need to cast the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root is detached and gets no
   * LayoutParams from a parent.
   */
  @NonNull
  public static ActivityImageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityImageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root, not the
    // parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.activity_image_settings, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating attaches it as attachToRoot true would, without
      // changing which view root refers to.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException once
   * every lookup has passed.
   */
  @NonNull
  public static ActivityImageSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // The labeled block gives all failed lookups one exit through break. The normal path ends with
    // a return, so the code after the block runs only on a miss.
    missingId: {
      // The check order decides which view is reported when several are missing. If audioLayout
      // and tvError are both absent, audioLayout is reported.
      id = R.id.audioLayout;
      BLLinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      AppCompatTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.changeAudioLayout;
      BLLinearLayout changeAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAudioLayout == null) {
        break missingId;
      }

      id = R.id.changeAvatarLayout;
      BLLinearLayout changeAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarLayout == null) {
        break missingId;
      }

      id = R.id.changeBackgroundLayout;
      BLLinearLayout changeBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.ivAudioCover;
      AppCompatImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      BLImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      AppCompatImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivChangeBackground;
      AppCompatImageView ivChangeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeBackground == null) {
        break missingId;
      }

      // This id comes from the pay module's R class, so the layout's ivError view must use that id
      // for the lookup to succeed.
      id = com.belrofen.video.module.pay.R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      AppCompatImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tvAudioName;
      AppCompatTextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tvChangeBackground;
      AppCompatTextView tvChangeBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBackground == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no field can hold null.
      return new ActivityImageSettingsBinding((ConstraintLayout) rootView, audioLayout, btnCommit,
          btnRetry, changeAudioLayout, changeAvatarLayout, changeBackgroundLayout, contentGroup,
          errorGroup, gifLoading, ivAudioCover, ivAvatar, ivBack, ivBackground, ivBlur,
          ivChangeBackground, ivError, ivVolume, llBottom, lvLoading, tvAudioName,
          tvChangeBackground, tvError);
    }
    // id still holds the resource id of the first lookup that failed. getResourceName turns it
    // into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding, so a layout missing a view
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
