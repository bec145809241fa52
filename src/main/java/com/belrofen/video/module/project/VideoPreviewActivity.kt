/*
 * Plays a finished video full-screen and lets the user rate it, scrub through it, and save or
 * share it. Launch arguments choose the URL to play (the watermarked one when present), the cloud
 * file IDs to download and the size used to fit the player. Player callbacks drive the play
 * button, the loading view, the seek bar and an error retry counter. Local entries are downloaded
 * straight from their URL, while cloud entries go through CloudDownloadMgr and the inner listener.
 * Both paths end in saveVideoToAlbum, which then shares the video or shows a rating prompt. The
 * player is released in onStop when finishing, or otherwise in onDestroy.
 */
package com.belrofen.video.module.project

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.CommonShareHelper
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.creative.CloudDownloadListener
import com.belrofen.video.module.common.creative.CloudDownloadMgr
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.feedback.RatingDialog
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.helper.OkHttpDownloadHelper
import com.belrofen.video.module.common.nps.NPSManager
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.track.QualityTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.SaveVideoUtils
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.project.databinding.ActivityVideoPreviewBinding
import com.belrofen.video.module.project.preview.PreviewVideoFeedbackDialog
import com.belrofen.video.module.res.R
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.corners
import com.xiaocydx.sample.launchSafely
import unnamed.AlbumUtils
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CancellationException

@Route(path = "/module_project/video_preview_activity")
class VideoPreviewActivity : BaseActivity() {
    companion object {
        /**
         * Cap on automatic re-prepare attempts after player errors; with the 1000 ms delay below,
         * ten retries span roughly ten seconds before the failure toast.
         */
        private const val MAX_RETRY_CNT = 10
    }

    /**
     * Handed to the base class in init; binding reads its views through this provider.
     */
    private val bindingDelegate = ViewBindingProvider(ActivityVideoPreviewBinding::class.java)
    private val binding by bindingDelegate

    /**
     * Created on first use and shared by both download paths; showProgressDialog and
     * hideProgressDialog guard its use against a finishing or destroyed activity.
     */
    private val dialog: CommonAnimProgressDialog by lazy {
        CommonAnimProgressDialog(this)
    }
    /**
     * Incremented inside the delayed retry runnable, not at the moment the error arrives.
     */
    internal var curRetryCnt = 0
    /**
     * Set in onStop when finishing, so onDestroy does not stop and release the player a second
     * time.
     */
    private var hasReleasePlayer = false

    /** 拖动进度时禁止播放器继续更新 */
    private var isSeek = false

    /**
     * Source for the direct download of local entries, and the fallback preview URL.
     */
    private val originVideoUrl by argument("extraUrl", "")
    /**
     * Preferred preview URL whenever it is not empty.
     */
    private val watermarkVideoUrl by argument("watermarkUrl", "")
    private val title by argument("title", "")
    /**
     * Cloud file ID of the clean export; saveVideo chooses between this and watermarkFileID by VIP
     * state.
     */
    private val fileID by argument("file_id", "")
    private val watermarkFileID by argument("watermarkFileId", "")
    private val videoID by argument("id", "")
    /**
     * Used only by resizeVideoPlayer; a 0 in either dimension skips resizing.
     */
    private val videoWidth by argument("width", 0)
    private val videoHeight by argument("height", 0)
    /**
     * When true, the rating buttons are hidden and saving downloads originVideoUrl directly
     * instead of going through the cloud download manager.
     */
    private val isLocal by argument("ARG_BOOL", false)
    /**
     * Its extend field holds JSON that is parsed into VideoCreateExtend; after a rating it is
     * rewritten and returned as the activity result.
     */
    private val videoListNode by argument("ARG_ENTITY", null as? VideoListNode)
    private val enterVideoType by argument("ENTER_TYPE", null as? String)
    /**
     * The last ID passed to downloadVideo; listener callbacks for any other ID are ignored, so an
     * older download cannot act on the screen.
     */
    private var currentDownloadFileId = ""
    /**
     * Created on the first cloud download and reused afterwards, with its flags overwritten on
     * each call.
     */
    private var cloudDownloadListener: MyCloudDownloadListener? = null
    /**
     * Start time in ms of the current cloud download, used for the durations that are tracked on
     * success and on failure.
     */
    private var videoDownloadEpoch = 0L
    private var videoLoadEpoch = 0L

