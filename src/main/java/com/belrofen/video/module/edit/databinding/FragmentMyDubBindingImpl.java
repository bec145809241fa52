/*
 * Connects the my-dub fragment layout to a single DubAdapter variable and pushes that adapter into
 * the RecyclerView. Construction maps the layout's views into an eight-slot array, passes them to
 * the base class and marks everything dirty. setAdapter and setVariable record a change bit and
 * request a rebind. executeBindings later reads and clears the bits under the instance lock and
 * applies the adapter. The adapter is the only variable, so no observable field is tracked.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.DubAdapter;
import bindingadapter.RecyclerViewBindingAdapter;
import databinding.BR;

@SuppressWarnings("unchecked")
public class FragmentMyDubBindingImpl extends FragmentMyDubBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array. Slots 0 and 1, the root and rv, are
        // not listed here and are filled through the tags cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.llRetry, 2);
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.containerVp, 3);
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.groupDub, 5);
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.tvDub, 6);
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.ivDub, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyDubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, which the constructor casts below read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMyDubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the included error layout, wrapped in its own binding, or null when that view
        // is absent. The 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.belrofen.video.module.common.widget.viewpager2.Vp2NestedScrollable) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (bindings[2] != null) ? com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding.bind((android.view.View) bindings[2]) : null
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that marked these views for lookup once mapping has used them.
        this.container.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Together with setAdapter's 0x1 it makes up the 0x3
                // mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a new adapter or a full invalidation, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is left unset and reported with false.
        if (BR.adapter == variableId) {
            setAdapter((DubAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable DubAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The bit is set under the lock so that it cannot be lost while executeBindings copies
            // and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step. A change that arrives afterwards sets new
            // bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DubAdapter adapter = mAdapter;
        // Rebinds on a new adapter (0x1) or a full invalidation (0x2). For example, flags 0x1 give
        // 0x1 & 0x3 = 1, so the adapter is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            RecyclerViewBindingAdapter.setAdapter(this.rv, adapter, 8);
        }
    }
}
