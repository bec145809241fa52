/*
 * Binds the layout R.layout.activity_customize_avatar_crop_sure to seventeen typed child views
 * plus its ConstraintLayout root. An inflate call builds the view tree, bind looks up every
 * required ID in a fixed order, and only when all are found does the private constructor store
 * them. Callers then reach widgets through the public final fields and place getRoot in their
 * window. A layout that lacks any of these IDs fails in bind with a NullPointerException naming
 * the first missing ID, so the layout file and this class must change together.
 */
package com.belrofen.video.module.customize_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.player.PlayerBox;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.customize_avatar.R;
import com.belrofen.video.module.online.customize_avatar.widget.CustomCheckBox;

public final class ActivityCustomizeAvatarCropSureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which hands callers the root typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCheckBox cbBgReplace;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final PlayerBox player;

  /**
   * The three answer text views and the three check views further down are separate fields, and
   * nothing in this class links an answer view to a check view.
   */
  @NonNull
  public final BLTextView tvAnswer1;

  @NonNull
  public final BLTextView tvAnswer2;

  @NonNull
  public final BLTextView tvAnswer3;

  @NonNull
  public final TextView tvBgReplace;

  @NonNull
  public final TextView tvRecordTutorial;

  @NonNull
  public final BLTextView tvReimport;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewAnswer1Check;

  @NonNull
  public final BLView viewAnswer2Check;

  @NonNull
  public final BLView viewAnswer3Check;

  /**
   * Private, so bind is the only way to build an instance; since bind returns only after every
   * lookup succeeded, each field is non-null for the life of the binding.
   */
  private ActivityCustomizeAvatarCropSureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCheckBox cbBgReplace, @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
      @NonNull LoadingView lv, @NonNull PlayerBox player, @NonNull BLTextView tvAnswer1,
      @NonNull BLTextView tvAnswer2, @NonNull BLTextView tvAnswer3, @NonNull TextView tvBgReplace,
      @NonNull TextView tvRecordTutorial, @NonNull BLTextView tvReimport,
      @NonNull TextView tvSubmit, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull BLView viewAnswer1Check, @NonNull BLView viewAnswer2Check,
      @NonNull BLView viewAnswer3Check) {
    this.rootView = rootView;
    this.cbBgReplace = cbBgReplace;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.lv = lv;
    this.player = player;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvBgReplace = tvBgReplace;
    this.tvRecordTutorial = tvRecordTutorial;
    this.tvReimport = tvReimport;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewAnswer1Check = viewAnswer1Check;
    this.viewAnswer2Check = viewAnswer2Check;
    this.viewAnswer3Check = viewAnswer3Check;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeAvatarCropSureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root from its layout_
    // attributes, and the caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeAvatarCropSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false and parent only supplies layout params; if the inflater
    // attached, it would return parent instead of the layout root, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_customize_avatar_crop_sure, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeAvatarCropSureBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one ends the block.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the constructor call and falls
    // through to the throw while id still holds the ID that failed. For example, if tvAnswer2 is
    // absent, id equals R.id.tvAnswer2 at the break, and the error names it even if later views
    // are missing too.
    missingId: {
      id = R.id.cb_bg_replace;
      // ViewBindings.findChildViewById searches under the root's children, not the root itself,
      // and returns null when no view has the ID; a view of a different class under this ID fails
      // with ClassCastException instead.
      CustomCheckBox cbBgReplace = ViewBindings.findChildViewById(rootView, id);
      if (cbBgReplace == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tvAnswer1;
      BLTextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tvAnswer2;
      BLTextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tvAnswer3;
      BLTextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tv_bg_replace;
      TextView tvBgReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvBgReplace == null) {
        break missingId;
      }

      id = R.id.tvRecordTutorial;
      TextView tvRecordTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTutorial == null) {
        break missingId;
      }

      id = R.id.tvReimport;
      BLTextView tvReimport = ViewBindings.findChildViewById(rootView, id);
      if (tvReimport == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAnswer1Check;
      BLView viewAnswer1Check = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer1Check == null) {
        break missingId;
      }

      id = R.id.viewAnswer2Check;
      BLView viewAnswer2Check = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer2Check == null) {
        break missingId;
      }

      id = R.id.viewAnswer3Check;
      BLView viewAnswer3Check = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer3Check == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException after all lookups passed.
      return new ActivityCustomizeAvatarCropSureBinding((ConstraintLayout) rootView, cbBgReplace,
          ivBack, ivPlay, lv, player, tvAnswer1, tvAnswer2, tvAnswer3, tvBgReplace, tvRecordTutorial,
          tvReimport, tvSubmit, tvTip, tvTitle, viewAnswer1Check, viewAnswer2Check,
          viewAnswer3Check);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
