/*
 * Binds fragment_my_dub to typed fields for a convert button, a tips text, a nested-scroll
 * wrapper, a refresh layout, a list and a UI state view. bind checks five child ids in order and
 * builds the binding only when all are present. The inflate overloads inflate detached, attach the
 * view on request and delegate to bind. The layout root is exposed twice: as rootView through
 * getRoot and as the public container field.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyDubBinding implements ViewBinding {
    public final TextView btnConvert;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments. No
     * child lookup fills it.
     */
    public final ConstraintLayout container;
    public final Vp2NestedScrollable containerVp;
    public final SmartRefreshLayout refreshLayout;
    private final ConstraintLayout rootView;
    public final RecyclerView rv;
    public final TextView tvAiGenerateTips;
    public final UIStateView uiStateView;

    private FragmentMyDubBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, Vp2NestedScrollable vp2NestedScrollable, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView, TextView textView2, UIStateView uIStateView) {
        this.rootView = constraintLayout;
        this.btnConvert = textView;
        this.container = constraintLayout2;
        this.containerVp = vp2NestedScrollable;
        this.refreshLayout = smartRefreshLayout;
        this.rv = recyclerView;
        this.tvAiGenerateTips = textView2;
        this.uiStateView = uIStateView;
    }

    @Override // l2.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMyDubBinding bind(View view) {
        // The ids mix snake case (btn_convert, tv_ai_generate_tips) with camel case, while the
        // field names are all camel case, so an id and its field do not always match by text.
        int id = R.id.btn_convert;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root is cast only after btn_convert is found, so a missing button is reported
            // before a wrong root type. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.containerVp;
            Vp2NestedScrollable vp2NestedScrollable = (Vp2NestedScrollable) ViewBindings.findChildViewById(view, id);
            if (vp2NestedScrollable != null) {
                id = R.id.refreshLayout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (smartRefreshLayout != null) {
                    id = R.id.rv;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.tv_ai_generate_tips;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.uiStateView;
                            UIStateView uIStateView = (UIStateView) ViewBindings.findChildViewById(view, id);
                            if (uIStateView != null) {
                                // The same constraintLayout fills both the first and third
                                // arguments, which are rootView and container.
                                return new FragmentMyDubBinding(constraintLayout, textView, constraintLayout, vp2NestedScrollable, smartRefreshLayout, recyclerView, textView2, uIStateView);
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_convert, containerVp and refreshLayout exist but rv does not, id is
        // R.id.rv here, and tv_ai_generate_tips and uiStateView are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentMyDubBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMyDubBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not the parent.
        // addView then attaches it when asked and throws NullPointerException if viewGroup is
        // null.
        View inflate = layoutInflater.inflate(R.layout.fragment_my_dub, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
