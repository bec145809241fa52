/*
 * Shows an exported video once export has finished and lets the user play it, save it to the
 * gallery or share it. When no local copy exists, initView fetches a preview url from the drive
 * API and the player streams it. Save and share both go through saveVideo: it saves the local file
 * directly, or downloads it first and lets CloudDownloadListener finish the save. The seek bar,
 * play button and loading view are switched between states by the player callbacks in initPlayer.
 * The player is paused in onPause and released in onDestroy.
 */
package com.belrofen.video.module.edit.ui.export

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import app.logging.AppLogger
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.CommonShareHelper
import com.belrofen.video.module.common.creative.CloudDownloadMgr
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.nps.NPSManager
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.utils.SaveVideoUtils
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.edit.databinding.ActivityExportSuccessBinding
import com.belrofen.video.module.edit.track.ExportTracker
import com.cydalin.drive.CydalinDriveApi
import com.xiaocydx.sample.launchSafely
import com.cydalin.drive.defined.ErrorCode
import com.ws.libs.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import unnamed.AlbumUtils
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ToastUtils

class ExportSuccessActivity : BaseActivity() {
    private val bindingProvider = ViewBindingProvider(ActivityExportSuccessBinding::class.java)

    init {
        setViewProvider(bindingProvider)
    }

    private val binding: ActivityExportSuccessBinding
        get() = bindingProvider.value

    /**
     * Key must match the "file_id" extra put by start; the same holds for "id" below.
     */
    private val fileId by argument("file_id", "")
    private val videoId by argument("id", 0L)
    private val downloadDialog by lazy { CommonAnimProgressDialog(this) }
    private var previewUrl: String? = null
    private var isSeeking = false
    /**
     * Counts player error retries; onPlayerError stops scheduling retries once this reaches 2.
     */
    private var retryCount = 0
    /**
     * Created on the first download and kept, so later save or share taps reuse the same listener
     * object.
     */
    private var downloadListener: CloudDownloadListener? = null

    override fun initView() {
        super.initView()

        val colorDark = com.belrofen.video.module.common.R.color.colorDark
        ImmersionBar.with(this).statusBarColor(colorDark).navigationBarColor(colorDark).statusBarDarkFont(false).init()

        // No local copy yet: fetch the preview url for the player
        fileId?.let { fileId ->
            CloudDownloadMgr.exportVideoFilePath(fileId).takeIf { it.isEmpty() }?.let {
                // Disables playback controls until onPreviewUrlReady re-enables them with the
                // fetched url.
                binding.ivPlay.visibility = View.GONE
                binding.lvLoading.visibility = View.VISIBLE
                binding.seekBar.isEnabled = false

                fetchPreviewUrl(fileId)
            }
        }

        initViewControl()
        initPlayer()
    }

    //region download & share
    private fun saveVideo(share: Boolean) {
        fileId?.let { fileId ->
            pausePlayback()

            // Uses the local file only if the path is known and the file is still on disk;
            // otherwise the video is downloaded first.
            val path = CloudDownloadMgr.exportVideoFilePath(fileId)
            if (path.isNotEmpty() && FileUtils.isExist(path)) {
                saveToAlbum(path, share)
            } else {
                CreativeTrack.startMyVideoDownloadTime = System.currentTimeMillis()

                // Updates the share flag on the reused listener, so the most recent tap decides
                // whether the finished download is shared or only saved.
                val listener = (downloadListener ?: CloudDownloadListener()).apply {
                    setSaveToAlbum(share)
                }
                downloadListener = listener
                CloudDownloadMgr.downloadExportVideo(fileId, listener)
                showDownloadProgress()
            }
        }
    }
    private fun saveToAlbum(path: String, share: Boolean) {
        // Skips the save when the activity is closing or its state is saved, so no toast or share
        // screen is started on a dead screen.
        if (isDestroyed || isFinishing || supportFragmentManager.isStateSaved) return

        lifecycleScope.launchSafely {
            val albumPath = AlbumUtils.saveFileToAlbum(this@ExportSuccessActivity, path)
            // A null path means the gallery insert failed.
            if (albumPath == null) {
                // A failed insert only shows a toast; nothing is tracked or shared.
                ToastUtils.showShort(this@ExportSuccessActivity, getString(com.belrofen.video.module.res.R.string.project_save_failure_album))
            } else {
                // Stores the save date and then branches: the share path pauses playback and opens
                // the share screen with the gallery path, and the save path shows a confirmation
                // toast.
                NPSManager.persistVideoSaveDateInfo()
                if (share) {
                    pausePlayback()
                    ExportTracker.traceTalkingPhotoPublish(ENTRANCE)
                    CommonShareHelper.shareVideo(
                        this@ExportSuccessActivity, albumPath, videoId.toString(),
                        CommonShareHelper.FromTalkingPhoto, CreativeTrack.EnterVideoType.TALKING_PHOTO.value
                    )
                } else {
                    ExportTracker.traceTalkingPhotoDownload(ENTRANCE)
                    ToastUtils.showShort(this@ExportSuccessActivity, getString(com.belrofen.video.module.res.R.string.project_saved_to_album))
                }
            }
        }
    }
    private fun showDownloadProgress() {
        if (isDestroyed || isFinishing) return

        downloadDialog.apply {
            show()

            setContent(getString(com.belrofen.video.module.res.R.string.project_video_downloading))
            setProgress(0f)
        }
    }
    //endregion

