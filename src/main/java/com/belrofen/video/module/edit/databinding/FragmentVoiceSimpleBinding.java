/*
 * Binds the fragment_voice_simple layout, a list screen with loading, empty and failure states,
 * into typed final fields. inflate creates the tree and passes its root to bind, which checks six
 * children by id in order and throws naming the first one that is missing. The root is then cast
 * to NestedScrollableLayout and kept privately for getRoot, with no separate public field for it.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.NestedScrollableLayout;

/**
 * The private constructor is called only from bind, so a binding exists only when all six child
 * views were found.
 */
public final class FragmentVoiceSimpleBinding implements ViewBinding {
    @NonNull
    private final NestedScrollableLayout rootView;

    /**
     * Here emptyView is a TextView. The same id in the list binding is a ConstraintLayout, so the
     * two bindings cannot share code that relies on the view's type.
     */
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ConstraintLayout failureView;

    @NonNull
    public final LoadingView lvLoading;

    /**
     * The list's RecyclerView, found under the id rv_voice.
     */
    @NonNull
    public final RecyclerView rvVoice;

    @NonNull
    public final TextView tvPrefixed;

    @NonNull
    public final TextView tvRetry;

    private FragmentVoiceSimpleBinding(@NonNull NestedScrollableLayout rootView,
            @NonNull TextView emptyView, @NonNull ConstraintLayout failureView,
            @NonNull LoadingView lvLoading, @NonNull RecyclerView rvVoice,
            @NonNull TextView tvPrefixed, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.failureView = failureView;
        this.lvLoading = lvLoading;
        this.rvVoice = rvVoice;
        this.tvPrefixed = tvPrefixed;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public NestedScrollableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoiceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root by hand when asked, so bind always receives the
     * layout's root and never parent. parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static FragmentVoiceSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_voice_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoiceSimpleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each id is written before its lookup, so a break carries out the id that failed. For
        // example, with tvPrefixed and tvRetry both absent, the message names tvPrefixed.
        missingId: {
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.failureView;
            ConstraintLayout failureView = ViewBindings.findChildViewById(rootView, id);
            if (failureView == null) {
                break missingId;
            }

            id = R.id.lvLoading;
            LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.rv_voice;
            RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
            if (rvVoice == null) {
                break missingId;
            }

            id = R.id.tv_prefixed;
            TextView tvPrefixed = ViewBindings.findChildViewById(rootView, id);
            if (tvPrefixed == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // The root cast happens only after all six lookups succeed, so a root of the wrong
            // type throws ClassCastException here rather than a missing-view error.
            return new FragmentVoiceSimpleBinding((NestedScrollableLayout) rootView, emptyView,
                    failureView, lvLoading, rvVoice, tvPrefixed, tvRetry);
        }
        // Converts the numeric id into its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
