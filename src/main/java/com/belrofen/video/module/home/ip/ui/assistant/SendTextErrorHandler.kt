/*
 * Handles a text send that ended with an exception. It sets the input status back to 0, reports
 * the error with both conversations, and stops voice output when voice is enabled.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import kotlin.jvm.internal.Ref

internal class SendTextErrorHandler(
    private val activity: FensaVoActivity,
    private val taskType: String,
    private val sendConversation: Ref.ObjectRef<Conversation?>,
    private val receivedConversation: Ref.ObjectRef<Conversation?>,
    private val canVoice: Boolean
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.setInputStatus(0)
        // The refs are read when the handler runs, not when it is built, so the handler sees any
        // conversation that the prepare or stream handlers stored later.
        activity.onError(taskType, sendConversation.element, receivedConversation.element)

        if (canVoice) {
            activity.stopVoice()
        }
    }
}
