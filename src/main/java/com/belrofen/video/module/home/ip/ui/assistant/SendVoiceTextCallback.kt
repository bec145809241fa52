/*
 * Receives recognized text for a voice message. The message text is replaced on every call.
 * Non-empty text is sent as a text request tied to this message, and empty text at the end of the
 * stream removes the message and resets the input status.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.text.TextUtils

internal class SendVoiceTextCallback(
    private val sendConversation: Conversation,
    private val activity: FensaVoActivity
) : (String?, String, Boolean) -> Unit {
    override fun invoke(id: String?, text: String, isEnd: Boolean) {
        sendConversation.message = text

        if (!TextUtils.isEmpty(text)) {
            activity.sendText(text = text, sendConversation = sendConversation)
        } else if (isEnd) {
            activity.conversationAdapter?.removeLastConversation(sendConversation)
            activity.setInputStatus(0)
        }
    }
}
