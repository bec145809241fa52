/*
 * Binds the search history section: a ConstraintLayout root with a delete icon, a nested history
 * list and a title. inflate produces the tree, and bind then looks up imgDelete, then
 * rv_search_history, then tvTitle. It throws with the resource name of the first one that is
 * missing.
 */
package com.belrofen.video.module.search.databinding;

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

import com.belrofen.video.module.search.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgDelete;

    /**
     * This nested list is bound through the id rv_search_history rather than through its field
     * name.
     */
    @NonNull
    public final RecyclerView rvSearchHistory;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDelete,
                                     @NonNull RecyclerView rvSearchHistory, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.rvSearchHistory = rvSearchHistory;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the parent only shapes the
        // layout params. addView below is the only place the root gets attached.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported: if both imgDelete and tvTitle are absent,
        // the message names imgDelete.
        missingId: {
            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.rv_search_history;
            RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchHistory == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all three lookups return non-null, and the cast needs a
            // ConstraintLayout root.
            return new ItemSearchHistoryBinding((ConstraintLayout) rootView, imgDelete, rvSearchHistory, tvTitle);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
