/*
 * Assigning state switches the icon and visibility. The loading icon can be deferred through a
 * Runnable posted on the view. The next state change or detaching cancels that Runnable, and it
 * checks the state again before showing anything.
 */
package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.belrofen.video.module.res.R

/**
 * The state mark beside a message: normal (tap to regenerate), failed (tap to resend), loading
 * (shown only after [loadingDelay]) or success (hidden).
 */
class MessageStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Milliseconds before the loading icon appears; 0 or less shows it at once.
     */
    var loadingDelay: Long = 0L

    private val showLoading = Runnable {
        if (state == STATE_LOADING) {
            setImageResource(R.drawable.ic20_retry_loading)
            visibility = View.VISIBLE
        }
    }

    /**
     * The initial value is set without running the setter, so until the first assignment the view
     * shows whatever the layout gave it.
     */
    var state: Int = STATE_NORMAL
        set(value) {
            field = value
            // Drops a pending deferred loading icon so it can't appear after the view has left the
            // loading state.
            removeCallbacks(showLoading)
            when (value) {
                STATE_NORMAL -> show(R.drawable.ic24_message_retry)
                STATE_FAILED -> show(R.drawable.ic24_send_failed)
                STATE_LOADING -> if (loadingDelay > 0) {
                    // INVISIBLE keeps the view's layout space during the delay.
                    visibility = View.INVISIBLE
                    postDelayed(showLoading, loadingDelay)
                } else {
                    showLoading.run()
                }
                else -> visibility = View.GONE
            }
        }

    private fun show(resId: Int) {
        setImageResource(resId)
        visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(showLoading)
    }

    companion object {
        const val STATE_NORMAL = 1
        const val STATE_FAILED = 2
        const val STATE_LOADING = 3
        const val STATE_SUCCESS = 4
    }
}
