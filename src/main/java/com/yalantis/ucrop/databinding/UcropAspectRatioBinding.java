/*
 * Minimal view binding for the ucrop_aspect_ratio layout, which exposes only its root FrameLayout
 * and looks up no children. bind therefore never reports a missing view; its only checks are for
 * null and the cast.
 */
package com.yalantis.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.R;

import java.util.Objects;

public final class UcropAspectRatioBinding implements ViewBinding {
    private final FrameLayout rootView;

    private UcropAspectRatioBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static UcropAspectRatioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UcropAspectRatioBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ucrop_aspect_ratio, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static UcropAspectRatioBinding bind(View rootView) {
        // Rejects a null root with a NullPointerException whose message is rootView, before the
        // cast runs.
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new UcropAspectRatioBinding((FrameLayout) rootView);
    }
}
