/*
 * Handles an OkHttp text-to-speech socket for FensaVoViewModel. Each frame is parsed as a
 * BaseResponse of TTSStreamData and handed straight to onCollect on the socket thread. A non-zero
 * code closes the socket and reports an error, and a last_one chunk closes it and reports
 * completion with isLastOne false. The close, closing and failure callbacks clear
 * viewModel.ttsWebSocket.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.api.TTSStreamData
import com.belrofen.video.module.common.http.BaseResponse
import com.belrofen.video.module.common.http.CustomHttpException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class TTSWebSocketListener(
    private val onError: ((throwable: Throwable) -> Unit)?,
    private val onCollect: ((result: TTSStreamData) -> Unit)?,
    private val viewModel: FensaVoViewModel,
    private val onComplete: ((isLastOne: Boolean) -> Unit)?
) : WebSocketListener() {

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        L.i { "wstts onClosed error: $code, $reason" }
        viewModel.ttsWebSocket = null
        // isLastOne true marks completion from the close handshake rather than from a last_one
        // frame.
        onComplete?.invoke(true)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        L.i { "wstts onClosing error: $code, $reason" }
        viewModel.ttsWebSocket = null
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        L.i { "wstts error: ${t.message}" }
        t.printStackTrace()
        viewModel.closeWebSocket(webSocket)
        viewModel.ttsWebSocket = null
        // There is no success guard here, so each failure reaches onError even after a last_one
        // chunk.
        onError?.invoke(t)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        try {
            val result: BaseResponse<TTSStreamData>? = Gson().fromJson(
                text,
                object : TypeToken<BaseResponse<TTSStreamData?>?>() {}.type
            )
            L.i { "wstts text: $text" }
            // A null body or null data is skipped with no callback; malformed JSON goes to the
            // catch and onError.
            if (result == null) return
            val ttsStreamData = result.data ?: return
            with(viewModel) {
                L.i { "wstts: last_one：${ttsStreamData.last_one}" }
                // Runs before the end checks, so the final chunk and error-coded data are still
                // delivered to the collector.
                onCollect?.invoke(ttsStreamData)
                // E.g. code 0 with last_one true closes and calls onComplete(false); code 7 closes
                // and calls onError with CustomHttpException(7, msg) whatever last_one is.
                if (result.code != 0 || ttsStreamData.last_one) {
                    closeWebSocket(webSocket)
                    ttsWebSocket = null
                    if (result.code != 0) {
                        onError?.invoke(CustomHttpException(result.code, result.msg))
                    } else {
                        onComplete?.invoke(false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.i { "wstts error: $e" }
            onError?.invoke(e)
        }
    }
}