    //region player
    private fun fetchPreviewUrl(fileId: String) {
        lifecycleScope.launchSafely {
            // Throwing here sends the failure to invokeOnCompletion, where it is logged.
            if (fileId.isEmpty()) throw CustomHttpException(-1, "video file id is empty")

            // A punished file returns without an exception, so nothing is logged and the loading
            // view stays visible.
            val beInPunished = withContext(Dispatchers.Default) { CydalinDriveApi.isBePunished(fileId) }
            if (beInPunished) return@launchSafely

            val infoRsp = withContext(Dispatchers.Default) { CydalinDriveApi.getVideoPreviewPlayInfo(fileId) }
            // The code and msg defaults only fill the log text; the check below compares the raw
            // code.
            val code = infoRsp.code ?: -1
            val msg = infoRsp.msg ?: ""
            if (infoRsp.code != ErrorCode.ERR_OK) throw CustomHttpException(-1, "code:$code, msg:$msg")

            // Only the first live transcoding task is used; a missing list or url counts as an
            // empty url.
            val url = infoRsp.data?.live_transcoding_task_list?.firstOrNull()?.url ?: ""
            if (url.isEmpty()) throw CustomHttpException(-1, "preview url is empty")

            onPreviewUrlReady(
                fileId = fileId,
                url = url,
                width = (infoRsp.data?.meta?.width ?: 0),
                height = (infoRsp.data?.meta?.height ?: 0)
            )
        }.invokeOnCompletion { throwable ->
            throwable?.takeIf { it !is CancellationException }?.let {
                // Only CustomHttpException carries a code; every other failure is logged with -1.
                val msg = it.message ?: ""
                var code = -1
                if (it is CustomHttpException) {
                    code = it.code
                }
                AppLogger.log("CloudLogger", "video preview failure->code:$code, msg:$msg, fileID:$fileId")
            }
        }
    }
    private fun onPreviewUrlReady(fileId: String, url: String, width: Int, height: Int) {
        previewUrl = url

        binding.lvLoading.visibility = View.GONE
        binding.ivPlay.visibility = View.VISIBLE
        binding.seekBar.isEnabled = true

        // A missing width or height (0) leaves the player at its layout size.
        if (width != 0 && height != 0) {
            // Posted so the resize runs after layout, when playerHolder has a measured size.
            binding.playerHolder.post {
                adjustPlayerSize(height, width)
            }
        }

        binding.player.apply {
            setUrl(url)
            prepare()
        }
    }
    /**
     * Fits the video inside playerHolder while keeping its aspect ratio; the holder must already
     * be laid out.
     */
    private fun adjustPlayerSize(videoHeight: Int, videoWidth: Int) {
        if (binding.playerHolder.width == 0 || binding.playerHolder.height == 0) return

        binding.playerHolder.layoutParams.apply {
            // Cross-multiplied to avoid division: a true result means the holder is relatively
            // wider than the video, so height is the limit.
            if (binding.playerHolder.width * videoHeight > binding.playerHolder.height * videoWidth) {
                // E.g. holder 1080x1000 and video 720x1280: 1080*1280 > 1000*720, so width =
                // 1000*720/1280 = 562 and height = 1000.
                width = (binding.playerHolder.height * videoWidth) / videoHeight
                height = binding.playerHolder.height
            } else {
                // E.g. holder 1080x1920 and video 1920x1080: 1080*1080 is not greater than
                // 1920*1920, so width = 1080 and height = 1080*1080/1920 = 607.
                width = binding.playerHolder.width
                height = (binding.playerHolder.width * videoHeight) / videoWidth
            }

            binding.playerHolder.layoutParams = this
        }
    }
    /**
     * Posted by onPlayerError with a 1000 ms delay; each run reloads the url and counts one retry.
     */
    private class PlayRetryTask(private val activity: ExportSuccessActivity) : Runnable {
        override fun run() {
            activity.restartPlayback()
            activity.retryCount++
        }
    }

