/*
 * Wraps the layout_error layout, whose LinearLayout root holds a single required retry button. The
 * inflate overloads create the layout detached, add it to a parent only on request, and pass the
 * root to bind. bind returns a binding only if btnRetry is found under that root.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.belrofen.video.module.pay.R;

public final class LayoutErrorBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final BLTextView btnRetry;

    private LayoutErrorBinding(LinearLayout rootView, BLTextView btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    public static LayoutErrorBinding bind(View view) {
        int id = R.id.btnRetry;
        // btnRetry is a BLTextView, so the cast fails if the layout gives that id another class.
        BLTextView btnRetry = (BLTextView) ViewBindings.findChildViewById(view, id);
        if (btnRetry != null) {
            return new LayoutErrorBinding((LinearLayout) view, btnRetry);
        }
        // The only failure path: btnRetry was not found, and the message carries that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutErrorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root. addView attaches it only
        // when attachToParent is true, and then viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.layout_error, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
