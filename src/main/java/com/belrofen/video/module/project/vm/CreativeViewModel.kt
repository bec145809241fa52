/*
 * Deletes drafts, videos and creative text through ProjectApi and publishes each outcome through
 * LiveData. delete joins ids into comma-separated strings, skips the server when only the guide
 * video is selected, and otherwise submits a delete task and polls its result before posting it.
 * Both methods run in viewModelScope, record a tracking event on success, and on a
 * non-cancellation failure post null and record a failure event with the error message.
 */
package com.belrofen.video.module.project.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.api.CreativeDeleteBody
import com.belrofen.video.module.common.api.CreativeDeleteResultResp
import com.belrofen.video.module.common.api.CreativeTextBatchDeleteEntity
import com.belrofen.video.module.common.api.ProjectApi
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.http.RetrofitClient
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

class CreativeViewModel : ViewModel() {
    private val projectApi = RetrofitClient.create(ProjectApi::class.java)
    private val _deleteResult = MutableLiveData<CreativeDeleteResultResp?>()
    val deleteResult: LiveData<CreativeDeleteResultResp?> = _deleteResult
    private val _deleteCreativeTextResult = MutableLiveData<CreativeTextBatchDeleteEntity?>()
    val deleteCreativeTextResult: LiveData<CreativeTextBatchDeleteEntity?> =
        _deleteCreativeTextResult

    fun delete(projectList: List<String>, videoList: List<String>) {
        // Computed outside the coroutine so the completion handler reports the same values; drafts
        // take precedence, e.g. 2 drafts and 3 videos report "draft" with count 2.
        val trackType = if (projectList.isNotEmpty()) "draft" else "video"
        val trackCount = if (projectList.isNotEmpty()) projectList.size else videoList.size
        viewModelScope.launchSafely {
            var projectIds: String? = null
            projectList.forEach {
                // Builds a comma-separated string, e.g. ["a","b"] gives "a,b"; stays null for an
                // empty list.
                projectIds = if (projectIds.isNullOrEmpty()) it else "$projectIds,$it"
            }
            var videoIds: String? = null
            var deleteNewGuide = false
            videoList.forEach {
                // "0" stands for the guide video, which is not deleted on the server
                if (it == "0") {
                    deleteNewGuide = true
                } else {
                    videoIds = if (videoIds.isNullOrEmpty()) it else "${videoIds},$it"
                }
            }
            // Only the guide video is selected, so no request is sent and a flagged result is
            // posted directly.
            if (deleteNewGuide && videoList.size == 1 && projectList.isEmpty()) {
                _deleteResult.postValue(CreativeDeleteResultResp().apply {
                    isNewGuideVideo = true
                })
            } else {
                val param = CreativeDeleteBody(projectIds, videoIds)
                val task = projectApi.postDeleteVideoOrProjectTask(param)
                // If the response or its task_id is null, nothing is posted or tracked.
                task?.task_id?.let { taskId ->
                    // Poll the delete task until it is no longer in progress
                    var status: Int? = 1
                    var result: CreativeDeleteResultResp? = null
                    // Any status other than 1, including null, ends the loop.
                    while (status == 1) {
                        result = projectApi.getDeleteVideoOrProjectResult(taskId)
                        status = result?.status
                    }
                    // With the guide video mixed into a larger selection, the server result is
                    // still flagged as including it.
                    if (deleteNewGuide) {
                        result?.isNewGuideVideo = true
                    }
                    CreativeTrack.deleteDone("0", null, trackType, trackCount)
                    _deleteResult.postValue(result)
                }
            }
        }.invokeOnCompletion {
            // Cancellation is not reported as a failure, and a null cause means normal completion,
            // so neither posts anything here.
            val ex = if (it is CancellationException) null else it
            ex?.let {
                _deleteResult.postValue(null)
                CreativeTrack.deleteDone("1", it.message ?: "", trackType, trackCount)
            }
        }
    }

    fun deleteCreativeText(topicList: MutableList<String>) {
        viewModelScope.launchSafely {
            val param = CreativeTextBatchDeleteEntity(topicList)
            projectApi.deleteBatchCreativeText(param)
            // The request body itself, not a server response, is posted as the success value.
            _deleteCreativeTextResult.postValue(param)
            CreativeTrack.deleteDone("0", null, "script", topicList.size)
        }.invokeOnCompletion {
            val ex = if (it is CancellationException) null else it
            ex?.let {
                _deleteCreativeTextResult.postValue(null)
                CreativeTrack.deleteDone("1", it.message, "script", topicList.size)
            }
        }
    }
}