    private fun pausePlayback() {
        val player = binding.player
        // Pauses only when the position is strictly between 0 and duration, so nothing happens
        // before prepare or after the end.
        if (player.duration > 0L && player.currentPosition < player.duration && player.currentPosition > 0L) {
            player.pause()
        }
    }
    private fun startPlayback() {
        val url = previewUrl
        if (url.isNullOrEmpty()) return

        binding.player.apply {
            // A positive duration means the current url is already prepared; a finished video is
            // rewound to 0 before playing again.
            if (duration > 0L) {
                if (currentPosition >= duration) {
                    seekTo(0L)
                }
                play()
            } else {
                // Unprepared player: loads the preview url before playing.
                setUrl(url)
                prepare()
                play()
            }
        }

    }
    /**
     * Unlike startPlayback, always reloads the url, which is what the error retry needs.
     */
    private fun restartPlayback() {
        val url = previewUrl
        if (url.isNullOrEmpty()) return

        binding.player.apply {
            setUrl(url)
            prepare()
            play()
        }
    }
    /**
     * The screen can only be left through ivBack or ivHome, both of which call finish.
     */
    override fun onBackPressed() {
        // back press is ignored on this screen
    }

    override fun onDestroy() {
        super.onDestroy()

        // Player is stopped and released here, so no player callbacks are expected after this
        // point.
        binding.player.apply {
            stop()
            release()
        }
    }
    override fun onPause() {
        super.onPause()

        pausePlayback()
    }
    //endregion

    //region controls
    private fun initViewControl() {
        binding.apply {
            ivBack.setOnClickListener {
                player.stop()
                finish()
            }
            ivHome.setOnClickListener {
                ExportTracker.traceTalkingPhotoHomeClick(ENTRANCE)

                ARouter.getInstance().build("/module_edit/talking_photo").navigation()

                finish()
            }

            // Ties sbTrackView to seekBar, whose max is set to the player duration in onPrepared,
            // so progress is in the player's position units.
            sbTrackView.setProgressColor(Color.parseColor("#F16C4F"))
            sbTrackView.setupWithSeekBar(binding.seekBar, object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // While true, onProgressChange stops moving the bar so it does not fight the
                    // user's drag.
                    isSeeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = false

                    // The player only seeks once the drag ends, not on each progress change.
                    seekBar?.let { binding.player.seekTo(it.progress.toLong()) }
                }

            })

