/*
 * Binds the fragment_human layout to typed fields for a refresh layout, a RecyclerView and a
 * UIStateView under a ConstraintLayout root. Callers either use an inflate overload, which always
 * ends in bind, or call bind on a view they have already inflated. bind returns an object only
 * after it finds all three children, so a returned binding never holds a null field.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrofen.video.module.common.helper.uistate.UIStateView;
import com.belrofen.video.module.edit.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentHumanBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as ConstraintLayout instead
     * of plain View.
     */
    private final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rv;
    public final UIStateView uiStateView;

    private FragmentHumanBinding(ConstraintLayout constraintLayout, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView, UIStateView uIStateView) {
        this.rootView = constraintLayout;
        this.refreshLayout = smartRefreshLayout;
        this.rv = recyclerView;
        this.uiStateView = uIStateView;
    }

    @Override // l2.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHumanBinding bind(View view) {
        // id is reassigned before each search, so if a lookup fails it still holds that lookup's
        // id for the message below. The order is refreshLayout, rv, uiStateView.
        int id = R.id.refreshLayout;
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
        if (smartRefreshLayout != null) {
            id = R.id.rv;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.uiStateView;
                UIStateView uIStateView = (UIStateView) ViewBindings.findChildViewById(view, id);
                if (uIStateView != null) {
                    // The cast throws ClassCastException when the inflated root is not a
                    // ConstraintLayout.
                    return new FragmentHumanBinding((ConstraintLayout) view, smartRefreshLayout, recyclerView, uIStateView);
                }
            }
        }
        // Example: if refreshLayout exists but rv does not, the message names rv and uiStateView
        // is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentHumanBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentHumanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always uses attachToRoot false, and the parent only supplies layout params.
        // addView then attaches the view when asked, so a null viewGroup with attachToParent true
        // throws NullPointerException there.
        View inflate = layoutInflater.inflate(R.layout.fragment_human, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
