/*
 * Uploads one custom audio file to cloud storage, submits a "lite-voice" task with the uploaded
 * URL, and reports the result through tracking events and callbacks. submitAudioTask runs the
 * whole flow: it reads the file's duration and size, starts the upload through
 * customizeMaterialUpload, awaits the URL, calls the submit API, then sets uploadStatus. Upload
 * progress callbacks are posted to the main thread. There they update a per-task map, which
 * updateProgress turns into a percentage in audioInfo.progress before calling loading.
 */
package com.belrofen.video.module.common.customize

import android.os.Handler
import android.os.Looper
import com.belrofen.video.module.common.api.CustomizeApi
import com.belrofen.video.module.common.api.SubmitTaskInfo
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.track.TrackCommon
import com.ws.libs.utils.MediaUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class UploadAudioTask(
    private val uniqueId: String,
    private val audioInfo: CustomizeAudioInfo,
    private val loading: (String) -> Unit,
    private val success: (String) -> Unit,
    private val failure: (String) -> Unit
) {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by cloud task id, so repeated callbacks for the same task overwrite its fraction
     * instead of adding to it.
     */
    private val uploadTasKProgress = mutableMapOf<String, Float>()
    private var uploadTaskNumber = 0f

    private fun updateProgress() {
        if (uploadTaskNumber <= 0)
            return
        // With one upload reporting 0.42, the sum 0.42 divided by 1 and multiplied by 100 gives
        // 42.
        val totalProgress = ((uploadTasKProgress.values.sum() / uploadTaskNumber) * 100).toInt()
        audioInfo.progress = totalProgress
        loading.invoke(uniqueId)
    }

    private fun customizeMaterialUpload(
        scope: CoroutineScope,
        materialPath: String
    ): Deferred<String> {
        return scope.async(Dispatchers.IO) {
            // The !! turns a null upload result into an exception, which await rethrows into the
            // catch in submitAudioTask.
            CloudHelper.upload(materialPath, CloudHelper.Type.Customize) { progress, taskId, _ ->
                // Progress is reported on a worker thread; apply it on the main thread
                mainHandler.post {
                    // A callback without a task id leaves the map unchanged but still republishes
                    // the current total.
                    taskId?.let { uploadTasKProgress[it] = progress }
                    updateProgress()
                }
            }!!
        }
    }

    suspend fun submitAudioTask(scope: CoroutineScope) {
        // uploadStatus is 0 at the start, 2 after a successful submit and 1 after a failure.
        audioInfo.uploadStatus = 0
        val startSubmitTime = System.currentTimeMillis()
        val audioPath = audioInfo.audioUri
        val audioTimeMs = withContext(Dispatchers.IO) { MediaUtils.getMediaDuration(audioPath) }
        // If reading the length throws, tracking records a size of 0 and the submit still goes
        // ahead.
        val audioSize = try {
            File(audioPath).length()
        } catch (e: Exception) {
            0L
        }
        try {
            val uploadAudioTask = customizeMaterialUpload(scope, audioPath)
            // This is set only after the upload has started, so progress posted earlier is stored
            // but not published until a later callback.
            uploadTaskNumber = 1f
            val audioUrl = uploadAudioTask.await()
            // Falls back to "wav" when the path has no extension.
            val audioSuffix = File(audioPath).extension.ifEmpty { "wav" }
            val submitInfo = SubmitTaskInfo(
                "lite-voice",
                audioInfo.avatarName,
                audioInfo.mobileNumber,
                audioUrl,
                null,
                null,
                null,
                null,
                false,
                audioSuffix
            )
            val customizeApi = RetrofitClient.create(CustomizeApi::class.java)
            customizeApi.submitCustomizeTask(submitInfo)
            TrackCommon.customAudioTaskSubmit(
                audioInfo.avatarName.orEmpty(),
                audioInfo.mobileNumber,
                submitResult = true
            )
            // Code 0 marks success here, against 1 in the catch; the elapsed time covers the
            // upload and the API call.
            TrackCommon.uploadSoundCloneTaskSubmit(
                audioTimeMs,
                audioSize,
                0,
                System.currentTimeMillis() - startSubmitTime
            )
            audioInfo.uploadStatus = 2
            success.invoke(uniqueId)
        } catch (e: Exception) {
            val timeSpent = System.currentTimeMillis() - startSubmitTime
            TrackCommon.uploadSoundCloneTaskSubmit(
                audioTimeMs,
                audioSize,
                1,
                timeSpent,
                e.message
            )
            TrackCommon.customAudioTaskSubmit(
                audioInfo.avatarName.orEmpty(),
                audioInfo.mobileNumber,
                submitResult = false,
                e.message
            )
            audioInfo.uploadStatus = 1
            failure.invoke(uniqueId)
            // The failure callback runs before the rethrow, so the caller receives both the
            // callback and the exception.
            throw e
        }
    }
}
