/*
 * Binds the assets screen, a LinearLayout root holding a TabLayout and a ViewPager2, to two typed
 * fields. Inflation hands the root to bind, which resolves tab1 and then vp2_1. Bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.belrofen.video.module.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrofen.video.module.personal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAssetsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TabLayout tab1;

    public final ViewPager2 vp21;

    private ActivityAssetsBinding(LinearLayout rootView, TabLayout tab1,
            ViewPager2 vp21) {
        this.rootView = rootView;
        this.tab1 = tab1;
        this.vp21 = vp21;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAssetsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAssetsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated layout and not the parent;
        // attaching, when requested, is done by the addView call that follows.
        View root = inflater.inflate(R.layout.activity_assets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAssetsBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so on a break it still names the view that came
        // back null, e.g. vp2_1 when only the pager is missing.
        missingId: {
            id = R.id.tab1;
            TabLayout tab1 = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.vp2_1;
            ViewPager2 vp21 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vp21 == null) {
                break missingId;
            }

            // Casting rootView assumes it is the LinearLayout root of activity_assets. A TabLayout
            // or ViewPager2 id that points at another class fails earlier, in its own cast.
            return new ActivityAssetsBinding((LinearLayout) rootView, tab1, vp21);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
