/*
 * Makes a blocking HTTP call and reads the body line by line, parsing each line into a chunk that
 * is buffered and passed to the callback on the main thread. When the stream ends, the buffered
 * text is split on title and content markers for a tracking event, and completion is then posted.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.http.BaseResponse
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.track.TrackCommon

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import okhttp3.Request

internal suspend fun TopicViewModel.streamGenerateResult(
    request: Request,
    onChunkResultCallback: (String) -> Unit,
    //埋点参数
    taskId: String,
    thinkTime: Long,
    generateStreamTime: Long,
    source: String
) {
    val response =
        RetrofitClient.client.newCall(request).execute()
    // Closing before throwing releases the connection; callers see the HTTP code in the message.
    if (!response.isSuccessful) {
        response.close()
        throw Exception("请求流式接口获取结果失败, code: ${response.code}")
    }
    val content = StringBuilder()
    response.body?.byteStream().use { inputStream ->
        BufferedReader(InputStreamReader(inputStream)).use { reader ->
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // Cancelled: stop without tracking or reporting completion
                if (!coroutineContext.isActive) return

                // A line that fails to parse or append is logged and skipped, and reading
                // continues.
                try {
                    // Only the first "data: " prefix is removed before parsing.
                    val chunk = gson.fromJson<BaseResponse<Choices>>(
                        line?.replaceFirst("data: ", ""),
                        ChoicesResponseType().type
                    )
                    // Each chunk switches to the main thread, so buffer appends and callbacks
                    // happen there in stream order.
                    withContext(Dispatchers.Main) {
                        appendChunk(chunk, content, onChunkResultCallback)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                val spokesPersonScript = content.toString()
                    .split("<_title_>", "<_content_>", "<_end_>")
                // For "<_title_>T<_content_>C<_end_>" the split gives ["", "T", "C", ""], so index
                // 1 is the title and index 2 the script; with fewer than three parts nothing is
                // tracked.
                if (spokesPersonScript.size > 2) {
                    TrackCommon.spokesPersonScriptGenerate(
                        taskId = taskId,
                        scriptTitle = spokesPersonScript[1],
                        scriptText = spokesPersonScript[2],
                        thinkDuration = thinkTime,
                        generateDuration = System.currentTimeMillis() - generateStreamTime,
                        result = true,
                        failureReason = null,
                        source = source
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Posted even when tracking fails or no markers are found; postValue can be called
            // from this background thread.
            _topicResultDoneLiveData.postValue(TopicResultDone(result = true))
        }
    }
}
