/*
 * Handles an OkHttp speech-to-text socket for FensaVoViewModel. Each text frame is parsed as a
 * BaseResponse of STTStreamData and posted to onCollect through the view model's handler. A
 * non-zero code closes the socket and reports an error, and a negative sequence closes it and
 * reports completion with isLastOne false. The close, closing and failure callbacks clear
 * viewModel.sttWebSocket, and every report carries the source duration, or 0 without a source.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.api.STTStreamData
import com.belrofen.video.module.common.http.BaseResponse
import com.belrofen.video.module.common.http.CustomHttpException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class STTWebSocketListener(
    private val onError: ((duration: Long, throwable: Throwable) -> Unit)?,
    private val source: FensaVoViewModel.STTSourceData?,
    private val viewModel: FensaVoViewModel,
    private val onComplete: ((duration: Long, isLastOne: Boolean) -> Unit)?,
    private val onCollect: ((code: Int, result: STTStreamData) -> Unit)?
) : WebSocketListener() {

    // Whether the last received message had code 0; a later failure is then not reported as an error
    private var isSuccessful = false

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        L.i { "wsstt onClosed error: $code, $reason" }
        viewModel.sttWebSocket = null
        // isLastOne true tells this close-handshake completion apart from the one reported from
        // onMessage.
        onComplete?.invoke(source?.duration ?: 0, true)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        L.i { "wsstt onClosing error: $code, $reason" }
        viewModel.sttWebSocket = null
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        L.i { "wsstt error: ${t.message}" }
        t.printStackTrace()
        viewModel.closeWebSocket(webSocket)
        viewModel.sttWebSocket = null
        // A failure after a code-0 message reaches no error callback, so a stream that already
        // ended normally is not also reported as failed.
        if (!isSuccessful) {
            onError?.invoke(source?.duration ?: 0, t)
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        try {
            // Malformed JSON throws into the catch below and is reported through onError.
            val result: BaseResponse<STTStreamData>? = Gson().fromJson(
                text,
                object : TypeToken<BaseResponse<STTStreamData?>?>() {}.type
            )
            L.i { "wsstt text: $text" }
            // A null body or null data ends handling quietly with no callback.
            if (result == null) return
            val sttStreamData = result.data ?: return

            with(viewModel) {
                L.i { "wsstt code: ${result.code} sequence: ${sttStreamData.sequence}" }
                // Set before the close below, so a failure raised by that close sees the latest
                // outcome.
                isSuccessful = (result.code == 0)
                // onCollect runs on the handler's thread, while onError and onComplete below run
                // directly on the socket thread.
                handler.post {
                    onCollect?.invoke(result.code, sttStreamData)
                }
                // E.g. code 0 with sequence -1 closes and calls onComplete(duration, false); code
                // 5 closes and calls onError with CustomHttpException(5, msg); code 0 with
                // sequence 3 keeps the socket open.
                if (result.code != 0 || sttStreamData.sequence < 0) {
                    closeWebSocket(webSocket)
                    sttWebSocket = null
                    if (result.code != 0) {
                        onError?.invoke(source?.duration ?: 0, CustomHttpException(result.code, result.msg))
                    } else {
                        onComplete?.invoke(source?.duration ?: 0, false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.i { "wsstt error: $e" }
            onError?.invoke(source?.duration ?: 0, e)
        }
    }
}
