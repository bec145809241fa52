/*
 * Reads a streamed HTTP response line by line and forwards each event to callbacks, always
 * switching to the main dispatcher to do so. run executes the call synchronously, so it blocks the
 * calling thread and needs a background dispatcher. A failed status goes to the network-error
 * path. Each "data: " line is parsed as JSON, and its text is appended to one growing buffer. The
 * buffer is split on an end marker, separating message text from trailing JSON metadata.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.text.TextUtils
import com.google.gson.Gson
import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.http.BaseResponse
import java.io.BufferedReader
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call

internal class GenerateIpStreamTask(
    private val call: Call,
    private val onEnd: (String, Choices?) -> Unit,
    private val onCollect: (String, String, Choices?, Int, String?) -> Unit,
    private val onStart: () -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onNetworkError: (Int, String?) -> Unit,
) {
    suspend fun run() {
        val response = call.execute()

        if (response.isSuccessful.not()) {
            "code=${response.code}, message=${response.message}".logD()
            withContext(Dispatchers.Main) {
                emitIpStreamNetworkError(onNetworkError, response)
            }
            // The body is never read on this path, so the response is closed explicitly.
            response.close()
            return
        }

        val gson = Gson()
        val bufferSize = 1024 * 8
        // Lives across lines. It holds the latest chunk while metadata is incomplete and is reset
        // to null once non-empty trailing JSON appears.
        var bufferChoice: String? = null

        try {
            val reader: BufferedReader? = response.body?.byteStream()?.reader()?.buffered(bufferSize)
            // use closes the reader when the loop breaks on end of stream or an exception escapes.
            reader?.use {
                val sb = StringBuilder()
                var choice: Choices? = null

                do {
                    val line = reader.readLine() ?: break
                    "generateIpStream:  $line".logD()
                    try {
                        // Lines that are not data events are handed to the start callback
                        if (line.startsWith("data: ").not()) {
                            withContext(Dispatchers.Main) {
                                emitIpStreamRetryStart(line, onStart)
                            }
                            continue
                        }

                        // Emits the accumulated text and the last parsed metadata, then keeps
                        // reading until readLine returns null.
                        if (line.startsWith("data: [[DONE]]")) {
                            withContext(Dispatchers.Main) {
                                emitIpStreamEnd(onEnd, sb, choice)
                            }
                            continue
                        }

                        val replaceData = line.replaceFirst("data: ", "")

                        val baseResponse = gson.fromJson<BaseResponse<Choices?>>(
                            replaceData,
                            FensaVoViewModelIpStreamResponseType().type
                        )

                        baseResponse.data?.choices?.let { result ->
                            sb.append(result)
                            // Text before the end marker is the message, text after it is the trailing JSON
                            val list = sb.split("<_msg_end_>")
                            // For example, a buffer of Hello<_msg_end_>{"step":2} gives ["Hello",
                            // "{\"step\":2}"], so choices becomes Hello and step comes from the
                            // parsed JSON. Without the marker, the list holds only the whole
                            // buffer.
                            if (list.size == 2) {
                                baseResponse.data?.choices = list[0]
                                if (TextUtils.isEmpty(list[1]).not()) {
                                    bufferChoice = null
                                    // Incomplete trailing JSON fails silently here, leaving choice
                                    // as before. Because sb keeps growing, the next chunk retries
                                    // the parse with more text.
                                    runCatching {
                                        choice = gson.fromJson(list[1], Choices::class.java)
                                        baseResponse.data?.run {
                                            action = choice?.action
                                            suggest_answers = choice?.suggest_answers
                                            step = choice?.step
                                            chat_type = choice?.chat_type
                                            highlight = choice?.highlight
                                        }
                                    }
                                } else {
                                    // The marker has arrived but no metadata follows yet, so only
                                    // the marker is stripped from this chunk.
                                    bufferChoice = result.replace("<_msg_end_>", "")
                                }
                            } else {
                                bufferChoice = result
                                baseResponse.data?.choices = list[0]
                            }
                        }

                        withContext(Dispatchers.Main) {
                            emitIpStreamCollect(onCollect, bufferChoice, sb, baseResponse)
                        }
                    } catch (e: Exception) {
                        // Rethrown so coroutine cancellation stops the loop. Any other failure
                        // skips just this line.
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                    }
                } while (true)
            }
        } catch (e: IOException) {
            "error=$e".logD()
            e.printStackTrace()
            withContext(Dispatchers.Main) { emitIpStreamError(onError, e) }
        }
    }
}
