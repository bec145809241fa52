/*
 * Turns a link string into an app action: web links open in an in-app web screen or an outside
 * viewer, and bobao links either run a fixed handler chosen by host or are looked up in
 * routerDynamicTable and sent through ARouter. For table routes the query is split by
 * parseEncodedQuery, each part is decoded by decodeUrlComponent, and the pairs plus an optional
 * title are packed into a Postcard by buildPostcard.
 */
package com.belrofen.video.module.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.ws.libs.utils.AppUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.extensions.runSafely
import com.belrofen.video.module.common.forwardCustomAiAvatar
import com.belrofen.video.module.common.forwardCustomVoice
import com.belrofen.video.module.common.forwardPurchasePage
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.res.R
import com.ws.thirds.social.common.share.ShareEntity
import com.ws.thirds.social.common.share.ShareManager
import java.io.Serializable
import java.net.URLDecoder
import com.ws.libs.utils.ToastUtils

// Maps "bobao" host + path to the ARouter path that handles it
val routerDynamicTable by lazy {
    mutableMapOf(
        "video_player" to "/module_common/video_activity"
    )
}

/**
 * Branch order matters: String and ArrayList are Serializable and Bundle is Parcelable, so they
 * are tested before those general branches. The extra type comes from each value's runtime class,
 * not from V, and null values are skipped.
 */
@Suppress("UNCHECKED_CAST")
fun <V> buildPostcard(path: String, vararg pairs: Pair<String, V>): Postcard {
    return ARouter.getInstance().build(path).apply {
        for ((key, value) in pairs) {
            when (value) {
                is String -> withString(key, value)
                is Int -> withInt(key, value)
                is Long -> withLong(key, value)
                is Float -> withFloat(key, value)
                is Boolean -> withBoolean(key, value)
                is Bundle -> withBundle(key, value)
                is ArrayList<*> -> withParcelableArrayList(key, value as ArrayList<Parcelable>)
                is Serializable -> withSerializable(key, value)
                is Parcelable -> withParcelable(key, value)
                else -> value?.let { withObject(key, it) }
            }
        }
    }
}

/**
 * Null or empty input gives an empty string; on a decode error the raw text is returned only when
 * keepOnError is set. URLDecoder also turns '+' into a space.
 */
fun decodeUrlComponent(value: String?, keepOnError: Boolean = false): String {
    if (value.isNullOrEmpty()) return ""
    return try {
        URLDecoder.decode(value, "UTF-8")
    } catch (e: Exception) {
        e.printStackTrace()
        if (keepOnError) value else ""
    }
}

/**
 * Everything after the first '?' is the query, so 'a?x=1?y=2' gives key x with value '1?y=2'.
 */
fun String.parseQueryParams(): Map<String, String> {
    val queryIndex = indexOf('?')
    val encodedQuery = if (queryIndex >= 0 && queryIndex < length) {
        substring(queryIndex + 1)
    } else {
        ""
    }
    return parseEncodedQuery(encodedQuery)
}

/**
 * A linked map keeps first-seen key order, and a repeated key keeps its last value. Example:
 * 'a=1&b&c=x%20y' gives a=1, b='', c='x y'.
 */
fun parseEncodedQuery(encodedQuery: String): Map<String, String> {
    val result = linkedMapOf<String, String>()
    var start = 0
    while (start <= encodedQuery.length) {
        val ampIndex = encodedQuery.indexOf('&', start).let {
            if (it == -1) encodedQuery.length else it
        }
        // The '=' search is not bounded by ampIndex, so an '=' found only in a later part makes
        // this whole part a key with no value.
        val eqIndex = encodedQuery.indexOf('=', start)
        if (eqIndex == -1 || eqIndex > ampIndex) {
            val key = decodeUrlComponent(encodedQuery.substring(start, ampIndex))
            result[key] = ""
        } else {
            val key = decodeUrlComponent(encodedQuery.substring(start, eqIndex))
            val value = decodeUrlComponent(encodedQuery.substring(eqIndex + 1, ampIndex))
            result[key] = value
        }
        start = ampIndex + 1
    }
    return result
}

fun String.toDynamicPage(
    context: Context,
    inWebView: Boolean,
    title: String?
) {
    val uri = Uri.parse(this)
    // Only the http, https and bobao schemes act; any other scheme does nothing.
    when (uri.scheme) {
        "http", "https" -> {
            // The in-app path requires context to be an Activity and passes the full link under
            // extraUrl.
            if (inWebView) {
                Intent(context as Activity, WebViewActivity::class.java)
                    .apply {
                        putExtra("extraUrl", this@toDynamicPage)
                    }
                    .also {
                        context.startActivity(it)
                    }
            } else {
                runSafely {
                    Intent(Intent.ACTION_VIEW, Uri.parse(this)).also {
                        context.startActivity(it)
                    }
                }
            }
        }

        "bobao" -> {
            when (uri.host) {
                "goMiniProgram" -> {
                    val appId = uri.getQueryParameter("appId")
                    val miniProgramId = uri.getQueryParameter("miniProgramId")
                    // Both parameters must be present or nothing happens; the share runs only if
                    // the share platform's package is installed, else a toast is shown.
                    if (appId != null && miniProgramId != null) {
                        val entity = ShareEntity.createMiniProgram(appId, miniProgramId)
                        val hasInstall = AppUtils.isAppInstalled(context, entity.sharePlatform!!.packageName)
                        if (hasInstall) {
                            ShareManager.share(context, entity)
                        } else {
                            context.apply {
                                ToastUtils.showShort(this,
                                    getString(R.string.login_vx_no_install)
                                )
                            }
                        }
                    }
                }

                "purchase_page" -> {
                    forwardPurchasePage()
                }

                "custom_voice" -> {
                    forwardCustomVoice()
                }

                "custom_ai_avatar" -> {
                    forwardCustomAiAvatar()
                }

                else -> {
                    // Other hosts match host plus path against each table key, so a host and path
                    // joining to video_player open /module_common/video_activity.
                    routerDynamicTable.entries.forEach { entry ->
                        if (entry.key == uri.host + uri.path) {
                            // Params are parsed from the whole link, so every value is a String.
                            val queryParams = parseQueryParams()
                            val extraSize = if (title != null) 1 else 0
                            val size = queryParams.size + extraSize
                            // Placeholder pairs are all overwritten, and title takes the last
                            // slot, so it is added after any query key also named title.
                            val array = Array(size) { "" to Any() }
                            queryParams.entries.forEachIndexed { index, entry ->
                                array[index] = entry.key to entry.value
                            }
                            if (extraSize > 0) {
                                array[size - 1] = "title" to title!!
                            }
                            buildPostcard(entry.value, *array).navigation()
                        }
                    }
                }
            }
        }
    }
}
