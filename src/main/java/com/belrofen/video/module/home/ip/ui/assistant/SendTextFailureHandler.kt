/*
 * Handles a text send that came back with an error code. It does the same reset, error report and
 * voice stop as the exception handler.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import kotlin.jvm.internal.Ref

internal class SendTextFailureHandler(
    private val activity: FensaVoActivity,
    private val taskType: String,
    private val sendConversation: Ref.ObjectRef<Conversation?>,
    private val receivedConversation: Ref.ObjectRef<Conversation?>,
    private val canVoice: Boolean
) : (Int?, String?) -> Unit {
    /**
     * The code and message are not read, so every failure is handled the same way.
     */
    override fun invoke(code: Int?, msg: String?) {
        activity.setInputStatus(0)
        activity.onError(taskType, sendConversation.element, receivedConversation.element)

        if (canVoice) {
            activity.stopVoice()
        }
    }
}
