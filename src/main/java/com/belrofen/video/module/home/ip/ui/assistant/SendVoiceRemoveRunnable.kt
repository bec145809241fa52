/*
 * When run, removes the given voice message from the conversation list.
 */
package com.belrofen.video.module.home.ip.ui.assistant

internal class SendVoiceRemoveRunnable(
    private val activity: FensaVoActivity,
    private val sendConversation: Conversation
) : Runnable {
    override fun run() {
        activity.conversationAdapter?.removeLastConversation(sendConversation)
    }
}
