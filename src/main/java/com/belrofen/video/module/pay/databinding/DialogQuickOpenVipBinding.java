/*
 * Gives direct typed access to the views of the dialog_quick_open_vip layout. inflate creates the
 * tree from that layout and hands it to bind; bind can also be called alone on an existing tree.
 * bind checks eleven child views one after another and builds the holder only when all of them
 * exist. Otherwise it throws with the resource name of the first view it could not find.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.ShadowLayout;
import com.belrofen.video.module.pay.R;

public final class DialogQuickOpenVipBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as a ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shadow container from the common module, typed concretely so its own methods are available
     * to callers.
     */
    @NonNull
    public final ShadowLayout benefitsShadowLayout;

    @NonNull
    public final BLView bgView;

    @NonNull
    public final BLTextView btnBuy;

    @NonNull
    public final AppCompatCheckBox ckbShowAgain;

    @NonNull
    public final AppCompatImageView ivBenefit;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatTextView tvAgree;

    @NonNull
    public final AppCompatTextView tvAllPlans;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Reachable only from bind, which passes in views it has already found. Nothing here checks
     * the arguments again.
     */
    private DialogQuickOpenVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowLayout benefitsShadowLayout, @NonNull BLView bgView,
            @NonNull BLTextView btnBuy, @NonNull AppCompatCheckBox ckbShowAgain,
            @NonNull AppCompatImageView ivBenefit, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvAgree,
            @NonNull AppCompatTextView tvAllPlans, @NonNull AppCompatTextView tvSubtitle,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.benefitsShadowLayout = benefitsShadowLayout;
        this.bgView = bgView;
        this.btnBuy = btnBuy;
        this.ckbShowAgain = ckbShowAgain;
        this.ivBenefit = ivBenefit;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.tvAgree = tvAgree;
        this.tvAllPlans = tvAllPlans;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickOpenVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it always returns the layout root. Attaching happens
        // below only on request, and a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_quick_open_vip, parent, false);
        // Calling with attachToParent true and a null parent fails on this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuickOpenVipBinding bind(@NonNull View rootView) {
        // Records which id is being looked up, so that after a break it still identifies the
        // missing view.
        int id;
        // A break from any failed lookup jumps past the return to the error path after this block.
        missingId: {
            // The order of these lookups decides which view is reported when several are absent:
            // here benefitsShadowLayout is always checked first.
            id = R.id.benefitsShadowLayout;
            ShadowLayout benefitsShadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (benefitsShadowLayout == null) {
                break missingId;
            }

            id = R.id.bgView;
            BLView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.btnBuy;
            BLTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            // This is the one id written with underscores, unlike its camel-case field name
            // ckbShowAgain.
            id = R.id.ckb_show_again;
            AppCompatCheckBox ckbShowAgain = ViewBindings.findChildViewById(rootView, id);
            if (ckbShowAgain == null) {
                break missingId;
            }

            id = R.id.ivBenefit;
            AppCompatImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefit == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvAgree;
            AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tvAllPlans;
            AppCompatTextView tvAllPlans = ViewBindings.findChildViewById(rootView, id);
            if (tvAllPlans == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The unchecked cast requires the layout's root to be a ConstraintLayout. A tree with
            // any other root fails here with a ClassCastException.
            return new DialogQuickOpenVipBinding((ConstraintLayout) rootView, benefitsShadowLayout, bgView,
                    btnBuy, ckbShowAgain, ivBenefit, ivClose, ivImage, tvAgree, tvAllPlans, tvSubtitle,
                    tvTitle);
        }
        // Converts the stored numeric id into a readable resource name for the message, e.g. the
        // name of R.id.tvAgree if that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled with a NullPointerException, never a null return, so every
        // field of a returned holder refers to a real view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
