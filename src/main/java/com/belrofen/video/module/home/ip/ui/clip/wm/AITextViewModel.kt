/*
 * Runs a two-phase AI script generation flow and reports results through LiveData and callbacks.
 * getAITextThink submits the topic, passes the server's wait time and task id to a callback, polls
 * the task until it stops generating, then posts the task id with the polling time.
 * generateStreamResult takes a task id, such as the one the think phase delivers, and reads a
 * streamed answer line by line, forwarding each text chunk to a callback before posting a done
 * flag. Only one think job is kept at a time. Success and failure are both tracked, but
 * cancellation is never tracked or posted.
 */
package com.belrofen.video.module.home.ip.ui.clip.wm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.api.AITextApi
import com.belrofen.video.module.common.api.AITextResultBody
import com.belrofen.video.module.common.api.AITextResultEntity
import com.belrofen.video.module.common.api.AITextResultParams
import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.api.GenerateIpTaskResult
import com.belrofen.video.module.common.api.TopicApi
import com.belrofen.video.module.common.api.TopicResultBody
import com.belrofen.video.module.common.api.TopicResultParams
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.BaseResponse
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicResultDone
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class AITextViewModel : ViewModel() {
    /**
     * Carries either the task id with its polling time, or the exception that ended the think job;
     * cancellation posts nothing here.
     */
    private val _aiTextThinkLiveData = MutableLiveData<Result<AITextThinkResult>>()
    val aiTextThinkLiveData: LiveData<Result<AITextThinkResult>> = _aiTextThinkLiveData

    /**
     * Receives TopicResultDone(null, true) once the stream is read to its end, and
     * TopicResultDone(null, false) when the stream coroutine fails for any reason other than
     * cancellation.
     */
    private val _aiTextResultDoneLiveData = MutableLiveData<TopicResultDone>()
    val aiTextResultDoneLiveData: LiveData<TopicResultDone> = _aiTextResultDoneLiveData

    private val api: AITextApi = RetrofitClient.create(AITextApi::class.java)
    private val topicApi: TopicApi = RetrofitClient.create(TopicApi::class.java)

    /**
     * Holds the most recent think job so that a new request or cancelAITextThinkJob can cancel it.
     */
    private var aiTextThinkJob: Job? = null
    /**
     * Shared parser for the streamed lines; the request bodies are serialized with fresh Gson
     * instances instead.
     */
    private val gson = Gson()

    /**
     * Polls once a second for as long as isGenerating is true, so the loop ends only when the
     * server reports another state or the coroutine is cancelled. The checks run in order, and the
     * first match picks the toast and exception; a non-cancellation failure is tracked with the
     * time since startTime and then rethrown.
     */
    private suspend fun generateAITextTaskResult(startTime: Long, taskId: String): GenerateIpTaskResult {
        try {
            var result = topicApi.generateAgentTaskResult(taskId)
            while (result.isGenerating()) {
                delay(1000)
                result = topicApi.generateAgentTaskResult(taskId)
            }
            if(result.isExceededTimes()) {
                showToast(R.string.generate_too_often_with_vip)
                throw Exception("generate too often")
            } else if(result.isIllegalText()) {
                showToast(R.string.project_include_violation_text)
                throw Exception("illegal text")
            } else if(!result.isSuccess()) {
                showToast(R.string.generate_fail_and_wait)
                throw Exception("generate fail")
            }
            return result
        } catch (e: Exception) {
            // The java.util.concurrent class is what kotlinx coroutines uses for cancellation on
            // the JVM, so this check matches coroutine cancellation and leaves it untracked.
            if (e !is CancellationException) {
                TrackCommon.aiVideoScriptGenerate(
                    taskId, "", "", System.currentTimeMillis() - startTime,
                    0, "1", "思考阶段失败: ${e.message}"
                )
            }
            throw e
        }
    }

    /**
     * A null entity or an empty task id counts as failure. taskId starts as null, so a failure
     * before an id is known is tracked as "-1", and a null viewpoint is tracked as an empty
     * string.
     */
    private suspend fun getTopicResultTask(topicType: String?, topic: String, viewpoint: String? = null, wordLimit: Int): AITextResultEntity {
        var taskId: String? = null
        try {
            val body = AITextResultBody(oral_generate_params = AITextResultParams(topicType.orEmpty(), topic, viewpoint, wordLimit))
            val taskEntity = api.getAIAgentResult(body) ?: throw Exception("generate fail")
            taskId = taskEntity.taskId
            if(!taskId.isNullOrEmpty()) {
                trackTopicScriptSubmit(taskId, topic, viewpoint ?: "", wordLimit.toString(), true)
            } else {
                showToast(R.string.generate_fail_and_wait)
                throw Exception("generate fail")
            }
            return taskEntity
        } catch (e: Exception) {
            if (e !is CancellationException) {
                trackTopicScriptSubmit(taskId ?: "-1", topic, viewpoint ?: "", wordLimit.toString(), false, e.message)
            }
            throw e
        }
    }

    fun generateStreamResult(taskId: String, thinkTime: Long, onChunkResultCallback: (String) -> Unit) {
        viewModelScope.launchSafely {
            val startTime = System.currentTimeMillis()
            try {
                // The params field is itself a JSON string nested inside the outer JSON body.
                val topicResultBody = TopicResultBody(
                    task_type = "oral_broadcast_generate",
                    stream = true,
                    params = Gson().toJson(TopicResultParams(task_id = taskId))
                )
                val bodyJson = Gson().toJson(topicResultBody, TopicResultBody::class.java)
                val requestBody = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
                val request = Request.Builder()
                    .url("https://api.example/v1/bbao/user/customized/generate")
                    .post(requestBody)
                    .build()
                withContext(Dispatchers.IO) {
                    val response = RetrofitClient.client.newCall(request).execute()
                    // The body is never read on this path, so the response is closed before
                    // throwing.
                    if (!response.isSuccessful) {
                        response.close()
                        throw Exception("请求流式接口获取结果失败, code: ${response.code}")
                    }
                    val returnContent = StringBuilder()
                    response.body?.byteStream().use { inputStream ->
                        BufferedReader(InputStreamReader(inputStream)).use { reader ->
                            var line = reader.readLine()
                            // Reading stops at end of stream or as soon as the coroutine is no
                            // longer active.
                            while (line != null  && isActive) {
                                // each line is a BaseResponse<Choices> JSON prefixed with "data: "
                                try {
                                    // Only the first "data: " prefix is removed. A line that fails
                                    // to parse, such as a blank separator, is printed and skipped,
                                    // and the loop moves on.
                                    val result = line.replaceFirst("data: ", "")
                                    val type = object : TypeToken<BaseResponse<Choices>>() {}.type
                                    val topicStreamResult = gson.fromJson<BaseResponse<Choices>>(result, type)
                                    // The IO thread waits for each switch to Main, so chunks reach
                                    // the callback on the main thread in stream order.
                                    withContext(Dispatchers.Main) {
                                        val text = topicStreamResult.data?.choices ?: ""
                                        returnContent.append(text)
                                        onChunkResultCallback.invoke(text)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                line = reader.readLine()
                            }
                            // A null line means the stream ended normally, not that the loop left
                            // because the coroutine went inactive; the done flag is posted only in
                            // this case.
                            if (line == null) { //成功请求
                                //生成成功，上传埋点
                                try {
                                    // For example, "x<_title_>T<_content_>C<_end_>" splits into
                                    // ["x", "T", "C", ""], giving title T and content C. With
                                    // fewer than three parts nothing is tracked, but done is still
                                    // posted.
                                    val contentList = returnContent.toString().split("<_title_>", "<_content_>", "<_end_>")
                                    if (contentList.size > 2) {
                                        val title = contentList[1] //_title_
                                        val content = contentList[2] //_content_
                                        TrackCommon.aiVideoScriptGenerate(
                                            taskId, title, content, thinkTime,
                                            System.currentTimeMillis() - startTime, "0", null
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                _aiTextResultDoneLiveData.postValue(TopicResultDone(null, true))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are tracked with the caller's thinkTime and the time spent streaming,
                // then rethrown so the completion handler can post the failed done flag.
                if (e !is CancellationException) {
                    TrackCommon.aiVideoScriptGenerate(
                        taskId, "", "", thinkTime,
                        System.currentTimeMillis() - startTime, "1", e.message
                    )
                }
                throw e
            }
        }.invokeOnCompletion {
            // A null cause means success, which LiveData already received inside the coroutine.
            when (it) {
                null -> {}
                is CancellationException -> {}
                else -> _aiTextResultDoneLiveData.postValue(TopicResultDone(null, false))
            }
        }
    }

    fun getAITextThink(
        topicType: String,
        topic: String,
        viewpoint: String? = null,
        wordLimit: Int,
        onWaitTimeResult: (Int, String) -> Unit
    ) {
        // Cancelling the earlier job posts nothing, because its completion handler ignores
        // cancellation.
        aiTextThinkJob?.cancel()
        aiTextThinkJob = viewModelScope.launchSafely {
            val startTime = System.currentTimeMillis()
            val result = getTopicResultTask(topicType, topic, viewpoint, wordLimit)
            val taskId = result.taskId ?: ""
            // Falls back to 35 when the server gives no waiting time.
            val waitTime = result.waitingTime ?: 35
            onWaitTimeResult.invoke(waitTime, taskId)
            // thinkTime covers only the polling, while startTime also covers submission and is
            // used for failure tracking.
            val pollStartTime = System.currentTimeMillis()
            generateAITextTaskResult(startTime, taskId)
            val thinkTime = System.currentTimeMillis() - pollStartTime
            _aiTextThinkLiveData.postValue(Result.success(AITextThinkResult(taskId, thinkTime)))
        }
        // If the job has already finished, the handler runs right away, so a failure is still
        // posted.
        aiTextThinkJob?.invokeOnCompletion {
            when (it) {
                null -> {}
                is CancellationException -> {}
                else -> _aiTextThinkLiveData.postValue(Result.failure(it))
            }
        }
    }

    /**
     * Runs on its own MainScope rather than viewModelScope, so clearing the ViewModel does not
     * cancel it. It fetches the user's IP status first and reports its flags together with the
     * submission outcome.
     */
    private fun trackTopicScriptSubmit(taskId: String, topic: String, keypoint: String, wordLimit: String, result: Boolean, failureReason: String? = null) {
        MainScope().launchSafely {
            val status = topicApi.getUserIpStatus()
            TrackCommon.aiVideoScriptSubmit(
                taskId, topic, keypoint, wordLimit,
                status.isOpenIpIntroduce(),
                status.isOpenIndustry(),
                status.isOpenIpStyleTag(),
                status.isOpenStory(),
                status.isOpenCompanyIntro(),
                status.isOpenProductIntro(),
                result, failureReason
            )
        }
    }

    /**
     * The completion handler ignores cancellation, so cancelling here changes no LiveData.
     */
    fun cancelAITextThinkJob() {
        aiTextThinkJob?.cancel()
    }
}
