/*
 * Runs once the reply is complete. It settles the reply conversation's status and content,
 * refreshes the conversation and scrolls down, then stops voice output and records the step data.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.api.Choices
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class SendTextReplyHandler(
    private val receivedConversation: Ref.ObjectRef<Conversation?>,
    private val scope: CoroutineScope,
    private val canVoice: Boolean,
    private val activity: FensaVoActivity
) : (String?, Choices?) -> Unit {
    override fun invoke(traceId: String?, data: Choices?) {
        receivedConversation.element?.let {
            // A failure set while streaming is kept. Any other status becomes success.
            if (it.status != Conversation.STATUS_FAILURE) {
                it.status = Conversation.STATUS_SUCCESS
            }
            it.content = traceId
            // A summarize reply sets the input status to 2 instead of 0.
            activity.setInputStatus(if (it.isSummarize) 2 else 0)
            activity.updateCurrentConversation(it)
            activity.scrollToBottom()
        } ?: activity.setInputStatus(0)

        if (canVoice) {
            activity.stopVoice()
        }

        activity.trackStep(data)
    }
}
