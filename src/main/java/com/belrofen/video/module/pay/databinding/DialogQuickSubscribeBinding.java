/*
 * Binds the views of the dialog_quick_subscribe layout, whose root is a BLConstraintLayout rather
 * than a plain ConstraintLayout. inflate produces the tree and passes it to bind, while bind also
 * accepts a tree built elsewhere. bind looks up twelve children in a set order and constructs the
 * holder only when each one is present. A missing child ends the call with an exception carrying
 * that child's resource name. Besides ordinary widgets, the holder includes a RecyclerView and a
 * constraint Group, which are found the same way as the other views.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.PayAgreementLayout;
import com.belrofen.video.module.pay.R;

public final class DialogQuickSubscribeBinding implements ViewBinding {
    /**
     * The root type here is BLConstraintLayout, which is why getRoot and the cast in bind both use
     * it.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final PayAgreementLayout agreementLayout;

    @NonNull
    public final BLTextView btnJoinNow;

    @NonNull
    public final AppCompatCheckBox ckbShowAgain;

    /**
     * Loading indicator from the common module, kept as its concrete type.
     */
    @NonNull
    public final LoadingView gifLoading;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvBenefits;

    /**
     * A Group is itself a view in the tree, so it is looked up like the others. Setting its
     * visibility also applies to every view it references.
     */
    @NonNull
    public final Group skuBenefitGroup;

    @NonNull
    public final AppCompatTextView tvAllPlans;

    @NonNull
    public final AppCompatTextView tvBadge;

    @NonNull
    public final AppCompatTextView tvSku;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final BLTextView tvVipLabel;

    /**
     * Private, so bind is the only way to create a holder, and bind passes only views it has
     * found.
     */
    private DialogQuickSubscribeBinding(@NonNull BLConstraintLayout rootView,
            @NonNull PayAgreementLayout agreementLayout, @NonNull BLTextView btnJoinNow,
            @NonNull AppCompatCheckBox ckbShowAgain, @NonNull LoadingView gifLoading,
            @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvBenefits,
            @NonNull Group skuBenefitGroup, @NonNull AppCompatTextView tvAllPlans,
            @NonNull AppCompatTextView tvBadge, @NonNull AppCompatTextView tvSku,
            @NonNull AppCompatTextView tvTitle, @NonNull BLTextView tvVipLabel) {
        this.rootView = rootView;
        this.agreementLayout = agreementLayout;
        this.btnJoinNow = btnJoinNow;
        this.ckbShowAgain = ckbShowAgain;
        this.gifLoading = gifLoading;
        this.ivClose = ivClose;
        this.rvBenefits = rvBenefits;
        this.skuBenefitGroup = skuBenefitGroup;
        this.tvAllPlans = tvAllPlans;
        this.tvBadge = tvBadge;
        this.tvSku = tvSku;
        this.tvTitle = tvTitle;
        this.tvVipLabel = tvVipLabel;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the layout root itself is returned. When given, the parent
        // only shapes the root's layout params unless attaching is requested.
        View root = inflater.inflate(R.layout.dialog_quick_subscribe, parent, false);
        // The parent must be non-null whenever attachToParent is true, because it is used directly
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuickSubscribeBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup. After a failed lookup it still holds that id, which
        // the error message uses.
        int id;
        // Any failed lookup breaks out of this labelled block and skips the constructor. Only when
        // all twelve succeed does control reach the return.
        missingId: {
            id = R.id.agreementLayout;
            PayAgreementLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreementLayout == null) {
                break missingId;
            }

            id = R.id.btnJoinNow;
            BLTextView btnJoinNow = ViewBindings.findChildViewById(rootView, id);
            if (btnJoinNow == null) {
                break missingId;
            }

            // The id uses underscores (ckb_show_again) even though the field is ckbShowAgain.
            id = R.id.ckb_show_again;
            AppCompatCheckBox ckbShowAgain = ViewBindings.findChildViewById(rootView, id);
            if (ckbShowAgain == null) {
                break missingId;
            }

            id = R.id.gifLoading;
            LoadingView gifLoading = ViewBindings.findChildViewById(rootView, id);
            if (gifLoading == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvBenefits;
            RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
            if (rvBenefits == null) {
                break missingId;
            }

            id = R.id.skuBenefitGroup;
            // findChildViewById returns its result unchecked. If the view with this id were not a
            // Group, the assignment would throw a ClassCastException.
            Group skuBenefitGroup = ViewBindings.findChildViewById(rootView, id);
            if (skuBenefitGroup == null) {
                break missingId;
            }

            id = R.id.tvAllPlans;
            AppCompatTextView tvAllPlans = ViewBindings.findChildViewById(rootView, id);
            if (tvAllPlans == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            AppCompatTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.tvSku;
            AppCompatTextView tvSku = ViewBindings.findChildViewById(rootView, id);
            if (tvSku == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVipLabel;
            BLTextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvVipLabel == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a BLConstraintLayout. Binding a tree whose
            // root is a plain ConstraintLayout or another view fails here.
            return new DialogQuickSubscribeBinding((BLConstraintLayout) rootView, agreementLayout,
                    btnJoinNow, ckbShowAgain, gifLoading, ivClose, rvBenefits, skuBenefitGroup,
                    tvAllPlans, tvBadge, tvSku, tvTitle, tvVipLabel);
        }
        // Reached only through a break. getResourceName turns the failing id into its resource
        // name, e.g. the name for R.id.rvBenefits if the list is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so a holder is never returned with a missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
