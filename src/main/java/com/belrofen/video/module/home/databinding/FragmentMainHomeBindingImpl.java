/*
 * Maps the main home fragment layout's 22 views into the superclass fields, installs three click
 * listeners and routes clicks to the current ClickProxy. The constructor resolves views through
 * mapBindings using the id table below; indexes 0 to 5, which have no entry there, are the views
 * whose tags the constructor clears. It then creates the listeners and marks everything dirty.
 * executeBindings reads and clears the dirty flags under this object's lock and attaches the
 * listeners only on a full rebind. Clicks then arrive at _internalCallbackOnClick, which reads
 * mClick when the click happens.
 */
package com.belrofen.video.module.home.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrofen.video.module.home.R;

import binding.BR;

public class FragmentMainHomeBindingImpl extends FragmentMainHomeBinding implements callback.OnClickListener.Listener {

    /**
     * No included layouts are registered, so the two includes at slots 6 and 7 are found by id and
     * wrapped by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.viewPager2 lands in
     * slot 14, which the constructor casts to ViewPager2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_func_container, 6);
        sViewsWithIds.put(R.id.llEmpty, 7);
        sViewsWithIds.put(R.id.mainAppBarLayout, 8);
        sViewsWithIds.put(R.id.homeBanner, 9);
        sViewsWithIds.put(R.id.ivBannerPlaceholder, 10);
        sViewsWithIds.put(R.id.llIndicator, 11);
        sViewsWithIds.put(R.id.indicator, 12);
        sViewsWithIds.put(R.id.tvIndicatorMask, 13);
        sViewsWithIds.put(R.id.viewPager2, 14);
        sViewsWithIds.put(R.id.llRetry, 15);
        sViewsWithIds.put(R.id.tvContent, 16);
        sViewsWithIds.put(R.id.tvNetError, 17);
        sViewsWithIds.put(R.id.vSearch, 18);
        sViewsWithIds.put(R.id.ivSearch, 19);
        sViewsWithIds.put(R.id.tvSearch, 20);
        sViewsWithIds.put(R.id.flSkeleton, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The three listeners are created once in the constructor with source ids 3, 1 and 2.
     * _internalCallbackOnClick maps those ids to openSearch, toggleScreen and retry.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags: 0x1 = click variable, 0x2 = full rebind
    private long mDirtyFlags = -1L;

    public FragmentMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: indexes 0 to 21 cover the six tagged views and all sixteen entries
        // of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    @SuppressLint("UnsafeOptInUsageError")
    private FragmentMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, consistent with onFieldChange returning
        // false. Slots 6 and 7 hold include roots; each is passed to its binding's bind when
        // present and becomes null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[21]
            , (com.youth.banner.Banner) bindings[9]
            , (com.belrofen.video.module.home.databinding.LayoutHomeFuncBinding) (bindings[6] != null ? com.belrofen.video.module.home.databinding.LayoutHomeFuncBinding.bind((View) bindings[6]) : null)
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (com.belrofen.video.module.common.databinding.LayoutEmptyResourcesBinding) (bindings[7] != null ? com.belrofen.video.module.common.databinding.LayoutEmptyResourcesBinding.bind((View) bindings[7]) : null)
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These views were located by their layout tags; each tag is reset to null once the view
        // is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.slSearchbox.setTag(null);
        this.tvRetry.setTag(null);
        this.tvScreenToggle.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new callback.OnClickListener(this, 3);
        mCallback1 = new callback.OnClickListener(this, 1);
        mCallback2 = new callback.OnClickListener(this, 2);
        // Runs last, so the first executeBindings sees the full-rebind bit and attaches all three
        // listeners.
        invalidateAll();
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 outright, which also clears a pending 0x1 bit. executeBindings tests only
            // 0x2, so the listeners are still attached.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial all-ones value and a lone 0x1 from
            // setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable is handled here; any other id returns false, so the caller can
        // tell the value was not applied.
        if (BR.click == variableId) {
            setClick((com.belrofen.video.module.home.ui.MainHomeFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belrofen.video.module.home.ui.MainHomeFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only the click bit. The listeners read mClick when a click occurs, so they do
            // not need to be reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a flag set during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setClick alone, dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so nothing is
        // reset. After invalidateAll it is 0x2, and all three listeners are set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.slSearchbox.setOnClickListener(this.mCallback3);

            this.tvRetry.setOnClickListener(this.mCallback2);
            this.tvScreenToggle.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to each callback.OnClickListener in the constructor: 1 for
        // tvScreenToggle, 2 for tvRetry, 3 for slSearchbox.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // mClick is read into a local once, so the null check and the call use the same
                // object. With no ClickProxy set, the click does nothing.
                com.belrofen.video.module.home.ui.MainHomeFragment.ClickProxy click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toggleScreen();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.belrofen.video.module.home.ui.MainHomeFragment.ClickProxy click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.retry();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.belrofen.video.module.home.ui.MainHomeFragment.ClickProxy click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openSearch();
                }
                break;
            }
        }
    }
}
