/*
 * Handles a failed voice send. It removes the pending voice message from the list and sets the
 * input status back to 0, and it does not read the id or the exception.
 */
package com.belrofen.video.module.home.ip.ui.assistant

internal class SendVoiceErrorCallback(
    private val activity: FensaVoActivity,
    private val sendConversation: Conversation
) : (String?, Throwable) -> Unit {
    override fun invoke(id: String?, it: Throwable) {
        activity.conversationAdapter?.removeLastConversation(sendConversation)
        activity.setInputStatus(0)
    }
}
