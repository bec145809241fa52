/*
 * Concrete binding for activity_member_pay. The constructor maps the view tree into 22 slots with
 * mapBindings and passes them to the base class. It clears the layout's binding tags and creates
 * five click callbacks, then calls invalidateAll. That sets dirty bit 0x2, and the next
 * executeBindings attaches the callbacks to five views. On each tap _internalCallbackOnClick reads
 * the current mClick and calls one of its methods. setClick only raises bit 0x1, which
 * executeBindings ignores, so replacing the click proxy takes effect on the next tap without
 * re-attaching anything.
 */
package com.belrofen.video.module.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrofen.video.module.common.R;

import com.belrofen.video.module.common.BR;
import com.belrofen.video.module.common.generated.callback.OnClickListener;

public class ActivityMemberPayBindingImpl extends ActivityMemberPayBinding implements OnClickListener.Listener {

    /**
     * Null because the layout pulls in no other binding layouts through include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slot indices in the bindings array. Slots 0 to 5 are absent here. They
        // hold the views whose binding tags the constructor clears, and mapBindings fills them
        // from those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 6);
        sViewsWithIds.put(R.id.clSkus, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.imgRight1, 9);
        sViewsWithIds.put(R.id.imgRight2, 10);
        sViewsWithIds.put(R.id.imgRight3, 11);
        sViewsWithIds.put(R.id.imgRight4, 12);
        sViewsWithIds.put(R.id.tvRight1, 13);
        sViewsWithIds.put(R.id.tvRight2, 14);
        sViewsWithIds.put(R.id.tvRight3, 15);
        sViewsWithIds.put(R.id.tvRight4, 16);
        sViewsWithIds.put(R.id.llDetails, 17);
        sViewsWithIds.put(R.id.tvPay, 18);
        sViewsWithIds.put(R.id.tvAgree, 19);
        sViewsWithIds.put(R.id.viewHelper, 20);
        sViewsWithIds.put(R.id.gifLoading, 21);
    }
    /**
     * Slot 0, the layout's root ConstraintLayout. It is kept here because the base class exposes
     * no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public ActivityMemberPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: the highest slot used is 21 (gifLoading), plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMemberPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is watched, which is also why
        // onFieldChange has no cases. Slot indices here must line up with sViewsWithIds and with
        // the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[7]
            , (com.belrofen.video.module.common.widget.LoadingView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belrofen.video.module.common.player.PlayerBox) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (com.noober.background.view.BLView) bindings[5]
            , (android.view.View) bindings[20]
            );
        // Clears the binding tags the layout placed on the tagged views so they carry no leftover
        // tag. Only slots 0 to 5 have one.
        this.imgClose.setTag(null);
        this.ivBenefitDetail.setTag(null);
        this.llPay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBenefitDetail.setTag(null);
        this.viewClose.setTag(null);
        // Attaches this binding to the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any bit already pending is replaced by the
                // full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. Right after construction this is 0x2 until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.belrofen.video.module.common.commercialization.ui.MemberPayActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belrofen.video.module.common.commercialization.ui.MemberPayActivity.ProxyClick Click) {
        // The field is written before the dirty bit is raised, so a click after this point already
        // sees the new proxy.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the click property changed.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setClick that runs
        // during execution then raises a fresh bit and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. They read mClick when a tap arrives, so a
        // later setClick needs no re-attach.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgClose.setOnClickListener(mCallback4);
            this.ivBenefitDetail.setOnClickListener(mCallback2);
            this.llPay.setOnClickListener(mCallback3);
            this.tvBenefitDetail.setOnClickListener(mCallback1);
            this.viewClose.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean ClickJavaLangObjectNull = false;
        com.belrofen.video.module.common.commercialization.ui.MemberPayActivity.ProxyClick Click = mClick;



        switch(sourceId) {
            case 1: {
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.showBenefitDetail();
                }
                break;
            }
            case 2: {
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.showBenefitDetail();
                }
                break;
            }
            case 3: {
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.pay();
                }
                break;
            }
            case 4: {
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.close();
                }
                break;
            }
            case 5: {
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.close();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
