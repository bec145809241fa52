/*
 * Drives the edit preview screen: it binds a TextureView to the shared PreviewPlayer, sizes the
 * player box to the project canvas, and keeps a full-screen seek bar, a time label and an optional
 * timeline in step with the player's frame position. initView registers a surface monitor, and
 * when the render surface is created, font setup, project parsing and project loading run on a
 * pool thread, ending with the root clip loaded into the player. Player callbacks are moved onto
 * the UI thread with runOnUiThread, and data source changes recompute the total frame count and
 * relayout the canvas. mFrameCount and mCurrentFrameNum are shared by every seek and progress
 * path.
 */
package com.belrofen.video.module.edit.ui.preview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentPlayBaseBinding
import com.belrofen.video.module.edit.ui.preview.helper.CanvasHelper
import com.belrofen.video.module.edit.ui.preview.helper.NleManager
import com.belrofen.video.module.edit.ui.preview.helper.ProgressHelper
import com.belrofen.video.module.edit.ui.preview.helper.TextFontManager
import com.belrofen.video.module.edit.ui.preview.helper.TimeFormatter
import com.cydalin.business.player.PlaybackController
import com.cydalin.core.ISurfaceMonitor
import com.cydalin.core.render.RenderManager
import com.cydalin.jni.NativeMediaPlayer
import com.cydalin.mid.base.Clip
import com.cydalin.mid.base.NonLinearEditingDataSource
import com.cydalin.mid.base.OnClipDataSourceListener
import com.cydalin.mid.base.Size
import com.cydalin.mid.base.Track
import com.cydalin.mid.media.MediaClip
import com.cydalin.mid.text.TextClip
import com.cydalin.mid.undo.ModifiedClipRecord
import com.cydalin.mid.utils.CollectionUtils
import com.ws.libs.utils.isMainThread


/**
 * Acts both as the player's PlaybackListener and as a listener on the edit data source. It
 * registers with the data source in initView, initLoadProject and updatePlayer, and unregisters in
 * onDestroyView.
 */
