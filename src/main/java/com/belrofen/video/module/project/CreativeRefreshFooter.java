/*
 * Shows a load-more footer: it inflates list_bottom_item into itself, keeps the spinner image and
 * the done view, and rotates the spinner with an endlessly repeating animator. The refresh layout
 * drives it through onStateChanged, which hides both views and stops the spinner in the idle and
 * pull-up states, and shows and spins the spinner in every other state. The done view is hidden in
 * every state handled here; the getters and setAnimator expose the views and let callers replace
 * the animator.
 */
package com.belrofen.video.module.project;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.uicore.ui.recy.CustomFootView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.belrofen.video.module.common.recy.CustomAbstract;

public final class CreativeRefreshFooter extends CustomAbstract<CustomFootView> implements RefreshFooter {
    public final String tag = "CreativeRefreshFooter ";
    public final ImageView loading;
    public final View loadDone;
    @Nullable
    public ObjectAnimator mAnimator;

    public CreativeRefreshFooter(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and animator
        // setup happen in one place.
        this(context, null);
    }

    public CreativeRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreativeRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this footer as the root adds the layout's views to it, which is why
        // findViewById on the next lines can find iv_loading and lyDone.
        RelativeLayout.inflate(context, R.layout.list_bottom_item, this);
        View loadingView = findViewById(R.id.iv_loading);
        this.loading = (ImageView) loadingView;
        View doneView = findViewById(R.id.lyDone);
        this.loadDone = doneView;
        // Rotation runs from 0 to 360 degrees over 1000 ms, and a repeat count of -1 is
        // ValueAnimator.INFINITE, so the spinner turns once per second until cancel is called.
        mAnimator = ObjectAnimator.ofFloat(loading, "rotation", 0.0f, 360.0f);
        ObjectAnimator objectAnimator = this.mAnimator;
        if (objectAnimator != null) {
            objectAnimator.setDuration(1000);
        }
        ObjectAnimator repeatingAnimator = this.mAnimator;
        if (repeatingAnimator != null) {
            repeatingAnimator.setRepeatCount(-1);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                ObjectAnimator objectAnimator = mAnimator;
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                loading.setVisibility(View.GONE);
                loadDone.setVisibility(View.GONE);
                break;
            // Pulling up, or cancelling a pull, shows nothing and stops the spinner, the same as
            // the idle state.
            case PullUpCanceled:
            case PullUpToLoad:
                ObjectAnimator pullUpAnimator = mAnimator;
                if (pullUpAnimator != null) {
                    pullUpAnimator.cancel();
                }
                loading.setVisibility(View.GONE);
                loadDone.setVisibility(View.GONE);
                break;
            default:
                ObjectAnimator loadingAnimator = mAnimator;
                // Starting a running ObjectAnimator restarts it from 0 degrees, so checking
                // isRunning keeps the spin smooth when the state changes between loading-type
                // states.
                if (!loadingAnimator.isRunning()) {
                    ObjectAnimator startAnimator = mAnimator;
                    if (startAnimator != null) {
                        startAnimator.start();
                    }
                }
                loading.setVisibility(View.VISIBLE);
                loadDone.setVisibility(View.GONE);
                break;
        }
    }

    @Nullable
    public final ObjectAnimator getAnimator() {
        return mAnimator;
    }

    public final View getLoadDone() {
        return loadDone;
    }

    public final ImageView getLoading() {
        return loading;
    }

    /**
     * Later state changes start and cancel the animator set here; the constructor's target,
     * duration and repeat setup is not applied to it.
     */
    public final void setAnimator(@Nullable ObjectAnimator objectAnimator) {
        this.mAnimator = objectAnimator;
    }
}
