/*
 * Typed view binding for the ucrop_activity_multiple layout. inflate builds the view tree and
 * hands it to bind, which finds each required child by id and packs them into final fields. bind
 * stops at the first id it cannot find and throws a NullPointerException naming that id's resource
 * name. The root view must be a RelativeLayout, because it is cast and stored both as the root and
 * as ucropMultiple.
 */
package com.yalantis.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class UcropActivityMultipleBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout fragmentContainer;
    public final RecyclerView recyclerGallery;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final RelativeLayout ucropMultiple;

    private UcropActivityMultipleBinding(RelativeLayout rootView, FrameLayout fragmentContainer, RecyclerView recyclerGallery, Toolbar toolbar, TextView toolbarTitle, RelativeLayout ucropMultiple) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.recyclerGallery = recyclerGallery;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.ucropMultiple = ucropMultiple;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static UcropActivityMultipleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UcropActivityMultipleBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches (false), so the parent only supplies layout params and
        // attaching is done by hand below. With attachToParent true, viewGroup must not be null;
        // the one-argument inflate avoids this by passing false.
        View view = inflater.inflate(R.layout.ucrop_activity_multiple, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static UcropActivityMultipleBinding bind(View rootView) {
        // i always holds the id being looked up, so the final exception names whichever view was
        // missing. For example, it names toolbar_title when only that view is absent.
        int i = R.id.fragment_container;
        FrameLayout fl = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (fl != null) {
            i = R.id.recycler_gallery;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, i);
                if (toolbar != null) {
                    i = R.id.toolbar_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) rootView;
                        return new UcropActivityMultipleBinding((RelativeLayout) rootView, fl, recyclerView, toolbar, textView, relativeLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
