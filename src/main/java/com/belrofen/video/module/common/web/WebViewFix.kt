package com.belrofen.video.module.common.web

import android.webkit.CookieManager

/**
 * Whether web pages can be shown: false when the system's WebView is missing or fails to load.
 */
object WebViewFix {
    val hasWebView: Boolean by lazy { runCatching { CookieManager.getInstance() }.isSuccess }
}
