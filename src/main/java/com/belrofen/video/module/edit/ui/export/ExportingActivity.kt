/*
 * Shows the result screen after a video job is submitted: it previews a cover, polls the job until
 * it finishes, then swaps the cover for a playable preview and offers save and share. Control runs
 * from initView through the cover loaders to startQueryResult and queryResult, whose outcome feeds
 * onVideoResult; that either schedules another poll, leaves for the creation list, or calls
 * onSuccess, which wires the controls and player and fetches the preview URL. The file ids and
 * previewUrl stored on success are shared by the save, download and play paths. Downloads report
 * back through one reused listener, filtered by curDownloadFileId. The intro animation runs once,
 * and when it ends playback starts.
 */
package com.belrofen.video.module.edit.ui.export

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.belrofen.video.module.common.CommonShareHelper
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.creative.CloudDownloadListener
import com.belrofen.video.module.common.creative.CloudDownloadMgr
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.feedback.RatingDialog
import com.belrofen.video.module.common.nps.NPSManager
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.services.projectService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.SaveVideoUtils
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.edit.databinding.ActivityExportingBinding
import com.belrofen.video.module.edit.track.ExportTracker
import com.belrofen.video.module.res.R
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.xiaocydx.sample.launchSafely
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.AlbumUtils
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Registered with ARouter under this path so other modules can open it by route string with the
 * ARG_* extras read below.
 */
@Route(path = "/module_edit/exporting")
class ExportingActivity : BaseActivity() {

    /**
     * Registering the provider with setViewProvider lets BaseActivity inflate the binding; every
     * view access in this class goes through it.
     */
    internal val binding by ViewBindingProvider(ActivityExportingBinding::class.java).also { setViewProvider(it) }

    /**
     * Defaults to 0, and startQueryResult treats both null and 0 as "no job", so no polling starts
     * in that case.
     */
    internal val id by argument<Long?>("ARG_ID", 0)
    private val coverId by argument<String?>("ARG_ENTITY", "")
    private val coverPath by argument<String?>("ARG_PATH", "")

    /**
     * True while the user drags the seek bar; onProgressChange then leaves the bar alone so player
     * updates do not fight the drag.
     */
    private var isSeek = false
    /**
     * Set from the first onBuffing until onPrepared or an error; while it is true, onPause leaves
     * the player running.
     */
    private var isBuffering = false
    /**
     * Counts player error retries against MAX_RETRY_CNT.
     */
    internal var curRetryCnt = 0
    /**
     * Set only by onPreviewUrlSuccess; play and preparePlay do nothing while it is null or empty.
     */
    private var previewUrl: String? = null
    /**
     * videoId, originFileId and watermarkFileId are filled together in onSuccess and read later by
     * saveVideo and the share tracking.
     */
    private var videoId: Long? = null
    private var originFileId: String? = null
    private var watermarkFileId: String? = null
    /**
     * Tag passed to every ExportTracker call; replaced in initView by the ARG_ENTRY extra when
     * present.
     */
    private var entrance = "0"

    private val dialog by lazy { CommonAnimProgressDialog(this@ExportingActivity) }
    private var cloudDownloadListener: MyCloudDownloadListener? = null
    /**
     * Id of the download this screen currently waits for; listener callbacks for any other id are
     * dropped, so a late callback from an earlier download cannot close the dialog or save the
     * wrong file.
     */
    private var curDownloadFileId: String? = null

