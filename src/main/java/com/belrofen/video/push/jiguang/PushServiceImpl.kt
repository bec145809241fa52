/*
 * Provides the PushService routed at /push/push_service: it starts JPush only after privacy
 * consent, clears the app badge and uploads a registration id together with the app language. Once
 * consent is given, initPush enables SDK collection and initializes both the SDK and PushHelper,
 * whose syncs call back into syncPushToken.
 */
package com.belrofen.video.push.jiguang

import android.content.Context

import app.logging.AppLogger

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.services.PushService
import com.belrofen.video.push.jiguang.api.PushApi
import com.ws.libs.app.base.BaseApplication

@Route(path = "/push/push_service")
class PushServiceImpl : PushService {
    private val TAG = "JIGUANG-JPush"

    override suspend fun resetPushToken() {
    }

    override fun initPush(
        context: Context
    ) {
        if (isInit) return
        val appContext = context.applicationContext
        // Without consent, collection is switched off and isInit stays false, so a later call made
        // after consent can still initialize.
        if (!MMKVManger.privacyAgree) {
            JCollectionAuth.setAuth(appContext, false)
        } else {
            JCollectionAuth.setAuth(appContext, true)
            JPushInterface.setDebugMode(DebugHelper.isQABuild())
            JPushInterface.init(appContext)
            PushHelper.init()
            isInit = true
        }
    }

    override fun resetAppBadge() {
        JPushInterface.setBadgeNumber(BaseApplication.getInstance(), 0)
    }

    override suspend fun syncPushToken(pushToken: String)  {
        try {
            // Maps the app language to a region-qualified tag, e.g. "pt" becomes "pt-br"; unmapped
            // codes pass through unchanged.
            val lang = when (val currentLang = LanguageInstance.lang()) {
                "zh" -> "zh-cn"
                "en" -> "en-us"
                "ja" -> "ja-jp"
                "pt" -> "pt-br"
                "de" -> "de-de"
                else -> currentLang
            }
            val jo = JsonObject()
            jo.addProperty("lang", lang)
            // extend holds the language object serialized to text, so the request body carries it
            // as a quoted JSON string rather than a nested object.
            val extend = Gson().toJson(jo, JsonObject::class.java)
            val map = JsonObject()
            map.addProperty("registration_id", pushToken)
            map.addProperty("extend", extend)
            val api = RetrofitClient.create(PushApi::class.java)
            api.asyncJPushToken(map)
        } catch (e: Exception) {
            AppLogger.warn(TAG, "syncPushToken error: ${e.message}")
        }
    }

    companion object {
        /**
         * Shared by all instances, so init happens at most once per process.
         */
        private var isInit = false;
    }
}
