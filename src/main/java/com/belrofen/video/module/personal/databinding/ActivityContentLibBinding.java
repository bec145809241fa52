/*
 * Binds the content-library screen, which nests two sub-layouts as well as a close icon and a
 * header view. Bind finds each nested layout's root by id and hands it to that layout's own
 * binding class. So one call resolves the whole tree, and a missing view anywhere in it stops
 * construction. The nested bindings are stored as fields, which lets callers reach inner views
 * through itemCompose and itemSingle.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContentLibBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A binding for the included compose item rather than a View; its own fields give access to
     * the views inside it.
     */
    public final ItemContentLibComposeBinding itemCompose;

    public final ItemContentLibSingleBinding itemSingle;

    public final ImageView ivClose;

    public final View vHeader;

    private ActivityContentLibBinding(ConstraintLayout rootView,
            ItemContentLibComposeBinding itemCompose,
            ItemContentLibSingleBinding itemSingle, ImageView ivClose,
            View vHeader) {
        this.rootView = rootView;
        this.itemCompose = itemCompose;
        this.itemSingle = itemSingle;
        this.ivClose = ivClose;
        this.vHeader = vHeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityContentLibBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContentLibBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not the parent, is passed to bind;
        // attaching follows only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_content_lib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContentLibBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.item_compose;
            // Only the included layout's root is looked up here; its children are checked by the
            // nested bind call below.
            View itemCompose = ViewBindings.findChildViewById(rootView, id);
            if (itemCompose == null) {
                break missingId;
            }
            // If this nested bind finds a view missing, it throws its own NullPointerException
            // naming an id inside the compose item. That happens before item_single, iv_close or
            // v_header are checked at all.
            ItemContentLibComposeBinding binditemCompose = ItemContentLibComposeBinding.bind(itemCompose);

            id = R.id.item_single;
            View itemSingle = ViewBindings.findChildViewById(rootView, id);
            if (itemSingle == null) {
                break missingId;
            }
            // Same as the compose item: the nested bind must succeed before the remaining ids are
            // looked up.
            ItemContentLibSingleBinding binditemSingle = ItemContentLibSingleBinding.bind(itemSingle);

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.v_header;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // The nested bindings, not their root Views, are passed on, so the fields are ready to
            // use with no further binding step.
            return new ActivityContentLibBinding((ConstraintLayout) rootView, binditemCompose, binditemSingle,
                    ivClose, vHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
