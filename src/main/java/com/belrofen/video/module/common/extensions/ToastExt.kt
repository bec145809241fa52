package com.belrofen.video.module.common.extensions

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.ws.libs.utils.ToastUtils
import com.ws.libs.utils.runOnMainThread

/**
 * Shows the app's toast from any thread; a null or empty message shows nothing.
 */
fun showToast(msg: String?, isLong: Boolean = false, gravity: Int = Gravity.CENTER) {
    if (msg.isNullOrEmpty()) return
    runOnMainThread {
        ToastUtils.showNewToast(getApp(), msg, gravity, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    }
}

fun showToast(@StringRes res: Int, isLong: Boolean = false, gravity: Int = Gravity.CENTER) =
    showToast(getStr(res), isLong, gravity)

fun String?.showToast() = showToast(this)

fun Int.showToast() = showToast(this, false)

/**
 * A plain system toast at the given gravity and offset, for tips placed near a control.
 */
fun Context.showEasyToast(msg: String, isLong: Boolean = false, gravity: Int = Gravity.CENTER, x: Int = 0, y: Int = 0) {
    runOnMainThread {
        Toast.makeText(applicationContext, msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply {
            setGravity(gravity, x, y)
        }.show()
    }
}
