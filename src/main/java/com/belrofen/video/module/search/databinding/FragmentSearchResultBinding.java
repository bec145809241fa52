/*
 * Binds the search result layout: a FrameLayout root holding a loading view, a refresh layout and
 * the results list. inflate creates the views and calls bind. bind looks up the three children in
 * order, stops at the first missing one and throws with its resource name. When all three exist,
 * it builds a holder whose fields are final.
 */
package com.belrofen.video.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.search.R;

public final class FragmentSearchResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The loading indicator child is bound first, so its absence is reported before any other
     * missing view.
     */
    @NonNull
    public final LoadingView lvLoading;

    /**
     * Found by id from the root, like the list below; the list is not looked up from inside this
     * view.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvSearch;

    private FragmentSearchResultBinding(@NonNull FrameLayout rootView, @NonNull LoadingView lvLoading,
                                        @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSearch) {
        this.rootView = rootView;
        this.lvLoading = lvLoading;
        this.refreshLayout = refreshLayout;
        this.rvSearch = rvSearch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates against parent without attaching, so both attach paths end in the same bind
        // call.
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        int id;
        // Any break in this labeled block skips the constructor and reaches the throw, with id
        // still set to the lookup that failed.
        missingId: {
            id = R.id.lvLoading;
            LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvSearch;
            RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The FrameLayout cast fails if the
            // layout root is of another type.
            return new FragmentSearchResultBinding((FrameLayout) rootView, lvLoading, refreshLayout, rvSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
