/*
 * Holds typed references to the views of the dialog_quick_buy_package layout, so callers can reach
 * them without repeated id lookups. A caller gets an instance in one of two ways: inflate builds
 * the view tree from the layout and passes it to bind, or bind is called directly on a tree that
 * already exists. bind finds all thirteen child views in a fixed order and builds the holder only
 * when every one of them is present. The first missing view stops the process with an exception
 * that names its resource. Every reference is final, so the holder keeps the views that were found
 * at bind time.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.widget.DurationProgressBar;
import com.belrofen.video.module.pay.R;

public final class DialogQuickBuyPackageBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private and exposed only through getRoot, which narrows the
     * ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLView bgGradientView;

    @NonNull
    public final BLView bgView;

    @NonNull
    public final AppCompatTextView btnJoinNow;

    @NonNull
    public final AppCompatCheckBox ckbShowAgain;

    @NonNull
    public final BLConstraintLayout durationLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivImage;

    /**
     * Custom progress widget from the common module, held by its concrete type so callers can use
     * its own methods without casting.
     */
    @NonNull
    public final DurationProgressBar pbDuration;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTotalDuration;

    @NonNull
    public final AppCompatTextView tvUsedDuration;

    @NonNull
    public final AppCompatTextView tvVideoExportDuration;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument was found. The constructor does no checks of its own.
     */
    private DialogQuickBuyPackageBinding(@NonNull ConstraintLayout rootView, @NonNull BLView bgGradientView,
            @NonNull BLView bgView, @NonNull AppCompatTextView btnJoinNow,
            @NonNull AppCompatCheckBox ckbShowAgain, @NonNull BLConstraintLayout durationLayout,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImage,
            @NonNull DurationProgressBar pbDuration, @NonNull AppCompatTextView tvSubtitle,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTotalDuration,
            @NonNull AppCompatTextView tvUsedDuration, @NonNull AppCompatTextView tvVideoExportDuration) {
        this.rootView = rootView;
        this.bgGradientView = bgGradientView;
        this.bgView = bgView;
        this.btnJoinNow = btnJoinNow;
        this.ckbShowAgain = ckbShowAgain;
        this.durationLayout = durationLayout;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.pbDuration = pbDuration;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvTotalDuration = tvTotalDuration;
        this.tvUsedDuration = tvUsedDuration;
        this.tvVideoExportDuration = tvVideoExportDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the inflated root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and not the
        // parent. Attaching is done separately below. A parent, when given, still lets the
        // inflater build layout params for the root.
        View root = inflater.inflate(R.layout.dialog_quick_buy_package, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so inflated trees and trees supplied by the caller get
        // the same checks.
        return bind(root);
    }

    @NonNull
    public static DialogQuickBuyPackageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set, so
        // the error below names exactly the missing view.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the constructor and
        // falls through to the throw. Only a full pass over all lookups reaches the return.
        missingId: {
            id = R.id.bgGradientView;
            // findChildViewById searches beneath the given root, and its generic result is
            // assigned to the declared type unchecked. A view of another class under this id would
            // fail here with a ClassCastException.
            BLView bgGradientView = ViewBindings.findChildViewById(rootView, id);
            if (bgGradientView == null) {
                break missingId;
            }

            id = R.id.bgView;
            BLView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.btnJoinNow;
            AppCompatTextView btnJoinNow = ViewBindings.findChildViewById(rootView, id);
            if (btnJoinNow == null) {
                break missingId;
            }

            // This id uses underscores (ckb_show_again) while the field uses camel case, so a
            // search of the layout for the field name will not find it.
            id = R.id.ckb_show_again;
            AppCompatCheckBox ckbShowAgain = ViewBindings.findChildViewById(rootView, id);
            if (ckbShowAgain == null) {
                break missingId;
            }

            id = R.id.durationLayout;
            BLConstraintLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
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

            id = R.id.pbDuration;
            DurationProgressBar pbDuration = ViewBindings.findChildViewById(rootView, id);
            if (pbDuration == null) {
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

            id = R.id.tvTotalDuration;
            AppCompatTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }

            id = R.id.tvUsedDuration;
            AppCompatTextView tvUsedDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedDuration == null) {
                break missingId;
            }

            id = R.id.tvVideoExportDuration;
            AppCompatTextView tvVideoExportDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoExportDuration == null) {
                break missingId;
            }

            // The root is cast without a check. Binding a tree whose root is not a
            // ConstraintLayout fails here with a ClassCastException, even if every child was
            // found.
            return new DialogQuickBuyPackageBinding((ConstraintLayout) rootView, bgGradientView, bgView,
                    btnJoinNow, ckbShowAgain, durationLayout, ivClose, ivImage, pbDuration, tvSubtitle,
                    tvTitle, tvTotalDuration, tvUsedDuration, tvVideoExportDuration);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name: if ivClose is absent, the message carries the name of R.id.ivClose rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers of bind and inflate never receive a
        // partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
