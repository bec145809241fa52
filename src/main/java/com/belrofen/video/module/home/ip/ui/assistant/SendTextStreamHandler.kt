/*
 * Handles each streamed chunk of a reply. With code 0 it copies the chunk's text and fields into
 * the shared reply conversation and may speak the response text. With any other code it marks the
 * reply as failed. In both cases it refreshes the conversation as "receiving" and scrolls down. If
 * no reply conversation was set up first, the chunk is ignored.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.api.Choices
import kotlin.jvm.internal.Ref

internal class SendTextStreamHandler(
    private val receivedConversation: Ref.ObjectRef<Conversation?>,
    private val canVoice: Boolean,
    private val activity: FensaVoActivity
) : (String?, String?, Choices?, Int?, String?) -> Unit {
    override fun invoke(
        responseText: String?,
        content: String?,
        data: Choices?,
        code: Int?,
        traceId: String?
    ) {
        receivedConversation.element?.let {
            // Fields are overwritten with each chunk, so a null field in a later chunk clears the
            // earlier value.
            if (code == 0) {
                it.message = data?.choices
                it.step = data?.step
                it.content = content
                it.action = data?.action
                it.auxiliaryTips = data?.suggest_answers
                it.highlight = data?.highlight

                // A failed reply keeps its failed status
                if (it.status != Conversation.STATUS_FAILURE) {
                    it.status = Conversation.STATUS_GENERATING
                    it.code = 0
                } else {
                    it.status = Conversation.STATUS_FAILURE
                }

                if (canVoice) {
                    // A null response text is spoken as an empty string.
                    activity.playVoice(responseText.orEmpty())
                }

                if (data?.chat_type != null) {
                    // A chat type of 0 allows finishing, and any other non-null value disallows
                    // it. A null chat type leaves the current setting unchanged.
                    activity.setCanFinishCustomize(data.chat_type == 0)
                }
            } else {
                it.content = content
                it.status = Conversation.STATUS_FAILURE
                // A null code is stored as 600013.
                it.code = code ?: 600013
            }

            activity.updateCurrentConversation(it, "receiving")
            activity.scrollToBottom()
        }
    }
}