            // Both buttons run saveVideo inside SaveVideoUtils.saveVideoFlow's callback; only the
            // share flag differs.
            btnSave.setOnClickListener { SaveVideoUtils.saveVideoFlow(this@ExportSuccessActivity) { saveVideo(false) } }
            btnShare.setOnClickListener { SaveVideoUtils.saveVideoFlow(this@ExportSuccessActivity) { saveVideo(true) } }
        }

        downloadDialog.setOnDismissListener {
            fileId
        }
    }
    //endregion

    //region listeners
    private fun initPlayer() {
        binding.apply {
            ivPlay.setOnClickListener {
                if (player.isPlaying) {
                    pausePlayback()
                } else {
                    startPlayback()
                }
            }

            player.setOnClickListener {
                // Clicks on the player are ignored while the loading view is shown, e.g. before
                // the preview url arrives or while buffering.
                if (lvLoading.visibility == View.VISIBLE) return@setOnClickListener
                if (player.isPlaying) {
                    pausePlayback()
                } else {
                    startPlayback()
                }
            }

            player.setPlayListener(object : IPlayListener {
                // Buffering hides the play button; onPrepared brings it back.
                override fun onBuffing() {
                    binding.ivPlay.visibility = View.GONE
                    binding.lvLoading.visibility = View.VISIBLE
                }

                override fun onPlay() {
                    binding.ivPlay.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_clip_stop)
                }

                override fun onPause() {
                    binding.ivPlay.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_clip_play)
                }

                override fun onStop() {
                    binding.ivPlay.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_clip_play)
                }

                override fun onVolumeChanged(volume: Float) {
                }

                override fun onPrepared() {
                    binding.ivPlay.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_clip_play)
                    binding.ivPlay.visibility = View.VISIBLE
                    binding.lvLoading.visibility = View.GONE

                    // The bar and track view take the duration as their max, so seek positions and
                    // progress use the same scale.
                    binding.seekBar.max = binding.player.duration.toInt()
                    binding.sbTrackView.setMax(binding.seekBar.max)
                }

                override fun onProgressChange(currentPosition: Long, totalDuration: Long) {
                    if (!isSeeking) binding.seekBar.progress = currentPosition.toInt()
                }

                override fun onPlayerError(error: PlayerException) {
                    // Allows two retries in total, each 1 s after an error; the third error only
                    // shows a load failure toast.
                    if (retryCount < 2) {
                        baseHandler.postDelayed(PlayRetryTask(this@ExportSuccessActivity), 1000)
                    } else {
                        ToastUtils.showShort(this@ExportSuccessActivity, getString(com.belrofen.video.module.res.R.string.project_video_load_failure))
                    }
                }

            })

            // Does nothing until onPreviewUrlReady has set previewUrl.
            startPlayback()
        }
    }

    private fun dismissDownloadDialog() {
        // The 200 ms delay lets the last progress update show; the recheck avoids dismissing a
        // dialog that is gone or belongs to a destroyed activity.
        baseHandler.postDelayed({
            if (downloadDialog.isShowing && !isDestroyed) {
                downloadDialog.dismiss()
            }
        }, 200)
    }

    /**
     * An inner class so its callbacks can read the activity's fileId, lifecycle state and dialog.
     */
    inner class CloudDownloadListener : com.belrofen.video.module.common.creative.CloudDownloadListener {
        private var saveToAlbum: Boolean = false

        override fun onDownloadCancel(fileID: String) {
        }

        override fun onDownloadDone(fileID: String, filePath: String) {
            // Each callback ignores events once the activity is closing or saved, and events for
            // any file other than this screen's fileId.
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            if (fileID != fileId) return

            val downloadIds = CloudDownloadMgr.exportVideoFileDirPath(fileID)
            val downloadFileSize = File(filePath).length()
            // The download is moved into the export directory under its own file name, then
            // renamed to FileUtils.getTargetName's result.
            val newFilePath = File(downloadIds, FileUtils.getFileName(filePath).orEmpty()).absolutePath
            val renameNewFile = FileUtils.moveFile(filePath, newFilePath)
            val audioName = FileUtils.getTargetName(filePath)
            // If the move fails this path is empty, and saveToAlbum gets "" as the path to save.
            val audioPath = if (renameNewFile) File(downloadIds, audioName.orEmpty()).absolutePath else ""

            if (renameNewFile && audioName != null) FileUtils.rename(newFilePath, audioName)

            // The temporary download entry is removed whether or not the move succeeded.
            CloudDownloadMgr.deleteTemp(fileID)

            if (downloadDialog.isShowing) dismissDownloadDialog()
            saveToAlbum(audioPath, saveToAlbum)
        }

        override fun onDownloadProgress(fileID: String, progress: Float) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            if (fileID != fileId) return

            if (downloadDialog.isShowing) {
                // Scales the reported progress by 100 for the dialog, e.g. 0.42 becomes 42.
                downloadDialog.setProgress(progress * 100)
            }
        }

        override fun onDownloadFailure(fileID: String, code: Int, msg: String) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            if (fileID != fileId) return

            // The failure toast is shown only when the progress dialog is still showing.
            if (downloadDialog.isShowing) {
                dismissDownloadDialog()

                ToastUtils.showShort(this@ExportSuccessActivity, getString(com.belrofen.video.module.res.R.string.project_download_failure))
            }
        }

        fun setSaveToAlbum(saveToAlbum: Boolean) {
            this.saveToAlbum = saveToAlbum
        }
    }
    //endregion

    companion object {
        /**
         * Entrance value passed to every ExportTracker call on this screen.
         */
        private const val ENTRANCE = "0"

        /**
         * Puts the extras under the keys read by the fileId and videoId delegates, so those keys
         * must stay in step.
         */
        fun start(activity: BaseActivity, id: Long, fileId: String) {
            val intent = Intent(activity, ExportSuccessActivity::class.java).apply {
                putExtra("id", id)
                putExtra("file_id", fileId)
            }
            activity.startActivity(intent)
        }
    }
}
