/*
 * Runs a CameraX video capture screen: it finds the front and back cameras, shows a preview, runs
 * a five-tick countdown, records an MP4 with audio into the cache directory and returns the file
 * to the hosting activity as an OK result. Control goes from the record button through a
 * storage-permission check to startCountDown, whose chained one-second animations end in
 * countDownFinished and startRecording. CameraX then reports to captureListener, which feeds
 * updateUI and, on Finalize, keeps or deletes the file. The preview must be bound by
 * bindCaptureUsecase, after camera enumeration ends, before a recording binds its VideoCapture
 * next to it. currentUiState, currentRecordSecond and currentCountDown are shared by these paths,
 * and showUI maps the state onto which controls are visible.
 */
package com.belrofen.video.module.common.camera

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Range
import android.view.Gravity
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.camera.core.CameraSelector
import app.logging.AppLogger
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.camera.extensions.getAspectRatio
import com.belrofen.video.module.common.camera.extensions.getResolutionSelector
import com.belrofen.video.module.common.databinding.FragmentCaptureBinding
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showEasyToast
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.utils.StoragePermissionHelper
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.getDp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@SuppressLint("SimpleDateFormat")
class CaptureFragment : BaseFragment() {
    /**
     * Only COUNTDOWN and RECORDING hide the back, mirror, camera and teleprompter controls; showUI
     * handles IDLE and FINALIZED the same way.
     */
    enum class UiState {
        IDLE,           //Not doing anything, we can start recording
        COUNTDOWN,      //Counting down before the recording starts
        RECORDING,      //Recording, most of the tools are hidden
        FINALIZED       //Recording finished, the tools are shown again
    }

