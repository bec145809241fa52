/*
 * Binds the hot searches section: a title and a list inside a ConstraintLayout root. bind checks
 * rvHotSearch, then tvTitle. The first one that is absent ends the labeled block and is named in
 * the thrown NullPointerException.
 */
package com.belrofen.video.module.search.databinding;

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

import com.belrofen.video.module.search.R;

public final class ItemSearchHotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvHotSearch;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchHotBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvHotSearch,
                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvHotSearch = rvHotSearch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // parent is passed only for layout params; the root stays detached unless the flag below
        // is true.
        View root = inflater.inflate(R.layout.item_search_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHotBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the error path can name it. It is always assigned before
        // any break.
        int id;
        missingId: {
            id = R.id.rvHotSearch;
            RecyclerView rvHotSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvHotSearch == null) {
                break missingId;
            }

            // Checked after the list, so a layout that lacks both views reports rvHotSearch.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException if the layout root is of another
            // type.
            return new ItemSearchHotBinding((ConstraintLayout) rootView, rvHotSearch, tvTitle);
        }
        // Builds the message from the resource name. For example, an absent title yields "Missing
        // required view with ID: " followed by the tvTitle resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
