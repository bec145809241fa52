/*
 * Holds the topic screen's network state. The get and update methods launch a coroutine in
 * viewModelScope, call TopicApi and publish the result through a MutableLiveData exposed as
 * read-only LiveData. On a failure other than cancellation they publish null. AI topic generation
 * runs as one job in three ordered steps: create a task, poll it once per second until it stops
 * generating, then stream the text on the IO dispatcher, reporting the wait time and chunks
 * through callbacks. Each step records a tracking event on failure and rethrows, so the job's
 * completion handler publishes a failed TopicResultDone. List paging lives in topicListPage, which
 * getTopicList advances before each load.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.belrofen.video.module.common.api.GenerateIpTaskResult
import com.belrofen.video.module.common.api.FensaVoApi
import com.belrofen.video.module.common.api.RecordTopicContentBody
import com.belrofen.video.module.common.api.TopicActionSyncBody
import com.belrofen.video.module.common.api.TopicActionSyncEvent
import com.belrofen.video.module.common.api.TopicApi
import com.belrofen.video.module.common.api.TopicResultBody
import com.belrofen.video.module.common.api.TopicResultParams
import com.belrofen.video.module.common.api.UpdateUserIpStatusBody
import com.belrofen.video.module.common.entity.AITopicResultEntity
import com.belrofen.video.module.common.entity.TopicCategoryEntity
import com.belrofen.video.module.common.entity.TopicCategoryListEntity
import com.belrofen.video.module.common.entity.TopicDetailEntity
import com.belrofen.video.module.common.entity.TopicListResultEntity
import com.belrofen.video.module.common.entity.UserIpStatusEntity
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class TopicViewModel : ViewModel() {

    /**
     * Service proxies built by RetrofitClient; internal so other code in the same module can call
     * them.
     */
    internal val api = RetrofitClient.create(TopicApi::class.java)
    internal val fensaVoApi = RetrofitClient.create(FensaVoApi::class.java)

    /**
     * One-based page of the topic list; getTopicList sets it before the request starts, so it
     * always names the page being or last requested.
     */
    internal var topicListPage = 1

    internal val gson = Gson()

    internal val _categoryLiveData = MutableLiveData<TopicCategoryListEntity?>()
    val categoryLiveData: LiveData<TopicCategoryListEntity?>
        get() = _categoryLiveData

    internal val _topicListLiveData = MutableLiveData<TopicListResultEntity?>()
    val topicListLiveData: LiveData<TopicListResultEntity?>
        get() = _topicListLiveData

    private val _topicDetailLiveData = MutableLiveData<TopicDetailEntity?>()
    val topicDetailLiveData: LiveData<TopicDetailEntity?>
        get() = _topicDetailLiveData

    private val _userIpStatusLiveData = MutableLiveData<UserIpStatusEntity?>()
    val userIpStatusLiveData: LiveData<UserIpStatusEntity?>
        get() = _userIpStatusLiveData

    /**
     * Carries only a signal: a new Any() after a successful update, null after a failed one.
     */
    private val _updateUserIpStatusLiveData = MutableLiveData<Any?>()
    val updateUserIpStatusLiveData: LiveData<Any?>
        get() = _updateUserIpStatusLiveData

    /**
     * Failure path writes FeedbackResult(topicId, isLike, false) here.
     */
    internal val _topicFeedbackLiveData = MutableLiveData<FeedbackResult?>()
    val topicFeedbackLiveData: LiveData<FeedbackResult?>
        get() = _topicFeedbackLiveData

    internal val _topicResultDoneLiveData = MutableLiveData<TopicResultDone?>()
    val topicResultDoneLiveData: LiveData<TopicResultDone?>
        get() = _topicResultDoneLiveData

    /**
     * The job started by getAITopicResult, readable outside so a caller can cancel it; each call
     * replaces the reference with the new job.
     */
    var topicResultJob: Job? = null
        private set

    /**
     * Delegates to loadTopicCategory, passing useCache straight through. Cancellation leaves the
     * LiveData untouched, while any other failure publishes null.
     */
    fun getTopicCategory(useCache: Boolean = true) {
        viewModelScope.launchSafely {
            loadTopicCategory(useCache)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) _categoryLiveData.value = null
        }
    }

    fun getTopicDetail(topicId: String, categoryId: String? = null) {
        viewModelScope.launchSafely {
            val result = api.getTopicDetail(topicId, categoryId)
            _topicDetailLiveData.value = result
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) _topicDetailLiveData.value = null
        }
    }

    fun getTopicList(
        refresh: Boolean,
        category: TopicCategoryEntity?,
        pageSize: Int = 20
    ) {
        // Page is chosen before launching: refresh resets it to 1, otherwise it increments, e.g.
        // 1, 2, 3 over two load-more calls. A failed load does not roll it back.
        topicListPage = if (refresh) 1 else topicListPage + 1
        viewModelScope.launchSafely {
            loadTopicList(category, pageSize)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) _topicListLiveData.value = null
        }
    }

    fun getUserIpStatus() {
        viewModelScope.launchSafely {
            val result = api.getUserIpStatus()
            _userIpStatusLiveData.value = result
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) _userIpStatusLiveData.value = null
        }
    }

    fun updateUserIpStatus(
        id: Long,
        body: UpdateUserIpStatusBody
    ) {
        viewModelScope.launchSafely {
            // The numeric id is sent as a string.
            api.updateUserIpStatus(id = id.toString(), body = body)
            _updateUserIpStatusLiveData.value = Any()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) _updateUserIpStatusLiveData.value = null
        }
    }

    /**
     * Runs task creation, polling and streaming in that order inside one job. onWaitTimeResult
     * fires after the task exists and before polling, with the server's waiting time or 35 when it
     * is absent. Chunks reach onChunkResultCallback during streaming.
     */
    fun getAITopicResult(
        title: String,
        content: String,
        wordLimit: Int,
        source: String,
        onWaitTimeResult: (time: Int, taskId: String) -> Unit,
        onChunkResultCallback: (chunk: String) -> Unit,
    ) {
        topicResultJob = viewModelScope.launchSafely {
            val startTime = System.currentTimeMillis()
            val taskResponse =
                getTopicResultTask(title, content, wordLimit, source)
            // getTopicResultTask has already thrown on a null or empty id, so orEmpty only
            // satisfies the type here.
            val taskId = taskResponse.taskId.orEmpty()
            val waitingTime = taskResponse.waitingTime ?: 35
            onWaitTimeResult(waitingTime, taskId)
            // waitTime covers only the polling stage. For example, if polling ends 4200 ms after
            // taskStartTime, 4200 is passed on as the think duration for streaming.
            val taskStartTime = System.currentTimeMillis()
            getGenerateTopicTaskResult(startTime, taskId, source)
            val waitTime = System.currentTimeMillis() - taskStartTime
            generateStreamResult(
                taskId,
                title,
                content,
                wordLimit,
                waitTime,
                source,
                onChunkResultCallback
            )
        }
        // The handler may run on whichever thread completes the job, hence postValue. Only
        // non-cancellation failures publish, with false as the result flag.
        topicResultJob?.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _topicResultDoneLiveData.postValue(TopicResultDone(it, false))
            }
        }
    }

    /**
     * Step 2: requests the streamed rewrite for the task created in step 1, and moves the read to
     * Dispatchers.IO through streamGenerateResult.
     */
    private suspend fun generateStreamResult(
        taskId: String,
        title: String,
        content: String,
        wordLimit: Int,
        waitTime: Long,
        source: String,
        onChunkResultCallback: (chunk: String) -> Unit,
    ) {
        val streamStartTime = System.currentTimeMillis()
        try {
            val streamParams = TopicResultParams(
                step = 2, word_length = wordLimit, task_id = taskId
            )
            // Params are serialized to a JSON string first and then embedded in the body, so the
            // body JSON carries them as a quoted string rather than a nested object.
            val streamParamsJson =
                Gson().toJson(streamParams, TopicResultParams::class.java)
            val streamBody = TopicResultBody(
                task_type = "ip_news_rewrite",
                stream = true,
                params = streamParamsJson,
            )
            val bodyJson = Gson().toJson(streamBody, TopicResultBody::class.java)
            val requestBody = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())

            val request = Request.Builder()
                .url("https://api.topic-service.example/v1/bbao/user/customized/generate")
                .post(requestBody)
                .build()

            withContext(Dispatchers.IO) {
                streamGenerateResult(
                    request, onChunkResultCallback, taskId, waitTime,
                    streamStartTime, source
                )
            }
        } catch (e: Exception) {
            // A non-cancellation failure is tracked with the polling duration and the time since
            // streaming began. Every exception is rethrown so the surrounding job fails.
            if (e !is CancellationException) {
                TrackCommon.spokesPersonScriptGenerate(
                    taskId = taskId,
                    scriptTitle = title,
                    scriptText = content,
                    thinkDuration = waitTime,
                    generateDuration = System.currentTimeMillis() - streamStartTime,
                    result = false,
                    failureReason = e.message,
                    source = source
                )
            }
            throw e
        }
    }

    /**
     * Step 1: submits the content with stream set to false and no task id. A response without a
     * task id shows a toast and throws, and this method's own catch then tracks that as a failed
     * submit.
     */
    private suspend fun getTopicResultTask(
        title: String,
        content: String,
        wordLimit: Int,
        source: String
    ): AITopicResultEntity {
        // Declared outside the try so the catch can report whatever id arrived; "-1" is sent when
        // none did.
        var taskId: String? = null
        return try {
            val params = TopicResultParams(step = 1, word_length = wordLimit)
            val paramsJson = Gson().toJson(params, TopicResultParams::class.java)
            val body = TopicResultBody(
                task_type = "ip_news_rewrite",
                stream = false,
                params = paramsJson,
                content = content,
            )
            val taskResponse = api.getAIAgentResult(body)
            taskId = taskResponse.taskId
            if (taskId.isNullOrEmpty()) {
                showToast(R.string.generate_fail_and_wait)
                throw Exception("generate fail")
            }
            trackTopicScriptSubmit(
                taskId = taskId,
                title = title,
                content = content,
                wordLimit = wordLimit.toString(),
                result = true,
                source = source
            )
            taskResponse
        } catch (e: Exception) {
            if (e !is CancellationException) {
                trackTopicScriptSubmit(
                    taskId = taskId ?: "-1",
                    title = title,
                    content = content,
                    wordLimit = wordLimit.toString(),
                    result = false,
                    failReason = e.message,
                    source = source,
                )
            }
            throw e
        }
    }

    /**
     * Polls until the task leaves its generating state. delay is cancellable, so cancelling
     * topicResultJob stops the loop between requests. For example, a task that stays generating
     * for about 3 s costs roughly four requests.
     */
    private suspend fun getGenerateTopicTaskResult(
        startTime: Long,
        taskId: String,
        source: String
    ): GenerateIpTaskResult {
        try {
            var taskResult = api.generateAgentTaskResult(taskId)
            // Poll once per second until the task is no longer generating
            while (taskResult.isGenerating()) {
                delay(1000)
                taskResult = api.generateAgentTaskResult(taskId)
            }
            // The checks run in this order, so a result that matches more than one shows only the
            // first matching toast. Each check shows its toast and then throws.
            if (taskResult.isExceededTimes()) {
                showToast(R.string.generate_too_often_with_vip)
                throw Exception("generate too often")
            }
            if (taskResult.isIllegalText()) {
                showToast(R.string.project_include_violation_text)
                throw Exception("illegal text")
            }
            if (!taskResult.isSuccess()) {
                showToast(R.string.generate_fail_and_wait)
                throw Exception("generate fail")
            }
            return taskResult
        } catch (e: Exception) {
            // thinkDuration counts from startTime, taken before task creation, so it also includes
            // step 1. The script title and text are sent empty.
            if (e !is CancellationException) {
                TrackCommon.spokesPersonScriptGenerate(
                    taskId = taskId,
                    scriptTitle = "",
                    scriptText = "",
                    thinkDuration = System.currentTimeMillis() - startTime,
                    generateDuration = 0L,
                    result = false,
                    failureReason = "思考阶段失败: ${e.message}",
                    source = source
                )
            }
            throw e
        }
    }

    /**
     * True exactly when the last requested page was 1, i.e. after a refresh.
     */
    fun isTopiListRefresh(): Boolean {
        return topicListPage == 1
    }

    /**
     * Fire-and-forget: the response is ignored and nothing is published.
     */
    fun recordTopicContent(content: RecordTopicContentBody) {
        viewModelScope.launchSafely {
            api.postRecordTopicContent(content)
        }
    }

    /**
     * Wraps the events in one sync body; the result is ignored.
     */
    fun trackTopicEvent(list: List<TopicActionSyncEvent>) {
        viewModelScope.launchSafely {
            api.postTopicActionSync(TopicActionSyncBody(list))
        }
    }

    /**
     * Runs in a new MainScope instead of viewModelScope. It fetches the current IP status so that
     * all eight open flags go into the submit event alongside the outcome.
     */
    private fun trackTopicScriptSubmit(
        taskId: String,
        title: String,
        content: String,
        wordLimit: String,
        result: Boolean,
        failReason: String? = null,
        source: String
    ) {
        MainScope().launchSafely {
            val userIpStatus = api.getUserIpStatus()
            TrackCommon.spokesPersonScriptSubmit(
                taskId,
                title,
                content,
                wordLimit,
                userIpStatus.isOpenIpIntroduce(),
                userIpStatus.isOpenIndustry(),
                userIpStatus.isOpenIpStyleTag(),
                userIpStatus.isOpenStory(),
                userIpStatus.isOpenPhilosophy(),
                userIpStatus.isOpenSlogan(),
                userIpStatus.isOpenCompanyIntro(),
                userIpStatus.isOpenProductIntro(),
                result,
                failReason,
                source
            )
        }
    }

    /**
     * A null reason is sent as an empty string.
     */
    fun feedbackTopic(
        topicId: String,
        isLike: Boolean,
        title: String,
        content: String,
        reason: String? = null
    ) {
        viewModelScope.launchSafely {
            submitTopicFeedback(isLike, reason.orEmpty(), title, content, topicId)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) _topicFeedbackLiveData.value =
                FeedbackResult(topicId, isLike = isLike, false)
        }
    }

    companion object {
        private const val TAG = "TopicViewModel"
        /**
         * Lives in the companion object, so one value is shared by every TopicViewModel instance.
         * It is internal so module code can read or replace it.
         */
        internal var topicCategory: TopicCategoryListEntity? = null
    }
}
