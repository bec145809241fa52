/*
 * Turns a local recording, audio or video file, or an existing cloud link, into a speech-to-text
 * result. A local file can first be converted to mp3 by extractAudio. getSrt then uploads it
 * through CloudHelper and, only when a task folder id is given, submits a task through EditApi and
 * polls it until it finishes. The answer is an STTResultEntity that carries the file link and
 * cloud name. The three progress callbacks are invoked on the main thread, and one shared
 * progressTimeJob fakes steady progress between polls. Every upload and task outcome is reported
 * to TrackCommon, with the event chosen by Source.
 */
package com.belrofen.video.module.edit.di.sst

import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.driver.CloudNameHelper
import com.belrofen.video.module.common.driver.PREFIX
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.voice.AudioExtract
import com.belrofen.video.module.edit.api.EditApi
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import com.ws.libs.utils.runOnMainThread
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class STTRepository {
    /**
     * Retrofit service used only by getSSTResult, to submit a task and then fetch its state.
     */
    private val editApi: EditApi = RetrofitClient.create(EditApi::class.java)

    /**
     * Read only by the tracking calls, which pass its negation as the entrance flag; set it before
     * any upload or extraction.
     */
    var isFromEditActivity = false

    /**
     * Chooses the cloud name prefix, which extensions count as replaceable, and which tracking
     * events are sent.
     */
    sealed class Source {
        object Audio : Source()
        object Record : Source()
        object Video : Source()
    }

    /**
     * If FileUtils cannot get a file name, the path is returned unchanged and unprefixed. Example:
     * "clip.MP4" as Video becomes "clip.mp3", then gets the AUDIO_EXTRACT prefix; "a.ogg" as Audio
     * matches no suffix and keeps its name.
     */
    private fun getAudioCloudName(path: String, source: Source): String {
        val name = FileUtils.getFileName(path) ?: return path

        val format = when (source) {
            Source.Audio -> PREFIX.AUDIO_UPLOAD
            Source.Record -> PREFIX.AUDIO_RECORD
            Source.Video -> PREFIX.AUDIO_EXTRACT
        }

        val extractSuffix = listOf(".wav", ".mp3", ".m4a", ".aac")
        val recExtractSuffix = listOf(".mp4", ".avi", ".flv", ".mkv", ".avi")

        val suf = when (source) {
            Source.Video -> recExtractSuffix
            else -> extractSuffix
        }

        // The match ignores case, and the first suffix in list order wins.
        val suffix = suf.find {
            name.endsWith(it, ignoreCase = true)
        }

        val newName = if (suffix.isNullOrEmpty()) {
            name
        } else {
            name.dropLast(suffix.length) + ".mp3"
        }

        return CloudNameHelper.addPrefix(newName, format)
    }

    /**
     * Writes to the Temp folder under a millisecond timestamp name, so two calls in the same
     * millisecond would share one output path.
     */
    suspend fun extractAudio(path: String): String {
        val output = "${AppFileProvider.get(FolderName.Temp)}/${System.currentTimeMillis()}.mp3"
        val extract = AudioExtract(output)
        // Extraction progress may arrive off the main thread, so it is posted there before
        // reaching onExtarctProgress.
        extract.onProgress = AudioExtract.OnProgressListener { progress, _ ->
            runOnMainThread {
                onExtarctProgress?.invoke(progress)
            }
        }

        extract.extract(path)

        // Duration and size come from the extracted mp3, not the source; they are sent to tracking
        // as seconds and KB.
        val duration = MediaUtils.getMediaDuration(output)

        TrackCommon.videoExtractionTaskSubmit(
            recordingEntrance = !isFromEditActivity,
            videoTime = duration / 1000,
            videoSize = File(output).length() / 1024
        )

        return output
    }

    /**
     * The callback is run on the main thread to pick the upload folder. targetDirId decides
     * whether a task is submitted after the upload.
     */
    suspend fun getSrt(
        path: String,
        targetDirId: String?,
        source: Source,
        function: suspend () -> String
    ): STTResultEntity {
        return getSoundText(
            path = path,
            taskFileId = targetDirId,
            fileName = getAudioCloudName(path, source),
            source = source,
            function = function
        )
    }

    /**
     * Skips uploading because the file is already reachable by URL. Without a task folder id it
     * only wraps the link; otherwise it submits a link-mode task with a nominal size of 10.
     */
    suspend fun getSrtByUrl(
        fileUrl: String,
        taskFileId: String?,
        fileName: String = ""
    ): STTResultEntity {
        if (taskFileId.isNullOrEmpty()) {
            return STTResultEntity(
                file_link = fileUrl,
                cloudFileName = fileName
            )
        }

        return getSSTResult(
            request = getSTTRequest(
                fileUrl = fileUrl,
                fileSize = 10,
                taskFileId = taskFileId,
                lang = 3
            ),
            name = fileName
        )
    }

    /**
     * Same as getSrtByUrl, but the request uses the default transfer mode 4.
     */
    suspend fun getSrtByCloud(
        url: String,
        fileName: String,
        targetDirId: String?
    ): STTResultEntity {
        if (targetDirId.isNullOrEmpty()) {
            return STTResultEntity(
                file_link = url,
                cloudFileName = fileName
            )
        }

        return getSSTResult(
            request = getSTTRequest(
                fileUrl = url,
                fileSize = 10,
                taskFileId = targetDirId,
            ),
            name = fileName
        )
    }

    /**
     * Times only the upload phase. A failure is tracked and then rethrown; a Throwable that is not
     * an Exception is wrapped only for the tracking call.
     */
    private suspend fun getSoundText(
        path: String,
        taskFileId: String?,
        fileName: String,
        source: Source,
        function: suspend () -> String
    ): STTResultEntity {
        val st = System.currentTimeMillis()
        val (fileSize, fileUrl) = try {
            getTTSCloudFile(path, fileName, function = function)
        } catch (e: Throwable) {
            trackSubmit(source, path, e as? Exception ?: Exception(e), System.currentTimeMillis() - st)
            throw e
        }

        trackSubmit(
            source = source,
            path = path,
            exception = null,
            time = System.currentTimeMillis() - st
        )

        // With no task folder the caller gets just the uploaded file id and name, and no subtitle
        // list.
        if (taskFileId.isNullOrEmpty()) {
            return STTResultEntity(
                file_link = fileUrl,
                cloudFileName = fileName
            )
        }

        // Size and duration here are real values from the local file, unlike the nominal size in
        // the link-based entry points.
        val request = getSTTRequest(
            fileUrl = fileUrl,
            fileSize = fileSize,
            taskFileId = taskFileId,
            lang = 4,
            fileTime = MediaUtils.getMediaDuration(path),
        )
        return getSSTResultAndTrack(request, fileName, source, path)
    }

    /**
     * Uploads the audio (named cloudName) to the folder the callback answers, or to the upload
     * folder when it answers nothing, and answers its size in KB and its cloud file id.
     */
    private suspend fun getTTSCloudFile(
        absolutePath: String,
        cloudName: String?,
        function: suspend () -> String
    ): Pair<Long, String> {
        // Measured before uploading, in KB; 2048 bytes gives 2.
        val fileSize = File(absolutePath).length() / 1024

        // Upload progress arrives as a Float and is cut to an Int, so 42.9 is reported as 42; the
        // two string arguments are ignored.
        val dispatchProgress: (Float, String?, String) -> Unit = { progress, _, _ ->
            runOnMainThread { onUploadProgress?.invoke(progress.toInt()) }
        }
        // The upload progress is reset to 0 on the main thread before the folder callback runs. An
        // empty answer selects the generic upload folder.
        val targetDirId = withContext(Dispatchers.Main) {
            onUploadProgress?.invoke(0)
            function()
        }
        val fileId = if (targetDirId.isNotEmpty()) {
            CloudHelper.upload(absolutePath, targetDirId, cloudName, dispatchProgress)
        } else {
            CloudHelper.upload(absolutePath, CloudHelper.Type.Upload, cloudName, dispatchProgress)
        } ?: throw CustomHttpException(-1, "upload failed")
        return fileSize to fileId
    }

    /**
     * Times only the polling phase. Cancellation skips the failure event but is still rethrown;
     * success records the joined subtitle text.
     */
    private suspend fun getSSTResultAndTrack(
        request: STTBody,
        fileName: String,
        source: Source,
        path: String
    ): STTResultEntity {
        val st = System.currentTimeMillis()
        val resultEntity = try {
            getSSTResult(request, fileName)
        } catch (e: Throwable) {
            val exception = e as? Exception
            if (exception !is CancellationException) {
                trackDone(
                    source = source,
                    path = path,
                    exception = exception,
                    time = System.currentTimeMillis() - st,
                    srtText = ""
                )
            }
            throw e
        }
        trackDone(
            source = source,
            path = path,
            exception = null,
            time = System.currentTimeMillis() - st,
            srtText = getSrtText(resultEntity)
        )
        return resultEntity
    }

    private suspend fun getSSTResult(
        request: STTBody,
        name: String
    ): STTResultEntity {
        try {
            val taskResult = editApi.postSTTTask(request)
            // wait_time is in seconds and 0 means no hint: 1.5 becomes 1500 ms, and 0 becomes 3000
            // ms.
            var waitTime = if (taskResult.wait_time == 0f) {
                3000L
            } else {
                (taskResult.wait_time * 1000).toLong()
            }
            val taskId = taskResult.task_id
            // True only on the first pass, so the simulated climb runs once; every later wait
            // shows 99.
            var flag = true
            if (taskId.isEmpty()) throw CustomHttpException(
                -1,
                "taskId must no be null"
            )

            // Poll the task until it has either converted or failed
            while (true) {
                if (waitTime > 0 && flag) {
                    setSSTProgress(waitTime, endProgress = 90)
                } else {
                    setSSTProgress99()
                }
                delay(waitTime)
                val result = editApi.getSTTResult(taskId)
                // Only a success with lines sets progress to 100, on the main thread, because
                // setSSTProgressEnd invokes the callback directly.
                if (result.isConvertSuccess() && result.list?.isNotEmpty() == true) {
                    result.file_link = request.file_link
                    result.cloudFileName = name
                    withContext(Dispatchers.Main) {
                        setSSTProgressEnd()
                    }
                    return result
                } else if (result.isConvertFailure() || (result.isConvertSuccess() && result.list.isNullOrEmpty())) {
                    result.file_link = request.file_link
                    result.cloudFileName = name
                    return result
                } else {
                    waitTime = if (result.wait_time == 0f) {
                        3000L
                    } else {
                        (result.wait_time * 1000).toLong()
                    }
                    // Stops the simulation while another wait is pending; the next pass shows 99.
                    progressTimeJob?.cancel()
                }
                flag = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            // Runs on every exit, including cancellation, so no simulated progress outlives the
            // call.
            progressTimeJob?.cancel()
        }
    }

    /**
     * The speech-to-text task of an uploaded file: lang is the transfer mode (3 a link, 4 a cloud
     * file), fileTime the audio length in ms when known. The task's folder id is not part of the
     * request; the result keeps the file link.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun getSTTRequest(
        fileUrl: String,
        fileSize: Long,
        taskFileId: String?,
        lang: Int = 4,
        fileTime: Long = 0L,
    ): STTBody {
        val fileInfo = FileInfo(
            file_size = fileSize,
            file_time = fileTime,
            file_md5 = "",
        )
        // lang_code comes from the app language; file_md5 is sent empty.
        return STTBody(
            file_link = fileUrl,
            lang_code = LanguageInstance.ompLang(),
            file_info = fileInfo,
            transfer_mode = lang,
        )
    }

    /**
     * Texts are joined with no separator. A null list gives "".
     */
    private fun getSrtText(result: STTResultEntity): String {
        val builder = StringBuilder()
        result.list?.forEach { builder.append(it.text) }
        return builder.toString()
    }

    /**
     * At most one simulation runs at a time: each start, each repeated poll, setSSTProgressEnd and
     * the polling finally cancel it.
     */
    private var progressTimeJob: Job? = null
    /**
     * Invoked on the main thread with 0 to 100 during polling.
     */
    var onSttProgress: ((progress: Int) -> Unit)? = null
    var onUploadProgress: ((progress: Int) -> Unit)? = null
    var onExtarctProgress: ((progress: Int) -> Unit)? = null

    private suspend fun setSSTProgress99() {
        withContext(Dispatchers.Main) {
            onSttProgress?.invoke(99)
        }
    }

    // Advances a simulated progress towards endProgress while the task is being processed
    private suspend fun setSSTProgress(progress: Long, endProgress: Int = 90) {
        progressTimeJob?.cancel()
        val unitTime = progress / 100
        // Launched in GlobalScope, so it is not cancelled with the caller's coroutine; only the
        // explicit cancels listed at progressTimeJob stop it.
        progressTimeJob = GlobalScope.async(Dispatchers.Main) {
            var time = unitTime
            var countTime = 0L
            var prevProgress = 0
            var currentProgress = 0
            var diff = endProgress - prevProgress
            val factorSize = diff * 10
            // With endProgress 90 this is 30/900/5, about 0.0067, so an integer diff is below it
            // only once it reaches 0 or less.
            val average = 30f / factorSize / 5f
            while (true) {
                delay(20)
                countTime += 20
                if (countTime >= time) {
                    countTime = 0
                    prevProgress = currentProgress
                    // Each step adds 2 while the next value stays below endProgress. Steps then
                    // speed up: at diff 88, 30 / (8/2 + 5) * 10 gives 33 ms.
                    if (diff >= 2 && prevProgress + 2 < endProgress) {
                        diff -= 2
                        if (diff > average) {
                            currentProgress += 2
                        } else {
                            currentProgress++
                        }
                        time = (unitTime / (diff % 10 / 2.0f + 5) * 10).toLong()
                    }
                    if (diff < average) {
                        if (prevProgress + 1 < endProgress) {
                            currentProgress++
                            diff--
                            time = (unitTime / (diff % 20 / 2.0f + 5) * 20).toLong()
                        }
                    }
                    // With endProgress 90 this is never reached: progress stops at 88 with diff 2
                    // and keeps being re-sent each period until the job is cancelled.
                    if (diff <= 0) {
                        break
                    }
                    onSttProgress?.invoke(currentProgress)
                }
            }
        }
    }

    /**
     * Not suspending and calls the callback directly, so it must be called on the main thread.
     */
    internal fun setSSTProgressEnd() {
        progressTimeJob?.cancel()
        onSttProgress?.invoke(100)
    }

    /**
     * Size (KB) and duration (seconds) are read from the local path. The failure reason is the
     * CloudException code when there is one, else the message, and null on success.
     */
    private suspend fun trackSubmit(source: Source, path: String,exception: Exception?, time: Long) {
        val size = File(path).length() / 1024
        val duration = MediaUtils.getMediaDuration(path) / 1000
        val isExtractFromEdit = !isFromEditActivity
        val code =
            if (exception is CloudException) exception.code.toString() else exception?.message
        when (source) {
            // Uploaded and extracted audio share one upload event; recordings have their own.
            Source.Audio, Source.Video -> {
                TrackCommon.uploadAudioTaskSubmit(
                    recordingEntrance = isExtractFromEdit,
                    audioTime = duration,
                    audioSize = size,
                    audioUploadDuration = time,
                    audioUploadResult = exception == null,
                    audioUploadFailureReason = code
                )
            }

            Source.Record -> {
                TrackCommon.recordingTaskSubmit(
                    entrance = isExtractFromEdit,
                    recordingTime = duration,
                    recordingSize = size,
                    uploadDuration = time,
                    uploadSuccess = exception == null,
                    failureReason = code
                )
            }
        }
    }

    /**
     * Same measurements and failure reason as trackSubmit, but for the task phase, with the
     * subtitle text attached where the event accepts it.
     */
    private suspend fun trackDone(
        source: Source,
        path: String,
        exception: Exception?,
        time: Long,
        srtText: String
    ) {
        val size = File(path).length() / 1024
        val duration = MediaUtils.getMediaDuration(path) / 1000
        val isExtractFromEdit = !isFromEditActivity
        val code =
            if (exception is CloudException) exception.code.toString() else exception?.message
        when (source) {
            // The extraction event gets no subtitle text, and its duration is narrowed to Int.
            Source.Video -> {
                TrackCommon.videoExtractionAudioTaskDone(
                    recordingEntrance = isExtractFromEdit,
                    audioTime = duration.toInt(),
                    audioSize = size,
                    videoExtractionDuration = time,
                    videoExtractionResult = exception == null,
                    videoExtractionFailureReason = code
                )
            }

            Source.Audio -> {
                TrackCommon.uploadAudioTaskDone(
                    recordingEntrance = isExtractFromEdit,
                    audioTime = duration,
                    audioSize = size,
                    subtitle_content = srtText,
                    audioApplicationDuration = time,
                    audioApplicationResult = exception == null,
                    audioApplicationFailureReason = code
                )
            }

            Source.Record -> {
                TrackCommon.recordingTaskDone(
                    entrance = isExtractFromEdit,
                    recordingTime = duration,
                    recordingSize = size,
                    duration = time,
                    subtitleContent = srtText,
                    success = exception == null,
                    failureReason = code
                )
            }
        }
    }

    companion object {
        private const val TAG = "STTRepository"
    }
}
