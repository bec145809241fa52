/*
 * Sends a link string to ArouterHelper.toDynamicPage after one rewrite, then clears the shared
 * globalUrlScheme.
 */
package com.belrofen.video.module.common.utils

import app.logging.AppLogger
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.EnterType

object DeepLinkHandler {
    private const val TAG = "MessagePushService"
    /**
     * Every assignment is logged, including the reset to empty in handle.
     */
    var globalUrlScheme: String = ""
        set(value) {
            AppLogger.log(TAG, "globalUrlScheme : $value")
            field = value
        }
    private const val PRO_PAGE = "bobao://purchase_pro"
    fun handle(activity: BaseActivity,urlScheme: String?) {
        AppLogger.log(TAG, "urlScheme : ${urlScheme ?: ""}")
        if (urlScheme.isNullOrEmpty()) return
        val url = urlScheme.let {
            // Only the exact bare purchase_pro link gets a from value, so that branch has an
            // integer to route with.
            if (it == PRO_PAGE) it.let { url ->
                "$url?from=${EnterType.COMMERCIAL_PUSH}"
            } else it
        }
        ArouterHelper.toDynamicPage(
            activity,
            url,
        )
        globalUrlScheme = ""
    }
}