    init {
        setViewProvider(bindingDelegate)
    }

    override fun initView() {
        super.initView()
        toImmersive(false)
        // Reset on every initView so that a later onDestroy releases the player.
        hasReleasePlayer = false
        initViewControl()
        initPlayer()
    }

    private fun initViewControl() {
        // A null isLocal counts as not local, so the rating buttons stay visible.
        binding.ivLike.isVisible = isLocal != true
        binding.ivUnLike.isVisible = isLocal != true

        binding.tvTitle.text = title
        binding.vwRelease.corners()
        // Restores a stored rating: 1 selects like, 2 selects dislike, and any other value or
        // unparsable JSON leaves both buttons unselected.
        getVideoCreateExtend()?.apply {
            when (userReviews) {
                1 -> {
                    binding.ivLike.isSelected = true
                    binding.ivUnLike.isSelected = false
                }

                2 -> {
                    binding.ivLike.isSelected = false
                    binding.ivUnLike.isSelected = true
                }
            }
        }

        binding.backBtn.setOnClickListener {
            // Stops playback before finishing so audio ends at once rather than on teardown.
            binding.player.stop()
            finish()
        }

        binding.ivLike.onLightClickListener {
            // 喜欢
            openFeedbackDialog(true)
        }

        binding.ivUnLike.onLightClickListener {
            // 不喜欢
            openFeedbackDialog(false)
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only updates the time overlay while the user drags; position pushes from
                // onProgressChange do not touch it because isSeek is false then. Progress is in ms
                // because max is the duration, so 75000 shows as 01:15.
                if (isSeek) {
                    seekBar?.let {
                        binding.tvPlayedProgress.text = transfMMtoNormal(it.progress.toLong())
                        binding.tvTotalProgress.text = transfMMtoNormal(binding.player.duration)
                    }
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                // Set first so onProgressChange stops moving the thumb while the finger controls
                // it.
                isSeek = true
                binding.llProgress.visibility = View.VISIBLE
                binding.tvPlayedProgress.text = transfMMtoNormal(binding.player.currentPosition)
                binding.tvTotalProgress.text = transfMMtoNormal(binding.player.duration)
                binding.llAvatarTip.visibility = View.GONE
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                isSeek = false
                // The player seeks only once, on release, to the final thumb position.
                binding.player.seekTo(binding.seekBar.progress.toLong())
                binding.llProgress.visibility = View.GONE
                binding.tvPlayedProgress.text = transfMMtoNormal(binding.player.currentPosition)
                binding.tvTotalProgress.text = transfMMtoNormal(binding.player.duration)
                binding.llAvatarTip.visibility = View.VISIBLE
            }
        })

        binding.vwSave.setOnClickListener {
            // Save and release share one path; the flag decides between sharing and the
            // saved-to-album toast.
            SaveVideoUtils.saveVideoFlow(this@VideoPreviewActivity) { saveVideo(false) }
        }

