/*
 * Binds the fragment_customize_pro_version layout to typed fields for its seven child views.
 * inflate creates the views and passes the root to bind, which finds each child by id in a fixed
 * order. It throws at the first id that is absent, naming it, so callers never receive a binding
 * with a null field. Ids such as iv_qr, save_btn and tv_des also occur in the version-compare
 * dialog, but each lookup searches only under the root passed to bind, so the two layouts do not
 * mix.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.customize_avatar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomizeProVersionBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind. blPro is a separate BLConstraintLayout
   * nested beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blPro;

  @NonNull
  public final ImageView ivProIntroduce;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final BLTextView saveBtn;

  @NonNull
  public final TextView tvAiGenerateTips;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvDes;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private FragmentCustomizeProVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blPro, @NonNull ImageView ivProIntroduce,
      @NonNull ImageView ivQr, @NonNull BLTextView saveBtn, @NonNull TextView tvAiGenerateTips,
      @NonNull TextView tvCustom, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.blPro = blPro;
    this.ivProIntroduce = ivProIntroduce;
    this.ivQr = ivQr;
    this.saveBtn = saveBtn;
    this.tvAiGenerateTips = tvAiGenerateTips;
    this.tvCustom = tvCustom;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeProVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeProVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens through addView. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_customize_pro_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeProVersionBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block with id left on that lookup. The
    // return below runs only when all seven are found.
    missingId: {
      id = R.id.bl_pro;
      // The search runs over rootView's descendants, so the nested blPro container is found even
      // though it is not the root.
      BLConstraintLayout blPro = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (blPro == null) {
        break missingId;
      }

      id = R.id.iv_pro_introduce;
      ImageView ivProIntroduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.save_btn;
      // The cast expects the BLTextView class. Another widget class under save_btn throws
      // ClassCastException instead of the missing-view error.
      BLTextView saveBtn = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_ai_generate_tips;
      TextView tvAiGenerateTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds.
      return new FragmentCustomizeProVersionBinding((ConstraintLayout) rootView, blPro,
          ivProIntroduce, ivQr, saveBtn, tvAiGenerateTips, tvCustom, tvDes);
    }
    // Reports the first id not found by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
