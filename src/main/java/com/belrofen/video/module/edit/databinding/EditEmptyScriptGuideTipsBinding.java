/*
 * Binds the edit_empty_script_guide_tips layout's up-arrow icon, its tips container and two text
 * views to typed fields. The layout IDs are snake_case (iv_arrow_up, tips_container, tv_tips,
 * tv_use_tips), while the fields are camelCase, and bind's lookups are the only place the two are
 * linked. inflate builds the tree and passes it to bind, which returns the object only when all
 * four children exist under a ConstraintLayout root.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditEmptyScriptGuideTipsBinding implements ViewBinding {
    @NonNull
    public final ImageView ivArrowUp;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A BLConstraintLayout child inside a root that is a plain ConstraintLayout, so this field and
     * getRoot have different types.
     */
    @NonNull
    public final BLConstraintLayout tipsContainer;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvUseTips;

    private EditEmptyScriptGuideTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrowUp, @NonNull BLConstraintLayout tipsContainer, @NonNull TextView tvTips, @NonNull TextView tvUseTips) {
        this.rootView = rootView;
        this.ivArrowUp = ivArrowUp;
        this.tipsContainer = tipsContainer;
        this.tvTips = tvTips;
        this.tvUseTips = tvUseTips;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the children in order: iv_arrow_up, tips_container, tv_tips, tv_use_tips. id
     * follows each step, so if tv_tips is missing, the exception names tv_tips, and tv_use_tips is
     * not looked up.
     */
    @NonNull
    public static EditEmptyScriptGuideTipsBinding bind(@NonNull View rootView) {
        int id = R.id.iv_arrow_up;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.tips_container;
            BLConstraintLayout bLConstraintLayout = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bLConstraintLayout != null) {
                id = R.id.tv_tips;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.tv_use_tips;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        // Reached only when all four lookups succeed. A root that is not a
                        // ConstraintLayout throws ClassCastException on the cast.
                        return new EditEmptyScriptGuideTipsBinding((ConstraintLayout) rootView, imageView, bLConstraintLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static EditEmptyScriptGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditEmptyScriptGuideTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params. With attachToParent true, parent must not be null
        // for the addView below.
        View inflate = inflater.inflate(R.layout.edit_empty_script_guide_tips, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
