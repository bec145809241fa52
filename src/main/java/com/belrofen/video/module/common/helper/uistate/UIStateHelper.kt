package com.belrofen.video.module.common.helper.uistate

import android.os.Handler
import android.os.Looper

/**
 * Switches a page between loading, success, failure and empty by calling the callback of each
 * state. Loading shows only after delayMills, so a quick load never flashes it; any other state
 * cancels a pending loading.
 */
class UIStateHelper(
    private val delayMills: Int = 500,
    private val handler: Handler = Handler(Looper.getMainLooper())
) {
    @UIState
    private var state = -1
    private var loadingCallback: (() -> Unit)? = null
    private var successCallback: (() -> Unit)? = null
    private var failureCallback: (() -> Unit)? = null
    private var emptyCallback: (() -> Unit)? = null
    private val showLoading = Runnable { loadingCallback?.invoke() }

    fun setLoadingCallback(callback: () -> Unit) { loadingCallback = callback }
    fun setSuccessCallback(callback: () -> Unit) { successCallback = callback }
    fun setFailureCallback(callback: () -> Unit) { failureCallback = callback }
    fun setEmptyCallback(callback: () -> Unit) { emptyCallback = callback }

    fun switchState(@UIState state: Int) {
        this.state = state
        handler.removeCallbacks(showLoading)
        when (state) {
            UIState.STATE_LOADING -> handler.postDelayed(showLoading, delayMills.toLong())
            UIState.STATE_SUCCESS -> successCallback?.invoke()
            UIState.STATE_FAILURE -> failureCallback?.invoke()
            UIState.STATE_EMPTY -> emptyCallback?.invoke()
        }
    }

    /** Shows the current state again, e.g. when the view comes back on screen. */
    fun resumeState() {
        if (state >= 0) switchState(state)
    }

    /** Drops a pending loading; the helper can be resumed later. */
    fun depose() {
        handler.removeCallbacks(showLoading)
    }
}
