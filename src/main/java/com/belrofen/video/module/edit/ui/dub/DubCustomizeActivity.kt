/*
 * Runs a screen where the user types text, picks a voice, previews the synthesized speech and then
 * builds a dub video project from it. initView reads the required ResourceNode from the intent,
 * binds ProxyClick and the view model into the layout, and wires the text box and the media player
 * listeners. Previewing goes from tryListen through VoiceHelper's check to TTSRepository's request
 * and download, then into the shared MediaPlayer, whose prepared and completion listeners keep the
 * listen button in step. Creating goes from HomeTempleteDialog to createVoiceVideo, which either
 * opens the project at once or first downloads the avatar and background and fetches resource
 * metadata in parallel. The isPreset, resourceId, categoryId and backgroundId fields keep the last
 * create request, so the retry dialog and openVoiceProject can reuse it.
 */
package com.belrofen.video.module.edit.ui.dub

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import resource.CategoryRegistry
import resource.DownloadListener
import resource.MusicApi
import resource.ResourceDownloader
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.util.TimeUtils
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.VoiceEntity
import com.belrofen.video.module.common.services.VideoProjectService
import com.belrofen.video.module.common.widget.CommonDialog
import com.belrofen.video.module.common.widget.dialog.HomeTempleteDialog
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.ActivityDubCustomizeBinding
import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import com.belrofen.video.module.edit.ui.preview.vm.TTSRepository
import com.belrofen.video.module.res.R as CR
import com.belrofen.video.module.common.R as CommonR
import com.ws.libs.utils.KeyboardUtils
import track.DubTracker
import track.TrackSource
import cbs.CbsCustomDataManager
import com.ws.libs.utils.ToastUtils
import network.ServerCodes
import com.belrofen.video.module.common.services.videoProjectService
import dialog.OnDialogClickListener
import textspan.EditInputFilter
import textspan.TagSpan
import kotlinx.android.synthetic.main.activity_dub_customize.etInput
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.NetworkUtils
import base.BindingIds
import base.ProjectHelper

/**
 * Reached through ARouter by this path. Callers must put a ResourceNode under ARG_NODE, and may
 * add ARG_ORIGIN_ID, which is used only for tracking.
 */
@Route(path = "/module_edit/dub_customize")
class DubCustomizeActivity : BaseActivity() {
    /**
     * The provider is registered with the base activity when it is built, and the private binding
     * property near the end reads its value on each access.
     */
    private val bindingProvider =
        ViewBindingProvider(ActivityDubCustomizeBinding::class.java).also { registerViewBinding(it) }
    private val videoProjectService: VideoProjectService by videoProjectService()
    /**
     * One player serves every preview. onPause stops it and onDestroy releases it, and
     * getAudioDuration measures with a separate instance so this one is left alone.
     */
    private val mediaPlayer = MediaPlayer()
    private val categoryTreeModel by viewModels<CategoryTreeModel>()
    private val viewModel by lazy { DubViewModel() }
    /**
     * Set by createVoiceVideo from resourceId through CategoryRegistry. A value of 0 or less means
     * there is no avatar to download.
     */
    private var categoryId = -1
    private var resourceId = -1
    private var backgroundId = -1
    private var isPreset = true
    private var dubBottomDialog: DubBottomDialog? = null
    /**
     * Download listeners for requests still in flight, keyed by resource id. Each one is removed
     * from the map when its download reports success or failure.
     */
    private val pendingCallbacks = HashMap<Int, DownloadListener>()
    /**
     * Built once on first use and then reused. The positive button calls createVoiceVideo again
     * with the stored isPreset and resourceId, so a retry repeats the last request exactly.
     */
    private val retryDialog by lazy {
        CommonDialog.create(this, "加载资源失败，请点击重试", "重试", "取消").apply {
            setPositiveListener(object : OnDialogClickListener(this) {
                override fun onClick() {
                    super.onClick()
                    createVoiceVideo(isPreset, resourceId)
                }
            })
            setNegativeListener(object : OnDialogClickListener(this) {
                override fun onClick() {
                    super.onClick()
                }
            })
        }
    }

