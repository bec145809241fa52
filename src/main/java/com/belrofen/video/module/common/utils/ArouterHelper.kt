/*
 * Turns link strings into screen launches. toDynamicPage is the entry point. For the bobao scheme
 * it first matches the host against fixed cases that call forwarding helpers or ARouter directly.
 * Any other host is looked up as host plus path in routerDynamicTable, and the matching route gets
 * every query pair through navigation. http and https links open either in WebViewActivity or in
 * an external viewer. parseAllValues and queryStringToNamesAndValues split and percent-decode the
 * query, and forwardH5WithLoginStatus gets a login-aware URL from the account service before
 * opening the web page.
 */
package com.belrofen.video.module.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.extensions.app
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.forwardJoinGroupChatActivity
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.forwardTalkingPhotoMainActivity
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.VoiceVideoTrack
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.UrlUtils
import com.ws.thirds.social.common.share.ShareEntity
import com.ws.thirds.social.common.share.ShareManager
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.MainScope
import java.io.Serializable
import java.net.URLDecoder

object ArouterHelper {

    /**
     * Maps the host-plus-path keys of bobao links that have no fixed case to ARouter routes; a key
     * must match exactly, with no prefix or pattern matching.
     */
    private val routerDynamicTable: Map<String, String> by lazy {
        mapOf(
            "video_player" to "/module_common/video_activity"
        )
    }


