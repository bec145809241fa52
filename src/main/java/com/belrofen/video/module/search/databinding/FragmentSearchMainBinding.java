/*
 * Binds the main search list layout, whose root view is itself the RecyclerView. The root is the
 * only view bound, so bind needs no child lookup: it casts the root and stores it in both fields.
 */
package com.belrofen.video.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belrofen.video.module.search.R;

public final class FragmentSearchMainBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvSearchMain;

    private FragmentSearchMainBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvSearchMain) {
        this.rootView = rootView;
        this.rvSearchMain = rvSearchMain;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent only supplies layout params for the root; attaching is left to the flag below.
        View root = inflater.inflate(R.layout.fragment_search_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchMainBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what keeps both non-null fields from
        // holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // After this line rvSearchMain and rootView are the same object. A root of any other type
        // throws ClassCastException here.
        RecyclerView rvSearchMain = (RecyclerView) rootView;

        return new FragmentSearchMainBinding((RecyclerView) rootView, rvSearchMain);
    }
}
