/*
 * Binds the search screen layout, whose root is a ConstraintLayout, to typed references for its
 * search field, its container and its cancel text. inflate builds the view tree and hands it to
 * bind. bind finds each child by id in a fixed order and either returns the holder or throws,
 * naming the first view it could not find.
 */
package com.belrofen.video.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrofen.video.module.common.widget.SearchClearEditText;
import com.belrofen.video.module.search.R;

public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Holds the inflated root. getRoot exposes it as the view to attach or to set as content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SearchClearEditText etSearch;

    @NonNull
    public final FrameLayout flSearchContainer;

    @NonNull
    public final TextView tvCancel;

    private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull SearchClearEditText etSearch,
                                  @NonNull FrameLayout flSearchContainer, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.flSearchContainer = flSearchContainer;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root from the parent's
        // layout params without adding it. The root is added below only when asked, and a true
        // flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so after a break it holds the id whose lookup came
        // back null.
        missingId: {
            id = R.id.etSearch;
            SearchClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.flSearchContainer;
            FrameLayout flSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (flSearchContainer == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new ActivitySearchBinding((ConstraintLayout) rootView, etSearch, flSearchContainer, tvCancel);
        }
        // Resolves the failed id to its full resource name, so a missing tvCancel is reported by
        // that name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
