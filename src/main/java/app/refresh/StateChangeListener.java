/*
 * A callback that receives the RefreshLayout together with the old and new RefreshState.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface StateChangeListener {
    /**
     * The RestrictTo scopes make lint flag calls from outside the library, its group or
     * subclasses.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