    // Polls the creation progress until it reaches 100; failed polls are ignored and retried
    internal suspend fun createVideoProgress(videoId: Long, delayTimeMillis: Long): Flow<Float> =
        flow {
            // Only exactly 100.0 ends the loop, besides the activity finishing or being destroyed;
            // a null response emits nothing and simply waits another delayTimeMillis before asking
            // again.
            var progress = 0.0f
            while (progress != 100.0f && !isFinishing && !isDestroyed) {
                runCatching {
                    delay(delayTimeMillis)
                    val createVideoProcess = Creative.api.createVideoProgress(videoId)
                    createVideoProcess?.let {
                        progress = it.percent
                        emit(progress)
                    }
                }.onFailure {
                    // Cancellation must escape runCatching, otherwise cancelling the collector
                    // would keep this loop polling.
                    if (it is CancellationException) throw it
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Shows the cover twice, as a blurred tinted background and as the rounded foreground, then
     * starts polling after 500 ms; anim switches the foreground view's progress animation on.
     */
    private fun onCoverPreload(cover: String?, anim: Boolean) {
        Glide.with(this)
            .load(cover)
            .transform(BlurTransformation(24, 24), ColorFilterTransformation(Color.parseColor("#83000000")))
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .into(binding.ivCoverBg)

        binding.ivCover.enableAnim = anim
        Glide.with(this)
            .load(cover)
            .transform(ColorFilterTransformation(Color.parseColor("#33000000")), RoundedCorners(8.dp))
            .into(binding.ivCover)
        // Polling starts here only after the cover has been handed to Glide, so the cover appears
        // before progress arrives.
        baseHandler.postDelayed({
            startQueryResult()
        }, 500)
    }

    /**
     * Preloads the downloaded cover first; on success it is shown with animation, and on failure
     * polling starts without a cover so the screen is never stuck.
     */
    private fun loadCover(url: String?) {
        Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onCoverPreload(url, true)
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                startQueryResult()
                return false
            }
        }).preload()
    }

    private var animatorSet: AnimatorSet? = AnimatorSet()
    /**
     * Picks the cover source and, on every branch, ends up calling startQueryResult: directly,
     * after onCoverPreload's delay, or from a failed cover download or load.
     */
    override fun initView() {
        super.initView()
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().statusBarDarkFont(false)
            .navigationBarDarkIcon(false).init()
        entrance = intent.getStringExtra("ARG_ENTRY") ?: "0"
        binding.ivCover.radius = 8.dp
        binding.ivCover.progressSize = 4.dpf
        binding.ivCover.textSize = 22.dpf
        // Opens the main screen at position 2 with this job id when present, and finishes either
        // way.
        binding.tvMyCreation.setOnClickListener {
            ExportTracker.traceTalkingPhotoMyCreation(entrance)
            if (id != null) {
                ARouter.getInstance().build("/module_main/main_activity")
                    .withLong("ARG_ID", id!!)
                    .withInt("ARG_POSITION", 2)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(this@ExportingActivity)
            }
            finish()
        }

        binding.btnShare.corners()

        // A local cover file that exists wins and is shown without the progress animation;
        // otherwise a non-empty cloud id is downloaded first.
        if (!TextUtils.isEmpty(coverPath) && File(coverPath!!).exists()) {
            onCoverPreload(coverPath, false)
        } else if (!TextUtils.isEmpty(coverId)) {
            lifecycleScope.launchSafely {
                val filePath = CloudHelper.download(coverId!!).filePath
                loadCover(filePath)
            }.invokeOnCompletion {
                if (it == null || it is CancellationException) {return@invokeOnCompletion}
                it.printStackTrace()
                startQueryResult()
            }
        } else {
            startQueryResult()
        }
    }

    /**
     * Guards queryResult against a missing or zero id.
     */
    private fun startQueryResult() {
        id?.let {
            if (it != 0L) {
                queryResult(it)
            }
        }
    }

