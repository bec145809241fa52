/*
 * Binds the dub square screen's layout and routes its three clicks to a DubSquareActions object.
 * The constructor maps the view tree into an array, passes the typed views to the base class,
 * makes three ClickCallbackListener objects with source ids 1 to 3, and marks a full rebind. The
 * later executeBindings pass attaches those listeners to the back button and the two dub text
 * views. Each tap comes back through _internalCallbackOnClick, which reads mClick at click time.
 * For that reason setClick works whether it runs before or after the binding pass. mDirtyFlags,
 * guarded by synchronized(this), is the state that setters and the binding pass share.
 */
package com.belrofen.video.module.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belrofen.video.module.common.databinding.LayoutNetworkErrorBinding;
import com.belrofen.video.module.edit.R;

import bindingids.BindingVariableIds;
import callback.ClickCallbackListener;

public class ActivityDubSquareBindingImpl extends ActivityDubSquareBinding implements ClickCallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id take slots 4 to 7. Slot 0 is the root, and slots 1 to 3 hold
        // the back button, tvDubCustom and tvDub, which is why the array size passed to
        // mapBindings is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRetry, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.viewPager2, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public ActivityDubSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDubSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 holds the root of an included layout, and it is wrapped with
        // LayoutNetworkErrorBinding.bind only when present. The retry binding can therefore be
        // null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , bindings[4] != null ? LayoutNetworkErrorBinding.bind((View) bindings[4]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (ViewPager2) bindings[7]
            );
        // Each view the binding owns has its tag cleared once it has been mapped.
        this.btnBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDub.setTag(null);
        this.tvDubCustom.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickCallbackListener(this, 3);
        // The number is the source id that _internalCallbackOnClick switches on. In
        // executeBindings, 1 goes to btnBack, 2 to tvDubCustom and 3 to tvDub.
        mCallback5 = new ClickCallbackListener(this, 1);
        mCallback6 = new ClickCallbackListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. That bit is the one executeBindings checks before
                // attaching listeners.
                mDirtyFlags = 0x2L;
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
        // Any id other than click returns false, so the caller can tell that this binding does not
        // own that variable.
        if (BindingVariableIds.click == variableId) {
            setClick((com.belrofen.video.module.edit.ui.dub.DubSquareActivity.DubSquareActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belrofen.video.module.edit.ui.dub.DubSquareActivity.DubSquareActions Click) {
        // Bit 0x1 alone never reattaches listeners. The listeners already read mClick when tapped,
        // so storing the new object is enough.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during the pass
            // then sets fresh bits for the next rebind instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. A later setClick sets just 0x1 and
        // leaves the listeners in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback5);
            this.tvDub.setOnClickListener(mCallback7);
            this.tvDubCustom.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.belrofen.video.module.edit.ui.dub.DubSquareActivity.DubSquareActions click = mClick;


        // Every case checks click for null, so a tap before setClick, or after it was set to null,
        // does nothing. Case 2 comes from tvDubCustom and calls openCustomDub. Case 3 comes from
        // tvDub and calls openDubCustomize.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.close();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openCustomDub();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openDubCustomize();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
