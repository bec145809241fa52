/*
 * Binds a discovery entry whose whole layout is a single TextView. bind skips any id lookup and
 * reuses the root as tvTitle, so both fields point to the same view.
 */
package com.belrofen.video.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrofen.video.module.search.R;

public final class ItemSearchDiscoverBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchDiscoverBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // This short form uses no parent and no attaching, which leaves placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent only informs the layout params here; attaching happens below when the flag is
        // true.
        View root = inflater.inflate(R.layout.item_search_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchDiscoverBinding bind(@NonNull View rootView) {
        // Needed because casting null would succeed and store null in both non-null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        TextView tvTitle = (TextView) rootView;

        return new ItemSearchDiscoverBinding((TextView) rootView, tvTitle);
    }
}
