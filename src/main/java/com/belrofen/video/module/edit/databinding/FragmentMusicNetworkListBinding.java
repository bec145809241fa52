/*
 * Binds fragment_music_network_list, whose root is a Vp2NestedScrollable, to its failure view,
 * empty image, loading view, refresh layout and list. bind looks up the five children in order. It
 * either returns a binding with every field set or throws, naming the first id it could not find.
 * The inflate overloads always run through bind after inflating the layout without attaching it at
 * inflation time.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.widget.EmptyView;
import com.belrofen.video.module.common.widget.LoadingView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMusicNetworkListBinding implements ViewBinding {
    /**
     * The EmptyView, ImageView and LoadingView are all held at once. This class changes none of
     * their visibility, so choosing which state shows is left to the caller.
     */
    public final EmptyView evFailed;
    public final ImageView ivEmpty;
    public final LoadingView lvLoading;
    public final SmartRefreshLayout refreshLayout;
    /**
     * getRoot returns this typed as Vp2NestedScrollable, so callers get that type without casting.
     */
    private final Vp2NestedScrollable rootView;
    public final RecyclerView rvMusicNetwork;

    private FragmentMusicNetworkListBinding(Vp2NestedScrollable vp2NestedScrollable, EmptyView emptyView, ImageView imageView, LoadingView loadingView, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView) {
        this.rootView = vp2NestedScrollable;
        this.evFailed = emptyView;
        this.ivEmpty = imageView;
        this.lvLoading = loadingView;
        this.refreshLayout = smartRefreshLayout;
        this.rvMusicNetwork = recyclerView;
    }

    @Override // l2.ViewBinding
    public Vp2NestedScrollable getRoot() {
        return this.rootView;
    }

    public static FragmentMusicNetworkListBinding bind(View view) {
        // Searches start at evFailed and end at rvMusicNetwork. id is updated before each search,
        // so a null at any step leaves id pointing at that child.
        int id = R.id.evFailed;
        // Each cast assumes the id maps to the expected widget type. A mismatch throws
        // ClassCastException instead of the NullPointerException below.
        EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(view, id);
        if (emptyView != null) {
            id = R.id.ivEmpty;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.lvLoading;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    id = R.id.refreshLayout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (smartRefreshLayout != null) {
                        id = R.id.rvMusicNetwork;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            // The final cast also requires the layout root itself to be a
                            // Vp2NestedScrollable.
                            return new FragmentMusicNetworkListBinding((Vp2NestedScrollable) view, emptyView, imageView, loadingView, smartRefreshLayout, recyclerView);
                        }
                    }
                }
            }
        }
        // Example: if evFailed, ivEmpty and lvLoading are found but refreshLayout is not, id holds
        // R.id.refreshLayout and rvMusicNetwork is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentMusicNetworkListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMusicNetworkListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout params here. Attaching happens through addView, which
        // throws NullPointerException if attachToParent is true and viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.fragment_music_network_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
