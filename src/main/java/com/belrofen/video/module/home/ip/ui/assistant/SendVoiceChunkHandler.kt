/*
 * Turns each speech-to-text chunk into a success call. The call carries the given id, the text of
 * the last result, and a flag that is true when this is the final chunk.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.api.STTStreamData

internal class SendVoiceChunkHandler(
    private val onSuccess: ((String, String, Boolean) -> Unit)?,
    private val id: String
) : (Int, STTStreamData) -> Unit {
    override fun invoke(code: Int, data: STTStreamData) {
        // Only the latest result is used. A null or empty result list gives empty text.
        val result = data.result?.lastOrNull()

        // A negative sequence marks the last chunk of the stream
        if (code == 0) {
            // A chunk with a non-zero code is dropped without any callback.
            onSuccess?.invoke(id, result?.text.orEmpty(), data.sequence < 0)
        }
    }
}
