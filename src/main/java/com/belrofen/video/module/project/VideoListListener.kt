package com.belrofen.video.module.project

import android.app.Activity
import android.media.MediaScannerConnection
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.creative.CloudDownloadListener
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forwardHomeFragment
import com.belrofen.video.module.common.helper.uistate.UIStateView
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.project.databinding.FragmentVideoListBinding
import com.belrofen.video.module.project.entity.SaveMode
import com.belrofen.video.module.res.R
import java.io.File

/**
 * The fragment's one download listener for cloud exports; its fields describe the current
 * download and are set before it starts.
 */
class VideoListListener(private val fragment: VideoListFragment) : CloudDownloadListener {
    var saveMode = SaveMode.ONLY_SAVE
    var containWatermark = false
    var videoListNode: VideoListNode? = null

    override fun onDownloadProgress(fileID: String, progress: Float) {
        if (fileID == fragment.downloadFileID) fragment.dialog.setProgress(progress * 100)
    }

    override fun onDownloadDone(fileID: String, filePath: String) {
        // A download whose dialog was closed (the id was cleared) is not saved.
        if (fileID != fragment.downloadFileID) return
        fragment.hideProgressDialog()
        val node = videoListNode ?: return
        fragment.saveVideoToAlbum(node, filePath, saveMode, containWatermark)
    }

    override fun onDownloadCancel(fileID: String) {
        fragment.hideProgressDialog()
    }

    override fun onDownloadFailure(fileID: String, code: Int, msg: String) {
        fragment.hideProgressDialog()
        Creative.Log.d("video download failure->code:$code, msg:$msg, fileID:$fileID")
        CreativeTrack.myVideoDownload("1", msg)
        showToast(R.string.project_download_failure)
    }
}

/** Logs the video list's changes. */
class DataChangeObserver : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        Creative.Log.d("video list removed $itemCount at $positionStart")
    }
}

/** Scrolls the list back to the top when rows are inserted at its head. */
class BindingDataObserver(
    private val binding: FragmentVideoListBinding,
    private val fragment: VideoListFragment,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 && fragment.isAdded) binding.rv1.postOnAnimation { fragment.smoothToTop() }
    }
}

/** The empty list's button: make a first video from the home tab. */
class EmptyClickListener : () -> Unit {
    override fun invoke() = forwardHomeFragment()
}

class RetryClickListener(private val stateView: UIStateView, private val fragment: VideoListFragment) : () -> Unit {
    override fun invoke() {
        stateView.switchState(0)
        fragment.refreshList()
    }
}

class RetryConfirmListener(private val dialog: CommonDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}

class SaveLocalProgressCallback(private val fragment: VideoListFragment) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        fragment.view?.post { fragment.dialog.setProgress(progress * 100) }
    }
}

/** A local video downloaded to the temp folder goes to the album like a cloud export. */
class SaveLocalResultCallback(
    private val fragment: VideoListFragment,
    private val item: VideoListNode,
    private val saveMode: SaveMode,
) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.view?.post {
            fragment.hideProgressDialog()
            fragment.saveVideoToAlbum(item, path, saveMode, false)
        }
    }
}

object SaveVideoResult {
    const val SAVE_ERR_TO_ALBUM = "save video to album failure"
}

/** A call's answer: its data, or the error it failed with. */
sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()
    class Error(val exception: Throwable) : ApiResult<Nothing>()
}

internal fun Throwable.map(): String = "${javaClass.simpleName}: $message"

/** Fresh details of one video, for its more-sheet. */
internal suspend fun VideoListModel.getVideoDetail(id: Long, showLoading: Boolean): ApiResult<VideoListNode> {
    Creative.Log.d("video detail->id:$id, loading:$showLoading")
    return try {
        Creative.api.videoDetail(id)?.let { ApiResult.Success(it) } ?: ApiResult.Error(NullPointerException("video $id"))
    } catch (e: Exception) {
        ApiResult.Error(e)
    }
}

/** "1080P", "720P" ...: the shorter side of the video. */
internal fun getExportResolution(width: Int, height: Int): String = "${minOf(width, height)}P"

/** Lets the gallery see a file just written to the album. */
internal fun Activity.updateAlbumByFile(path: String) {
    MediaScannerConnection.scanFile(this, arrayOf(path), null, null)
}

/** After an album save, the item's local copy takes the item's title as its file name. */
internal fun changeLocalFileName(item: VideoListNode) {
    val file = File(item.localVideoUrl ?: return)
    val target = File(file.parentFile, "${item.title ?: item.id}.${file.extension}")
    if (file.exists() && file != target && file.renameTo(target)) item.localVideoUrl = target.absolutePath
}

/** An app event posted on the EventBus. */
class CommonEvent(val code: Int)

object EventCode {
    const val DELETE_VIDEO = 1
}
