/*
 * Holds typed references to the icon and two text views of the item_vip_benefit layout, whose root
 * is a LinearLayout. Both inflate overloads create the layout without attaching it during
 * inflation, and add it to the parent only when asked. They then pass its root to bind, which
 * finds each required child by id and stops at the first one missing. getRoot hands back that same
 * root.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.pay.R;

public final class ItemVipBenefitBinding implements ViewBinding {

    /**
     * Set only after bind has found every child, because bind casts the root to LinearLayout as
     * its last step. A root of another type fails with ClassCastException there.
     */
    private final LinearLayout rootView;

    public final AppCompatImageView ivIcon;

    public final AppCompatTextView tvBenefit;

    public final AppCompatTextView tvBenefitDesc;

    private ItemVipBenefitBinding(LinearLayout rootView, AppCompatImageView ivIcon, AppCompatTextView tvBenefit, AppCompatTextView tvBenefitDesc) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvBenefit = tvBenefit;
        this.tvBenefitDesc = tvBenefitDesc;
    }

    public static ItemVipBenefitBinding bind(View view) {
        int id = R.id.ivIcon;
        AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivIcon != null) {
            id = R.id.tvBenefit;
            AppCompatTextView tvBenefit = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvBenefit != null) {
                id = R.id.tvBenefitDesc;
                AppCompatTextView tvBenefitDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (tvBenefitDesc != null) {
                    return new ItemVipBenefitBinding((LinearLayout) view, ivIcon, tvBenefit, tvBenefitDesc);
                }
            }
        }
        // Reached only when a lookup returned null. At that point id holds the id of the first
        // missing view. For example, if tvBenefit is absent the message names tvBenefit, and
        // tvBenefitDesc is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemVipBenefitBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and no attach, the root gets no layout params from a parent until the
        // caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemVipBenefitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent. Attaching is done by addView below, which needs a non-null viewGroup when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_vip_benefit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
