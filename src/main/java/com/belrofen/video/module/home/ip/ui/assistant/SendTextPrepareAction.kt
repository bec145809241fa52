/*
 * Runs as a text send starts. It marks the sent message as successful, adds a generating
 * placeholder for the reply if none exists yet, and prepares the voice player for streamed audio.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import kotlin.jvm.internal.Ref

internal class SendTextPrepareAction(
    private val sendConversation: Ref.ObjectRef<Conversation?>,
    private val receivedConversation: Ref.ObjectRef<Conversation?>,
    private val activity: FensaVoActivity
) : () -> Unit {
    override fun invoke() {
        // If there is no sent conversation, this update is skipped.
        sendConversation.element?.let {
            it.status = Conversation.STATUS_SUCCESS
            activity.conversationAdapter?.updateConversation(it)
        }

        // Add a placeholder for the reply that is about to stream in
        if (receivedConversation.element == null) {
            // The placeholder is stored in the shared ref, so the stream and reply handlers fill
            // this same object. The null check means a second call adds no second placeholder.
            receivedConversation.element = Conversation(2, status = Conversation.STATUS_GENERATING)
            activity.conversationAdapter?.addConversation(receivedConversation.element!!)
            activity.scrollToBottom()
        }

        activity.voicePlayer.prepare()
    }
}
