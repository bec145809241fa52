/*
 * Keeps one dub list item in step with its ResourceNode and with the view model's current
 * selection. Setting node or viewModel, or a change to the observed selectedRes field, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes the bits under the lock and
 * reads the node's text, sale mode and id and the selected resource's id. It updates only the
 * views whose inputs changed. selectedRes is re-registered on every pass, so the observer follows
 * whichever field the current view model holds.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingadapter.EditTextHelper;
import databinding.BR;

@SuppressWarnings("unchecked")
public class ItemDubBindingImpl extends ItemDubBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 are found by id. Slots 0 to 4 are the root and the views filled through
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.ivThumb, 5);
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.ivPlay, 6);
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.loadingView, 7);
        sViewsWithIds.put(com.belrofen.video.module.edit.R.id.viewHot, 8);
    }
    @NonNull
    private final com.noober.background.view.BLConstraintLayout mboundView0;

    /**
     * Bits: 0x1 means selectedRes changed, 0x2 node, 0x4 viewModel, 0x8 full rebind. It starts
     * with all bits set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ItemDubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, id 0. onFieldChange and updateRegistration
        // share that id.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.noober.background.view.BLImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.belrofen.video.module.common.widget.LoadingView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (com.noober.background.view.BLView) bindings[1]
            );
        // Clears the tags on the views that were filled through tags, now that mapping is done.
        this.ivVip.setTag(null);
        this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        this.vwBorder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both the 0xa and 0xf masks, so a full invalidation refreshes
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the state unchanged.
        if (BR.node == variableId) {
            setNode((com.belrofen.video.module.common.omp.ResourceNode) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belrofen.video.module.common.omp.DubViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNode(@Nullable com.belrofen.video.module.common.omp.ResourceNode Node) {
        this.mNode = Node;
        synchronized(this) {
            // 0x2 falls inside the 0xa mask, so a new node updates the text, the sale badge and
            // the border.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.node);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.belrofen.video.module.common.omp.DubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls only inside the 0xf mask, so a new view model affects the border but not
            // the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewModel.selectedRes, registered in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedRes((androidx.databinding.ObservableField<com.belrofen.video.module.common.omp.ResourceNode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedRes(androidx.databinding.ObservableField<com.belrofen.video.module.common.omp.ResourceNode> ViewModelSelectedRes, int fieldId) {
        // A change reported with BR._all or BR.selectedRes marks the item dirty.
        if (fieldId == BR._all || fieldId == BR.selectedRes) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belrofen.video.module.common.omp.ResourceNode node = mNode;
        java.lang.String nodeDescription = null;
        java.lang.String nodeTitle = null;
        androidx.databinding.ObservableField<com.belrofen.video.module.common.omp.ResourceNode> viewModelSelectedRes = null;
        com.belrofen.video.module.common.omp.ResourceNode viewModelSelectedResGet = null;
        com.belrofen.video.module.common.omp.DubViewModel viewModel = mViewModel;
        int viewModelSelectedResGetId = 0;
        int nodeId = 0;
        int nodeSaleMode = 0;

        // Any dirty bit runs the reads below. The 0xa check limits the text and sale-mode reads to
        // node changes or full rebinds.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                if (node != null) {
                    // read node.description
                    nodeDescription = node.getDescription();
                    // read node.title
                    nodeTitle = node.getTitle();
                    // read node.sale_mode
                    nodeSaleMode = node.getSale_mode();
                }
            }

                // The node id is read on every pass, because the border comparison needs it even
                // when only the selection changed.
                if (node != null) {
                    // read node.id
                    nodeId = node.getId();
                }

                if (viewModel != null) {
                    // read viewModel.selectedRes
                    viewModelSelectedRes = viewModel.getSelectedRes();
                }
                // Points local field 0 at the current selectedRes. A replaced view model therefore
                // no longer drives updates through its old field.
                updateRegistration(0, viewModelSelectedRes);

                if (viewModelSelectedRes != null) {
                    // read viewModel.selectedRes.get()
                    viewModelSelectedResGet = viewModelSelectedRes.get();
                }

                // A null view model, field or selection leaves the selected id at 0.
                if (viewModelSelectedResGet != null) {
                    // read viewModel.selectedRes.get().id
                    viewModelSelectedResGetId = viewModelSelectedResGet.getId();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs only on node changes or full rebinds. For example, flags of 0x1 alone skip the
            // text views and the sale badge.
            EditTextHelper.bindSaleMode(this.ivVip, nodeSaleMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, nodeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, nodeTitle);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The border is selected when the ids match. For example, selected id 12 against node
            // id 12 gives true, and against 7 gives false. A missing node or selection contributes
            // 0 on its side.
            EditTextHelper.bindSelected(this.vwBorder, (viewModelSelectedResGetId == nodeId));
        }
    }
}
