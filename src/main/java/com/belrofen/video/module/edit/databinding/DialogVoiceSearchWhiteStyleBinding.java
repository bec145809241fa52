/*
 * Binds the dialog_voice_search_white_style layout's etSearch field and tvCancel label to typed
 * fields. inflate builds the layout and passes it to bind, which looks up both children and
 * returns the object only if both exist under a ConstraintLayout root.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLEditText;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVoiceSearchWhiteStyleBinding implements ViewBinding {
    @NonNull
    public final BLEditText etSearch;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCancel;

    private DialogVoiceSearchWhiteStyleBinding(@NonNull ConstraintLayout rootView, @NonNull BLEditText etSearch, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.tvCancel = tvCancel;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks etSearch before tvCancel. id is reassigned before each lookup, so the exception names
     * the first child that is absent; if both are missing, it names etSearch.
     */
    @NonNull
    public static DialogVoiceSearchWhiteStyleBinding bind(@NonNull View rootView) {
        int id = R.id.etSearch;
        BLEditText bLEditText = (BLEditText) ViewBindings.findChildViewById(rootView, id);
        if (bLEditText != null) {
            id = R.id.tvCancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is cast without a check, so a root of any other type throws
                // ClassCastException here.
                return new DialogVoiceSearchWhiteStyleBinding((ConstraintLayout) rootView, bLEditText, textView);
            }
        }
        // id holds the ID of the lookup that just returned null, so the message names exactly that
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogVoiceSearchWhiteStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVoiceSearchWhiteStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, supplies layout params even though the view is not attached yet. With
        // attachToParent true, parent must not be null.
        View inflate = inflater.inflate(R.layout.dialog_voice_search_white_style, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
