/*
 * Binds the activity_avatar_submit_material layout to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by id, in a fixed
 * order. It then either builds the binding or throws an exception naming the first id it could not
 * find. Every field is set once in the private constructor, so a binding exists only when all its
 * views were found. getRoot hands back the ConstraintLayout at the top of that tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.customize_avatar.R;

public final class ActivityAvatarSubmitMaterialBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is the same view bind received, cast to ConstraintLayout, and
   * is reached from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor. It holds the view bind
   * found under the id of the same name, so none is null in a constructed binding.
   */
  @NonNull
  public final BLEditText etLink;

  @NonNull
  public final BLEditText etNicknameInput;

  @NonNull
  public final BLEditText etPhoneInput;

  /**
   * Typed as the ConstraintLayout Group helper. bind still requires a view with this id and fails
   * the same way as for any other missing child.
   */
  @NonNull
  public final Group groupReadTeams;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final BLLinearLayout llSubmit;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGetBindPhone;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNicknameInput;

  @NonNull
  public final TextView tvNoticeDesc;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvPhoneInput;

  /**
   * The BL-prefixed types come from the imported background library and are looked up by id like
   * the plain widgets.
   */
  @NonNull
  public final BLTextView tvReadTeamsTips;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewGuide;

  /**
   * Private, so bind is the only way to build a binding. The arguments arrive in the order bind
   * looks them up and must all be non-null.
   */
  private ActivityAvatarSubmitMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText etLink, @NonNull BLEditText etNicknameInput,
      @NonNull BLEditText etPhoneInput, @NonNull Group groupReadTeams, @NonNull ImageView ivAgreement,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivBack, @NonNull ImageView ivNotice,
      @NonNull ImageView ivStep1, @NonNull ImageView ivStep2, @NonNull BLLinearLayout llSubmit,
      @NonNull TextView tvAgreement, @NonNull TextView tvGetBindPhone, @NonNull TextView tvGuide,
      @NonNull TextView tvNicknameInput, @NonNull TextView tvNoticeDesc,
      @NonNull TextView tvNoticeTitle, @NonNull TextView tvPhoneInput,
      @NonNull BLTextView tvReadTeamsTips, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvTitle, @NonNull BLView viewGuide) {
    this.rootView = rootView;
    this.etLink = etLink;
    this.etNicknameInput = etNicknameInput;
    this.etPhoneInput = etPhoneInput;
    this.groupReadTeams = groupReadTeams;
    this.ivAgreement = ivAgreement;
    this.ivArrowDown = ivArrowDown;
    this.ivBack = ivBack;
    this.ivNotice = ivNotice;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.llSubmit = llSubmit;
    this.tvAgreement = tvAgreement;
    this.tvGetBindPhone = tvGetBindPhone;
    this.tvGuide = tvGuide;
    this.tvNicknameInput = tvNicknameInput;
    this.tvNoticeDesc = tvNoticeDesc;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvPhoneInput = tvPhoneInput;
    this.tvReadTeamsTips = tvReadTeamsTips;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvTitle = tvTitle;
    this.viewGuide = viewGuide;
  }

  /**
   * Implements ViewBinding by returning the stored root, which is the exact view passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot generate layout params from the root's layout
   * attributes. They take effect only once the root is added to some container.
   */
  @NonNull
  public static ActivityAvatarSubmitMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarSubmitMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are generated from it. Attaching is always left
    // false here and done by addView below, because inflating with attach set to true returns the
    // parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_avatar_submit_material, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating, so it can bind any view tree built from this layout. It either returns a
   * complete binding or throws; it never returns a partly filled one.
   */
  @NonNull
  public static ActivityAvatarSubmitMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes id before searching, so after a break the variable still holds the id that
    // failed. For example, if etLink is found but etNicknameInput is not, id is
    // R.id.etNicknameInput and only that view is reported, even if later ones are also absent.
    missingId: {
      id = R.id.etLink;
      BLEditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.etNicknameInput;
      BLEditText etNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (etNicknameInput == null) {
        break missingId;
      }

      id = R.id.etPhoneInput;
      BLEditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.groupReadTeams;
      Group groupReadTeams = ViewBindings.findChildViewById(rootView, id);
      if (groupReadTeams == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivStep1;
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.ivStep2;
      ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      BLLinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvGetBindPhone;
      TextView tvGetBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvGetBindPhone == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvNicknameInput;
      TextView tvNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameInput == null) {
        break missingId;
      }

      id = R.id.tvNoticeDesc;
      TextView tvNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDesc == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneInput;
      TextView tvPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneInput == null) {
        break missingId;
      }

      id = R.id.tvReadTeamsTips;
      BLTextView tvReadTeamsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTeamsTips == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      BLView viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityAvatarSubmitMaterialBinding((ConstraintLayout) rootView, etLink,
          etNicknameInput, etPhoneInput, groupReadTeams, ivAgreement, ivArrowDown, ivBack, ivNotice,
          ivStep1, ivStep2, llSubmit, tvAgreement, tvGetBindPhone, tvGuide, tvNicknameInput,
          tvNoticeDesc, tvNoticeTitle, tvPhoneInput, tvReadTeamsTips, tvStep1, tvStep2, tvTitle,
          viewGuide);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message is readable. getResourceName throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as a NullPointerException carrying that
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
