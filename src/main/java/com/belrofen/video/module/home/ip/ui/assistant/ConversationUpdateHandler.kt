/*
 * Handles each incoming Conversation: unless voice is muted it prepares the voice player, then
 * adds any non-empty message to the adapter and speaks it.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.text.TextUtils
import com.belrofen.video.module.common.mmkv.MMKVManger

internal class ConversationUpdateHandler(
    private val activity: FensaVoActivity
) : (Conversation) -> Unit {
    override fun invoke(it: Conversation) {
        val isMute = MMKVManger.isIpVoiceMute()
        if (isMute != true) {
            activity.voicePlayer.prepare()
        }
        // The player is still prepared for an empty message, but nothing is added or played.
        if (!TextUtils.isEmpty(it.message)) {
            activity.conversationAdapter?.addConversation(it, "update")
            if (isMute != true) {
                activity.playVoice(it.message.toString())
                activity.stopVoice()
            }
        }
    }
}
