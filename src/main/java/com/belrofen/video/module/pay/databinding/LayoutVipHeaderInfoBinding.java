/*
 * Binds the avatar, VIP badge, benefit text, name and user-type views of layout_vip_header_info,
 * whose root is a BLConstraintLayout. The inflate overloads create the layout detached, add it to
 * a parent only on request, and pass its root to bind. bind checks all five children in order
 * before casting the root and calling the constructor. getRoot later returns that root with its
 * specific type.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.belrofen.video.module.pay.R;

public final class LayoutVipHeaderInfoBinding implements ViewBinding {

    /**
     * Typed as BLConstraintLayout because bind casts the given view to it. A root of another type
     * fails there, after every child was found.
     */
    private final BLConstraintLayout rootView;

    public final AppCompatImageView ivAvatar;

    public final AppCompatImageView ivVip;

    public final BLTextView tvBenefit;

    public final AppCompatTextView tvName;

    public final AppCompatTextView tvUserType;

    private LayoutVipHeaderInfoBinding(BLConstraintLayout rootView, AppCompatImageView ivAvatar, AppCompatImageView ivVip, BLTextView tvBenefit, AppCompatTextView tvName, AppCompatTextView tvUserType) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivVip = ivVip;
        this.tvBenefit = tvBenefit;
        this.tvName = tvName;
        this.tvUserType = tvUserType;
    }

    /**
     * Checks ivAvatar, ivVip, tvBenefit, tvName and tvUserType in that order. tvBenefit is a
     * BLTextView while the other two text views are AppCompatTextView, so each cast must match the
     * class declared in the layout.
     */
    public static LayoutVipHeaderInfoBinding bind(View view) {
        int id = R.id.ivAvatar;
        AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivAvatar != null) {
            id = R.id.ivVip;
            AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivVip != null) {
                id = R.id.tvBenefit;
                BLTextView tvBenefit = (BLTextView) ViewBindings.findChildViewById(view, id);
                if (tvBenefit != null) {
                    id = R.id.tvName;
                    AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvName != null) {
                        id = R.id.tvUserType;
                        AppCompatTextView tvUserType = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvUserType != null) {
                            // The root cast happens last, so a missing child is reported before a
                            // wrong root type.
                            return new LayoutVipHeaderInfoBinding((BLConstraintLayout) view, ivAvatar, ivVip, tvBenefit, tvName, tvUserType);
                        }
                    }
                }
            }
        }
        // id is the first missing view. For example, if ivVip is absent, the message names ivVip
        // and tvBenefit onward are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutVipHeaderInfoBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and no attach, the root has no parent-derived layout params until the
        // caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public BLConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutVipHeaderInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout root, not viewGroup.
        // Attaching is left to addView, which needs a non-null viewGroup when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.layout_vip_header_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
