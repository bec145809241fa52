/*
 * Data binding that shows the thumbnail, VIP mode and title of the model's selected resource node
 * in three views. Setting the model, a change to the observed selected-resource field, or
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under a lock. It observes the current field through local slot 0 and pushes
 * the values into the views. A null model or null node binds null strings and sale mode 0.
 */
package com.belrofen.video.module.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.belrofen.video.module.common.omp.DubViewModel;
import com.belrofen.video.module.common.omp.ResourceNode;
import com.belrofen.video.module.edit.R;
import com.belrofen.video.module.edit.ui.text.ScrollHandlerEditText;

import adapters.TextViewBindingAdapter;
import binding.BR;
import helper.EditTextHelper;

public class ActivityDubCustomizeBindingImpl extends ActivityDubCustomizeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the 17-entry bindings array. The root and the three bound views in
     * slots 0 to 3 are not listed here, and the constructor clears their tags after mapping.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the selected-resource field changed, bit 2 means the model was replaced, and bit
     * 4 means everything was invalidated. The mask 7 covers all three bits.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btnBack, 4);
        sparseIntArray.put(R.id.tvTitle, 5);
        sparseIntArray.put(R.id.clContainer, 6);
        sparseIntArray.put(R.id.tvChange, 7);
        sparseIntArray.put(R.id.etInput, 8);
        sparseIntArray.put(R.id.tvExpected, 9);
        sparseIntArray.put(R.id.tvExpectedDuration, 10);
        sparseIntArray.put(R.id.llOperate, 11);
        sparseIntArray.put(R.id.viewListen, 12);
        sparseIntArray.put(R.id.icListen, 13);
        sparseIntArray.put(R.id.tvListen, 14);
        sparseIntArray.put(R.id.llCreateVideo, 15);
        sparseIntArray.put(R.id.tvStartCreate, 16);
    }

    public ActivityDubCustomizeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Reacts only to whole-object change notifications, which is what setting an ObservableField
     * sends. Returning true makes the base class schedule a rebind.
     */
    private boolean onChangeModelSelectedRes(ObservableField<ResourceNode> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        ObservableField<ResourceNode> observableFieldSelectedResource;
        long dirtyFlags;
        int saleMode;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DubViewModel dubViewModel = this.mModel;
        String thumbUrl = null;
        String title = null;
        if ((dirtyFlags & 7) != 0) {
            if (dubViewModel != null) {
                observableFieldSelectedResource = dubViewModel.selectedResource();
            } else {
                observableFieldSelectedResource = null;
            }
            // Registers the current field in slot 0 so its changes reach onFieldChange. When the
            // model or its field changes, the old registration is swapped for the new one.
            updateRegistration(0, observableFieldSelectedResource);
            ResourceNode node = observableFieldSelectedResource != null ? observableFieldSelectedResource.get() : null;
            title = node != null ? node.getTitle() : null;
            if (node != null) {
                thumbUrl = node.thumbUrl();
            }
            if (node != null) {
                saleMode = node.getSale_mode();
            } else {
                saleMode = 0;
            }
        } else {
            saleMode = 0;
        }
        // All three views are updated together whenever any tracked bit was set.
        if ((dirtyFlags & 7) != 0) {
            EditTextHelper.loadImage(this.ivThumb, thumbUrl);
            EditTextHelper.setVipMode(this.ivVip, saleMode);
            TextViewBindingAdapter.setText(this.tvDub, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites rather than ORs, leaving only the invalidate-all bit,
            // which still falls inside mask 7.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // com.belrofen.video.module.edit.databinding.ActivityDubCustomizeBinding
    public void setModel(DubViewModel dubViewModel) {
        this.mModel = dubViewModel;
        synchronized (this) {
            // Marks the model as changed so the next executeBindings reads the new model's field.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable other than model. A value of the wrong type fails at the
        // cast.
        if (BR.model != variableId) {
            return false;
        }
        setModel((DubViewModel) variable);
        return true;
    }

    private ActivityDubCustomizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which matches the single slot used by
        // updateRegistration.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (BLConstraintLayout) bindings[6], (ScrollHandlerEditText) bindings[8], (ImageView) bindings[13], (ImageView) bindings[1], (ImageView) bindings[3], (BLLinearLayout) bindings[15], (ConstraintLayout) bindings[11], (LinearLayout) bindings[7], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[10], (BLTextView) bindings[14], (TextView) bindings[16], (TextView) bindings[5], (BLView) bindings[12]);
        // All bits start set, then invalidateAll narrows them to 4, so the first pass still binds
        // every view.
        this.mDirtyFlags = -1L;
        this.ivThumb.setTag(null);
        this.ivVip.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.tvDub.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModelSelectedRes((ObservableField) object, fieldId);
    }
}
