/*
 * Shortcuts through the BaseApplication instance for string resources, the Application itself and
 * a network check.
 */
package com.belrofen.video.module.common.extensions

import android.app.Application
import androidx.annotation.StringRes
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.NetworkUtils

fun getStr(@StringRes res: Int, vararg formatArgs: Any?): String {
    // Without arguments the plain getString is used, so a string containing % is not run through
    // formatting.
    return if (formatArgs.isEmpty()) {
        BaseApplication.getInstance().getString(res)
    } else {
        BaseApplication.getInstance().getString(res, *formatArgs)
    }
}

/** Receiver form of getStr, for `R.string.x.getStr()`. */
@JvmName("getStrOf")
fun @receiver:StringRes Int.getStr(vararg formatArgs: Any?): String = getStr(res = this, *formatArgs)

fun getApp(): Application = BaseApplication.getInstance()

fun hasNetwork() = NetworkUtils.isNetworkAvailable(BaseApplication.appContext)
