/*
 * Wraps the fragment_voice_list_white_theme layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order, then either builds the
 * binding or throws, naming the first id it could not find. The root must be a
 * NestedScrollableLayout, and it is exposed twice: through getRoot and through the public
 * nestedScrollableLayout field.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Instances come only from bind through the private constructor, so every field of an existing
 * binding holds a view that was actually found.
 */
public final class FragmentVoiceListWhiteThemeBinding implements ViewBinding {
    /**
     * The same object as nestedScrollableLayout, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    private final NestedScrollableLayout rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final ConstraintLayout failureView;

    @NonNull
    public final ImageView ivNetworkError;

    @NonNull
    public final LoadingView lvLoading;

    /**
     * Filled with the root itself rather than with a child found by id, so it equals getRoot().
     */
    @NonNull
    public final NestedScrollableLayout nestedScrollableLayout;

    @NonNull
    public final RecyclerView rv1;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvPrefixed;

    @NonNull
    public final TextView tvRetry;

    private FragmentVoiceListWhiteThemeBinding(@NonNull NestedScrollableLayout rootView,
            @NonNull ImageView emptyIcon, @NonNull ConstraintLayout emptyView,
            @NonNull ConstraintLayout failureView, @NonNull ImageView ivNetworkError,
            @NonNull LoadingView lvLoading, @NonNull NestedScrollableLayout nestedScrollableLayout,
            @NonNull RecyclerView rv1, @NonNull TextView tvEmpty, @NonNull TextView tvPrefixed,
            @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyView = emptyView;
        this.failureView = failureView;
        this.ivNetworkError = ivNetworkError;
        this.lvLoading = lvLoading;
        this.nestedScrollableLayout = nestedScrollableLayout;
        this.rv1 = rv1;
        this.tvEmpty = tvEmpty;
        this.tvPrefixed = tvPrefixed;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public NestedScrollableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoiceListWhiteThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoiceListWhiteThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so parent only supplies layout params. Attaching
        // through the inflater would return parent instead of the layout's root, and bind would
        // then cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_voice_list_white_theme, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is then called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoiceListWhiteThemeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is assigned before each search, so a break leaves it holding the failed id. For
        // example, if tvEmpty and tvRetry are both absent, the block stops at tvEmpty and the
        // message names only tvEmpty.
        missingId: {
            id = R.id.emptyIcon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.emptyView;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.failureView;
            ConstraintLayout failureView = ViewBindings.findChildViewById(rootView, id);
            if (failureView == null) {
                break missingId;
            }

            id = R.id.iv_network_error;
            ImageView ivNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (ivNetworkError == null) {
                break missingId;
            }

            id = R.id.lvLoading;
            LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            // The root is cast here, partway through the lookups. A root of another type throws
            // ClassCastException before rv1 and the later views are searched.
            NestedScrollableLayout nestedScrollableLayout = (NestedScrollableLayout) rootView;

            id = R.id.rv1;
            RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
            if (rv1 == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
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

            // Reached only after all nine child lookups have returned non-null views.
            return new FragmentVoiceListWhiteThemeBinding((NestedScrollableLayout) rootView,
                    emptyIcon, emptyView, failureView, ivNetworkError, lvLoading,
                    nestedScrollableLayout, rv1, tvEmpty, tvPrefixed, tvRetry);
        }
        // Converts the numeric id into its full package:type/name resource name so the message
        // identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing instead of leaving a null field, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