    override fun statusBarColor() = CommonR.color.white

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // The extra is required. If it is missing or is not a ResourceNode, this non-null cast
        // throws.
        viewModel.node.set(intent.getSerializableExtra("ARG_NODE") as ResourceNode)
        // The layout's click bindings call the methods of this ProxyClick instance.
        binding.setVariable(BindingIds.proxyClick, ProxyClick())
        binding.setVariable(BindingIds.viewModel, viewModel)
        initEdit()
        initMediaListeners()
    }

    /**
     * Every handler first drops taps that ClickUtils.isFastClick reports as too quick, so a double
     * tap does not open two dialogs or start two syntheses.
     */
    inner class ProxyClick {
        fun back() {
            if (ClickUtils.isFastClick()) return
            finish()
        }

        fun selectDub() {
            if (ClickUtils.isFastClick()) return
            showDubDialog()
            DubTracker.trackChooseVoice()
        }

        fun create() {
            if (ClickUtils.isFastClick()) return
            val dialog = HomeTempleteDialog.newInstance(true)
            // The dialog's isAdapt choice becomes the isPreset argument. With no node, id -1 is
            // passed on and resolved like any other id.
            dialog.setOnCreateListener { isAdapt ->
                val id = viewModel.node.get()?.id ?: -1
                createVoiceVideo(isAdapt, id)
                val originId = intent.getIntExtra("ARG_ORIGIN_ID", -1)
                DubTracker.trackCreate(originId, id, isAdapt)
            }
            dialog.show(supportFragmentManager, "HomeTemplateDialog")
            // The keyboard is hidden after the dialog is shown, so it does not cover the dialog.
            KeyboardUtils.hideSoftInput(this@DubCustomizeActivity)
        }

        fun listen() {
            if (ClickUtils.isFastClick()) return
            // This one button toggles. A running clip is stopped, and otherwise a new synthesis is
            // started.
            if (mediaPlayer.isPlaying) stopPlayback() else tryListen()
        }
    }

    /**
     * The first call creates and shows the fragment. Later calls reset and re-show the same
     * instance instead of adding a second one. Either way the text box loses focus and its cursor,
     * and the keyboard is hidden.
     */
    private fun showDubDialog() {
        if (dubBottomDialog == null) {
            dubBottomDialog = DubBottomDialog.newInstance()
            dubBottomDialog?.show(supportFragmentManager, "DubBottomDialog")
        } else {
            dubBottomDialog?.resetState()
            dubBottomDialog?.showAgain()
        }
        binding.etInput.clearFocus()
        KeyboardUtils.hideSoftInput(this)
        binding.etInput.setCursorVisible(false)
    }

    private fun initEdit() {
        binding.run {
            etInput.clearFocus()
            // The cursor stays hidden until the user taps the box. The tap handler then enables
            // focus, moves the cursor to the end, shows the keyboard and requests focus.
            etInput.isCursorVisible = false
            etInput.setOnTap {
                etInput.isCursorVisible = true
                etInput.isFocusableInTouchMode = true
                etInput.setSelection(etInput.text?.length ?: 0)
                KeyboardUtils.showSoftInput(etInput)
                etInput.requestFocus()
            }
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // The estimate is null when no node is set. Over 120000 ms (2 * 60 * 1000) the
                // label still shows the estimate, but a toast warns. For example, 1300 characters
                // at the default 100 ms give 130000, which warns, while 1200 characters give
                // exactly 120000 and show 02:00 with no warning. A null estimate shows 00:00 and
                // also warns.
                override fun afterTextChanged(content: Editable) {
                    val duration = viewModel.node.get()?.let { node ->
                        estimateDuration(content.toString(), node.id)
                    }
                    var isVolid = duration != null
                    if (isVolid && duration!! > 2 * 60 * 1000) {
                        isVolid = false
                    }
                    if (isVolid) {
                        binding.tvExpectedDuration.text = TimeUtils.formatTime(duration!!, "mm:ss")
                    } else {
                        binding.tvExpectedDuration.text =
                            TimeUtils.formatTime(duration ?: 0L, "mm:ss")
                        ToastUtils.showShort(this@DubCustomizeActivity, R.string.tts_over_dur)
                    }
                }
            })
            // Runs after the watcher is attached. Setting hint and filters does not change the
            // text, so the watcher is not triggered.
            initEditText()
        }
    }

    private fun initMediaListeners() {
        mediaPlayer.run {
            // prepareAsync in startPlayback finishes here. The button switches to stop only when
            // playback really starts.
            setOnPreparedListener { mp ->
                // A clip that finishes preparing after the page left the foreground is not played.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@setOnPreparedListener
                updateListenButton(true)
                mp.start()
            }
            setOnCompletionListener {
                updateListenButton(false)
            }
        }
    }

    fun initEditText() {
        val guideString = SpannableString(getString(CR.string.edit_guide_input_tips))
        // The span covers the hint characters from index 3 up to, but not including, 5.
        val grayColor = TagSpan(-1052689, 12.0f)
        guideString.setSpan(grayColor, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The hint is removed while the box has focus and restored when focus leaves.
        binding.etInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etInput.hint = ""
            } else {
                binding.etInput.hint = guideString
            }
        }
        binding.etInput.hint = guideString
        // This replaces any filters the view already had with this single filter.
        binding.etInput.filters = arrayOf(EditInputFilter())
    }

    /**
     * resource is passed when onContinue has just switched voices. Otherwise the voice is looked
     * up from the current node's id.
     */
    fun tryListen(resource: CategoryRegistry? = null) {
        mediaPlayer.stop()
        // The player is stopped before any check, so a rejected attempt still ends the current
        // clip.
        if (binding.etInput.text.isNullOrEmpty()) {
            ToastUtils.showShort(this, R.string.dub_tip_input)
            return
        }
        KeyboardUtils.hideSoftInput(this@DubCustomizeActivity)
        viewModel.node.get()?.let { node ->
            val duration =
                estimateDuration(binding.etInput.text.toString(), node.id)
            if (duration > 2 * 60 * 1000) {
                ToastUtils.showShort(this@DubCustomizeActivity, R.string.tts_over_dur)
                return
            }
        }
        val isNet = NetworkUtils.isNetworkAvailable(this)
        // Without a network only a toast is shown, and the request below is still attempted.
        if (!isNet) ToastUtils.showShort(this@DubCustomizeActivity, R.string.net_error)
        (resource
            ?: CategoryRegistry.findById(viewModel.node.get()?.id ?: -1))
            ?.let { omp ->
                if (!VoiceHelper(this).apply { isNeedSave = true }
                        .checkVoice(
                            etInput.text.toString(),
                            omp,
                            {
                                onContinue()
                            },
                            {
                                showDubDialog()
                            }
                        )) return
                // TTS 合成并下载音频后播放
                lifecycleScope.let {
                    // tick0 and tlEstimar are captured before launching, so the tracked elapsed
                    // time includes both synthesis and download.
                    val tick0 = System.currentTimeMillis()
                    val tlEstimar =
                        estimateDuration(
                            etInput.text.toString(),
                            omp.id
                        )
                    val catID = intent.getIntExtra("ARG_ORIGIN_ID", -1)
                    // The key joins text, voice short name, eid and anchor id. hasCache is checked
                    // before requestTts, so success tracking happens only for fresh syntheses.
                    val key = TTSRepository.Key(
                        etInput.text.toString(),
                        omp.voiceShortName,
                        omp.eid,
                        CategoryRegistry.getAnchorId(omp.id)
                    )

                    // The empty handler keeps failures away from the default handler.
                    // invokeOnCompletion below still receives the throwable and reports it.
                    val job = it.launch(CoroutineExceptionHandler { _, _ -> }) {
                        val api = TTSRepository()
                        val hit = api.hasCache(key)
                        val ttsConfigs = api.requestTts(key, true)

                        // Nothing plays and a retry toast is shown in any of three cases: there
                        // are no configs, the first config's status is not the success status, or
                        // its download URL is empty.
                        if (ttsConfigs.isNullOrEmpty()
                            || ttsConfigs[0].status != ServerCodes.ttsSuccessStatus()
                            || ttsConfigs[0].download_url.isEmpty()
                        ) {
                            ToastUtils.showShort(this@DubCustomizeActivity, R.string.dub_tip_retry)
                            return@launch
                        }

                        val localFile = api.downloadAudio(ttsConfigs[0])
                        // A local path is preferred. If the download returns an empty path, the
                        // remote URL is streamed instead.
                        startPlayback(localFile.ifEmpty { ttsConfigs[0].download_url })
                        if (!hit && File(localFile).exists()) {
                            DubTracker.trackTryListen(
                                catID, omp.id, key.content,
                                System.currentTimeMillis() - tick0, true,
                                "", tlEstimar, getAudioDuration(localFile)
                            )
                        }
                    }
                    // This runs on success, failure and cancellation alike, so loading is always
                    // hidden. Only CustomHttpException is tracked, so a cancel from the loading
                    // dialog is not recorded as a failed listen.
                    job.invokeOnCompletion { throwable ->
                        hideLoading()
                        throwable?.takeIf { it is CustomHttpException }?.let { error ->
                            error as CustomHttpException
                            if (error.code == ServerCodes.visitLimitCode()) {
                                ToastUtils.showShort(this@DubCustomizeActivity, R.string.visit_reach_most)
                            }
                            // Three known codes map to fixed texts. Any other code is reported as
                            // "code:message".
                            val detail = when (error.code) {
                                600011 -> "参数错误"
                                600012 -> "服务器内部错误"
                                600016 -> "用户达到当日最大访问限制"
                                else -> "${error.code}:${error.message}"
                            }
                            DubTracker.trackTryListen(
                                catID, omp.id, key.content,
                                System.currentTimeMillis() - tick0, false,
                                detail, tlEstimar, 0L
                            )
                        }
                    }
                    // Shown after launch with a 200 ms delay, so quick cache hits may finish
                    // before it appears. Cancelling stops the job only while it is active.
                    showLoading(
                        loadingString = getString(R.string.dub_generate),
                        canCancel = true,
                        cancelAction = {
                            if (job.isActive) {
                                job.cancel()
                                hideLoading()
                            }
                        },
                        delayMillis = 200L
                    )
                }
            }
    }

    /**
     * reset returns the player to the idle state, which setDataSource requires. prepareAsync
     * returns at once, and the prepared listener starts the clip.
     */
    private fun startPlayback(url: String) {
        if (mediaPlayer.isPlaying) mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.setDataSource(url)
        mediaPlayer.prepareAsync()
    }

    private fun stopPlayback() {
        // stop can throw when the player is in the wrong state. In that case a toast is shown and
        // the button keeps its current label.
        runCatching {
            mediaPlayer.stop()
        }.onSuccess {
            updateListenButton(false)
        }.onFailure {
            ToastUtils.showShort(this@DubCustomizeActivity, "播放器错误")
        }
    }

    private fun updateListenButton(isPlaying: Boolean) {
        binding.tvListen.text = getString(
            if (isPlaying) R.string.dub_stop_listen else R.string.dub_try_listen
        )
        binding.icListen.setImageResource(
            if (isPlaying) CR.drawable.ic24_common_stop else CR.drawable.ic24_common_play
        )
    }

    /**
     * With no node the estimate is null, which leaves the label empty.
     */
    private fun updateExpectedDuration() {
        val duration =
            viewModel.node.get()?.run {
                estimateDuration(binding.etInput.text.toString(), id)
            }
        binding.tvExpectedDuration.text = duration?.let {
            TimeUtils.formatTime(duration, "mm:ss")
        }
    }

    override fun onPause() {
        super.onPause()
        // The clip is stopped when the page pauses. A prepare that completes after this point is
        // caught by the state check in the prepared listener.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            updateListenButton(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The voice dialog reloads on return only if it reports that it needs to.
        dubBottomDialog?.run {
            if (this.needRefresh()) this.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the shared player cannot be used again.
        mediaPlayer.release()
    }

    private fun createVoiceVideo(isPreset: Boolean, resourceId: Int) {
        // The arguments are stored before anything can fail, so the retry dialog repeats this
        // exact request, and resolveBackgroundId reads the new isPreset.
        this.isPreset = isPreset
        this.resourceId = resourceId

        this.backgroundId = resolveBackgroundId()

        if (this.backgroundId < 0) {
            ToastUtils.showShort(this, "获取透明背景资源失败")
            return
        }

        categoryId = resolveCategoryId()

        // If everything is already present the project opens at once. Otherwise up to three
        // fetches run in parallel. coroutineScope waits for all of them, and a failure in one
        // cancels the rest and goes to the handler. A CustomHttpException shows the retry dialog;
        // any other error shows a toast.
        if (isReadyToGenerate()) {
            openVoiceProject()
        } else {
            lifecycleScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
                hideLoading()
                if (throwable is CustomHttpException) {
                    retryDialog.show()
                } else {
                    ToastUtils.showShort(this@DubCustomizeActivity, "加载配音视频工程资源失败")
                }
            }) {
                showLoading()
                // 并发执行所有异步获取任务
                coroutineScope {
                    launch {
                        // The avatar is downloaded only for a positive category id, matching the
                        // check in isReadyToGenerate.
                        if (categoryId > 0) {
                            awaitTtsResult(categoryId, avatarType)
                        }
                    }

                    launch {
                        awaitTtsResult(backgroundId, backgroundType)
                    }

                    launch {
                        fetchResource(this@DubCustomizeActivity.resourceId)
                    }
                }

                // The project opens only if the page is still active after the fetches.
                if (isPageActive()) {
                    hideLoading()
                    openVoiceProject()
                }
            }
        }
    }

    private fun resolveCategoryId(): Int {
        return CategoryRegistry.getCategoryId(resourceId)
    }

    /**
     * This reads the isPreset field, not a parameter, so createVoiceVideo must assign the field
     * first.
     */
    private fun resolveBackgroundId(): Int {
        return if (isPreset)
            CbsCustomDataManager.getPresetBackgroundId()
        else CbsCustomDataManager.getCustomBackgroundId()
    }

    /**
     * Takes the default zh-CN voice id from the first TTS config. If any step is missing or the
     * value is not numeric, a failure toast is shown. Otherwise the voice metadata is fetched if
     * needed, the node is replaced, and tryListen runs again with that voice. If the lookup still
     * finds nothing, tryListen falls back to the unchanged node id.
     */
    private fun onContinue() {
        CbsCustomDataManager.getCustomData()
            ?.ttsConfig?.firstOrNull()?.defaultLangInfo
            ?.get(VoiceEntity.Type.ZH_CN.value)
            ?.toIntOrNull()
            ?.let { default ->
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
                    ToastUtils.showShort(this@DubCustomizeActivity, R.string.tts_replace_failed)
                }) {
                    fetchResource(default)
                    val voice = CategoryRegistry.findById(default)
                    voice?.let {
                        val i = ResourceNode(
                            id = it.id,
                            name = it.name,
                            type = it.type.value,
                            desc = it.desc,
                        )
                        viewModel.node.set(i)
                    }
                    tryListen(voice)
                }
            } ?: ToastUtils.showShort(this@DubCustomizeActivity, R.string.tts_replace_failed)
    }

    /**
     * The avatar check passes automatically when categoryId is 0 or less. The background must
     * already be downloaded, and the resource's metadata must be registered.
     */
    private fun isReadyToGenerate(): Boolean {
        (if (categoryId > 0) {
            CategoryRegistry.isDownloaded(categoryId)
        } else true).let { avatar ->
            val resource =
                CategoryRegistry.isDownloaded(backgroundId) && CategoryRegistry.findById(resourceId) != null
            return avatar && resource
        }
    }

    /**
     * Returns at once if the id is already registered. Otherwise it fetches a batch for the id as
     * a string and registers every returned element. Errors go to the caller's exception handler.
     */
    private suspend fun fetchResource(resourceId: Int) {
        if (CategoryRegistry.findById(resourceId) != null) return
        val resources = MusicApi.getInstance().getBatchElements(resourceId.toString())
        resources.forEach { it ->
            CategoryRegistry.register(it)
        }
    }

    /**
     * Wraps the callback-based download as a suspend call. It returns the id on success and throws
     * CustomHttpException with the download's code on failure. The listener is stored under the
     * requested id and removed under the reported trackModelId.
     */
    private suspend fun awaitTtsResult(id: Int, type: Int): Int {
        return suspendCancellableCoroutine { continuation ->
            val callback = object : DownloadListener {
                override fun onFailed(
                    trackModelId: Int,
                    code: Int,
                    msg: String
                ) {
                    pendingCallbacks.remove(trackModelId)
                    continuation.resumeWithException(
                        CustomHttpException(code, "id:$trackModelId, detail:$msg")
                    )
                }

                override fun onProgress(trackModelId: Int, value: Float) {
                    // 进度回调，这里不需要处理
                }

                override fun onSuccess(trackModelId: Int) {
                    pendingCallbacks.remove(trackModelId)
                    continuation.resume(trackModelId)
                }
            }
            pendingCallbacks[id] = callback
            ResourceDownloader.download(id, type, callback)
        }
    }

    private fun openVoiceProject() {
        // The returned object signals failure with a width below 0. On success the project is
        // opened with -1L and the dub-customize track source.
        videoProjectService.createDubProject(
            isPreset, categoryId, backgroundId, resourceId,
            binding.etInput.text.toString()
        ).apply {
            if (width < 0) {
                ToastUtils.showShort(this@DubCustomizeActivity, "生成配音视频工程失败")
            } else {
                ProjectHelper.openProject(this, -1L, TrackSource.dubCustomize())
            }
        }
    }

    /**
     * Measures a clip with a temporary player using a blocking prepare. Any exception gives 0, and
     * the player is released in every case. The result is in milliseconds.
     */
    private fun getAudioDuration(uri: String): Long {
        var mediaPlayer: MediaPlayer? = null
        var duration = 0L
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(uri)
            mediaPlayer.prepare()
            duration = mediaPlayer.duration.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer?.release()
        }
        return duration
    }

    /**
     * This only passes the event to the base implementation.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    private val binding: ActivityDubCustomizeBinding
        get() = bindingProvider.value

    companion object {
        /**
         * The resource type values are looked up once and passed to ResourceDownloader.download by
         * awaitTtsResult.
         */
        private val avatarType = ResourceType.AVATAR.value
        private val backgroundType = ResourceType.BACKGROUND.value

        // 按每字时长估算朗读时长（毫秒）
        fun estimateDuration(text: String?, voiceId: Int): Long {
            // Empty or null text estimates to zero. The estimate is the length times the
            // per-character time, rounded up to a whole number of seconds. For example, 7
            // characters at 150 ms make 1050, which returns 2000. 10 characters at 100 ms make
            // exactly 1000, which returns 1000 unchanged.
            if (text.isNullOrEmpty()) return 0L
            // A missing or non-positive per-character time falls back to 100 ms. The product is a
            // float that toLong truncates before rounding; for example, 3 characters at 33.4 ms
            // make 100.2, which becomes 100 and then returns 1000.
            val cpm = CategoryRegistry.getCharDuration(voiceId).takeIf { it > 0 } ?: 100f // 默认值
            val durationMs = (text.length * cpm).toLong()
            return if (durationMs % 1000 == 0L) durationMs else {
                (durationMs / 1000 + 1) * 1000L
            }
        }
    }
}
