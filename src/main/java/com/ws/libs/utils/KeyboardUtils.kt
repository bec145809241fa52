package com.ws.libs.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.Window
import com.blankj.utilcode.util.KeyboardUtils as Keyboard

/**
 * Soft keyboard helpers; showing, hiding and the change listener hand on to blankj's KeyboardUtils.
 */
object KeyboardUtils {

    interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int)
    }

    @JvmStatic
    fun showSoftInput(view: View) = Keyboard.showSoftInput(view)

    @JvmStatic
    fun showSoftInput(activity: Activity) = Keyboard.showSoftInput(activity)

    @JvmStatic
    fun hideSoftInput(view: View) = Keyboard.hideSoftInput(view)

    @JvmStatic
    fun hideSoftInput(activity: Activity) = Keyboard.hideSoftInput(activity)

    @JvmStatic
    fun hideSoftInput(window: Window) = Keyboard.hideSoftInput(window)

    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean = Keyboard.isSoftInputVisible(activity)

    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity, listener: OnSoftInputChangedListener) =
        Keyboard.registerSoftInputChangedListener(activity) { listener.onSoftInputChanged(it) }

    @JvmStatic
    fun unregisterSoftInputChangedListener(window: Window) = Keyboard.unregisterSoftInputChangedListener(window)

    /** Height of the content view hidden behind the keyboard (or other bottom insets). */
    @JvmStatic
    fun getContentViewInvisibleHeight(activity: Activity): Int {
        val content = activity.findViewById<View>(android.R.id.content) ?: return 0
        val rect = Rect()
        content.getWindowVisibleDisplayFrame(rect)
        return content.bottom - rect.bottom
    }

    /** Height of the decor view hidden behind the keyboard. */
    @JvmStatic
    fun getDecorViewInvisibleHeight(activity: Activity): Int {
        val decor = activity.window.decorView
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        return (decor.bottom - rect.bottom).coerceAtLeast(0)
    }
}
