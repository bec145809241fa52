/*
 * Uploads three local files for a customized avatar (cover thumbnail, main video, authorization
 * video) in parallel, then submits a customization task that carries the returned paths and
 * records tracking events for each step. submitAvatarTask starts one async upload per file through
 * customizeMaterialUpload; each upload posts its progress to the main thread, where it is stored
 * in uploadTasKProgress and folded by updateProgress into avatarInfo.progress before loading is
 * called. uploadStatus is 0 while running, 2 after a successful submit and 1 after any failure;
 * the matching callback fires after the status is set.
 */
package com.belrofen.video.module.common.customize

import android.os.Handler
import android.os.Looper

import com.belrofen.video.module.common.api.CustomizeApi
import com.belrofen.video.module.common.api.SubmitTaskInfo
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.track.TrackCommon
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class UploadAvatarTask(
    private val uniqueId: String,
    private val avatarInfo: CustomizeAvatarInfo,
    private val loading: (uniqueId: String) -> Unit,
    private val success: (uniqueId: String) -> Unit,
    private val failure: (uniqueId: String) -> Unit
) {
    /**
     * Number of parallel uploads; updateProgress does nothing while this is 0.
     */
    private var uploadTaskNumber: Float = 0F
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by the taskId from CloudHelper; written only inside mainHandler posts.
     */
    internal val uploadTasKProgress = mutableMapOf<String, Float>()

    private fun formatTime(milliseconds: Long): String {
        val totalSeconds = milliseconds / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60
        // Minutes are not capped: 95000 ms gives 95 s and "01:35", while 3600000 ms gives "60:00".
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun getSuffix(filename: String): String {
        val index = filename.lastIndexOf(".")
        // Needs at least 4 characters, a dot within the last 4 characters and at least 2
        // characters after it. "clip.mp4" gives "mp4", and "a.ts" gives "ts". "movie.webm" gives
        // "" because 10 - 5 is not below 5. A name with no dot fails because length + 1 is not
        // below 5.
        if (filename.length >= 4 && filename.length - index < 5 && index + 2 < filename.length) {
            return filename.substring(index + 1, filename.length)
        }
        return ""
    }

    internal fun updateProgress() {
        if (uploadTaskNumber > 0F) {
            // The sum over all tasks becomes a percentage of the task count, so values of 0.5, 1.0
            // and 0.0 give 1.5 / 3 * 100 = 50.
            val progress = (uploadTasKProgress.values.sum() / uploadTaskNumber * 100).toInt()
            avatarInfo.progress = progress
            loading(uniqueId)
        }
    }

    suspend fun submitAvatarTask(scope: CoroutineScope) {
        avatarInfo.uploadStatus = 0

        val startTime = System.currentTimeMillis()
        val duration = withContext(Dispatchers.IO) {
            MediaUtils.getMediaDuration(avatarInfo.videoUri)
        }
        // A missing file makes length() return 0; the catch covers only exceptions thrown by the
        // lookup.
        val fileSize = try {
            File(avatarInfo.videoUri).length()
        } catch (e: Exception) {
            0L
        }

        try {
            // A null thumbnail throws here, inside the try, so it takes the failure path.
            val coverJob = customizeMaterialUpload(scope, avatarInfo.videoThumbUri!!)
            val videoJob = customizeMaterialUpload(scope, avatarInfo.videoUri)
            val authorizationJob = customizeMaterialUpload(scope, avatarInfo.authorizeVideoUri)

            // Set after all three jobs have been launched.
            uploadTaskNumber = 3F

            // await rethrows an upload's exception, which sends control to the catch block.
            val cover = coverJob.await()
            val video = videoJob.await()
            val authorization = authorizationJob.await()

            val modelType = if (avatarInfo.isProVersion) "pro-avatar" else "lite-avatar"
            val taskName = avatarInfo.avatarName
            val taskEmail = avatarInfo.mobileNumber
            val remarks = mutableListOf<String>().apply {
                add("用户定制")
                add("非绿幕素材")
                add("动作选段: ${formatTime(avatarInfo.startMs)}-${formatTime(avatarInfo.endMs)}")
            }
            val submitTaskInfo = SubmitTaskInfo(
                modelType,
                taskName,
                taskEmail,
                null,
                video,
                authorization,
                cover,
                remarks,
                avatarInfo.isBackgroundReplacement
            )
            // The response is not read, so only a thrown exception counts as a failed submit.
            RetrofitClient.create(CustomizeApi::class.java).submitCustomizeTask(submitTaskInfo)

            TrackCommon.customAvatarTaskSubmit(
                avatarInfo.avatarName,
                avatarInfo.mobileNumber,
                true,
                if (avatarInfo.isProVersion) "Pro" else "lite",
                if (avatarInfo.isBackgroundReplacement) "green" else "outdoor"
            )
            // The third argument is 0 on success and 1 in the failure branch.
            TrackCommon.uploadDigitalHumanTaskSubmit(duration, fileSize, 0, System.currentTimeMillis() - startTime)
            avatarInfo.uploadStatus = 2
            success(uniqueId)
        } catch (e: Exception) {
            TrackCommon.uploadDigitalHumanTaskSubmit(
                duration, fileSize, 1, System.currentTimeMillis() - startTime, e.message
            )
            TrackCommon.customAvatarTaskSubmit(
                avatarInfo.avatarName,
                avatarInfo.mobileNumber,
                false,
                if (avatarInfo.isProVersion) "Pro" else "lite",
                if (avatarInfo.isBackgroundReplacement) "green" else "outdoor",
                e.message
            )
            avatarInfo.uploadStatus = 1
            failure(uniqueId)
            // Rethrown after the status and callback are set, so the caller also sees the error.
            throw e
        }
    }

    private fun customizeMaterialUpload(scope: CoroutineScope, materialPath: String) =
        scope.async(Dispatchers.IO) {
            // Images take their suffix from BitmapUtils, falling back to "jpg"; other files go
            // through getFileFormat.
            val gsFormat = if (FileUtils.isImage(File(materialPath))) {
                BitmapUtils.getSuffix(materialPath) ?: "jpg"
            } else {
                getFileFormat(materialPath)
            }
            val duration = MediaUtils.getMediaDuration(materialPath)

            val startTime = System.currentTimeMillis()
            try {
                val path = CloudHelper.upload(
                    materialPath,
                    CloudHelper.Type.Customize
                ) { progress, taskId, _ ->
                    mainHandler.post {
                        // A null taskId is not stored, but progress is still recomputed from the
                        // stored entries.
                        taskId?.let { uploadTasKProgress[it] = progress }
                        updateProgress()
                    }
                }
                // Customize digital avatar, upload local album material
                TrackCommon.uploadDone(
                    "digital avatar", "local album", gsFormat,
                    File(materialPath).length(), duration, System.currentTimeMillis() - startTime, true, 3
                )
                // The uploaded path is the job's result, which submitAvatarTask awaits.
                path
            } catch (e: Exception) {
                TrackCommon.uploadDone(
                    "digital avatar", "local album", gsFormat, File(materialPath).length(),
                    duration, System.currentTimeMillis() - startTime, false, 3, e.message ?: ""
                )
                // Rethrown so that await in submitAvatarTask fails.
                throw e
            }
        }

    internal fun getFileFormat(fileName: String): String {
        val suffix = getSuffix(fileName)
        // Falls back to "mp4" whenever getSuffix rejects the name, as with "movie.webm".
        return suffix.ifEmpty { "mp4" }
    }
}
