/*
 * Reports errors: CustomHttpException messages are logged or toasted on the main thread, posted
 * there when called from another thread, while other throwables are printed by the log path and
 * ignored by the toast path.
 */
package com.belrofen.video.module.common.extensions

import android.util.Log
import com.belrofen.video.module.common.http.CustomHttpException
import com.ws.libs.utils.isMainThread
import com.ws.libs.utils.postOnMainThread

fun Throwable.logHttpError() {
    if (this is CustomHttpException && message != null) {
        // The log call is wrapped in a lambda so that the same call can run directly or be posted.
        val showLog = {
            Log.d("ThrowableExt", message!!)
        }
        if (isMainThread()) {
            showLog.invoke()
        } else {
            postOnMainThread { showLog.invoke() }
        }
    } else {
        printStackTrace()
    }
}

fun Throwable.showHttpToast() {
    if (this is CustomHttpException && message != null) {
        val showToast = { showToast(message!!) }
        if (isMainThread()) {
            showToast.invoke()
        } else {
            postOnMainThread { showToast.invoke() }
        }
    }
}

/**
 * Only Exception is caught, so Errors still propagate to the caller.
 */
fun tryCatch(callback: () -> Unit) {
    try {
        callback.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
