/*
 * Binds the join-group-chat screen: a back icon, a background image, a QR code image with a scan
 * hint, a title and a save button. Bind resolves six ids in order and casts each to its exact
 * declared class. Both a missing view and a view of another class stop construction: the first as
 * a NullPointerException naming the id, the second as a ClassCastException.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityJoinGroupChatBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * BLTextView comes from the com.noober.background library; the layout must declare that exact
     * class under btnSave, or the cast in bind fails.
     */
    public final BLTextView btnSave;

    /**
     * Declared as AppCompatImageView rather than ImageView, so the inflated view under ivBack must
     * be an AppCompatImageView or a subclass.
     */
    public final AppCompatImageView ivBack;

    public final ImageView ivBg;

    /**
     * Like ivBack, this needs an AppCompatImageView at runtime; ivBg, by contrast, accepts any
     * ImageView.
     */
    public final AppCompatImageView ivQrcode;

    public final AppCompatTextView tvQrcodeScanTips;

    public final AppCompatTextView tvTitle;

    private ActivityJoinGroupChatBinding(ConstraintLayout rootView,
            BLTextView btnSave, AppCompatImageView ivBack,
            ImageView ivBg, AppCompatImageView ivQrcode,
            AppCompatTextView tvQrcodeScanTips, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivQrcode = ivQrcode;
        this.tvQrcodeScanTips = tvQrcodeScanTips;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityJoinGroupChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static ActivityJoinGroupChatBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the inflated layout itself, which bind
        // needs, instead of the parent.
        View root = inflater.inflate(R.layout.activity_join_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityJoinGroupChatBinding bind(View rootView) {
        int id;
        // The order of the checks below fixes which id is named when several are missing: the
        // earliest one in this sequence.
        missingId: {
            id = R.id.btnSave;
            BLTextView btnSave = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivQrcode;
            AppCompatImageView ivQrcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.tvQrcodeScanTips;
            AppCompatTextView tvQrcodeScanTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQrcodeScanTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be the ConstraintLayout root of activity_join_group_chat; any other
            // root class throws ClassCastException here.
            return new ActivityJoinGroupChatBinding((ConstraintLayout) rootView, btnSave, ivBack, ivBg, ivQrcode,
                    tvQrcodeScanTips, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
