/*
 * Starts a voice send. It checks that the recording exists, shows the voice message and sets the
 * input status to 1, then reads the file and passes its bytes to the activity together with the
 * text and error callbacks.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import java.io.File

internal class SendVoiceSuspendAction(
    private val file: File,
    private val activity: FensaVoActivity,
    private val sendConversation: Conversation
) {
    suspend fun run() {
        // A missing file throws before any UI state changes.
        if (!file.exists()) throw RuntimeException("File does not exist.")

        activity.setInputStatus(1)
        activity.conversationAdapter?.addConversation(sendConversation, "update")
        activity.scrollToBottom()

        // The whole recording is read into memory in one call.
        val sttSourceData = FensaVoViewModel.STTSourceData(file.readBytes())
        val onSuccess = SendVoiceTextCallback(sendConversation, activity)
        val onError = SendVoiceErrorCallback(activity, sendConversation)

        activity.sendVoice(
            data = sttSourceData,
            type = 2,
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
