/*
 * Binds six views of layout_vip: an add-package button, a VIP icon, expiry, times-left and prompt
 * text views, and a ConstraintLayout Group. inflate requires a parent, attaches the layout to it
 * and passes the parent to bind, so the parent becomes the reported root. bind looks the six ids
 * up in order and calls the private constructor only when all are present. Otherwise it throws,
 * naming the first absent id.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.pay.R;

import java.util.Objects;

public final class LayoutVipBinding implements ViewBinding {

    private final View rootView;

    public final BLTextView btnAddPackage;

    public final AppCompatImageView ivVipIcon;

    public final AppCompatTextView tvExpireDate;

    public final AppCompatTextView tvTimesLeft;

    public final AppCompatTextView tvVipPrompt;

    /**
     * The Group is looked up like any other child, so the layout must declare it with this id for
     * bind to succeed.
     */
    public final Group vipGroup;

    private LayoutVipBinding(View rootView, BLTextView btnAddPackage, AppCompatImageView ivVipIcon, AppCompatTextView tvExpireDate, AppCompatTextView tvTimesLeft, AppCompatTextView tvVipPrompt, Group vipGroup) {
        this.rootView = rootView;
        this.btnAddPackage = btnAddPackage;
        this.ivVipIcon = ivVipIcon;
        this.tvExpireDate = tvExpireDate;
        this.tvTimesLeft = tvTimesLeft;
        this.tvVipPrompt = tvVipPrompt;
        this.vipGroup = vipGroup;
    }

    /**
     * Lookup order is btnAddPackage, ivVipIcon, tvExpireDate, tvTimesLeft, tvVipPrompt, vipGroup.
     * A null result at any step skips every later lookup.
     */
    public static LayoutVipBinding bind(View view) {
        int id = R.id.btnAddPackage;
        BLTextView btnAddPackage = (BLTextView) ViewBindings.findChildViewById(view, id);
        if (btnAddPackage != null) {
            id = R.id.ivVipIcon;
            AppCompatImageView ivVipIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivVipIcon != null) {
                id = R.id.tvExpireDate;
                AppCompatTextView tvExpireDate = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (tvExpireDate != null) {
                    id = R.id.tvTimesLeft;
                    AppCompatTextView tvTimesLeft = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvTimesLeft != null) {
                        id = R.id.tvVipPrompt;
                        AppCompatTextView tvVipPrompt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvVipPrompt != null) {
                            id = R.id.vipGroup;
                            Group group = (Group) ViewBindings.findChildViewById(view, id);
                            if (group != null) {
                                return new LayoutVipBinding(view, btnAddPackage, ivVipIcon, tvExpireDate, tvTimesLeft, tvVipPrompt, group);
                            }
                        }
                    }
                }
            }
        }
        // The message comes from id's resource name. For example, if tvTimesLeft is missing, id is
        // R.id.tvTimesLeft, and tvVipPrompt and vipGroup are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutVipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Fails with the message "parent" when viewGroup is null, before anything is inflated.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches to viewGroup. Inflating again into the same parent
        // adds a second copy, and bind finds the earlier one first.
        layoutInflater.inflate(R.layout.layout_vip, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
