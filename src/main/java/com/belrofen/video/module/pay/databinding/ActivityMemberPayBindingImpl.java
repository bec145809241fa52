/*
 * Connects the member payment screen's layout to a ProxyClick handler and routes its clicks to
 * that handler. The public constructor resolves 50 view slots through mapBindings. The private
 * constructor passes those views to the superclass, clears their tags, creates eight numbered
 * ClickCallback listeners and calls invalidateAll to schedule the first bind. executeBindings
 * attaches the listeners only when flag 0x2 is pending, which happens at construction or after a
 * later invalidateAll. Clicks come back through _internalCallbackOnClick, which reads mClick at
 * click time, so setClick changes the target without reattaching anything; mDirtyFlags is shared
 * state guarded by synchronizing on this.
 */
package com.belrofen.video.module.pay.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrofen.video.module.pay.R;
import binding.BindingVariables;
import callback.ClickCallback;

public class ActivityMemberPayBindingImpl extends ActivityMemberPayBinding implements ClickCallback.Listener {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its binding slot, covering slots 9 to 49; slots 0 to 8 have no entry
     * here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player, 9);
        sViewsWithIds.put(R.id.ivTopBg, 10);
        sViewsWithIds.put(R.id.clSkus, 11);
        sViewsWithIds.put(R.id.viewIndicatorVip, 12);
        sViewsWithIds.put(R.id.viewIndicatorRefueling, 13);
        sViewsWithIds.put(R.id.tvVipTab, 14);
        sViewsWithIds.put(R.id.tvRefuelingBagTab, 15);
        sViewsWithIds.put(R.id.groupTab, 16);
        sViewsWithIds.put(R.id.clVipMember, 17);
        sViewsWithIds.put(R.id.topBgView, 18);
        sViewsWithIds.put(R.id.tvTitle, 19);
        sViewsWithIds.put(R.id.space, 20);
        sViewsWithIds.put(R.id.imgRight1, 21);
        sViewsWithIds.put(R.id.imgRight2, 22);
        sViewsWithIds.put(R.id.imgRight3, 23);
        sViewsWithIds.put(R.id.imgRight4, 24);
        sViewsWithIds.put(R.id.tvRight1, 25);
        sViewsWithIds.put(R.id.tvRight2, 26);
        sViewsWithIds.put(R.id.tvRight3, 27);
        sViewsWithIds.put(R.id.tvRight4, 28);
        sViewsWithIds.put(R.id.scrollView, 29);
        sViewsWithIds.put(R.id.llDetails, 30);
        sViewsWithIds.put(R.id.clVipContent, 31);
        sViewsWithIds.put(R.id.ivHasBeanVip, 32);
        sViewsWithIds.put(R.id.tvHasBeanVip, 33);
        sViewsWithIds.put(R.id.tvExpireDateTip, 34);
        sViewsWithIds.put(R.id.tvExpireDate, 35);
        sViewsWithIds.put(R.id.tvAgree, 36);
        sViewsWithIds.put(R.id.llError, 37);
        sViewsWithIds.put(R.id.ivError, 38);
        sViewsWithIds.put(R.id.tvError, 39);
        sViewsWithIds.put(R.id.lvLoading, 40);
        sViewsWithIds.put(R.id.groupError, 41);
        sViewsWithIds.put(R.id.flContent, 42);
        sViewsWithIds.put(R.id.viewHelper, 43);
        sViewsWithIds.put(R.id.gifLoading, 44);
        sViewsWithIds.put(R.id.clNoNetwork, 45);
        sViewsWithIds.put(R.id.ivNetworkIcon, 46);
        sViewsWithIds.put(R.id.tvNetworkDescription, 47);
        sViewsWithIds.put(R.id.lvNetworkLoading, 48);
        sViewsWithIds.put(R.id.networkGroup, 49);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener is created once in the constructor and kept for the life of the binding; its
     * number matches a case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    public ActivityMemberPayBindingImpl(@androidx.annotation.NonNull DataBindingComponent component, @androidx.annotation.NonNull View root) {
        // The size 50 must exceed every slot index used below, which run from 0 to 49; slot 0 is
        // the root and is cast to ConstraintLayout.
        this(component, root, ViewDataBinding.mapBindings(component, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityMemberPayBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to react to.
        super(component, root, 0
            , (com.noober.background.view.BLTextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[42]
            , (com.belrofen.video.module.common.widget.LoadingView) bindings[44]
            , (androidx.constraintlayout.widget.Group) bindings[41]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.ImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (com.belrofen.video.module.common.widget.LoadingView) bindings[40]
            , (com.belrofen.video.module.common.widget.LoadingView) bindings[48]
            , (androidx.constraintlayout.widget.Group) bindings[49]
            , (com.belrofen.video.module.common.player.PlayerBox) bindings[9]
            , (android.widget.ScrollView) bindings[29]
            , (android.view.View) bindings[20]
            , (com.noober.background.view.BLView) bindings[18]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (com.noober.background.view.BLView) bindings[5]
            , (android.view.View) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            );
        // Clears the tags of the root and of the eight clickable views once mapBindings has
        // resolved them into fields.
        this.btnNetworkRetry.setTag(null);
        this.btnPay.setTag(null);
        this.btnRetry.setTag(null);
        this.clRootLayout.setTag(null);
        this.imgClose.setTag(null);
        this.ivBenefitDetail.setTag(null);
        this.ivNoNetworkBack.setTag(null);
        this.tvBenefitDetail.setTag(null);
        this.viewClose.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the rebind it requests attaches
        // them in executeBindings.
        mCallback6 = new ClickCallback(this, 6);
        mCallback2 = new ClickCallback(this, 2);
        mCallback5 = new ClickCallback(this, 5);
        mCallback1 = new ClickCallback(this, 1);
        mCallback8 = new ClickCallback(this, 8);
        mCallback4 = new ClickCallback(this, 4);
        mCallback7 = new ClickCallback(this, 7);
        mCallback3 = new ClickCallback(this, 3);
        // Raises flag 0x2, so the first executeBindings attaches all eight listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of ORing it in, which drops a pending 0x1; nothing is lost, because
     * executeBindings acts only on 0x2 and the listeners read mClick when clicked.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, that is, between an invalidateAll or setClick and
     * the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the click variable id and casts the value to ProxyClick, so a value of another
     * type under that id throws ClassCastException. Any other id returns false and leaves the
     * binding unchanged, and a null value clears the handler.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.click == variableId) {
            setClick((com.belrofen.video.module.pay.ui.MemberPayActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler first, then raises flag 0x1, notifies observers of the click property and
     * requests a rebind. Because executeBindings ignores 0x1 on its own, that rebind attaches
     * nothing, and the new handler takes effect on the next click.
     */
    @Override
    public void setClick(@androidx.annotation.Nullable com.belrofen.video.module.pay.ui.MemberPayActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.click);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a flag set while the body runs is kept for
     * the next pass. For example, after setClick alone dirtyFlags is 0x1, the 0x2 test fails and
     * no listener is touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The source ids map as follows: 1 ivBenefitDetail, 2 tvBenefitDetail, 3 btnPay, 4
            // btnRetry, 5 viewClose, 6 imgClose, 7 ivNoNetworkBack, 8 btnNetworkRetry.
            this.btnNetworkRetry.setOnClickListener(mCallback8);
            this.btnPay.setOnClickListener(mCallback3);
            this.btnRetry.setOnClickListener(mCallback4);
            this.imgClose.setOnClickListener(mCallback6);
            this.ivBenefitDetail.setOnClickListener(mCallback1);
            this.ivNoNetworkBack.setOnClickListener(mCallback7);
            this.tvBenefitDetail.setOnClickListener(mCallback2);
            this.viewClose.setOnClickListener(mCallback5);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.belrofen.video.module.pay.ui.MemberPayActivity.ProxyClick click = mClick;

        // Because mClick is copied into click only once, every case sees the same handler even if
        // setClick runs meanwhile. With a null handler every click does nothing, and a sourceId
        // outside 1 to 8 matches no case and is ignored.
        switch(sourceId) {
            // Ids 1 and 2, the benefit image and the benefit text, both open the benefit details.
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.goBenefitDetail();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.goBenefitDetail();
                }
                break;
            }
            // Id 3, the pay button, is the only source that starts payment.
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pay();
                }
                break;
            }
            // Ids 4 and 8, the two retry buttons, pass the clicked view on to retry, so the
            // handler can tell which of them was pressed.
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.retry(callbackArg_0);
                }
                break;
            }
            // Ids 5, 6 and 7 all close: the close view, the close image and the back image on the
            // no-network screen.
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.close();
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.close();
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.close();
                }
                break;
            }
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.retry(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag mapping
        // flag 0 (0x1L): click
        // flag 1 (0x2L): null
    // flag mapping end
}
