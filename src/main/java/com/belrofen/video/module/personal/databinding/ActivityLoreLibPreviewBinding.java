/*
 * Binds the knowledge preview screen: a close icon, a header view, a title, and a description text
 * inside a NestedScrollView. Either inflate overload feeds the layout root to bind. Bind looks up
 * five ids and throws a NullPointerException naming the first one absent. The iv_close and
 * v_header ids also appear in the content-library binding, but each bind searches only under the
 * root it is given, so the two screens' views stay separate.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, after all five views are found, so every field is non-null.
 */
public final class ActivityLoreLibPreviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivClose;

    /**
     * Kept as a field so callers can control the scroll position of the description area.
     */
    public final NestedScrollView scrollView;

    /**
     * Typed as BLTextView, so the tv_des view must be that class from the com.noober.background
     * library, not a plain TextView.
     */
    public final BLTextView tvDes;

    public final TextView tvTitle;

    public final View vHeader;

    private ActivityLoreLibPreviewBinding(ConstraintLayout rootView,
            ImageView ivClose, NestedScrollView scrollView,
            BLTextView tvDes, TextView tvTitle, View vHeader) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.scrollView = scrollView;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
        this.vHeader = vHeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLoreLibPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached so that bind gets the inflated root; addView runs afterwards
     * only when attachToParent is true.
     */
    public static ActivityLoreLibPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_lore_lib_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoreLibPreviewBinding bind(View rootView) {
        int id;
        // On a break out of this block, id still holds the failed lookup, so the error path can
        // name it.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_des;
            BLTextView tvDes = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_header;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // The cast requires the root of activity_lore_lib_preview to be a ConstraintLayout.
            return new ActivityLoreLibPreviewBinding((ConstraintLayout) rootView, ivClose, scrollView, tvDes,
                    tvTitle, vHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