    companion object {
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"

        /**
         * Millisecond precision in the pattern gives each recording its own cache file name. The
         * date uses the device's default time zone.
         */
        private fun formatFileName(): String {
            return SimpleDateFormat(FILENAME_FORMAT, Locale.US)
                .format(System.currentTimeMillis())
        }

        val TAG: String = CaptureFragment::class.java.simpleName

        /**
         * The bundle may be null; initializeUI then falls back to 0 or an empty list for every
         * argument.
         */
        fun newInstance(bundle: Bundle?): CaptureFragment {
            return CaptureFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Seconds. Zero or less means no limit (see hasMaxRecordSecond).
     */
    private var maxRecordSecond: Int = 0
    /**
     * 0 selects the 187dp two-line teleprompter, auto-scroll while recording and the teleprompter
     * switch. Any other value selects the 120dp three-line layout with the teleprompter turned
     * off.
     */
    private var entrance: Int = 0
    /**
     * Index into cameraCapabilities. 0 is the front camera when the device has one, because
     * enumeration adds front before back.
     */
    private var cameraIndex: Int = 0

    // 本次是否镜像
    private var isMirror: Boolean = false

    // 提词器文本列表
    private var teleprompterTextList: ArrayList<String> = arrayListOf()
    /**
     * Only the latest VideoCapture is kept, so it can be unbound before a new one is bound or
     * after a recording is finalized.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Non-null from startRecording until stopRecording. stopRecording uses it to decide whether
     * there is anything to stop.
     */
    private var currentRecording: Recording? = null
    /**
     * Countdown ticks left. It is reset to 5 after each finished countdown and when the view is
     * destroyed.
     */
    private var currentCountDown = 5
    /**
     * Whole seconds recorded so far, truncated from the CameraX nanosecond duration.
     */
    private var currentRecordSecond = 0L

    /**
     * Last non-Status event from CameraX. stopRecording checks it for Finalize.
     */
    internal lateinit var recordingState: VideoRecordEvent
    internal lateinit var processCameraProvider: ProcessCameraProvider

    private val captureViewBindingProvider =
        ViewBindingProvider(FragmentCaptureBinding::class.java)

    private val captureViewBinding: FragmentCaptureBinding by captureViewBindingProvider

    /**
     * Filled by the init coroutine. cameraIndex and getCameraSelector index into it.
     */
    internal val cameraCapabilities = mutableListOf<CameraCapability>()

    internal var currentUiState = UiState.IDLE

    init {
        setViewProvider(captureViewBindingProvider)
    }

    /**
     * Lazy because requireContext() cannot run at construction. Recording events are delivered on
     * this executor, so captureListener runs on the main thread and can touch views.
     */
    private val mainThreadExecutor by lazy {
        ContextCompat.getMainExecutor(requireContext())
    }

    /**
     * UTC makes a millisecond count print as elapsed time with no zone offset: 75 s is 75000 ms
     * and prints as 01:15. Because mm is minute-in-hour, an hour or more wraps around.
     */
    private val timeFormat by lazy { SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") } }

    // 动画
    private var scaleAnimator: ObjectAnimator? = null
    /**
     * Cleared once awaited, so a later initView binds without waiting again.
     */
    private var enumerationDeferred: Deferred<Unit>? = null

    /**
     * A null quality leaves resolution and recorder quality at CameraX defaults, as for every
     * entry the init coroutine adds.
     */
    data class CameraCapability(val camSelector: CameraSelector, val quality: Quality? = null)

    /**
     * Starting enumeration at construction lets it overlap with view creation. initCameraFragment
     * waits for it before the first bind.
     */
    init {
        // Find the available cameras before any use case is bound
        enumerationDeferred = lifecycleScope.async {
            // whenCreated suspends until the lifecycle reaches CREATED, so requireContext() is
            // valid here even though this runs from the constructor. get() waits on the provider
            // future on an IO thread.
            whenCreated {
                cameraCapabilities.clear()
                val context = requireContext()
                processCameraProvider = withContext(Dispatchers.IO) {
                    ProcessCameraProvider.getInstance(context).get()
                }
                for (camSelector in arrayOf(
                    CameraSelector.DEFAULT_FRONT_CAMERA,
                    CameraSelector.DEFAULT_BACK_CAMERA
                )) {
                    if (processCameraProvider.hasCamera(camSelector)) {
                        cameraCapabilities.add(CameraCapability(camSelector))
                    }
                }
                // With neither a front nor a back camera there is nothing to bind, so the host
                // activity is closed.
                if (cameraCapabilities.isEmpty()) {
                    activity?.finish()
                }
            }
        }
        currentCountDown = 5
    }

    override fun initView() {
        initCameraFragment()
    }

    /**
     * initializeUI wires every control and leaves it disabled. Binding happens only after
     * enumeration, and bindCaptureUsecase then enables the controls.
     */
    private fun initCameraFragment() {
        initializeUI()
        // The view's lifecycle scope cancels this wait if the view is destroyed before enumeration
        // ends.
        viewLifecycleOwner.lifecycleScope.launch {
            enumerationDeferred?.let {
                it.await()
                enumerationDeferred = null
            }
            bindCaptureUsecase()

        }
    }

    @SuppressLint("ClickableViewAccessibility", "MissingPermission")
    private fun initializeUI() {
        // getInt returns 0 for a missing key; the elvis fallbacks apply only when no bundle was
        // passed.
        maxRecordSecond = arguments?.getInt("max_record_second") ?: 0
        teleprompterTextList = arguments?.getStringArrayList("teleprompter_text_list") ?: arrayListOf()
        entrance = arguments?.getInt("entrance") ?: 0

        val vHeader = captureViewBinding.vHeader
        vHeader.offsetStatusBarMargin()

        captureViewBinding.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // BACK BUTTON
        captureViewBinding.ivBack.setOnClickListener {
            activity?.finish()
        }

        // 是否镜像
        fun updateMirrorDrawableRes(isMirror: Boolean) {
            // Flipping scaleX mirrors only the on-screen preview. The recorded file follows the
            // mirror mode that bindVideoCapture derives from the same isMirror flag.
            val res = if (isMirror) R.drawable.ic_mirror_right else R.drawable.ic_mirror_left
            ImageViewHelper.setResourceToView(captureViewBinding.ivMirrorSwitch, res)
            captureViewBinding.previewView.scaleX = if (isMirror) -1f else 1f
        }
        updateMirrorDrawableRes(isMirror)
        // The new flag reaches the recording only when startRecording next binds a VideoCapture;
        // here only the preview is rebound.
        captureViewBinding.ivMirrorSwitch.setOnClickListener {
            isMirror = !isMirror
            updateMirrorDrawableRes(isMirror)
            bindCaptureUsecase()
        }
        // Stays disabled until bindCaptureUsecase calls enableUI(true).
        captureViewBinding.ivMirrorSwitch.isEnabled = false

        // SWITCH Camera
        captureViewBinding.ivCameraSwitch.setOnClickListener {
            // Cycles through the enumerated cameras: with front and back, 0 becomes 1 and 1
            // becomes 0. The controls stay disabled until the rebind finishes.
            cameraIndex = (cameraIndex + 1) % cameraCapabilities.size
            enableUI(false)
            bindCaptureUsecase()
        }
        captureViewBinding.ivCameraSwitch.isEnabled = false

        // 提词器开关
        val onOpenTeleprompterViewChange: (Boolean) -> Unit = { isOpen ->
            val res = if (isOpen) R.drawable.ic_teleprompter_on else R.drawable.ic_teleprompter_off
            ImageViewHelper.setResourceToView(captureViewBinding.ivTeleprompterSwitch, res)
        }
        // Syncs the switch icon with the teleprompter's initial visibility before its listener is
        // attached.
        onOpenTeleprompterViewChange.invoke(captureViewBinding.teleprompterView.isShow)

        val offset = if (entrance == 0) 187.getDp() else 120.getDp()
        val count = if (entrance == 0) 2 else 3

        captureViewBinding.teleprompterView.apply {
            setTeleprompterViewHeight(offset)
            setScrollShowTextCount(count)
            setTeleprompterLayoutSwitchLister { isShow ->
                onOpenTeleprompterViewChange(isShow)
            }
            setTeleprompterTexts(teleprompterTextList)
            // The help dialog opens only when the host activity is a CameraActivity.
            setTeleprompterLayoutHelperClickListener {
                (activity as? CameraActivity)?.showPhotographyTipDialog()
            }
        }
        captureViewBinding.ivTeleprompterSwitch.setOnClickListener {
            captureViewBinding.teleprompterView.switchTeleprompterLayout()
        }

        // RECORD BUTTON
        captureViewBinding.captureButton.apply {
            // Taps during the countdown and rapid repeat taps are dropped. Otherwise the action
            // runs only from the permission callback: it stops a running recording, or starts the
            // countdown from IDLE or FINALIZED.
            setOnClickListener {
                // 动画播放中
                if (currentUiState == UiState.COUNTDOWN) return@setOnClickListener
                // 防抖
                if (ClickUtils.isFastClick()) return@setOnClickListener
                val activity = requireContext()
                StoragePermissionHelper.checkAlbumPermission(activity) {
                    if (currentUiState == UiState.RECORDING) {
                        stopRecording()
                    } else {
                        startCountDown()
                    }
                }
            }
            // The progress maximum is maxRecordSecond; updateTime advances the button once per
            // recorded second.
            setMaxProgressValue(maxRecordSecond)
            isEnabled = false
        }

        showUI(UiState.IDLE)
    }

    /**
     * Called when binding fails or a recording produced an empty file. It returns to the first
     * camera, but the caller decides whether to bind again.
     */
    private fun resetUIandState() {
        enableUI(true)
        showUI(UiState.IDLE)
        cameraIndex = 0
    }

    /**
     * Binds the preview alone. unbindAll also drops any VideoCapture, so a later recording binds
     * its own use case next to this preview.
     */
    private fun bindCaptureUsecase() {
        val cameraSelectorTmp = getCameraSelector(cameraIndex)
        val quality = cameraCapabilities[cameraIndex].quality

        val previewBuilder = Preview.Builder().apply {
            setTargetFrameRate(Range(30, 30))
            quality?.let {
                setResolutionSelector(it.getResolutionSelector())
            }
        }

        val preview = previewBuilder.build().apply {
            setSurfaceProvider(captureViewBinding.previewView.surfaceProvider)
        }

        // A binding failure is logged and the UI returns to IDLE. In both cases the controls are
        // enabled afterwards.
        try {
            processCameraProvider.unbindAll()
            processCameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelectorTmp,
                preview
            )
        } catch (e: Exception) {
            AppLogger.e(TAG, "Use case binding failed", e)
            resetUIandState()
        }
        enableUI(true)
    }

    private val captureListener =
        Consumer<VideoRecordEvent> { event ->
            if (event !is VideoRecordEvent.Status) {
                // Status events arrive throughout a recording and are left out, so recordingState
                // holds the last Start, Finalize or other non-Status event.
                recordingState = event
            }
            updateUI(event)

            if (event is VideoRecordEvent.Finalize) {
                // The VideoCapture is unbound as soon as the file is finalized, which leaves only
                // the preview bound.
                unBindVideoCapture()
                val saveVideo = {
                    // 保存
                    if (isAdded) {
                        // Skipped once the fragment is no longer added. A zero-length file counts
                        // as a failed recording: the UI resets and the preview is bound again
                        // instead of a result being returned.
                        val videoFile = event.outputResults.outputUri.toFile()
                        if (videoFile.length() <= 0L) {
                            resetUIandState()
                            bindCaptureUsecase()
                        } else {
                            // The result carries the file URI and its absolute path, the limit,
                            // and the CAMERA_VIDEO_TEXT_RES argument passed through (or an empty
                            // text if it is absent).
                            val data = Intent().apply {
                                setData(Uri.fromFile(videoFile))
                                putExtra(CameraArgs.CAMERA_SHOOT_RECORD_MAX_SECOND, maxRecordSecond)
                                putExtra(CameraArgs.CAMERA_VIDEO_TEXT_RES, arguments?.getString(CameraArgs.CAMERA_VIDEO_TEXT_RES) ?: "")
                                putExtra(CameraArgs.CAMERA_VIDEO_PATH, videoFile.absolutePath)
                            }
                            activity?.apply {
                                setResult(Activity.RESULT_OK, data)
                                finish()
                            }
                        }
                    }
                }
                // With a limit, the file is kept only if the recording reached it. For a 15 s
                // limit, a stop at 9 s deletes the file and sets no result, while reaching 15 s
                // saves it. Without a limit every finalized file goes to saveVideo.
                if (hasMaxRecordSecond()) {
                    if (currentRecordSecond >= maxRecordSecond) {
                        saveVideo()
                    } else {
                        // runCatching swallows any error from converting the URI or deleting the
                        // file.
                        runCatching {
                            val file = event.outputResults.outputUri
                            // 录制时长不够
                            file.toFile().delete()
                        }
                    }
                } else {
                    saveVideo()
                }
            }
        }

    /**
     * Replaces the earlier VideoCapture and binds the new one next to the preview already bound,
     * since this method never calls unbindAll.
     */
    private fun bindVideoCapture(): VideoCapture<Recorder> {
        videoCapture?.let {
            processCameraProvider.unbind(it)
        }
        val cameraSelector = getCameraSelector(cameraIndex)
        val quality = cameraCapabilities[cameraIndex].quality

        val recorderBuilder = Recorder.Builder()
        quality?.let {
            recorderBuilder.setAspectRatio(it.getAspectRatio())
            recorderBuilder.setQualitySelector(QualitySelector.from(it))
        }

        val recorder = recorderBuilder.build()
        videoCapture = VideoCapture.Builder(recorder).apply {
            // For the same isMirror value, the front camera gets the opposite mirror-mode value
            // from the back camera.
            if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                setMirrorMode(if (isMirror == false) 1 else 0)
            } else {
                setMirrorMode(if (isMirror == false) 0 else 1)
            }
        }.build()

        processCameraProvider.bindToLifecycle(
            viewLifecycleOwner,
            cameraSelector,
            videoCapture
        )

        return videoCapture!!
    }

    /**
     * Called from the record button and from updateUI when the limit is reached. With a recording
     * that is not yet finalized, it shows the too-short tip when it applies, stops the recording
     * and returns to IDLE; the Finalize event later reaches captureListener. Otherwise it only
     * shows the FINALIZED layout.
     */
    internal fun stopRecording() {
        currentRecording?.let {
            if (recordingState !is VideoRecordEvent.Finalize) {
                showInsufficientMaxRecordTips()
                it.stop()
                currentRecording = null
                captureViewBinding.captureButton.stopRecord()

                showUI(UiState.IDLE)
            } else {
                showUI(UiState.FINALIZED)
            }
            return
        }
        showUI(UiState.FINALIZED)
    }

    private fun unBindVideoCapture() {
        videoCapture?.let {
            processCameraProvider.unbind(it)
        }
    }

    /**
     * Updates the UI for a CameraX VideoRecordEvent and tracks the recorded seconds;
     * stops the recording once the maximum duration is reached.
     *
     * @param event : the VideoRecordEvent returned from CameraX.
     */
    private fun updateUI(event: VideoRecordEvent) {
        // Only Start and Finalize change the layout; other events just update the timer.
        if (event is VideoRecordEvent.Start) {
            showUI(UiState.RECORDING)
        } else if (event is VideoRecordEvent.Finalize) {
            showUI(UiState.FINALIZED)
        }

        val stats = event.recordingStats
        val lastSecond = currentRecordSecond
        // For example, 2_400_000_000 ns gives 2 s. The rest runs only when the whole-second value
        // changes, so the label updates at most once per second.
        currentRecordSecond = TimeUnit.NANOSECONDS.toSeconds(stats.recordedDurationNanos)
        if (currentRecordSecond == lastSecond) {
            return
        }

        // When the limit is reached, the stop call takes the place of the label update, and
        // stopRecording's IDLE layout hides the label.
        if (hasMaxRecordSecond() && currentRecordSecond >= maxRecordSecond) {
            return stopRecording()
        }
        updateTime()
    }

    private fun updateTime() {
        captureViewBinding.captureButton.setCurrentValue(currentRecordSecond)
        // For example, 12 s with a 30 s limit shows 00:12 / 00:30; without a limit only 00:12 is
        // shown.
        captureViewBinding.tvTime.text = if (hasMaxRecordSecond()) {
            "${timeFormat.format(currentRecordSecond * 1000)} / ${timeFormat.format(maxRecordSecond * 1000)}"
        } else {
            timeFormat.format(currentRecordSecond * 1000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scaleAnimator?.removeAllListeners()
        scaleAnimator?.cancel()
        // Resets the counter so a recreated view counts down from 5 again.
        currentCountDown = 5
        scaleAnimator = null
    }

    private fun countDownFinished() {
        // 开始录制
        startRecording()
        // Reset here so the next countdown starts again from 5.
        currentCountDown = 5

        // The timer and label start at 00:00 before CameraX reports any duration.
        currentRecordSecond = 0L
        updateTime()

        // Only entrance 0 scrolls the teleprompter while recording.
        if (entrance == 0) {
            captureViewBinding.teleprompterView.startAutoScroll()
        }
        captureViewBinding.captureButton.startRecord()

        // UI 改变
        showUI(UiState.RECORDING)
    }

    /**
     * Starts a [Recording] using [VideoCapture] use case.
     */
    @SuppressLint("MissingPermission")
    private fun startRecording() {
        // Without an attached activity, nothing is bound or recorded.
        val context = activity ?: return
        val currentVideoCapture = bindVideoCapture()

        // Record into a file in the cache directory
        val fileName = "CameraX-recording-${formatFileName()}.mp4"
        // The file is created ahead of time only if it does not exist; the time-based name gives
        // each call a new one.
        val file = File(context.cacheDir, fileName).apply {
            if (!exists()) {
                createNewFile()
            }
        }
        val outputOptions = FileOutputOptions.Builder(file)
            .build()
        // Events go to captureListener on the main executor. stopRecording stops the returned
        // Recording.
        currentRecording = currentVideoCapture.output.prepareRecording(context, outputOptions)
            .withAudioEnabled().start(mainThreadExecutor, captureListener)
    }

    private fun showCountDownTips() {
        // This argument is read as text rather than as a resource id, unlike
        // forward_stop_tip_res_id.
        val tipStringRes = arguments?.getString("record_count_tip_res") ?: ""
        val activity = activity as? BaseActivity
        if (activity != null) {
            activity.showEasyToast(tipStringRes, false, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, y = -64.getDp())
        } else {
            showToast(tipStringRes)
        }
    }

    /**
     * Shown only when a limit exists and the recording stops before reaching it, the case in which
     * captureListener deletes the file. Ids of 0 or less are skipped.
     */
    private fun showInsufficientMaxRecordTips() {
        if (hasMaxRecordSecond() && currentRecordSecond < maxRecordSecond) {
            val tipStringRes = arguments?.getInt("forward_stop_tip_res_id") ?: -1
            if (tipStringRes > 0) {
                val activity = activity as? BaseActivity
                if (activity != null) {
                    activity.showEasyToast(activity.getString(tipStringRes), false, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, y = -64.getDp())
                } else {
                    showToast(tipStringRes)
                }
            }
        }
    }

    /**
     * currentUiState is set before any view changes, so the record button's click handler sees the
     * new state at once.
     */
    private fun showUI(state: UiState) {
        currentUiState = state

        when (state) {
            UiState.COUNTDOWN -> {
                captureViewBinding.ivBack.visibility = View.GONE
                captureViewBinding.ivMirrorSwitch.visibility = View.GONE
                captureViewBinding.ivCameraSwitch.visibility = View.GONE
                captureViewBinding.ivTeleprompterSwitch.visibility = View.GONE

                captureViewBinding.teleprompterView.visibility = View.GONE

                captureViewBinding.captureButton.visibility = View.GONE
                captureViewBinding.tvCountDown.visibility = View.VISIBLE
                captureViewBinding.tvTime.visibility = View.GONE
            }
            UiState.RECORDING -> {
                captureViewBinding.ivBack.visibility = View.GONE
                captureViewBinding.ivMirrorSwitch.visibility = View.GONE
                captureViewBinding.ivCameraSwitch.visibility = View.GONE
                captureViewBinding.ivTeleprompterSwitch.visibility = View.GONE

                // The teleprompter keeps whatever visibility the user chose with the switch.
                captureViewBinding.teleprompterView.visibility = if (captureViewBinding.teleprompterView.isShow) View.VISIBLE else View.GONE
                captureViewBinding.teleprompterView.turnOff()

                captureViewBinding.captureButton.visibility = View.VISIBLE
                captureViewBinding.tvCountDown.visibility = View.GONE
                captureViewBinding.tvTime.visibility = View.VISIBLE
            }
            UiState.IDLE,
            UiState.FINALIZED -> {
                captureViewBinding.ivBack.visibility = View.VISIBLE
                captureViewBinding.ivMirrorSwitch.visibility = View.VISIBLE
                captureViewBinding.ivCameraSwitch.visibility = View.VISIBLE
                // The teleprompter switch appears only for entrance 0 with at least one text.
                captureViewBinding.ivTeleprompterSwitch.visibility = if (teleprompterTextList.isEmpty() || entrance != 0) View.GONE else View.VISIBLE

                captureViewBinding.teleprompterView.visibility = if (captureViewBinding.teleprompterView.isShow) View.VISIBLE else View.GONE
                if (entrance == 0) {
                    captureViewBinding.teleprompterView.turnOn()
                } else {
                    captureViewBinding.teleprompterView.turnOff()
                }
                captureViewBinding.teleprompterView.stopAutoScroll()

                captureViewBinding.captureButton.reset()
                captureViewBinding.captureButton.visibility = View.VISIBLE
                captureViewBinding.tvCountDown.visibility = View.GONE
                captureViewBinding.tvTime.visibility = View.GONE
            }
        }
    }

    /**
     * False for 0 or any negative limit, so those record with no time limit.
     */
    private fun hasMaxRecordSecond(): Boolean {
        return maxRecordSecond > 0
    }

    // region: 开始倒计时
    internal fun startCountDown() {
        // Clearing the seconds here keeps an earlier recording's count out of the new run's limit
        // checks.
        currentRecordSecond = 0L
        showUI(UiState.COUNTDOWN)
        showCountDownTips()
        // Shows the starting count (5) before the first tick ends.
        captureViewBinding.tvCountDown.text = currentCountDown.toString()
        startCountDownAnimation()
    }

    private fun startCountDownAnimation() {
        // One tick: the number grows from 0.2 to full size over 1000 ms, slowing as it ends.
        val scaleXHolder = android.animation.PropertyValuesHolder.ofFloat("scaleX", 0.2f, 0.8f, 1f)
        val scaleYHolder = android.animation.PropertyValuesHolder.ofFloat("scaleY", 0.2f, 0.8f, 1f)
        scaleAnimator = android.animation.ObjectAnimator.ofPropertyValuesHolder(
            captureViewBinding.tvCountDown, scaleXHolder, scaleYHolder
        )
        scaleAnimator?.apply {
            interpolator = android.view.animation.DecelerateInterpolator()
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                }

                // onDestroyView removes this listener before cancelling, and these checks stop the
                // countdown chain from touching the binding or starting another tick once the
                // fragment is no longer attached.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (isDetached) return
                    if (!isAdded) return

                    // Each tick decrements the count and then either starts the next tick or, at
                    // 0, starts recording. From 5 the label reads 5, 4, 3, 2, 1, and recording
                    // begins about five seconds after the tap.
                    scaleAnimator = null
                    currentCountDown--
                    captureViewBinding.tvCountDown.text = currentCountDown.toString()

                    if (currentCountDown > 0) {
                        startCountDownAnimation()
                    } else {
                        countDownFinished()
                    }
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {
                }
            })

            duration = 1000
            start()
        }
    }
    // endregion

    private fun getCameraSelector(id: Int): CameraSelector {
        // An empty list closes the activity.
        if (cameraCapabilities.size == 0) {
            requireActivity().finish()
        }
        // The modulo wraps any index into range: id 3 with two cameras selects index 1.
        return cameraCapabilities[id % cameraCapabilities.size].camSelector
    }

    /**
     * Toggles the mirror, camera and record controls together.
     */
    private fun enableUI(enable: Boolean) {
        arrayOf(
            captureViewBinding.ivMirrorSwitch,
            captureViewBinding.ivCameraSwitch,
            captureViewBinding.captureButton)
            .forEach { view ->
                view.isEnabled = enable
            }
        // With one camera or none there is nothing to switch to, so the camera switch stays
        // disabled even when the others are enabled.
        if (cameraCapabilities.size <= 1) {
            captureViewBinding.ivCameraSwitch.isEnabled = false
        }
    }
}
