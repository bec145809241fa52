package com.belrofen.video.module.project

import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.VideoCreateBody
import com.belrofen.video.module.common.creative.VideoResultStatus
import com.belrofen.video.module.common.creative.VideoRetryStatus
import com.belrofen.video.module.common.creative.VideoTimeoutRetryStatus
import com.belrofen.video.module.common.creative.VideoUpdateBody
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.export.ExportAuthParams
import com.belrofen.video.module.project.entity.RenameResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** The server answers 601001 while the video is still being generated. */
private const val CODE_GENERATING = 601001

private fun Throwable.code() = (this as? CustomHttpException)?.code ?: -1

/**
 * One poll of a video's result. A finished video is written back into dataFetch and posted with
 * status 2 (result 2 done, 3 failed); a video still generating throws 601001 (see resultFailure).
 */
internal suspend fun resultLoop(videoId: Long, model: VideoListModel) {
    Creative.api.videoResult(videoId)
    val node = Creative.api.videoDetail(videoId)
        ?: throw CustomHttpException(-1, "video detail is empty:$videoId")
    val position = model.getPosByVideoId(videoId)
    if (position >= 0) model.setPositionVideoDetail(position, node)
    model._resultStatus.postValue(VideoResultStatus().also {
        it.status = 2
        it.id = videoId
        it.result = if (node.isGenerateFail()) 3 else 2
        it.failReason = node.fail_reason.orEmpty()
    })
}

/** A failed poll: result 1 (poll again) while generating, result 3 for any other error. */
internal fun resultFailure(videoId: Long, model: VideoListModel): (Throwable?) -> Unit = { cause ->
    if (cause != null && cause !is CancellationException) {
        model._resultStatus.postValue(VideoResultStatus().also {
            it.status = 1
            it.id = videoId
            it.result = if (cause.code() == CODE_GENERATING) 1 else 3
            it.err.code = cause.code()
            it.err.msg = cause.message.orEmpty()
        })
    }
}

/**
 * Generates a failed video again. With checkAuth the export rights are checked first (the same
 * check as an export); the retry itself runs once they are granted.
 */
internal suspend fun retryVideo(
    videoId: Long,
    position: Int,
    model: VideoListModel,
    context: BaseActivity,
    checkAuth: Boolean,
    payViewModel: PayViewModel,
) {
    if (checkAuth) {
        val node = model.dataFetch.getOrNull(position)
            ?: throw CustomHttpException(-1, "video retry position out of range:$position")
        val project = model.getProject(node)
        withContext(Dispatchers.Main) {
            model.exportAuthManager.export(
                context,
                context.lifecycleScope,
                ExportAuthParams(
                    projectEntity = project,
                    payViewModel = payViewModel,
                    retryExportVideo = { model.retry(context, videoId, position) },
                    authSuccess = { ok -> if (ok) model.retry(context, videoId, position, false) },
                    calculateProjectTime = node.video_duration ?: 0,
                ),
            ) { context.hideLoading() }
        }
        return
    }
    val ret = Creative.api.videoRetry(videoId)
    model._retryStatus.postValue(VideoRetryStatus().also {
        it.status = 2
        it.id = ret?.video_id ?: videoId
        it.position = position
    })
}

internal fun retryFailure(
    context: BaseActivity,
    videoId: Long,
    model: VideoListModel,
    position: Int,
): (Throwable?) -> Unit = { cause ->
    if (cause != null && cause !is CancellationException) {
        context.hideLoading()
        model._retryStatus.postValue(VideoRetryStatus().also {
            it.status = 1
            it.id = videoId
            it.position = position
            it.err.code = cause.code()
            it.err.msg = cause.message.orEmpty()
        })
    }
}

/** A timed-out video is created again from the same fields, then the old one removed; posts the new id. */
internal suspend fun timeoutRetryVideo(videoId: Long, model: VideoListModel) {
    val position = model.getPosByVideoId(videoId)
    val node = model.dataFetch.getOrNull(position)
        ?: throw CustomHttpException(-1, "video id not find in list! id:$videoId")
    val ret = Creative.api.videoCreate(
        VideoCreateBody(
            title = node.title.orEmpty(),
            project_id = node.project_id ?: 0L,
            thumb_file_id = node.thumb_file_id.orEmpty(),
            thumb_source = node.thumb_source ?: 1,
            width = node.width ?: 0,
            height = node.height ?: 0,
            video_duration = node.video_duration ?: 0,
            extend = node.extend.orEmpty(),
        )
    ) ?: throw CustomHttpException(-1, "video create returned nothing")
    model.removeVideo(node.video_file_id.orEmpty(), videoId)
    model._timeoutRetryStatus.postValue(VideoTimeoutRetryStatus().also {
        it.status = 2
        it.id = ret.video_id
    })
}

internal fun timeoutRetryFailure(videoId: Long, model: VideoListModel): (Throwable?) -> Unit = { cause ->
    if (cause != null && cause !is CancellationException) {
        model._timeoutRetryStatus.postValue(VideoTimeoutRetryStatus().also {
            it.status = 1
            it.id = videoId
            it.err.code = cause.code()
            it.err.msg = cause.message.orEmpty()
        })
    }
}

/** Renames a video on the server, then in the list; status 2 on success. */
internal suspend fun renameVideoItem(
    position: Int,
    model: VideoListModel,
    title: String,
    node: com.belrofen.video.module.common.creative.VideoListNode,
    videoId: Long,
) {
    if (node.isLocal != true) Creative.api.updateVideo(videoId, VideoUpdateBody(title = title))
    node.title = title
    // the sheet holds fresh details of the video, not the list's item that the list redraws
    model.dataFetch.getOrNull(position)?.takeIf { it.id == videoId }?.title = title
    model._renameResult.postValue(RenameResult(position, 2))
}

internal fun renameFailure(videoId: Long, model: VideoListModel, position: Int): (Throwable?) -> Unit = { cause ->
    if (cause != null && cause !is CancellationException) {
        Creative.Log.d("video rename failure->id:$videoId, msg:${cause.message}")
        model._renameResult.postValue(RenameResult(position, 1, cause.message))
    }
}
