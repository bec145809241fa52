/*
 * Builds the speech and subtitles of each scene for the edit preview, and runs a cloud cutout job.
 * preview and postTTSTask show a cancellable loading dialog, then getTTSResult starts one async
 * task per scene through getSceneTTSTask and posts the collected list to ttsResultLiveData. cutout
 * submits the image, stores the task id in cutoutTaskId and starts polling. pollTask runs on
 * mainHandler through pollRunnable and reposts itself until the task ends, then posts a path or an
 * error message to cutoutPathLiveData. onCleared removes any pending poll.
 */
package com.belrofen.video.module.edit.ui.preview.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.entity.RequestCutoutEntityTask
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.common.widget.vm.LoadingObserver
import com.belrofen.video.module.edit.api.EditApi
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.edit.track.PreviewFailure
import com.belrofen.video.module.edit.track.PreviewTracker
import com.belrofen.video.module.res.R
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import com.ws.libs.utils.mainHandler
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The repository is a constructor parameter with a default, so another TTSRepository can be passed
 * in.
 */
class EditPreviewViewModel(
    private val ttsRepository: TTSRepository = TTSRepository()
) : ViewModel() {
    private val tag = EditPreviewViewModel::class.simpleName
    private val editApi = RetrofitClient.create(EditApi::class.java)
    private val _ttsResultLiveData = MutableLiveData<List<SceneTTS>>()
    val ttsResultLiveData: LiveData<List<SceneTTS>>
        get() = _ttsResultLiveData

    val accountService by accountService()

    /**
     * Id of the last submitted cutout task, empty until cutout gets an answer; every poll reads
     * it, so a new cutout replaces the task being followed.
     */
    var cutoutTaskId: String = ""

    private val _cutoutPathLiveData = MutableLiveData<CutoutResult>()
    val cutoutPathLiveData: LiveData<CutoutResult>
        get() = _cutoutPathLiveData

    /**
     * Set by cutout from its argument and not otherwise read in this class.
     */
    var cutoutType = 0

    val loadingObserver = LoadingObserver()

    /**
     * 获取TTS语音和字幕
     */
    suspend fun getSTTResult(cell: SceneEntity): SceneTTS {
        // A scene without a recorded file id gets an empty result before any download; otherwise
        // the file is fetched from the cloud and its duration measured.
        val fileId = cell.userVoice?.resource?.fileId ?: ""
        val str = cell.userVoice?.srtFileString ?: ""
        if (fileId.isEmpty()) {
            return SceneTTS.empty(cell)
        }
        val cloudInfo = CloudHelper.download(fileId)
        val filePath = cloudInfo.filePath
        val mediaDuration = MediaUtils.getMediaDuration(filePath)

        // Without subtitle text the single entry has no cues; with text, the text is also written
        // to a temp file named by System.nanoTime and parsed into cues.
        @Suppress("IfThenToElvis")
        val tmpList = if (cell.userVoice?.srtFileString.isNullOrEmpty()) {
            listOf(TTSLocalInfo(filePath, "", 0, listOf()))
        } else {
            val srtFile = File(
                "${AppFileProvider.get(FolderName.Temp)}/text_${System.nanoTime()}"
            )
            FileUtils.writeString(srtFile, str)
            val list = SrtParser.getSrtInfoListByContent(str)
            listOf(TTSLocalInfo(filePath, str, 0, list))
        }
        return SceneTTS(cell, tmpList, mediaDuration)
    }


    /**
     * Kept in a field so that startPollTask, pollTask and onCleared post, repost and remove the
     * same instance.
     */
    private val pollRunnable = Runnable { pollTask() }

    /**
     * Each call queries the task once. States 1 and 2 repost the poll after wait_time seconds (a
     * wait_time of 3 gives 3000 ms), state 3 saves the first image, and any other state posts a
     * failure message. Exceptions other than cancellation are posted as failures too.
     */
    private fun pollTask() {
        viewModelScope.launchSafely {
            val uid = accountService.instance().userInfo.uid.toString()
            val result = editApi.queryCutoutTaskResult(cutoutTaskId, uid)
            when (result.status) {
                1, 2 -> mainHandler.postDelayed(pollRunnable, result.wait_time * 1000L)
                3 -> {
                    val image = result.list.firstOrNull()?.image_result
                    if (!image.isNullOrEmpty()) {
                        // viewModelScope runs on the main dispatcher, so value can be set
                        // directly; saveCutoutImage does its file and network work on IO.
                        _cutoutPathLiveData.value = CutoutResult(saveCutoutImage(image))
                    } else {
                        // Failures use the same LiveData, with a message instead of a path.
                        _cutoutPathLiveData.value = CutoutResult(null, "返回结果集合为空")
                    }
                }

                5 -> _cutoutPathLiveData.value = CutoutResult(null, "抠图接口返回close")
                6 -> _cutoutPathLiveData.value = CutoutResult(null, "抠图接口超时")
                else -> _cutoutPathLiveData.value = CutoutResult(null, "抠图接口返回失败")
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _cutoutPathLiveData.value = CutoutResult(null, it.message)
            }
        }
    }

    /**
     * Saves the cutout image (an URL, or the image itself in base64) as a PNG in the temp folder
     * and answers its path.
     */
    private suspend fun saveCutoutImage(image: String): String = withContext(Dispatchers.IO) {
        // The nanoTime suffix keeps the names of successive cutouts apart.
        val file = File(AppFileProvider.get(FolderName.Temp), "cutout_${System.nanoTime()}.png")
        file.parentFile?.mkdirs()
        // A value starting with http is downloaded with the shared client. Any other value is
        // decoded as base64 after cutting off everything up to base64, (substringAfter keeps the
        // whole string when that marker is absent).
        if (image.startsWith("http")) {
            RetrofitClient.client.newCall(Request.Builder().url(image).build()).execute().use { response ->
                val body = response.body
                // The thrown exception reaches pollTask's completion handler, which posts its
                // message as a failure.
                if (!response.isSuccessful || body == null) throw IOException("cutout image:${response.code}")
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
        } else {
            file.writeBytes(Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT))
        }
        file.absolutePath
    }

    //抠图，获取抠图任务id
    fun cutout(images: String, cutoutType: Int) {
        this.cutoutType = cutoutType
        viewModelScope.launchSafely {
            val uid = accountService.instance().userInfo.uid.toString()
            val entity = RequestCutoutEntityTask(mutableListOf(images))
            // cutoutTaskId must be set before polling starts, because pollTask reads it; a failed
            // request posts its message and starts no poll.
            val id = editApi.cutout(uid, entity)
            cutoutTaskId = id.task_id
            startPollTask()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _cutoutPathLiveData.value = CutoutResult(null, it.message)
            }
        }
    }

    /**
     * Starts the preview of the project: the speech of every scene is made (or taken from the
     * cache) and posted to ttsResultLiveData, whose observer opens the timeline preview.
     */
    fun preview(activity: BaseActivity, project: ProjectConfigEntity, projectDuration: Int) {
        loadingObserver.observer(activity)
        PreviewTracker.startPreviewTime = System.currentTimeMillis()
        postTTSTask(project, projectDuration)
    }

    /**
     * The speech of one scene: the user's own recording, or the synthesis of its script; a
     * synthesis not in the cache yet is counted through onNoCache.
     */
    private suspend fun getSceneTTSTask(scene: SceneEntity, onNoCache: () -> Unit): SceneTTS? {
        // A user recording wins over the script text, and a blank script gives an empty result
        // without calling the repository.
        if (scene.isUserVoice()) return getSTTResult(scene)
        if (scene.getTextData().isBlank()) return SceneTTS.empty(scene)
        val key = TTSRepository.Key.toKey(scene)
        // The counter is only bumped when a key can be built and has no cached result; a null key
        // still requests synthesis but is not counted.
        if (key != null && !ttsRepository.isTTResultCached(key)) onNoCache()
        return ttsRepository.postTTSTask(scene)
    }

    /**
     * 获取所有TTS合成结果
     */
    suspend fun getTTSResult(project: ProjectConfigEntity): ArrayList<SceneTTS> {
        val list = ArrayList<SceneTTS>()
        val tasks = ArrayList<Deferred<SceneTTS?>>()
        var noCacheTTSTotalNum = 0
        // The scene tasks run in viewModelScope with the caller's Job as parent, so cancelling the
        // caller, for example from the dialog's close button, cancels every scene task; with no
        // Job in context they belong to viewModelScope alone.
        val parentJob = currentCoroutineContext()[Job]
        fun getAsyncResult(scene: SceneEntity) =
            viewModelScope.async(parentJob ?: EmptyCoroutineContext) {
                getSceneTTSTask(scene) { noCacheTTSTotalNum++ }
            }

        project.getCommonScenes().forEach {
            tasks.add(getAsyncResult(it))
        }
        // Awaiting in launch order keeps scene order, and null results are dropped, so the list
        // can be shorter than the scene count.
        tasks.forEach {
            val sceneTTS = it.await()
            if (sceneTTS != null) {
                list.add(sceneTTS)
            }
        }
        // This runs only after all tasks finish, so each scene's tempTtsDuration is read once
        // synthesis is done.
        project.getCommonScenes().forEach {
            val tempTtsDuration = ttsRepository.getTempTTSDuration(it)
            it.tempTtsDuration = tempTtsDuration
        }
        PreviewTracker.previewNoCacheTTSNum = noCacheTTSTotalNum
        return list
    }


    public override fun onCleared() {
        super.onCleared()
        // Only a queued poll is removed here; a running one is cancelled with viewModelScope.
        mainHandler.removeCallbacks(pollRunnable)
    }

    fun postTTSTask(project: ProjectConfigEntity, projectDuration: Int) {
        // The close and back handlers capture ttsTask before it is assigned and read it when they
        // run, so they cancel the launched job.
        var ttsTask: Job? = null
        // If the dialog is already up, only its close action is replaced, so it cancels this task.
        if (!loadingObserver.isShowing) {
            loadingObserver.showLoading(
                getStr(R.string.building_preview_video),
                showClose = true,
                function = {
                    ttsTask?.cancel()
                }
            )
        } else {
            loadingObserver.setOnCloseClick {
                ttsTask?.cancel()
            }
        }
        loadingObserver.onBackPress = { ttsTask?.cancel() }
        ttsTask = viewModelScope.launchSafely {
            _ttsResultLiveData.value = getTTSResult(project)
        }.apply {
            // On success the dialog is not hidden here; a failure or cancellation hides it and
            // tracks the preview as not done.
            invokeOnCompletion {
                loadingObserver.onBackPress = null
                if (it == null) return@invokeOnCompletion
                loadingObserver.hideLoading()
                val failure: String
                // This error code shows the too-often toast and other errors the generic failure
                // toast, both tracked as TTS failure; cancellation shows nothing and is tracked as
                // a user cancel.
                if (it is CustomHttpException && it.code == 600016) { //600016	请求频繁
                    failure = PreviewFailure.TTS_FAIL
                    R.string.preview_too_often.showToast()
                } else if (it !is CancellationException) {
                    failure = PreviewFailure.TTS_FAIL
                    R.string.preview_video_fail.showToast()
                } else {
                    failure = PreviewFailure.USER_CANCEL
                }
                ProjectTacker.trackPreviewDone(project, false, failure, projectDuration, 0)
            }
        }
    }

    fun startPollTask() {
        // Removing first leaves at most one queued poll when cutout is called again.
        mainHandler.removeCallbacks(pollRunnable)
        mainHandler.postDelayed(pollRunnable, GlobalConstants.POLL_DELAY)
    }
}