        binding.vwRelease.setOnClickListener {
            SaveVideoUtils.saveVideoFlow(this@VideoPreviewActivity) { saveVideo(true) }
        }
    }

    /**
     * Does nothing once a rating (1 or 2) is stored. The dialog callback passes true for like,
     * false for dislike and null for cancel. Only a non-null answer is written into the extend
     * JSON and returned as the RESULT_OK intent under ARG_ENTITY. If extend did not parse, the
     * buttons change but the node is not updated, and the result carries the unchanged node.
     */
    private fun openFeedbackDialog(isLiked: Boolean) {
        val videoCreateExtend = getVideoCreateExtend()
        when (videoCreateExtend?.userReviews) {
            1, 2 -> {
                // 已喜欢或不喜欢，不再提供以下操作
                return
            }
        }
        val dialog: BaseDialog = PreviewVideoFeedbackDialog(
            this@VideoPreviewActivity,
            null,
            isLiked,
            videoListNode?.id ?: 0L,
            videoListNode
        ) {
            if (it != null) {
                if (it) {
                    // 用户喜欢
                    binding.ivLike.isSelected = true
                    binding.ivUnLike.isSelected = false
                } else {
                    // 用户不喜欢
                    binding.ivLike.isSelected = false
                    binding.ivUnLike.isSelected = true
                }
                videoCreateExtend?.userReviews = if (it) 1 else 2 // 设置用户评价
                videoCreateExtend?.let { extend ->
                    videoListNode?.extend = Gson().toJson(extend)
                }
                (videoListNode as? Serializable)?.let { node ->
                    setResult(RESULT_OK, Intent().putExtra("ARG_ENTITY", node))
                }
            } else {
                // 用户取消了
                binding.ivLike.isSelected = false
                binding.ivUnLike.isSelected = false
            }
        }
        dialog.show()
    }

    /**
     * Yields null when there is no node or when Gson throws on the JSON, so callers treat a
     * missing extend and a bad extend the same way.
     */
    private fun getVideoCreateExtend(): VideoCreateExtend? {
        return try {
            Gson().fromJson(
                videoListNode?.extend ?: "", VideoCreateExtend::class.java
            )
        } catch (t: Throwable) {
            null
        }
    }

    private fun pause() {
        val player = binding.player
        val duration = player.duration
        val curPosition = player.currentPosition
        // Pauses only strictly inside the media. For example, with a duration of 30000 ms, a
        // position of 0 or 30000 leaves the player untouched.
        val needPause = duration > 0L && curPosition < duration && curPosition > 0L
        if (needPause) player.pause()
    }

    private fun hideProgressDialog() {
        // The 200 ms delay runs after the caller returns, so the check is repeated here in case
        // the dialog was closed or the activity was destroyed meanwhile.
        baseHandler.postDelayed({
            if (dialog.isShowing && !isDestroyed) {
                dialog.dismiss()
            }
        }, 200)
    }

    private fun initPlayer() {
        binding.ivPlay.setOnClickListener { play() }
        binding.player.setOnClickListener {
            // Taps are ignored while the loading view shows, which is the buffering state.
            if (binding.lvLoading.isVisible) return@setOnClickListener
            if (binding.player.isPlaying) {
                pause()
            } else {
                play()
            }
        }
        binding.player.setPlayListener(object : IPlayListener {
            override fun onPlay() {
                binding.ivPlay.isVisible = false
                binding.lvLoading.isVisible = false
            }

            override fun onPause() {
                binding.ivPlay.isVisible = true
                binding.lvLoading.isVisible = false

                binding.lvLoading.clearAnimation()
            }

            override fun onPrepared() {
                // Sets the seek bar scale to milliseconds, matching the positions pushed by
                // onProgressChange and read back by seekTo.
                binding.seekBar.max = binding.player.duration.toInt()
            }

            override fun onStop() {
                binding.ivPlay.isVisible = true
                binding.lvLoading.isVisible = false
            }

            override fun onBuffing() {
                binding.ivPlay.isVisible = false
                binding.lvLoading.isVisible = true
            }

            override fun onVolumeChanged(volume: Float) {
            }

            override fun onPlayerError(error: PlayerException) {
                // Each error below the cap schedules a fresh setUrl, prepare and play one second
                // later. Once the cap is reached, the failure toast is shown instead.
                if (curRetryCnt < MAX_RETRY_CNT) {
                    baseHandler.postDelayed({
                        curRetryCnt++
                        preparePlay()
                    }, 1000)
                } else {
                    showToast(R.string.project_video_load_failure)
                }
            }

            override fun onProgressChange(position: Long, duration: Long) {
                if (!isSeek) {
                    binding.seekBar.progress = position.toInt()
                }
            }
        })

        // Sizing is posted to the view queue, so it runs after layout, while play starts at once.
        resizeVideoPlayer()

        play()
        videoLoadEpoch = Date().time
    }

    /**
     * A positive duration means the media is already prepared, so it resumes and rewinds to 0
     * first if playback ended. Otherwise it loads the URL. An empty URL does nothing.
     */
    private fun play() {
        val previewUrl = getPreviewUrl()
        if (previewUrl.isEmpty()) {
            return
        }
        val player = binding.player
        if (player.duration > 0L) {
            // 已播放到结尾时从头开始
            if (player.currentPosition >= player.duration) {
                player.seekTo(0L)
            }
            player.play()
        } else {
            player.setUrl(previewUrl)
            player.prepare()
            player.play()
        }
    }

    /**
     * Unlike play, always reloads the URL and prepares again, which the error retry needs after a
     * failed load.
     */
    internal fun preparePlay() {
        val previewUrl = getPreviewUrl()
        if (previewUrl.isEmpty()) {
            return
        }
        val player = binding.player
        player.setUrl(previewUrl)
        player.prepare()
        player.play()
    }

    /**
     * 调整播放器大小，保持视频宽高比
     */
    private fun resizeVideoPlayer() {
        // Fits the video inside the player's measured box while keeping its aspect ratio. For
        // video 1080x1920 in a 1200x1600 box, 1920*1200 > 1080*1600, so the width is
        // 1080*1600/1920 = 900 and the height is 1600. In a 1080x2400 box the test fails, so the
        // size is 1080x1920. Integer division truncates.
        if (videoWidth == null || videoHeight == null || videoWidth == 0 || videoHeight == 0) {
            return
        }
        // Posted so the player has a measured size; a zero size after layout leaves the params
        // unchanged.
        binding.player.post {
            val playerWidth = binding.player.width
            val playerHeight = binding.player.height
            if (playerWidth == 0 || playerHeight == 0) {
                return@post
            }
            val param = binding.player.layoutParams
            if (videoHeight!! * playerWidth > videoWidth!! * playerHeight) {
                param.width = videoWidth!! * playerHeight / videoHeight!!
                param.height = playerHeight
            } else {
                param.width = playerWidth
                param.height = videoHeight!! * playerWidth / videoWidth!!
            }
            binding.player.layoutParams = param
        }
    }

    internal fun saveVideo(isRelease: Boolean) {
        // Local entries download originVideoUrl into the Temp folder under a timestamp .mp4 name,
        // multiplying each progress value by 100 for the dialog.
        if (isLocal == true) {
            pause()
            lifecycleScope.launchSafely {
                showProgressDialog()
                OkHttpDownloadHelper.download(url = this@VideoPreviewActivity.originVideoUrl ?: "",
                    savePath = AppFileProvider.get(FolderName.Temp),
                    fileName = "${System.currentTimeMillis()}.mp4",
                    progressCallback = { progress ->
                        if (dialog.isShowing) dialog.setProgress(progress * 100)
                    },
                    successCallback = { filePath ->
                        if (dialog.isShowing) hideProgressDialog()
                        saveVideoToAlbum(filePath, isRelease, false)
                    })
            }.invokeOnCompletion { t ->
                if (t == null || t is CancellationException) return@invokeOnCompletion
                if (dialog.isShowing) {
                    hideProgressDialog()
                    showToast(R.string.project_download_failure)
                }
                CreativeTrack.myVideoDownload("1", t.message ?: "")
            }
            return
        }
        pause()
        // VIP users with a watermarked export choose between the two versions in a dialog, and
        // otherwise get the clean one. Non-VIP users get the watermarked export when it exists,
        // and otherwise the clean one.
        if (accountService().value.isVIP()) {
            if (watermarkFileID.isNullOrEmpty()) {
                downloadVideo(fileID, isRelease, false)
            } else {
                val dialog = VideoDownloadConfirmDialog.newInstance(isRelease, {
                    // 选择保存原视频
                    downloadVideo(fileID, isRelease, false)
                }, {
                    // 选择保存带水印视频
                    downloadVideo(watermarkFileID, isRelease, true)
                })
                dialog.show(supportFragmentManager, "VideoDownloadConfirmDialog")
            }
        } else {
            if (watermarkFileID.isNullOrEmpty().not()) {
                downloadVideo(watermarkFileID, isRelease, true)
            } else downloadVideo(fileID, isRelease, false)
        }
    }

    /**
     * An empty ID is ignored. If the manager already reports a path with an extension, the export
     * is treated as present and saved directly. Otherwise a cloud download starts with the shared
     * listener, whose flags are set before the download call.
     */
    private fun downloadVideo(fileId: String?, isRelease: Boolean, containWatermark: Boolean) {
        if (fileId.isNullOrEmpty()) return
        currentDownloadFileId = fileId
        val videoFilePath = CloudDownloadMgr.exportVideoFilePath(fileId)
        if (videoFilePath.isNotEmpty() && FileUtils.hasExtension(videoFilePath)) {
            // 文件存在直接保存相册
            saveVideoToAlbum(videoFilePath, isRelease, containWatermark)
        } else {
            CreativeTrack.startMyVideoDownloadTime = System.currentTimeMillis()
            (cloudDownloadListener ?: MyCloudDownloadListener().apply {
                cloudDownloadListener = this
            }).apply {
                this.isRelease = isRelease
                this.containWatermark = containWatermark
                CloudDownloadMgr.downloadExportVideo(fileId, this)
                showProgressDialog()
                videoDownloadEpoch = Date().time
            }
        }
    }

    internal fun saveVideoToAlbum(filePath: String, isRelease: Boolean, containWatermark: Boolean) {
        // Returns early while the activity is finishing, destroyed or has saved its state, so no
        // toast, share or dialog is started then.
        if (isDestroyed || isFinishing || supportFragmentManager.isStateSaved) return
        lifecycleScope.launchSafely {
            // A null path from AlbumUtils ends the save with the album-failure toast; nothing is
            // tracked and no share happens.
            val dstPath: String = AlbumUtils.saveFileToAlbum(this@VideoPreviewActivity, filePath) ?: run {
                showToast(R.string.project_save_failure_album)
                return@launchSafely
            }
            // Parsed again only for tracking; a missing or bad extend falls back to the default
            // video type and the literal owner string.
            val extend = try {
                Gson().fromJson(videoListNode?.extend, VideoCreateExtend::class.java)
            } catch (_: Throwable) {
                null
            }
            // Recorded on every successful album save, whether it ends in sharing or in the toast.
            NPSManager.persistVideoSaveDateInfo()
            if (isRelease) {
                // Pauses before handing the saved album copy to the share flow, tagged as coming
                // from preview.
                pause()
                CommonShareHelper.shareVideo(
                    this@VideoPreviewActivity,
                    dstPath,
                    videoID.toString(),
                    CommonShareHelper.FromPreview,
                    enterVideoType ?: "0",
                )
                TrackCommon.trackResultShareResult(
                    taskId = videoListNode?.id ?: 0L,
                    watermark = containWatermark,
                    funcName = extend?.videoType ?: VideoCreateExtend.VideoType.DEFAULT.type,
                    aiOwnerInfo = extend?.algorithmVendor ?: "huawei",
                )
            } else {
                // A plain save offers the rating prompt and confirms with a toast instead of
                // sharing.
                RatingDialog.showRateDlg(
                    this@VideoPreviewActivity,
                    CommonShareHelper.FromPreview.source
                )
                showToast(R.string.project_saved_to_album)

                TrackCommon.trackSaveResultSuccess(
                    taskId = videoListNode?.id ?: 0L,
                    watermark = containWatermark,
                    funcName = extend?.videoType ?: VideoCreateExtend.VideoType.DEFAULT.type,
                    aiOwnerInfo = extend?.algorithmVendor ?: "huawei",
                )
            }
        }
    }

    private fun showProgressDialog() {
        // Each call resets the text and the progress to 0, so a reused dialog does not show an old
        // value.
        if (isDestroyed || isFinishing) return
        dialog.show()
        dialog.setContent(getString(R.string.project_video_downloading))
        dialog.setProgress(0F)
    }

    private fun getPreviewUrl(): String {
        // An empty string here makes play and preparePlay return without touching the player.
        return if (!watermarkVideoUrl.isNullOrEmpty()) watermarkVideoUrl ?: "" else originVideoUrl ?: ""
    }

    private fun transfMMtoNormal(milliseconds: Long): String {
        // Switches to HH:mm:ss from one hour on. For example, 3725000 ms formats as 01:02:05 and
        // 75000 ms as 01:15.
        val formatter = if (milliseconds >= 60 * 60 * 1000)
            SimpleDateFormat("HH:mm:ss")
        else
            SimpleDateFormat("mm:ss")
        // 格式化的是时长，不能带入本地时区偏移
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(milliseconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!hasReleasePlayer) {
            binding.player.stop()
            binding.player.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses whenever the activity leaves the foreground; resuming needs a tap, since nothing
        // restarts it here.
        binding.player.pause()
    }

    override fun onStop() {
        super.onStop()
        // Releases early when finishing, and the flag stops onDestroy from doing it again.
        if (isFinishing) {
            hasReleasePlayer = true
            binding.player.stop()
            binding.player.release()
        }
    }

    /**
     * Every callback drops events while the activity is finishing, destroyed or has saved its
     * state, and drops events for any ID other than currentDownloadFileId.
     */
    inner class MyCloudDownloadListener : CloudDownloadListener {
        var isRelease: Boolean = false
        var containWatermark: Boolean = false
        override fun onDownloadDone(fileID: String, filePath: String) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            if (fileID != currentDownloadFileId) return
            val exportDirPath = CloudDownloadMgr.exportVideoFileDirPath(fileID)

            val fileLen = File(filePath).length()
            // Copies the download into the export folder under its name without suffix, then
            // renames it to the full name. For example, abc.mp4 is copied as abc and renamed to
            // abc.mp4, which finalPath points to.
            val dstPath = File(
                exportDirPath, FileUtils.getFileNameWithoutSuffix(filePath)
            ).absolutePath
            val ok = FileUtils.copyFile(filePath, dstPath)
            val newDstName = FileUtils.getFileName(filePath)
            val finalPath = if (ok) File(exportDirPath, newDstName).absolutePath else ""
            if (ok && newDstName != null) FileUtils.rename(dstPath, newDstName)

            // The temp data is deleted whether or not the copy succeeded.
            CloudDownloadMgr.deleteTemp(fileID)
            if (dialog.isShowing) hideProgressDialog()
            // A failed copy shows the download-failure toast, tracks "1" and skips the album save.
            if (!ok) {
                showToast(R.string.project_download_failure)
                CreativeTrack.myVideoDownload("1")
                return
            }
            saveVideoToAlbum(finalPath, isRelease, containWatermark)

            // Measured from videoDownloadEpoch, which downloadVideo set when this download
            // started.
            val duration = Date().time - videoDownloadEpoch
            CreativeTrack.videoDownload(fileID, duration, 0, enterVideoType ?: CreativeTrack.EnterVideoType.DEFAULT.value)
            CreativeTrack.myVideoDownload("0")
            QualityTrack.downloadCloud(type = "0", size = fileLen, duration = duration, result = true, reason = null)
        }

        override fun onDownloadProgress(fileID: String, progress: Float) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            if (fileID != currentDownloadFileId) return
            // The dialog gets the progress multiplied by 100; updates are skipped once it is
            // hidden.
            if (dialog.isShowing) dialog.setProgress(progress * 100)
        }

        override fun onDownloadCancel(fileID: String) {
        }

        override fun onDownloadFailure(fileID: String, code: Int, msg: String) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            if (fileID != currentDownloadFileId) return
            // The toast appears only if the progress dialog was still visible.
            if (dialog.isShowing) {
                hideProgressDialog()
                showToast(R.string.project_download_failure)
            }
            CreativeTrack.myVideoDownload("1", msg)

            val duration = Date().time - videoDownloadEpoch
            // A failure reports size -1 and the error code as the reason.
            QualityTrack.downloadCloud(type = "0", size = -1, duration = duration, result = false, reason = code.toString())
        }
    }
}