    /**
     * Percent-decodes as UTF-8. Null or empty input gives an empty string. A malformed escape such
     * as a lone % also gives an empty string, unless default is true, in which case the raw input
     * is returned; every caller here uses the default of false.
     */
    private fun decodeUrl(str: String?, default: Boolean = false): String {
        if (str.isNullOrEmpty()) {
            return ""
        }
        return try {
            URLDecoder.decode(str, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            if (default) str else ""
        }
    }

    private fun forwardH5WithLoginStatus(
        context: Context, url: String, domainType: String = "1", title: String?
    ) {
        // An empty url does nothing; exceptions thrown before the coroutine starts are printed and
        // dropped.
        try {
            if (url.isNotEmpty()) {
                // Adds or replaces a pver query parameter holding the app version, falling back to
                // 1.0.0 when no version is available.
                val newUrl = UrlUtils.updateQuery(
                    url,
                    listOf("pver" to (AppUtils.getAppVersion(app) ?: "1.0.0"))
                )
                // The account service call runs in a new main-thread scope; when it returns null,
                // no page is opened.
                MainScope().launchSafely {
                    val service = accountService().value
                    val loginUrl =
                        service.getLoginStatusUrl(newUrl, domainType) ?: return@launchSafely
                    Intent(context, WebViewActivity::class.java).apply {
                        putExtra("extraUrl", loginUrl)
                        title?.let { putExtra("title", it) }
                        context.startActivity(this)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigation(
        route: String,
        params: List<Pair<String, Any?>>
    ) {
        val postcard = ARouter.getInstance().build(route)


        // Branch order matters: String, the numeric types, Bundle and ArrayList are all
        // Serializable or Parcelable, so they must be matched before those two cases to get their
        // typed extras. Null values are skipped, and any other object goes through withObject.
        params.forEach { (k, v) ->
            when (v) {
                is String -> postcard.withString(k, v)
                is Int -> postcard.withInt(k, v)
                is Long -> postcard.withLong(k, v)
                is Float -> postcard.withFloat(k, v)
                is Boolean -> postcard.withBoolean(k, v)
                is Bundle -> postcard.withBundle(k, v)
                is ArrayList<*> -> postcard.withParcelableArrayList(k, v as ArrayList<out Parcelable>)
                is Serializable -> postcard.withSerializable(k, v)
                is Parcelable -> postcard.withParcelable(k, v)
                null -> {}
                else -> postcard.withObject(k, v)
            }
        }

        postcard.navigation()
    }


    private fun parseAllValues(url: String): Map<String, String> {
        // Takes everything after the first '?', or an empty query when there is no '?'; a '#'
        // fragment is not stripped and stays in the last value.
        val queryString = url.indexOf('?').run {
            if (this >= 0 && this < url.length) {
                url.substring(this + 1)
            } else {
                ""
            }
        }
        return queryStringToNamesAndValues(queryString)
    }

    /**
     * Splits on '&' and on the first '=' of each segment, decoding both sides; a later duplicate
     * name overwrites an earlier one. Example: a=1&b&c=x%20y gives a to 1, b to empty, c to x y.
     * Because the loop runs while pos <= length, an empty query or a trailing '&' adds an entry
     * with an empty name.
     */
    private fun queryStringToNamesAndValues(query: String): Map<String, String> {
        val result = mutableMapOf<String, String>()
        var pos = 0
        while (pos <= query.length) {
            val ampersandOffset = query.indexOf('&', pos).run {
                if (this == -1) {
                    query.length
                } else {
                    this
                }
            }
            val equalsOffset = query.indexOf('=', pos)
            // An '=' beyond the next '&' belongs to a later segment, so this segment is a bare
            // name.
            if (equalsOffset != -1 && equalsOffset <= ampersandOffset) {
                val name = decodeUrl(query.substring(pos, equalsOffset))
                val value = decodeUrl(query.substring(equalsOffset + 1, ampersandOffset))
                result[name] = value
            } else {
                val name = decodeUrl(query.substring(pos, ampersandOffset))
                result[name] = ""
            }
            pos = ampersandOffset + 1
        }
        return result
    }


    /**
     * A null url or a URI without a scheme returns silently, and schemes other than bobao, http
     * and https are ignored. title reaches only the web-view paths and the dynamic-table targets.
     */
    fun toDynamicPage(context: Context, url: String?, directOpen: Boolean = true, title: String?=null) {
        if (url == null) return
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return
        when (scheme) {
            "bobao" -> {
                when (uri.host) {
                    "login_status_h5" -> {
                        // domainType defaults to 1 when absent. Uri has already decoded the url
                        // parameter, and an empty one makes forwardH5WithLoginStatus do nothing.
                        val domainType = uri.getQueryParameter("domainType") ?: "1"
                        var url = uri.getQueryParameter("url") ?: ""
                        forwardH5WithLoginStatus(
                            context,
                            url, domainType, title
                        )
                        return
                    }
                    "customized_avatar_progress" -> {
                        ARouterForwardEx.forwardMyAssetsActivity(0)
                        return
                    }
                    "customized_voice_progress" -> {
                        ARouterForwardEx.forwardMyAssetsActivity(1)
                        return
                    }
                    "custom_ai_avatar" -> {
                        val source = uri.getQueryParameter("source") ?: ""
                        ARouterForwardEx.forwardCustomize(source)
                        AvatarVideoTrack.avatarCustom(source)
                        return
                    }
                    "custom_voice" -> {
                        val source = uri.getQueryParameter("source") ?: ""
                        ARouterForwardEx.forwardCustomizeAudio(context, source)
                        VoiceVideoTrack.voiceCustom(source)
                        return
                    }
                    "digital_person_project" -> {
                        val source = uri.getQueryParameter("source") ?: ""
                        ARouterForwardEx.forwardAvatarVideoPage(null, source)
                        return
                    }
                    "create_list" -> {
                        ARouter.getInstance().build("/module_main/main_activity")
                            .withInt(
                                "ARG_POSITION",
                                2
                            )
                            .navigation()
                        return
                    }
                    "goMiniProgram" -> {
                        val appId = uri.getQueryParameter("appId")
                        val miniProgramId = uri.getQueryParameter("miniProgramId")
                        // Both ids are required; if either is missing, the method returns without
                        // feedback.
                        if (appId == null || miniProgramId == null) return
                        ShareEntity.createMiniProgramShare(appId, miniProgramId)
                            .also {
                                // Because also is inline, this return exits toDynamicPage, so
                                // nothing is shared when the share platform's app is not
                                // installed.
                                if (!AppUtils.isAppInstalled(
                                        context,
                                        it.sharePlatform!!.packageName
                                    )
                                ) {
                                    showToast(R.string.login_vx_no_install)
                                    return
                                }
                            }.let {
                                ShareManager.share(context, it)
                            }
                        return
                    }
                    "chat_video" -> {
                        // Needs a ComponentActivity context, otherwise nothing happens; tracking
                        // and navigation run only inside the callback handed to forWardLogin.
                        val activity = context as? ComponentActivity ?: return
                        forWardLogin(
                            activity,
                            "11"
                        ) {
                            TrackCommon.aiVideoClick()
                            ARouter.getInstance().build("/module_ai_dialogue/ai_dialogue")
                                .navigation()
                        }

                        return
                    }
                    "purchase_pro" -> {
                        // A from value that is missing or not an integer opens nothing;
                        // runCatching also swallows any exception from the routing call.
                        runCatching {
                            uri.getQueryParameter("from")?.toIntOrNull()?.let {
                                ARouter.getInstance().build("/module_pay/pro_activity")
                                    .withInt("ENTER_TYPE", it)
                                    .navigation()
                            }
                        }

                        return
                    }
                    "purchase_page" -> {
                        forwardMembership()

                        return
                    }

                    "video_translation" -> {
                        ARouter.getInstance().build("/module_home/ai_video_translate_guide").navigation()
                        return
                    }

                    "text_to_voice" -> {
                        val source = uri.getQueryParameter("source") ?: ""
                        ARouterForwardEx.forwardDubSquarePage(null, source)
                        return
                    }

                    "join_group_chat" -> {
                        // If the caller's context is not a ComponentActivity, the current top
                        // activity is tried instead; if that is not one either, nothing opens.
                        if (context is ComponentActivity) {
                            forwardJoinGroupChatActivity(context)
                        } else {
                            AppManager.getTopActivity().let {
                                if (it is ComponentActivity) {
                                    forwardJoinGroupChatActivity(it)
                                }
                            }
                        }
                        return
                    }

                    "talking_photo" -> {
                        forwardTalkingPhotoMainActivity()
                        return
                    }
                    "smart_script" -> {
                        val activity = context as? ComponentActivity ?: return
                        forWardLogin(
                            activity,
                            "10"
                        ) {
                            ARouter.getInstance().build("/module_home/smart_script").navigation()
                        }
                        return
                    }
                }
                // Hosts without a fixed case reach this point. The key is the host followed by the
                // path, so a link with host video_player and an empty path opens the mapped route,
                // with every query pair passed as a string extra.
                val path = uri.host + uri.path
                routerDynamicTable.keys.find { it == path }?.run {
                    val pathDest = routerDynamicTable[this] ?: return
                    val params = parseAllValues(url).map {
                        it.key to it.value
                    }.toMutableList()
                    //专门将标题传给指定页面，如 H5 页面
                    title?.let {
                        params.add("title" to it)
                    }
                    navigation(pathDest, params)
                }
            }
            "https", "http" -> {
                // When directOpen is true, the page opens inside WebViewActivity and the context
                // must be an Activity. When it is false, the URL goes to whatever app handles
                // ACTION_VIEW, and the exception is printed if none can.
                if (directOpen) {
                    Intent(context as Activity, WebViewActivity::class.java).apply {
                        putExtra("extraUrl", url)
                        title?.let { putExtra("title", it) }
                        context.startActivity(this)
                    }
                } else {
                    try {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