    /**
     * Installed only from onSuccess, so the home, save and share buttons and the seek bar act only
     * once a result exists.
     */
    private fun initViewControl() {

        binding.ivHome.setOnClickListener {
            ExportTracker.traceTalkingPhotoHomeClick(entrance)
            binding.player.stop()
            // Without the extra the source counts as "talking photo", which sends the user to the
            // talking photo route instead of the home tab.
            val createSource = intent.getStringExtra("ARG_CREATE_SOURCE") ?: "talking photo"
            if (createSource == "home") {
                ARouter.getInstance().build("/module_main/main_activity")
                    .withInt("ARG_POSITION", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(this)
            } else {
                ARouter.getInstance().build("/module_edit/talking_photo").navigation()
            }
            finish()
        }

        binding.sbTrackView.setProgressColor(Color.parseColor("#FF6940"))
        binding.sbTrackView.setupWithSeekBar(binding.seekBar, object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeek = true
            }

            // Seeks once on release rather than on every change, using the bar's value, which
            // onPrepared sized to the player duration.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeek = false
                seekBar?.let {
                    binding.player.seekTo(it.progress.toLong())
                }
            }
        })

        binding.btnSave.setOnClickListener {
            // saveVideoFlow runs the block; share and save differ only in the flag passed to
            // saveVideo.
            SaveVideoUtils.saveVideoFlow(this@ExportingActivity) {
                saveVideo(false)
            }
        }

        binding.btnShare.setOnClickListener {
            ExportTracker.traceTalkingPhotoPublish(entrance)
            SaveVideoUtils.saveVideoFlow(this@ExportingActivity) {
                saveVideo(true)
            }
        }

        dialog.setOnDismissListener {
        }
    }

    /**
     * The completion of the polling coroutine, including any failure, is handled by
     * QueryResultExceptionHandler.
     */
    private fun queryResult(id: Long) {
        lifecycleScope.launchSafely {
            queryResultBlock(id)
        }.invokeOnCompletion(QueryResultExceptionHandler())
    }

    /**
     * status and minStatus are compared to 1, 2 and 3, the same values as GENERATE_ING,
     * GENERATE_DONE and GENERATE_FAILURE. Cases: 1 and 1 polls again after 300 ms; 2 and 2
     * completes; 3 in minStatus with status 1 or 2 leaves for the creation list; status 2 with any
     * other minStatus polls after 500 ms. Any other status, or status 1 with minStatus 2, does
     * nothing, so polling stops.
     */
    internal fun onVideoResult(
        status: Int,
        id: Long,
        originFileId: String?,
        watermarkFileId: String?,
        minStatus: Int,
    ) {
        if (status == 1) {
            if (minStatus == 1) {
                baseHandler.postDelayed({
                    queryResult(id)
                }, 300)
            } else if (minStatus == 3) {
                toCreationList(id)
            }
        } else if (status == 2) {
            if (minStatus == 2) {
                // Finishing is posted to baseHandler so the cover progress jumps to 100 and
                // onSuccess wires the views as a queued message.
                baseHandler.post {
                    binding.ivCover.animateToProgress(100)
                    onSuccess(id, originFileId, watermarkFileId)
                }
            } else if (minStatus == 3) {
                toCreationList(id)
            } else {
                baseHandler.postDelayed({
                    queryResult(id)
                }, 500)
            }
        }
    }

    /**
     * Stores the result ids before wiring the controls, because the save and share handlers read
     * these fields when clicked.
     */
    private fun onSuccess(id: Long, originFileId: String?, watermarkFileId: String?) {
        this.videoId = id
        this.originFileId = originFileId
        this.watermarkFileId = watermarkFileId
        initViewControl()
        initPlayer()
        getPreviewUrl(originFileId, watermarkFileId)
    }

    private fun getPreviewUrl(originFileId: String?, watermarkFileId: String?) {
        // The watermarked file is preferred for preview; with no watermark id the original is
        // used, and if both are missing the id is an empty string.
        val fileId = if (watermarkFileId.isNullOrEmpty()) originFileId ?: "" else watermarkFileId
        lifecycleScope.launchSafely {
            com.belrofen.video.module.edit.ui.export.getPreviewUrl(fileId, this@ExportingActivity)
        }.invokeOnCompletion(GetPreviewUrlExceptionHandler(fileId, this))
    }

    /**
     * Hides the loader, enables play and seeking, resizes the player to the video's shape, and
     * prepares playback when the URL is not empty.
     */
    internal fun onPreviewUrlSuccess(uri: String, videoWidth: Int, videoHeight: Int) {
        previewUrl = uri
        binding.lvLoading.isVisible = false
        binding.ivPlay.isVisible = true
        binding.seekBar.isEnabled = true
        if (videoWidth != 0 && videoHeight != 0) {
            // Fit the player into refView while keeping the video's aspect ratio
            binding.refView.post {
                val parentWidth = binding.refView.width
                val parentHeight = binding.refView.height
                if (parentHeight != 0 && parentWidth != 0) {
                    val lp = binding.playerHolder.layoutParams

                    // Comparing cross products avoids floating point. Example: a 1000x1000 parent
                    // with a 1080x1920 video gives 1,920,000 > 1,080,000, so height stays 1000 and
                    // width becomes 1000*1080/1920 = 562; a 1920x1080 video takes the other
                    // branch, giving width 1000 and height 562.
                    if (parentWidth * videoHeight > parentHeight * videoWidth) {
                        lp.width = parentHeight * videoWidth / videoHeight
                        lp.height = parentHeight
                    } else {
                        lp.width = parentWidth
                        lp.height = parentWidth * videoHeight / videoWidth
                    }

                    binding.playerHolder.layoutParams = lp
                }
            }
        }
        if (!TextUtils.isEmpty(uri)) {
            binding.player.setUrl(uri)
            binding.player.prepare()
        }
    }

    /**
     * VIP users with a watermarked file get a dialog choosing between original and watermarked;
     * non-VIP users get the watermarked file whenever one exists. Without a watermark id both get
     * the original. If projectService() returns null, the dialog step does nothing.
     */
    internal fun saveVideo(share: Boolean) {
        if (accountService().value.isVIP()) {
            if (watermarkFileId.isNullOrEmpty()) {
                downloadVideo(originFileId, share, false)
            } else {
                projectService()?.showVideoDownloadConfirmDialog(
                    this,
                    share,
                    { downloadVideo(originFileId, share, false) },
                    { downloadVideo(watermarkFileId, share, true) }
                )
            }
        } else {
            if (watermarkFileId.isNullOrEmpty()) {
                downloadVideo(originFileId, share, false)
            } else {
                downloadVideo(watermarkFileId, share, true) //有水印
            }
        }
    }

    /**
     * Dismissal is delayed 200 ms and rechecks that the dialog is showing and the activity alive
     * at that time.
     */
    private fun hideProgressDialog() {
        baseHandler.postDelayed({
            if (dialog.isShowing && !isDestroyed) {
                dialog.dismiss()
            }
        }, 200)
    }

    private fun showProgressDialog() {
        if (!isDestroyed && !isFinishing) {
            dialog.show()
            dialog.setContent(getString(R.string.project_video_downloading))
            dialog.setProgress(0F)
        }
    }

    /**
     * release is the share flag and travels through the listener into saveVideoToAlbum; a null or
     * empty id does nothing.
     */
    private fun downloadVideo(
        fileId: String?,
        release: Boolean,
        containWatermark: Boolean,
    ) {
        if (fileId.isNullOrEmpty()) {
            return
        }

        curDownloadFileId = fileId
        pause()
        val downloadMgr = CloudDownloadMgr
        val savePath = downloadMgr.exportVideoFilePath(fileId)
        // An exported file already on disk with an extension is saved straight to the album, with
        // no download or dialog.
        if (savePath.isNotEmpty() && FileUtils.hasExtension(savePath)) {
            saveVideoToAlbum(savePath, release, containWatermark)
            return
        }

        CreativeTrack.startMyVideoDownloadTime = System.currentTimeMillis()
        // One listener is reused across downloads, and its flags are overwritten per call, so they
        // always describe the most recent request.
        cloudDownloadListener = (cloudDownloadListener ?: MyCloudDownloadListener()).also {
            it.isRelease = release
            it.containWatermark = containWatermark
        }
        downloadMgr.downloadExportVideo(fileId, cloudDownloadListener!!)
        showProgressDialog()
    }

    /**
     * Receives download events for this screen; every callback first drops events after finishing
     * or for a file other than curDownloadFileId.
     */
    inner class MyCloudDownloadListener : CloudDownloadListener {

        var isRelease = false
        var containWatermark = false

        override fun onDownloadProgress(fileID: String, progress: Float) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
                return
            }
            if (fileID != curDownloadFileId) {
                return
            }
            // The manager's progress is multiplied by 100 before it reaches the dialog, so a
            // reported 0.35 shows as 35.
            val progressPercent = progress * 100
            if (dialog.isShowing) {
                dialog.setProgress(progressPercent)
            }
        }

        override fun onDownloadDone(fileID: String, filePath: String) {
            if (isFinishing || isDestroyed) {
                return
            }
            // While state is saved, the same handler is re-run once the lifecycle is resumed, so a
            // download finishing in the background is still saved on return.
            if (supportFragmentManager.isStateSaved) {
                lifecycleScope.launchWhenResumed {
                    onDownloadDone(fileID, filePath)
                }
                return
            }
            if (fileID != curDownloadFileId) {
                return
            }

            val downloadMgr = CloudDownloadMgr
            val fileDir = downloadMgr.exportVideoFileDirPath(fileID)
            File(filePath).length()
            // The downloaded file is copied into the export directory under the name from
            // getFileNameWithoutSuffix and then renamed to getFileName's name; path points at that
            // final name and stays empty when the copy fails.
            val tempPath = File(
                fileDir,
                FileUtils.getFileNameWithoutSuffix(filePath)
            ).absolutePath

            val isCopySuccess = FileUtils.copyFile(filePath, tempPath)
            val name = FileUtils.getFileName(filePath)
            var path = ""
            if (isCopySuccess) {
                path = File(fileDir, name).absolutePath
            }
            if (isCopySuccess && name != null) {
                FileUtils.rename(tempPath, name)
            }
            downloadMgr.deleteTemp(fileID)
            if (dialog.isShowing) {
                hideProgressDialog()
            }
            saveVideoToAlbum(path, isRelease, containWatermark)
        }

        override fun onDownloadCancel(fileID: String) {
        }

        override fun onDownloadFailure(fileID: String, errorCode: Int, msg: String) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
                return
            }
            if (fileID != curDownloadFileId) {
                return
            }

            // Failures are tracked with code and message combined as "[code]msg"; the toast
            // appears only if the progress dialog was still showing.
            ExportTracker.traceTalkingPhotoDownload(
                entrance,
                "1",
                "[$errorCode]$msg"
            )
            if (dialog.isShowing) {
                hideProgressDialog()
                showToast(R.string.project_download_failure)
            }
        }
    }

    /**
     * Copies the file into the album, then either shares it (release) or reports a plain save with
     * a rating prompt and toast; both outcomes are tracked.
     */
    private fun saveVideoToAlbum(path: String, release: Boolean, isWatermark: Boolean) {
        if (isDestroyed || isFinishing || supportFragmentManager.isStateSaved) {
            return
        }
        lifecycleScope.launchSafely {
            val albumPath = AlbumUtils.saveFileToAlbum(this@ExportingActivity, path)
            // A null album path is a failure; the download trace is written only for plain saves,
            // while the toast shows in both cases.
            if (albumPath == null) {
                if (!release) {
                    ExportTracker.traceTalkingPhotoDownload(
                        entrance,
                        "1",
                        getStr(R.string.project_save_failure_album)
                    )
                }
                showToast(R.string.project_save_failure_album)
                return@launchSafely
            }
            // Recorded on any successful album save, before the share or save branch.
            NPSManager.persistVideoSaveDateInfo()
            if (release) {
                pause()
                CommonShareHelper.shareVideo(
                    this@ExportingActivity,
                    albumPath,
                    videoId.toString(),
                    CommonShareHelper.FromTalkingPhoto,
                    CreativeTrack.EnterVideoType.TALKING_PHOTO.value
                )
                TrackCommon.trackResultShareResult(
                    videoId ?: 0L,
                    isWatermark,
                    VideoCreateExtend.VideoType.TALKING_PHOTO.type,
                    "huawei"
                )
            } else {
                ExportTracker.traceTalkingPhotoDownload(entrance, "0")
                RatingDialog.showRateDlg(this@ExportingActivity, CommonShareHelper.FromTalkingPhoto.source)
                showToast(R.string.project_saved_to_album)
                TrackCommon.trackResultShareResult(
                    videoId ?: 0L,
                    isWatermark,
                    VideoCreateExtend.VideoType.TALKING_PHOTO.type,
                    "huawei"
                )
            }
        }
    }

    private fun initPlayer() {
        // The play icon and the player surface both toggle playback; the surface ignores taps
        // while the loading view is visible.
        binding.ivPlay.setOnClickListener {
            if (binding.player.isPlaying) {
                pause()
            } else {
                play()
            }
        }

        binding.player.setOnClickListener {
            if (binding.lvLoading.isVisible) {return@setOnClickListener}
            if (binding.player.isPlaying) {
                pause()
            } else {
                play()
            }
        }

        binding.player.setPlayListener(object : IPlayListener {
            override fun onVolumeChanged(vol: Float) {
            }

            override fun onBuffing() {
                isBuffering = true
                binding.ivPlay.isVisible = false
                // The loader is shown only after the intro animation has ended and cleared
                // animatorSet; during the animation the buffering state stays hidden.
                binding.lvLoading.isVisible = animatorSet == null
            }

            override fun onPlay() {
                binding.ivPlay.isVisible = false
                binding.ivPlay.setImageResource(R.drawable.ic24_edit_stop)
            }

            override fun onStop() {
                binding.ivPlay.isVisible = true
                binding.ivPlay.setImageResource(R.drawable.ic24_edit_play)
            }

            override fun onPause() {
                binding.ivPlay.isVisible = true
                binding.ivPlay.setImageResource(R.drawable.ic24_edit_play)
            }

            // Sizes the seek bar and track view to the duration in the player's units, then starts
            // the intro animation, which itself does nothing once it has already run.
            override fun onPrepared() {
                isBuffering = false
                binding.ivPlay.isVisible = true
                binding.ivPlay.setImageResource(R.drawable.ic24_edit_play)
                binding.seekBar.max = binding.player.duration.toInt()
                binding.sbTrackView.setMax(binding.seekBar.max)
                binding.lvLoading.isVisible = false
                binding.ivPlay.isVisible = true
                startAnimation()
            }

            override fun onProgressChange(position: Long, duration: Long) {
                if (!isSeek) {
                    binding.seekBar.progress = position.toInt()
                }
            }

            // Retries after one second while curRetryCnt is below MAX_RETRY_CNT; the counter rises
            // inside the delayed block. With 3 allowed, errors at counts 0, 1 and 2 retry, and the
            // fourth error shows a toast and leaves for the creation list.
            override fun onPlayerError(error: PlayerException) {
                isBuffering = false
                if (curRetryCnt < MAX_RETRY_CNT) {
                    baseHandler.postDelayed({
                        curRetryCnt++
                        preparePlay()
                    }, 1000)
                } else {
                    showToast(R.string.project_video_load_failure)
                    toCreationList(id)
                }
            }
        })
    }

    /**
     * Back does nothing here; leaving goes through the home or creation buttons or toCreationList.
     */
    override fun onBackPressed() {
    }

    /**
     * With a known duration the player resumes, rewinding to 0 when it sits at the end; with no
     * duration yet it loads previewUrl and starts.
     */
    private fun play() {
        if (previewUrl.isNullOrEmpty()) {
            return
        }

        if (binding.player.duration > 0) {
            if (binding.player.currentPosition >= binding.player.duration) {
                binding.player.seekTo(0)
            }

            binding.player.play()
        } else {
            binding.player.setUrl(previewUrl!!)
            binding.player.prepare()
            binding.player.play()
        }
    }

    /**
     * Reloads previewUrl from scratch; used by the error retry.
     */
    internal fun preparePlay() {
        if (previewUrl.isNullOrEmpty()) {
            return
        }
        binding.player.setUrl(previewUrl!!)
        binding.player.prepare()
        binding.player.play()
    }

    /**
     * Pauses only strictly between the start and the end, so a player that has not started or has
     * finished is left as it is.
     */
    private fun pause() {
        if (binding.player.duration > 0 &&
            binding.player.currentPosition < binding.player.duration &&
            binding.player.currentPosition > 0
        ) {
            binding.player.pause()
        }
    }

    /**
     * Builds the one-time transition from the generating state to the player: heading and home
     * fade in, the generating texts slide up 57dp and fade, the player grows from 10% scale, the
     * bottom bar rises 152dp and the blurred background fades, all together over 1000 ms.
     */
    private fun startAnimation() {
        if (animatorSet == null) {
            return
        }
        val alpha = ObjectAnimator.ofFloat(binding.tvTitle, "alpha", 0F, 1F)
        val tvAlpha = ObjectAnimator.ofFloat(binding.tvGenerating, "alpha", 1F, 0F)
        val tvY = ObjectAnimator.ofFloat(binding.tvGenerating, "translationY", 0F, (-57).dpf)
        val scaleX = ObjectAnimator.ofFloat(binding.tvGenerating, "scaleX", 1F, 0.82F)
        val scaleY = ObjectAnimator.ofFloat(binding.tvGenerating, "scaleY", 1F, 0.82F)

        val descY = ObjectAnimator.ofFloat(binding.tvDesc, "translationY", 0F, (-57).dpf)
        val tvDescAlpha = ObjectAnimator.ofFloat(binding.tvDesc, "alpha", 1F, 0F)

        val playerAlpha = ObjectAnimator.ofFloat(binding.playerHolder, "alpha", 0.5F, 1F)
        val playerScaleX = ObjectAnimator.ofFloat(binding.playerHolder, "scaleX", 0.1F, 1F)
        val playerScaleY = ObjectAnimator.ofFloat(binding.playerHolder, "scaleY", 0.1F, 1F)

        val bottomLayoutY =
            ObjectAnimator.ofFloat(binding.bottomButtonLayout, "translationY", 152.dpf, 0F)
        val coverBgAlpha = ObjectAnimator.ofFloat(binding.ivCoverBg, "alpha", 1F, 0F)
        val homeAlpha = ObjectAnimator.ofFloat(binding.ivHome, "alpha", 0F, 1F)

        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.tvTitle.isVisible = true
                binding.playerHolder.isVisible = true
                binding.ivCover.isVisible = false
                binding.bottomButtonLayout.isVisible = true
                binding.ivHome.isVisible = true
            }

            // Forces every view into its final state and clears animatorSet, so later onPrepared
            // calls skip the animation; playback starts only if the activity is resumed.
            override fun onAnimationEnd(animation: Animator) {
                binding.ivHome.isVisible = true
                binding.ivHome.alpha = 1F
                binding.tvGenerating.isVisible = false
                binding.tvDesc.isVisible = false
                binding.ivCoverBg.isVisible = false
                binding.ivCover.isVisible = false
                binding.ivPlay.isVisible = true
                binding.seekBar.isVisible = true
                binding.tvTitle.isVisible = true
                binding.tvTitle.alpha = 1F
                animatorSet = null
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    play()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Cancelling, as onDestroy does through stopAnimation, lands in the same final
                // state as a normal end.
                onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animatorSet?.playTogether(
            alpha, tvAlpha, tvY, scaleX, scaleY,
            descY, tvDescAlpha,
            playerAlpha, playerScaleX, playerScaleY,
            bottomLayoutY, coverBgAlpha, homeAlpha
        )
        animatorSet?.duration = 1000
        animatorSet?.start()
    }

    /**
     * Cancels only a started or running set; an already cleared set is ignored.
     */
    private fun stopAnimation() {
        if (animatorSet?.isStarted == true || animatorSet?.isRunning == true) {
            animatorSet?.cancel()
        }
    }

    /**
     * Opens the main screen at position 2, adding the job id only when given, clears the
     * activities above it, and finishes this screen.
     */
    internal fun toCreationList(id: Long?) {
        val postcard = ARouter.getInstance().build("/module_main/main_activity").withInt("ARG_POSITION", 2)
        if (id != null) {
            postcard.withLong("ARG_ID", id)
        }
        postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(this)

        finish()
    }

    /**
     * Cancels the animation before releasing the player, so its end callback runs while the views
     * still exist.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAnimation()
        binding.player.stop()
        binding.player.release()
    }

    override fun onPause() {
        super.onPause()
        // A buffering player keeps loading while paused in the background rather than being paused
        // mid-buffer.
        if (!isBuffering) {
            pause()
        }
    }

    override fun onStop() {
        super.onStop()
        // When finishing, the player is released at stop instead of waiting for onDestroy.
        if (isFinishing) {
            binding.player.stop()
            binding.player.release()
        }
    }

    companion object {
        /**
         * Player error retries allowed before giving up, as counted by curRetryCnt.
         */
        private const val MAX_RETRY_CNT = 3
        /**
         * Job state values; onVideoResult compares status and minStatus against the same numbers
         * as literals.
         */
        const val GENERATE_ING = 1
        const val GENERATE_DONE = 2
        const val GENERATE_FAILURE = 3
    }
}
