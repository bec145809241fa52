/*
 * Gives typed access to the about-us screen: a back button, rows for website, user agreement and
 * privacy, a version line, a title and bottom text. Callers inflate through either inflate
 * overload or pass an already inflated root to bind. Bind resolves fourteen child ids in a fixed
 * order and builds the binding only when all of them exist. The first id that cannot be found
 * stops the search and is named in a NullPointerException. The fields are final and set once, so
 * they keep pointing at the same views for the binding's lifetime.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, and it does so after every lookup has returned
 * non-null.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView btnBack;

    public final ImageView ivPrivate;

    public final ImageView ivProduct;

    public final ImageView ivUserAgreement;

    public final ImageView ivWebsite;

    public final TextView tvBottomText;

    public final TextView tvPrivate;

    public final TextView tvTitle;

    public final TextView tvUserAgreement;

    public final TextView tvVersion;

    public final TextView tvWebsite;

    /**
     * These three are typed as plain View, so bind checks that they exist but places no
     * requirement on their widget class. The other fields are cast and must match their declared
     * types.
     */
    public final View vPrivate;

    public final View vUserAgreement;

    public final View vWebsite;

    private ActivityAboutUsBinding(ConstraintLayout rootView, ImageView btnBack,
            ImageView ivPrivate, ImageView ivProduct, ImageView ivUserAgreement,
            ImageView ivWebsite, TextView tvBottomText, TextView tvPrivate,
            TextView tvTitle, TextView tvUserAgreement, TextView tvVersion,
            TextView tvWebsite, View vPrivate, View vUserAgreement,
            View vWebsite) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivPrivate = ivPrivate;
        this.ivProduct = ivProduct;
        this.ivUserAgreement = ivUserAgreement;
        this.ivWebsite = ivWebsite;
        this.tvBottomText = tvBottomText;
        this.tvPrivate = tvPrivate;
        this.tvTitle = tvTitle;
        this.tvUserAgreement = tvUserAgreement;
        this.tvVersion = tvVersion;
        this.tvWebsite = tvWebsite;
        this.vPrivate = vPrivate;
        this.vUserAgreement = vUserAgreement;
        this.vWebsite = vWebsite;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with a null parent and no attach; the returned root is not in any hierarchy
     * yet.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater returns the inflated layout itself rather than the
        // parent, which is what bind must receive. The addView call below does the attaching when
        // asked.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutUsBinding bind(View rootView) {
        int id;
        // Lookups run top to bottom. If, for example, ivWebsite and tvTitle were both absent, only
        // ivWebsite would be reported, because its check comes first and breaks out of the block.
        missingId: {
            // Each cast below throws ClassCastException, not the NullPointerException, when an id
            // exists in the layout but holds a different view class.
            id = R.id.btnBack;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.ivPrivate;
            ImageView ivPrivate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrivate == null) {
                break missingId;
            }

            id = R.id.ivProduct;
            ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.ivUserAgreement;
            ImageView ivUserAgreement = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserAgreement == null) {
                break missingId;
            }

            id = R.id.ivWebsite;
            ImageView ivWebsite = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWebsite == null) {
                break missingId;
            }

            id = R.id.tvBottomText;
            TextView tvBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomText == null) {
                break missingId;
            }

            id = R.id.tvPrivate;
            TextView tvPrivate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUserAgreement;
            TextView tvUserAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tvWebsite;
            TextView tvWebsite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWebsite == null) {
                break missingId;
            }

            // Plain View lookups need no cast, so only a missing id can fail here.
            id = R.id.vPrivate;
            View vPrivate = ViewBindings.findChildViewById(rootView, id);
            if (vPrivate == null) {
                break missingId;
            }

            id = R.id.vUserAgreement;
            View vUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (vUserAgreement == null) {
                break missingId;
            }

            id = R.id.vWebsite;
            View vWebsite = ViewBindings.findChildViewById(rootView, id);
            if (vWebsite == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout; the argument
            // order must match the constructor's parameter order.
            return new ActivityAboutUsBinding((ConstraintLayout) rootView, btnBack, ivPrivate, ivProduct,
                    ivUserAgreement, ivWebsite, tvBottomText, tvPrivate, tvTitle, tvUserAgreement, tvVersion,
                    tvWebsite, vPrivate, vUserAgreement, vWebsite);
        }
        // getResourceName turns the numeric id back into its resource name, so the message
        // identifies the missing view rather than printing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