@SuppressLint("HandlerLeak")
class PlayFragment : BaseFragment(), PlaybackController.PlaybackListener,
    OnClipDataSourceListener {

    companion object {
        /**
         * Status codes matched in onStatusChanged: 103 and 106 switch to the paused look, 104
         * switches to the playing look, and 107 marks the end and seeks to the last frame.
         */
        private const val POS_FULL_SCREEN_BTN_STOP = 103
        private const val POS_FULL_SCREEN_BTN_PLAY = 104
        private val TAG: String = PlayFragment::class.java.simpleName
        private const val POS_FULL_SCREEN_BTN_STOP_AT_END = 106
        private const val POS_FULL_SCREEN_BTN_PAUSE = 107
    }

    /**
     * True only between onResume and onPause, so the auto-play for status 100 starts only while
     * the fragment is resumed.
     */
    private var mResumed = false

    /**
     * Timeline length in frames, recomputed in onClipDataSourceChanged; it stays 0 until that
     * first runs.
     */
    private var mFrameCount: Long = 0

    /**
     * Last frame reported or sought, and -1 before any. onProgress compares against it to drop
     * repeated frame reports.
     */
    private var mCurrentFrameNum: Long = -1

    /**
     * Written only by updatePlay and updatePause, which run from player status callbacks; the
     * click handlers toggle on it.
     */
    private var isPlaying: Boolean = false

    /**
     * Snapshot of isPlaying() taken in onPause; onResume calls play() when it is true.
     */
    private var isPlayingLastTime = false

    /**
     * Set by status 107 or by the seek bar reaching its max. play() then rewinds to frame 0 before
     * going on.
     */
    private var mIsPlayFinish = false

    /**
     * Together with isFirstEnterDemoProject, turns on auto-play when status 100 arrives.
     */
    private var mTemplateMode = false

    /**
     * Optional timeline; every progress path calls it through ?. so a null value just skips
     * timeline updates.
     */
    private var mTimeLineInterface: TimeLineInterface? = null

    /**
     * Last applied size, written with the surface size by onSurfaceCreated and with the canvas
     * size by the layout methods.
     */
    var videoWidth = 0

    var videoHeight = 0

    private var isFirstEnterDemoProject = false

    /**
     * Told the chosen frame whenever the user drags the full-screen seek bar.
     */
    private var seekBarListener: ProgressSeekBarListener? = null

    /**
     * When true, the next status callback hides ivPlayerCover if it is visible and then clears
     * this flag.
     */
    private var isNeedCheckPlayerCover = false
    //region

    private val binding: FragmentPlayBaseBinding by ViewBindingProvider(FragmentPlayBaseBinding::class.java).also {
        // Hands the provider to BaseFragment through setViewProvider while the delegate is built.
        setViewProvider(it)
    }

    //---------------------------------------------------------------------------------------------

    private val playerViewHeight: Int
        get() {
            // Falls back to the default canvas height when there is no view or the view is not
            // laid out yet (height 0), so the scale ratios never divide by zero.
            if (view == null) return CanvasHelper.getDefaultCanvasHeight()
            val realH = binding.playerView.height
            return if (realH == 0) CanvasHelper.getDefaultCanvasHeight() else realH
        }

    private val playerViewWidth: Int
        get() {
            // Same fallback rule as playerViewHeight, using the default canvas width.
            if (view == null) return CanvasHelper.getDefaultCanvasWidth()
            val realW = binding.playerView.width
            return if (realW == 0) CanvasHelper.getDefaultCanvasWidth() else realW
        }

    /**
     * Kept so the same instance can be unregistered from RenderManager in onDestroyView.
     */
    private var surfaceMonitor: ISurfaceMonitor? = null

    //endregion
    //========================================================================
    //                         Override 父类或其他接口的实现
    //========================================================================

    //region

    override fun initView() {
        super.initView()
        NleManager.initNle()
        // The tip text is chosen once from the account's VIP state, and both language banners get
        // the same string.
        val previewTipRes = if (accountService().value.isVIP()) com.belrofen.video.module.res.R.string.human_no_support_preview_vip
        else com.belrofen.video.module.res.R.string.human_no_support_preview_free
        binding.tvFirst.setText(previewTipRes)
        binding.tvFirst2.setText(previewTipRes)

        binding.run {
            // The button and the background both toggle on isPlaying, which changes only when a
            // player status arrives, so a second tap before that repeats the same action.
            ivPlayFullscreen.setOnClickListener {
                if (!isPlaying) {
                    this@PlayFragment.play()
                } else {
                    pause()
                }
            }
            flPlayerBackground.setOnClickListener {
                if (!isPlaying) {
                    this@PlayFragment.play()
                } else {
                    pause()
                }
            }
            // Tapping either tip banner hides it for the rest of this view's life.
            llBottom.setOnClickListener {
                it.visibility = View.GONE
            }
            llBottom2.setOnClickListener {
                it.visibility = View.GONE
            }
        }

        // Non-opaque, so content behind the TextureView shows through until frames are drawn.
        binding.playerView.isOpaque = false

        initPlayer(binding.playerView)

        // Subscribes to data source edits, so onClipDataSourceChanged can rebuild the frame count
        // and the canvas layout.
        PreviewEditController.getInstance().dataSource?.addClipDataSourceListener(this)

        // 设置进度条监听
        binding.seekBarFullscreen.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (activity == null) return
                if (fromUser) {
                    // Maps progress to a frame with rounding. For example, progress 500 of max
                    // 1000 with 300 frames gives 150.5, which truncates to 150. A result at or
                    // past the end clamps to mFrameCount - 1.
                    var frame =
                        (progress * mFrameCount * 1.0f / binding.seekBarFullscreen.max + 0.5f).toLong()
                    if (frame >= mFrameCount) {
                        frame = mFrameCount - 1
                    }
                    mCurrentFrameNum = frame
                    seekPlayerTo(frame.toInt())
                    updateTimeLineViewProgress(frame)
                    updateFullScreenTimeText(frame)
                    seekBarListener?.progress(frame)
                }
                // Runs for both user and code changes, so reaching max by either route marks
                // playback as finished.
                mIsPlayFinish = progress == binding.seekBarFullscreen.max
            }

            override fun onStartTrackingTouch(p0: SeekBar) {
            }

            override fun onStopTrackingTouch(p0: SeekBar) {
            }
        })
        // The cover starts invisible; the layout methods set its alpha back to 1 through the
        // ConstraintSet.
        binding.ivContentCover.alpha = 0f
    }

    override fun onDestroyView() {
        // Tears down what initView set up: it unregisters from the player, the renderer and the
        // data source, stops playback and clears pending handler messages.
        super.onDestroyView()
        PreviewPlayer.getInstance().unregisterListener(this)
        RenderManager.getInstance().unregisterSurfaceMonitor(surfaceMonitor)
        // 移除监听器
        PreviewEditController.getInstance().dataSource?.removeClipDataSourceListener(this)
        PreviewPlayer.getInstance().stop()
        baseHandler.removeCallbacksAndMessages(null)
        surfaceMonitor = null
    }

    override fun onPause() {
        super.onPause()
        mResumed = false
        isPlayingLastTime = isPlaying()
        PreviewPlayer.getInstance().stop()
    }

    override fun onProgress(frame: Long, frameCount: Long) {
        // Skips duplicate frame reports. The view updates are posted to the UI thread because they
        // touch views.
        if (mCurrentFrameNum == frame) {
            return
        }
        mCurrentFrameNum = frame
        activity?.runOnUiThread {
            updateTimeLineViewProgress(frame)
            updateFullScreenPlayProgress(frame)
        }
    }

    override fun onClipAdded(dataSource: NonLinearEditingDataSource, list: List<Clip<*>>?) {
        activity?.runOnUiThread {
            // Loads the timeline only when the player has no clip yet; later additions leave the
            // loaded player as it is.
            if (!PreviewPlayer.getInstance().hasClip()) {
                setTimeLine()
            }
        }
    }

    override fun onClipRemoved(dataSource: NonLinearEditingDataSource, clipIds: List<Int>) {
    }

    override fun onClipUpdated(dataSource: NonLinearEditingDataSource, list: List<Clip<*>>?) {
    }

    override fun onCurFps(curFps: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback if it was going when the fragment paused; mResumed is set afterwards.
        if (isPlayingLastTime) {
            play()
        }
        mResumed = true
    }

    override fun onStart() {
        super.onStart()
        // Holds an already loaded player paused when the fragment starts.
        if (PreviewPlayer.getInstance().hasClip()) {
            PreviewPlayer.getInstance().pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 根据语言进行显示
        if (LanguageInstance.isChinese()) {
            binding.llBottom.visibility = View.VISIBLE
            binding.llBottom2.visibility = View.GONE
        } else {
            binding.llBottom.visibility = View.GONE
            binding.llBottom2.visibility = View.VISIBLE
        }
    }

    //endregion
    //========================================================================
    //                              本类定义方法
    //========================================================================

    //region 播放
    private fun initLoadProject() {
        // Does nothing if the player already holds a clip. Otherwise denoise flags are corrected
        // and clips are sorted and synced before setTimeLine loads the root.
        if (activity == null) return
        if (!PreviewPlayer.getInstance().hasClip()) {
            correctDenoise()
            PreviewEditController.getInstance().sortAndSync()
            if (setTimeLine()) {
                PreviewEditController.getInstance().dataSource?.addClipDataSourceListener(this)
            }
        }
    }

    private fun initPlayer(view: TextureView) {
        // Fires once the render surface exists. The native player gets the window size before any
        // parsing starts.
        surfaceMonitor = object : ISurfaceMonitor {
            override fun onSurfaceCreated(initWidth: Int, initHeight: Int) {

                // These are later overwritten by the canvas size in the layout methods.
                videoWidth = initWidth
                videoHeight = initHeight
                //需要提前通知 android  NativeMediaPlayer native 设置的窗口大小
                NativeMediaPlayer.nativeSetMainWindow(initWidth, initHeight);


                // Font setup, project parsing at the surface size and project loading run in that
                // order on the pool thread, off the UI thread.
                MainThreadPool.getInstance().executor.execute {
                    initTextFont()
                    (activity as? MainNleActivity)?.parseProject(initWidth, initHeight)
                    initLoadProject()
                }
            }

            override fun onSurfaceChanged(width: Int, height: Int) {

            }

            override fun onSurfaceDestroy() {

            }

            override fun onSurfaceUpdate() {

            }

        }

        RenderManager.getInstance().registerSurfaceMonitor(surfaceMonitor)

        val dataSource = PreviewEditController.getInstance().dataSource
        // Sizes the player box now if a data source already exists; otherwise
        // onClipDataSourceChanged does it later.
        if (dataSource != null) {
            val canvasSize = dataSource.canvas.size
            initLayoutTextureView(canvasSize)
        }
        PreviewPlayer.getInstance().setDisplay(view)
    }

    private fun initLayoutTextureView(size: Size) {
        // The width is read before the new ratio is applied, and the post block divides it by the
        // new width. For example, 1080 before and 720 after gives scale 1.5.
        val oldWidth = playerViewWidth
        ConstraintSet().run {
            clone(binding.clPlayerContainer)
            videoHeight = size.mHeight
            videoWidth = size.mWidth
            binding.ivContentCover.clearAnimation()
            setAlpha(R.id.iv_content_cover, 1f)
            setDimensionRatio(
                R.id.fl_player_background,
                "${size.mWidth}:${size.mHeight}"
            )
            applyTo(binding.clPlayerContainer)
            binding.clPlayerContainer.post {
                val scale = oldWidth * 1.0 / playerViewWidth
                // The scale is first reset to 1.0 with the true flag, then set to the measured
                // ratio with false.
                ProgressHelper.updateScale(1.0, true)
                ProgressHelper.updateScale(scale, false)
            }
        }
    }

    /**
     * Returns true only when the data source has at least one clip and the root id is 0 or more.
     * In that case this fragment becomes the player listener and the root is loaded.
     */
    private fun setTimeLine(): Boolean {
        val curMid = PreviewEditController.getInstance().root
        val dataSource = PreviewEditController.getInstance().dataSource
        if (dataSource != null && !CollectionUtils.isEmpty(dataSource.clips) && curMid >= 0) {
            PreviewPlayer.getInstance().setPlayerListener(this)
            PreviewPlayer.getInstance().loadClip(curMid, 0)
            return true
        }
        return false
    }

    private fun queryTextSize(
        clip: Clip<*>?,
        runnable: Runnable
    ) {
        // Acts only on the clip selected in the timeline. Text clips refresh their size, other
        // clips their fixed area, and the runnable is passed through.
        if (clip?.mid == mTimeLineInterface?.selectedClipId) {
            if (clip is TextClip) {
                PreviewEditController.getInstance().refreshClipSize(clip, runnable)
            } else {
                PreviewEditController.getInstance().refreshFixedArea(clip, runnable)
            }
        }
    }

    fun play() {
        // Loads the timeline lazily and rewinds everything to frame 0 if the last run finished,
        // then calls syncPosition on the player.
        if (!PreviewPlayer.getInstance().hasClip()) {
            setTimeLine()
        }

        if (mIsPlayFinish) {
            seekPlayerTo(0)
            updateFullScreenPlayProgress(0)
            updateTimeLineViewProgress(0)
        }
        PreviewPlayer.getInstance().syncPosition()
    }

    private fun updatePause() {
        // Shows the paused UI, and on every pause asks the activity to show the export guide until
        // it has been recorded as shown.
        isPlaying = false
        binding.ivPlayFullscreen.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_edit_play)
        binding.vMask.visibility = View.VISIBLE
        binding.ivMaskPlay.visibility = View.VISIBLE
        binding.lvMaskLoading.hide()
        if (!MMKVManger.hasShowEditExportGuide()) {
            (activity as? MainNleActivity)?.showExportGuide()
        }
    }

    private fun updatePlay() {
        isPlaying = true
        binding.ivPlayFullscreen.setImageResource(com.belrofen.video.module.res.R.drawable.ic24_edit_stop)
        binding.ivMaskPlay.visibility = View.GONE
        binding.vMask.visibility = View.GONE
        binding.lvMaskLoading.hide()
    }

    /**
     * Only stops the player; the UI changes when the player reports a stop status.
     */
    fun pause() {
        PreviewPlayer.getInstance().stop()
    }

    fun setCurrentFrameNum(currentFrameNum: Long) {
        // Lets callers set the position that onProgress compares against and that later clamping
        // works from.
        this.mCurrentFrameNum = currentFrameNum
    }

    fun setFirstEnterDemoProject(needAutoPlay: Boolean) {
        isFirstEnterDemoProject = needAutoPlay
    }

    fun setTimeLineInterface(timeLineInterface: TimeLineInterface?) {
        this.mTimeLineInterface = timeLineInterface
    }

    private fun relayoutTextureView(size: Size) {
        // Both sizes are read before the relayout, so the post block can form ratios against the
        // new layout.
        val oldWidth = playerViewWidth
        val oldHeight = playerViewHeight
        ConstraintSet().run {
            clone(binding.clPlayerContainer)
            // 画布相比上一次没有变化就不重绘UI了
            if (getConstraint(R.id.fl_player_background).layout.dimensionRatio != null && getConstraint(
                    R.id.fl_player_background
                ).layout.dimensionRatio == "${size.mWidth}:${size.mHeight}"
            ) {
                ProgressHelper.updateProgressBar(
                    1.0, 1.0, 1.0, playerViewWidth, playerViewHeight
                )
                return
            }

            videoHeight = size.mHeight
            videoWidth = size.mWidth
            binding.ivContentCover.clearAnimation()
            setAlpha(R.id.iv_content_cover, 1f)
            setDimensionRatio(R.id.fl_player_background, "${size.mWidth}:${size.mHeight}")

            applyTo(binding.clPlayerContainer)
            // Runs after layout, so the measured size is the new one; the ProgressHelper flag
            // limits the rescale to once per request.
            binding.clPlayerContainer.post {
                // 只在需要时更新一次
                if (!ProgressHelper.isNeedUpdate()) return@post
                ProgressHelper.isNeedUpdate(false)

                // 换画布之后的scale
                val scale = oldWidth * 1.0 / playerViewWidth
                // scaleY
                val scaleY = 1 * 1.0 * oldHeight / playerViewHeight
                // For example, old 1080x1920 and new 1080x1080 give scale 1.0, scaleY about 1.78
                // and playerScale about 1.78.
                val playerScale = 1 * 1.0 * oldWidth / playerViewWidth * oldHeight / playerViewHeight
                // The second argument is true only when the new size equals the default canvas.
                ProgressHelper.updateScale(
                    scale,
                    playerViewWidth == CanvasHelper.getDefaultCanvasWidth() && playerViewHeight == CanvasHelper.getDefaultCanvasHeight()
                )
                ProgressHelper.updateProgressBar(
                    scale, scaleY, playerScale, playerViewWidth, playerViewHeight
                )

            }
        }
    }

    /**
     * Turns off denoise on media clips that have it enabled at level 0, working through clipsCopy.
     * It returns early when there is no project or data source.
     */
    private fun correctDenoise() {
        val project =
            NleProjectManager.getInstance().currentProject ?: return
        val dataSource: NonLinearEditingDataSource = project.dataSource
            ?: return
        val copyClips: MutableList<Clip<*>> = dataSource.clipsCopy
        for (oldMediaClip in copyClips) {
            if (oldMediaClip is MediaClip) {
                val enableDenoise: Boolean = oldMediaClip.denoiseEnable
                val denoiseLevel: Int = oldMediaClip.denoiseLevel
                if (enableDenoise && (denoiseLevel == 0)) {
                    oldMediaClip.denoiseEnable = false
                }
            }
        }
    }


    private fun hideTempCoverIfNeeded() {
        if (isNeedCheckPlayerCover) {
            if (binding.ivPlayerCover.visibility == View.VISIBLE) {
                binding.ivPlayerCover.visibility = View.GONE
                isNeedCheckPlayerCover = false
            }
        }
    }

    private fun updateTimeLineViewProgress(position: Long) {
        mTimeLineInterface?.seekToFrameIndex(position.toFloat())
    }

    fun onUserScrollTimeLineFrame(position: Float) {
        // Rounds the timeline position to the nearest frame and clamps it to the last frame, so
        // 41.6 becomes 42. Only the player and the full-screen bar are updated.
        var curFrameNum: Long = (position + 0.5f).toLong()
        if (curFrameNum >= mFrameCount) {
            curFrameNum = mFrameCount - 1
        }
        seekPlayerTo(curFrameNum.toInt())
        updateFullScreenPlayProgress(curFrameNum)
    }

    fun seekPlayerTo(position: Int) {
        // Seeking is done by calling replay on the player with the frame index.
        PreviewPlayer.getInstance().replay(position)
    }

    /**
     * Converts a frame to seek bar progress from position + 1. For example, frame 149 of 300 with
     * max 1000 gives 500. Frame 0 or below always shows 0.
     */
    private fun updateFullScreenPlayProgress(position: Long) {
        // 关于位置转进度公式由来
        // 一帧的进度（1/帧总数） * binding.seekBarFullscreen.max = 一帧的进度
        // 当前帧数 * 一帧的进度 + 半帧的进度 = 当前帧位置
        val p = ((position + 1) * binding.seekBarFullscreen.max / (mFrameCount * 1.0f)).let {
            (it + 0.5).toInt()
        }
        binding.seekBarFullscreen.progress = if (position > 0) p else 0
        updateFullScreenTimeText(position)
    }

    private fun updateFullScreenTimeText(position: Long) {
        // Sets the text directly on the main thread and posts it to the view from any other
        // thread.
        if (isMainThread()) {
            binding.tvTimeFullscreen.setText(
                TimeFormatter.formatRange(position, mFrameCount)
            )
        } else {
            binding.tvTimeFullscreen.post {
                binding.tvTimeFullscreen.setText(
                    TimeFormatter.formatRange(position, mFrameCount)
                )
            }
        }
    }

    fun updatePlayer() {
        // Re-reads the canvas on the calling thread, then reloads fonts and the project on the
        // pool thread.
        PreviewEditController.getInstance().dataSource?.addClipDataSourceListener(this)
        observeCanvasChange()
        MainThreadPool.getInstance().executor.execute {
            initTextFont()
            initLoadProject()
        }
    }

    private fun initTextFont() {
        TextFontManager.getInstance().init()
    }

    private fun observeCanvasChange() {
        val dataSource = PreviewEditController.getInstance().dataSource
        if (dataSource != null) {
            val canvas = dataSource.canvas
            if (canvas != null) {
                relayoutTextureView(canvas.size)
            }
        }
    }

    /**
     * Callback for frames picked by dragging the full-screen seek bar.
     */
    interface ProgressSeekBarListener {
        fun progress(progress: Long)
    }

    fun setProgressSeekBarListener(l: ProgressSeekBarListener?) {
        this.seekBarListener = l
    }

    override fun onClipDataSourceChanged(
        dataSource: NonLinearEditingDataSource,
        clipRecords: ModifiedClipRecord
    ) {
        val canUndo = PreviewEditController.getInstance().canUndo()
        val canRedo = PreviewEditController.getInstance().canRedo()

        // All updates are posted to playerView, so they run on the UI thread after this callback
        // returns.
        binding.playerView.post {
            if (!PreviewPlayer.getInstance().hasClip()) {
                setTimeLine()
            }
            val canvas = dataSource.canvas
            if (canvas != null) {
                relayoutTextureView(canvas.size)
            }
            // Frame count is the largest of two values: the sum of trim lengths on each main
            // track, and the end (position + trim length) of the last clip on each other track.
            // For example, main clips of 100 and 50 give 150, and an overlay ending at 120 + 60
            // gives 180, so the result is 180. Empty tracks and tracks with level -9998 are
            // ignored.
            mFrameCount = 0
            for (i in 0 until dataSource.trackCount) { // 遍历轨道
                val oldTrack: Track = dataSource.getTrackByIndex(i)
                // Each track's clip list is locked while it is read.
                synchronized(oldTrack.clip) {
                    if (!CollectionUtils.isEmpty(oldTrack.clip)
                        && oldTrack.level != -9998
                    ) {
                        if (oldTrack.mainTrack) {
                            var durationTemp = 0L
                            for (oldClip in oldTrack.clip) {
                                if (oldClip != null) {
                                    durationTemp += oldClip.trimLength
                                }
                            }
                            mFrameCount = durationTemp.coerceAtLeast(mFrameCount).toInt().toLong()
                        } else {
                            val clip: Clip<*>? =
                                oldTrack.get(oldTrack.clipCount - 1)
                            clip?.let {
                                // A clip without a trim range counts its position alone.
                                val end = if (clip.trimRange == null) 0L else
                                    clip.trimLength
                                mFrameCount =
                                    mFrameCount.coerceAtLeast(clip.position + end).toInt().toLong()
                            }
                        }
                    }
                }
            }

            // Pulls the current frame back inside the new length; with zero frames this gives -1.
            if(mCurrentFrameNum >= mFrameCount){
                mCurrentFrameNum = mFrameCount - 1;
            }

            // The time label uses the clamped mCurrentFrameNum, and the seek bar is then set from
            // the timeline's position when a timeline is attached.
            binding.tvTimeFullscreen.setText(
                TimeFormatter.formatRange(
                    mCurrentFrameNum,
                    mFrameCount
                )
            )
            // 更新进度条
            mTimeLineInterface?.let { updateFullScreenPlayProgress(it.currentPosition.toInt().toLong()) }

        }
    }

    override fun onStatusChanged(status: Long) {
        // Every status is first forwarded to the timeline and may hide the temporary cover, before
        // the code-specific handling.
        activity?.runOnUiThread {
            mTimeLineInterface?.onPlayerStatusChanged(status.toInt())
            hideTempCoverIfNeeded()
            when (status.toInt()) {
                // On status 100 the timeline is refreshed. Auto-play starts only while resumed,
                // and the demo flag is cleared only then, so an unresumed fragment waits for a
                // later status 100.
                100 -> {
                    mTimeLineInterface?.notifyChanged()
                    if (mTemplateMode || isFirstEnterDemoProject) {
                        if (mResumed) {
                            play()
                            isFirstEnterDemoProject = false
                        }
                    }
                }
                POS_FULL_SCREEN_BTN_STOP, POS_FULL_SCREEN_BTN_STOP_AT_END -> updatePause()
                POS_FULL_SCREEN_BTN_PLAY -> {
                    mIsPlayFinish = false
                    updatePlay()
                }
                POS_FULL_SCREEN_BTN_PAUSE -> {
                    // Marks the run finished and parks the player on the last frame, so the next
                    // play() rewinds to 0.
                    mIsPlayFinish = true
                    seekPlayerTo((mFrameCount - 1).toInt()) // 按键播放完成时候seek到indexCount -1
                    updatePause()
                }
            }
        }
    }

    override fun onMotionStatusChanged(
        status: Int,
        startX: Double,
        startY: Double,
        endX: Double,
        endY: Double,
        scale: Double
    ) {

    }


    /**
     * Returns the player's isPaused value, which onPause stores in isPlayingLastTime.
     */
    fun isPlaying(): Boolean {
        return PreviewPlayer.getInstance().isPaused
    }
    //endregion

}
