/*
 * Gives typed access to the seventeen child views of the dialog_upgrade layout, under a
 * FrameLayout root. Each inflate overload inflates without attaching, optionally adds the root to
 * the given parent, and hands it to bind. bind looks the children up by id in a fixed order,
 * btnExit first and viewMask last. It calls the private constructor only when all are present and
 * otherwise throws, naming the first id not found. The public fields are final, so they keep
 * pointing at the views of the tree this binding was built from.
 */
package com.belrofen.video.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.widget.MaxHeightScrollView;
import com.belrofen.video.module.common.widget.RoundProgressBar;

public final class DialogUpgradeBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout root must be a FrameLayout or a subclass of
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnExit;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final ConstraintLayout contentContain;

  @NonNull
  public final ConstraintLayout downloadContainer;

  /**
   * A ConstraintLayout Group draws nothing itself; it holds references to other views in its
   * ConstraintLayout and applies its own visibility and elevation to them.
   */
  @NonNull
  public final Group groupComplete;

  @NonNull
  public final Group groupDownload;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  /**
   * RoundProgressBar and MaxHeightScrollView come from the module's widget package; bind requires
   * the views under progress and svContent to be of those classes.
   */
  @NonNull
  public final RoundProgressBar progress;

  @NonNull
  public final MaxHeightScrollView svContent;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so its check in bind only requires that a view with this id exists.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private: only bind calls it, and only once all seventeen lookups have returned views.
   */
  private DialogUpgradeBinding(@NonNull FrameLayout rootView, @NonNull BLTextView btnExit,
      @NonNull Button btnInstall, @NonNull Button btnUpgrade,
      @NonNull ConstraintLayout contentContain, @NonNull ConstraintLayout downloadContainer,
      @NonNull Group groupComplete, @NonNull Group groupDownload, @NonNull ImageView img,
      @NonNull ImageView imgClose, @NonNull RoundProgressBar progress,
      @NonNull MaxHeightScrollView svContent, @NonNull TextView tvComplete,
      @NonNull TextView tvContent, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull View viewMask) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnInstall = btnInstall;
    this.btnUpgrade = btnUpgrade;
    this.contentContain = contentContain;
    this.downloadContainer = downloadContainer;
    this.groupComplete = groupComplete;
    this.groupDownload = groupDownload;
    this.img = img;
    this.imgClose = imgClose;
    this.progress = progress;
    this.svContent = svContent;
    this.tvComplete = tvComplete;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false because attaching would make inflate return the parent, while bind
    // needs the layout root; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnExit;
      // findChildViewById searches only the descendants of rootView and returns null for an id
      // none of them has; id is reassigned before each search so it names the failing one after
      // the block.
      BLTextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      // The generic lookup casts at this assignment, so a view under btnInstall that is not a
      // Button fails with ClassCastException rather than being treated as missing.
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.contentContain;
      ConstraintLayout contentContain = ViewBindings.findChildViewById(rootView, id);
      if (contentContain == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      ConstraintLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.groupComplete;
      Group groupComplete = ViewBindings.findChildViewById(rootView, id);
      if (groupComplete == null) {
        break missingId;
      }

      id = R.id.groupDownload;
      Group groupDownload = ViewBindings.findChildViewById(rootView, id);
      if (groupDownload == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progress;
      RoundProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.svContent;
      MaxHeightScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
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

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new DialogUpgradeBinding((FrameLayout) rootView, btnExit, btnInstall, btnUpgrade,
          contentContain, downloadContainer, groupComplete, groupDownload, img, imgClose, progress,
          svContent, tvComplete, tvContent, tvProgress, tvTitle, tvVersion, viewMask);
    }
    // For example, if all views through tvTitle are found but tvVersion is absent, id holds
    // R.id.tvVersion and the message ends with its package:type/entry name, not the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
