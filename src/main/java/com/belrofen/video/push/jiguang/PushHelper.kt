/*
 * Keeps the JPush registration id in the push_config preferences and uploads it to the server
 * through pushService whenever the user is logged in. init syncs once right away and again each
 * time the login state turns true, and persistencePushToken syncs every newly received id. Only
 * one upload is kept in flight, because each new sync cancels the previous job.
 */
package com.belrofen.video.push.jiguang

import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner

import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.pushService
import com.belrofen.video.module.common.account.AccountService
import com.ws.libs.app.base.BaseApplication
import com.xiaocydx.sample.launchSafely

import app.logging.AppLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

object PushHelper {

    private const val TAG = "JIGUANG-JPush"
    /**
     * SupervisorJob means one failed upload does not cancel the scope, so later syncs can still
     * launch.
     */
    private val launchScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private var asyncTokenJob: Job? = null

    private fun getAccountService() = accountService().value as AccountService

    internal fun getPushToken(): String? {
        return BaseApplication.getInstance()
            .getSharedPreferences("push_config", Context.MODE_PRIVATE)
            .getString("jiguang_token", null)
    }

    fun init() {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        getAccountService().isLoginLiveData.observe(lifecycleOwner) {
            AppLogger.info(TAG, "PushHelper init isLogin $it")
            if (!it) return@observe
            syncPushToken()
        }
        syncPushToken()
    }

    private fun syncPushToken(token: String? = null) {
        // A failing account lookup counts as logged out
        val isLogin = runCatching { getAccountService().isLogin() }.getOrNull()
        if (isLogin != true) return

        asyncTokenJob?.cancel()
        val job = launchScope.launchSafely {
            withContext(Dispatchers.IO) {
                // An explicit token wins; without one the stored id is read, and a missing or
                // empty id ends the sync with no upload.
                val pushToken = token ?: getPushToken()
                if (pushToken.isNullOrEmpty()) {
                    return@withContext
                }
                AppLogger.info(TAG, "PushHelper syncPushToken token: $pushToken")
                pushService()?.syncPushToken(pushToken)
            }
        }
        asyncTokenJob = job
        job?.invokeOnCompletion { throwable ->
            if (asyncTokenJob === job) {
                asyncTokenJob = null
            }
            if (throwable != null) {
                AppLogger.warn(TAG, "PushHelper syncPushToken error: $throwable")
            }
        }
    }

    fun persistencePushToken(
        context: Context,
        token: String
    ) {
        context
            .getSharedPreferences("push_config", Context.MODE_PRIVATE)
            .edit()
            .putString("jiguang_token", token)
            .apply()
        syncPushToken(token)
    }
}
