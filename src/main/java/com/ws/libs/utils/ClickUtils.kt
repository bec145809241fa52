package com.ws.libs.utils

import android.os.SystemClock
import android.view.View

/**
 * Guards against repeated clicks: a click counts as fast when the previous accepted click with the
 * same key came less than the interval ago. Fast clicks are not recorded, so the window starts at
 * the last accepted click.
 */
object ClickUtils {

    private const val DEFAULT_INTERVAL = 500L
    private const val GLOBAL_KEY = 0

    private val lastClickTimes = HashMap<Int, Long>()

    @JvmStatic
    fun isFastClick(): Boolean = isFastClick(GLOBAL_KEY, DEFAULT_INTERVAL)

    @JvmStatic
    fun isFastClick(interval: Long): Boolean = isFastClick(GLOBAL_KEY, interval)

    @JvmStatic
    fun isFastClick(view: View): Boolean = isFastClick(view.id, DEFAULT_INTERVAL)

    @JvmStatic
    fun isFastClick(viewId: Int): Boolean = isFastClick(viewId, DEFAULT_INTERVAL)

    @JvmStatic
    @Synchronized
    fun isFastClick(viewId: Int, interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[viewId]
        if (last != null && now - last < interval) {
            return true
        }
        lastClickTimes[viewId] = now
        return false
    }
}
