/*
 * Binds the account_voice_item layout, a FrameLayout root holding an icon ImageView and a name
 * TextView, to typed fields. Inflation goes through bind, which resolves iv_icon first and then
 * tv_name. If a lookup fails, bind throws a NullPointerException naming that id, so no binding is
 * built with a missing view.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountVoiceItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvName;

    private AccountVoiceItemBinding(FrameLayout rootView, ImageView ivIcon,
            TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating without a parent; the root is left detached and has no container
     * layout params.
     */
    public static AccountVoiceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountVoiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so that the inflated view, not the parent, reaches bind;
        // attaching happens afterwards if requested.
        View root = inflater.inflate(R.layout.account_voice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountVoiceItemBinding bind(View rootView) {
        int id;
        // Leaving this labelled block early skips the return and goes to the error path, with id
        // still naming the failed lookup.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // rootView must be the FrameLayout root of account_voice_item; a different root type
            // throws ClassCastException here.
            return new AccountVoiceItemBinding((FrameLayout) rootView, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
