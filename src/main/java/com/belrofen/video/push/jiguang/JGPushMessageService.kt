/*
 * Receives JPush SDK callbacks and mostly just logs them under one tag. Two callbacks act: a new
 * registration id is handed to PushHelper, which stores it and syncs it with the server, and an
 * opened notification brings the main screen forward through an implicit action intent. The alias,
 * mobile number and tag result callbacks only defer to the base class.
 */
package com.belrofen.video.push.jiguang

import android.content.Context
import android.content.Intent

import app.logging.AppLogger

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService

class JGPushMessageService : JPushMessageService() {
    /**
     * Same tag as PushHelper and PushServiceImpl, so all push logs can be filtered together.
     */
    private val TAG = "JIGUANG-JPush"
    /**
     * Called with the device's registration id; persisting it also uploads it, but only while the
     * user is logged in.
     */
    override fun onRegister(context: Context, registrationId: String) {
        AppLogger.info(TAG, "[onRegister] $registrationId")
        PushHelper.persistencePushToken(context, registrationId)
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        AppLogger.info(TAG, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        //连接状态
        AppLogger.info(TAG, "[onConnected] $isConnected")
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        AppLogger.warn(TAG, "[onMessage] $customMessage")
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        AppLogger.info(TAG, "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        AppLogger.info(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        AppLogger.info(TAG, "[onNotifyMessageOpened] $message")
        try {
            val action = "com.belrofen.video.action.Main"
            val pushIntent = Intent(action)
            // NEW_TASK is required because the start comes from a service context rather than an
            // activity; CLEAR_TOP drops any activities above an existing main screen instance.
            pushIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Any failure to start the activity, such as no component matching the action, is
            // swallowed so the callback does not crash.
            context.startActivity(pushIntent)
        } catch (e: Exception) {
        }
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        AppLogger.warn(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        AppLogger.info(TAG, "[onCommandResult] $cmdMessage")
    }
}
