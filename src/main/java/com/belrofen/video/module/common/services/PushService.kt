package com.belrofen.video.module.common.services

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Push notifications (route /push/push_service): started after the privacy consent, its token
 * synced to the server.
 */
interface PushService : IProvider {
    override fun init(context: Context?) {}
    fun initPush(context: Context)
    fun resetAppBadge()
    suspend fun resetPushToken()
    suspend fun syncPushToken(pushToken: String)
}
