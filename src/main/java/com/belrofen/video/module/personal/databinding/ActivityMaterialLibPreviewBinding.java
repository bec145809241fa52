/*
 * Binds the material preview screen, a ConstraintLayout holding a close icon and a RecyclerView,
 * to two fields. Inflation passes the root to bind, which looks up ivClose and then rv and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMaterialLibPreviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivClose;

    /**
     * Exposed so callers can attach an adapter and a layout manager; bind only locates the view.
     */
    public final RecyclerView rv;

    private ActivityMaterialLibPreviewBinding(ConstraintLayout rootView,
            ImageView ivClose, RecyclerView rv) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMaterialLibPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMaterialLibPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, goes to bind; attaching is
        // left to addView below.
        View root = inflater.inflate(R.layout.activity_material_lib_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMaterialLibPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            // This looks up R.id.ivClose, which is a different resource from R.id.iv_close used by
            // other screens. A layout that declares iv_close instead would make this lookup return
            // null and bind throw.
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Reached only when both lookups return non-null; rootView must be a ConstraintLayout,
            // or the cast throws.
            return new ActivityMaterialLibPreviewBinding((ConstraintLayout) rootView, ivClose, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
