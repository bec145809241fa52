/*
 * A screen where the user types text, picks a voice resource, listens to a spoken preview and
 * turns the text into a voice video project. initView takes the ResourceNode passed in the intent
 * and hands it to DubViewModel. Each change of selectedRes then refreshes the thumbnail, title,
 * VIP badge and estimated duration through setDub. Listening goes through VoiceHelper.checkVoice,
 * fetches an audio URL through projService and plays it on one shared MediaPlayer, which is
 * stopped in onPause and released in onDestroy. Creating asks for an orientation and stores the
 * chosen IDs in fields. If any resource is not cached it fetches it first, then opens the editor;
 * the retry dialog re-runs the same step from those stored fields.
 */
package com.belrofen.video.module.edit.ui.dub.square

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.util.TimeUtils
import com.belrofen.video.module.common.account.setOnLoginClickListener
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.isVip
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.SaleMode
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.services.VideoProjectService
import com.belrofen.video.module.common.services.videoProjectService
import com.belrofen.video.module.common.track.VoiceVideoTrack
import com.belrofen.video.module.common.ui.LengthObserveFilter
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.VideoDirectionSelector
import com.belrofen.video.module.edit.databinding.ActivityDubCustomizeBinding
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import com.belrofen.video.module.edit.ui.preview.vm.TTSRepository
import com.belrofen.video.module.edit.ui.text.ContentEditFilter
import com.belrofen.video.module.edit.ui.text.RadiusBackColorSpan
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

@Route(path = "/module_edit/dub_customize")
class DubCustomizeActivity : BaseActivity() {

    /**
     * The provider is passed to setViewProvider while the property initializer runs, which is at
     * construction and so before initView uses binding.
     */
    private val binding: ActivityDubCustomizeBinding by ViewBindingProvider(ActivityDubCustomizeBinding::class.java)
        .also { setViewProvider(it) }

    private val projService: VideoProjectService by videoProjectService()

    private val projectViewModel: ProjectViewModel by viewModels()

    /**
     * Set when an orientation is chosen in create; every voicePageCreateTrack duration is measured
     * from this moment.
     */
    private var startTime = 0L

    /**
     * One player serves all previews: initMedia sets its listeners, playAuditionUrl reuses it,
     * onPause stops it and onDestroy releases it.
     */
    private val mediaPlayer = MediaPlayer()

    val catTreeModel by viewModels<CategoryTreeModel>()

    val viewModel: DubViewModel by viewModels()

    /**
     * avatarID, voiceID and backgroundID stay -1 until createVoiceVideo fills them; forwardEdit,
     * isAllResourceValid and retryDialog read these stored values.
     */
    private var avatarID = -1

    private var voiceID = -1

    private var backgroundID = -1

    /**
     * The last orientation picked in the direction dialog; getBackgroundID chooses the vertical or
     * horizontal background from it.
     */
    private var isVertical = true

    /**
     * True for 3000 ms after a length-limit toast, so typing at the limit shows at most one toast
     * per window.
     */
    private var isShowLimit = false

    /**
     * Created by the first showBottomDialog call and reused afterwards, so the dialog keeps its
     * state between openings.
     */
    private var dubBottomDlg: DubBottomDialog? = null

    /**
     * Lazy, so the helper is only built on the first preview attempt.
     */
    private val voiceHelper by lazy {
        VoiceHelper(this, lifecycleScope, projectViewModel)
    }

    override fun getNavBarColor(): Int {
        return com.belrofen.video.module.common.R.color.white
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        toImmersive()
        // The hard cast requires an "ARG_NODE" ResourceNode extra; if the extra is missing or of
        // another type, initView throws.
        val node = intent.getSerializableExtra("ARG_NODE") as ResourceNode
        // The selection also reaches the observer set in initObserve; setDub is called again at
        // the end of initView so the views are filled at once.
        viewModel.selectResNode(node)

        binding.btnBack.offsetStatusBarMargin()
        binding.btnBack.setOnClickListener {
            // Repeated taps on the same view id within the fast-click window are dropped.
            if (ClickUtils.isFastClick(it.id)) {
                return@setOnClickListener
            }
            finish()
        }
        binding.tvChange.setOnClickListener {
            if (ClickUtils.isFastClick(it.id)) {
                return@setOnClickListener
            }
            showBottomDialog()

            VoiceVideoTrack.changeTrack()
        }
        binding.tvListen.setOnClickListener {
            listen()
        }

        binding.tvStartCreate.apply {
            corners()
            setOnLoginClickListener {
                create()
            }
        }
        initEdit()
        initMedia()

        setDub()
    }

    override fun initObserve() {
        // Any new selection, from the bottom dialog or from onContinue, refreshes the header and
        // the duration estimate.
        viewModel.selectedRes.observe(this) { setDub() }
    }

    private fun initEdit() {
        // The cursor stays hidden until the user taps the field; showBottomDialog hides it again.
        binding.etInput.clearFocus()
        binding.etInput.setCursorVisible(false)
        binding.etInput.setOnTap { binding.etInput.setCursorVisible(true) }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The estimate is recomputed on every edit; nothing changes while no resource is
            // selected or its id is null.
            override fun afterTextChanged(editable: Editable?) {
                val res = viewModel.selectedRes.value ?: return
                res.id?.let {
                    val duration = getTTSDuration(editable.toString(), it)
                    binding.tvExpectedDuration.text = TimeUtils.formatTime(duration, "mm:ss")
                }
            }
        })

        bindHint()
    }

    private fun listen() {
        if (ClickUtils.isFastClick()) {
            return
        }
        // One button toggles between stop and start, depending on whether the shared player is
        // playing.
        if (mediaPlayer.isPlaying) {
            stopPlay()
        } else {
            tryListen()
        }
    }

    private fun getLengthFilter(maxLength: Int): LengthObserveFilter {
        return LengthObserveFilter(maxLength).apply {
            // The filter calls this when input reaches maxLength; the flag makes a user typing at
            // the limit get one toast and not one per key.
            setOnMaxLength {
                if (isShowLimit.not()) {
                    isShowLimit = true
                    showToast(getStr(R.string.input_most_char_length, maxLength))
                    baseHandler.postDelayed({
                        isShowLimit = false
                    }, 3000L)
                }
            }
        }
    }

    private fun bindHint() {
        val hint = getString(R.string.edit_guide_input_tips)
        val keyWord = getString(R.string.paste)
        val span = SpannableString(hint)
        try {
            // The keyword is searched for case-insensitively; if it is absent, indexOf gives -1,
            // setSpan throws, the catch below takes it and the hint stays unstyled.
            val start = hint.lowercase().indexOf(keyWord.lowercase())
            span.setSpan(
                RadiusBackColorSpan(0x1FFFFFFF, Color.WHITE, 12f),
                start,
                start + keyWord.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The hint is blanked while the field has focus and the styled hint comes back when focus
        // leaves.
        binding.etInput.setOnFocusChangeListener { _, focus ->
            if (focus) {
                binding.etInput.setHint("")
            } else {
                binding.etInput.setHint(span)
            }
        }
        binding.etInput.setHint(span)
        // Filters run in array order, so ContentEditFilter sees input before the length filter
        // counts it.
        binding.etInput.filters =
            arrayOf(ContentEditFilter(), getLengthFilter(ProjectConstants.getMaxSceneCharSize()))

    }

    private fun initMedia() {
        // This fires once prepareAsync in playAuditionUrl completes, so playback always starts
        // here and not in the caller.
        mediaPlayer.setOnPreparedListener {
            // A clip that finishes preparing after the screen left the foreground is not played.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@setOnPreparedListener
            // The button switches to its stop state before playback begins.
            performPlayMedia(true)
            it.start()
        }
        mediaPlayer.setOnCompletionListener {
            // When a clip ends, the button goes back to its play state.
            performPlayMedia(false)
        }
    }

    private fun create() {
        if (ClickUtils.isFastClick()) {
            return
        }
        val dialog = VideoDirectionSelector.newInstance(true)
        // A local voiceID of -1 is used when nothing is selected; it is passed on as a value and
        // does not set the field here.
        dialog.creatCallBack = { isVertical ->
            startTime = System.currentTimeMillis()
            val node = viewModel.selectedRes.value
            val voiceID = node?.id ?: -1
            createVoiceVideo(isVertical, voiceID)

            val originTid = intent.getIntExtra("ARG_ORIGIN_ID", -1)
            VoiceVideoTrack.useTrack(originTid, voiceID, isVertical)
        }
        dialog.show(supportFragmentManager, "HomeTemplateDialog")
        KeyboardUtils.hideSoftInput(this)
    }

    private fun createVoiceVideo(isVertical: Boolean, voiceID: Int) {
        // Orientation and voice are stored so that retryDialog can repeat this exact call.
        this.isVertical = isVertical
        this.voiceID = voiceID
        backgroundID = getBackgroundID()
        // A negative background ID stops creation; the failure is tracked with status "1" and code
        // "-1", and the user gets a toast.
        if (backgroundID < 0) {
            val duration = System.currentTimeMillis() - startTime
            VoiceVideoTrack.voicePageCreateTrack(
                duration,
                "1",
                "-1",
                getStr(R.string.home_avatar_get_bg_fail)
            )
            showToast(R.string.home_avatar_get_bg_fail)
            return
        }
        avatarID = getAvatarID()
        // When every resource is already cached, the editor opens at once with no loading state.
        if (isAllResourceValid()) {
            forwardEdit()
        } else {
            lifecycleScope.launchSafely {
                showLoading()
                // Fetches run one after another: the avatar only when its ID is positive, then the
                // background, then the voice; forwardEdit runs only if all of them return.
                if (avatarID > 0) {
                    fetchPack(avatarID, AVATAR_TYPE)
                }
                fetchPack(backgroundID, BACKGROUND_TYPE)
                fetchResource(this@DubCustomizeActivity.voiceID)
                hideLoading()
                forwardEdit()
            }.invokeOnCompletion {
                // Success and cancellation need nothing here: on success the block above has
                // already forwarded.
                when (it) {
                    is CancellationException -> return@invokeOnCompletion
                    null -> return@invokeOnCompletion
                    else -> {
                        hideLoading()
                        // HTTP failures are tracked with their server code and offer a retry;
                        // other failures are tracked with "-1" and only show a toast.
                        if (it is CustomHttpException) {
                            val duration = System.currentTimeMillis() - startTime
                            VoiceVideoTrack.voicePageCreateTrack(
                                duration,
                                "1",
                                it.code.toString(),
                                it.message
                            )

                            retryDialog.show()
                        } else {
                            val duration = System.currentTimeMillis() - startTime
                            VoiceVideoTrack.voicePageCreateTrack(
                                duration,
                                "1",
                                "-1",
                                it.message
                            )

                            showToast(R.string.project_video_load_failure)
                        }
                    }
                }
            }
        }
    }

    private fun isAllResourceValid(): Boolean {
        // An avatar ID of 0 or less means no avatar pack is needed. For example, avatar 0 with a
        // valid background pack and a cached voice gives true.
        if (avatarID <= 0 || OmpResource.isPackValid(avatarID)) {
            return OmpResource.isPackValid(backgroundID) && OmpResource.get(voiceID) != null
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Audio stops when the screen leaves the foreground; with the RESUMED check in the
        // prepared listener, a late clip cannot start in the background either.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            performPlayMedia(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // A dialog whose isClickedHide flag is set is hidden again when the screen comes back.
        if (dubBottomDlg?.isClickedHide == true) {
            dubBottomDlg?.hideDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the shared player must not be used; this runs last in the lifecycle.
        mediaPlayer.release()
    }

    fun setDub() {
        val res = viewModel.selectedRes.value ?: return
        // If the resource id is null the label is cleared, because let yields null.
        binding.tvExpectedDuration.text = res.id?.let {
            TimeUtils.formatTime(getTTSDuration(binding.etInput.text.toString(), it), "mm:ss")
        }
        updateSelectThumb(res.thumbnail_url)
        // A missing sale_mode is treated as free when setting the VIP badge.
        binding.ivVip.isVip(res.sale_mode ?: SaleMode.FREE.value)
        binding.tvDub.text = res.title
    }

    private fun updateSelectThumb(url: String?) {
        try {
            binding.ivThumb.corners(20.dpf)
            Glide.with(this)
                .load(url)
                .placeholder(R.drawable.bg_avatar_loading)
                .error(R.drawable.bg_avatar_loading_error)
                .into(binding.ivThumb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    private fun showBottomDialog() {
        // Showing a fragment dialog on a finishing or destroyed activity is skipped.
        if (isFinishing || isDestroyed) return
        // The first call creates and shows the dialog. Later calls re-show the same instance and
        // refresh its category selection.
        if (dubBottomDlg == null) {
            dubBottomDlg = DubBottomDialog.newInstance()
            dubBottomDlg?.show(supportFragmentManager, "DubBottomDialog")
        } else {
            dubBottomDlg?.showDialog()
            dubBottomDlg?.updateCategorySelect()
        }
        binding.etInput.clearFocus()
        KeyboardUtils.hideSoftInput(this)
        binding.etInput.setCursorVisible(false)
    }

    /**
     * res is passed by onContinue; otherwise the selected id is looked up in the OmpResource
     * cache, and the method returns quietly when it is not cached.
     */
    private fun tryListen(res: OmpResource? = null) {
        // Any clip still playing is stopped before a new attempt.
        mediaPlayer.stop()
        val text = binding.etInput.text
        if (text.isNullOrEmpty()) {
            showToast(R.string.dub_tip_input)
            return
        }

        KeyboardUtils.hideSoftInput(this)
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.net_error)
        }

        val selectedRes = res ?: OmpResource.get(viewModel.selectedRes.value?.id ?: -1) ?: return
        val duration =
            getTTSDuration(binding.etInput.text.toString(), selectedRes.id)
        // The limit is multiplied by 1000 to compare with the millisecond estimate and divided by
        // 60 for the message. For example, a limit of 300 allows estimates up to 300000 ms and the
        // toast shows 5.
        if (duration > ProjectConstants.getMaxExportDuration() * 1000) {
            val content = getString(
                R.string.tts_over_dur,
                ProjectConstants.getMaxExportDuration() / 60,
            )
            showToast(content)
            return
        }
        // The helper is marked as serving a preview before checkVoice is called.
        voiceHelper.isTryListen = true
        // Three callbacks: a TTS id goes to onContinue, the second opens the voice picker, and the
        // third carries whether a preview should be generated.
        voiceHelper.checkVoice(
            binding.etInput.text.toString(),
            selectedRes,
            { ttsId ->
                onContinue(ttsId)
            },
            {
                showBottomDialog()
            },
            { show ->
                if (!show) {
                    return@checkVoice
                }
                //获取试听地址
                val startTime = System.currentTimeMillis()
                val duration = getTTSDuration(binding.etInput.text.toString(), selectedRes.id)
                val originTid = intent.getIntExtra("ARG_ORIGIN_ID", -1)
                // The key is built from the text and the resource's algorithm, language, style,
                // platform and model, which together describe the audio to fetch.
                val key = TTSRepository.Key(
                    content = binding.etInput.text.toString(),
                    voiceCode = selectedRes.algorithmID,
                    langCode = selectedRes.voiceLangCode,
                    voiceStyle = OmpResource.getVoiceStyle(selectedRes.id),
                    platformId = selectedRes.getPlatformId(),
                    modelId = OmpResource.get11labs(selectedRes.id)
                )
                // The job is created before showLoading so the loading dialog's cancel action can
                // cancel it.
                val job = lifecycleScope.launchSafely {
                    val url = projService.getVoiceUrl(
                        this@DubCustomizeActivity,
                        key,
                        selectedRes
                    )

                    // Tracking runs after the URL is fetched; playback itself only starts later,
                    // in the prepared listener.
                    VoiceVideoTrack.textToAudioTrack(startTime, true)
                    playAuditionUrl(url)
                    VoiceVideoTrack.trackAudition(
                        text = key.content,
                        id = selectedRes.id,
                        result = true,
                        originId = originTid,
                        url = url,
                        duration = duration,
                    )
                }
                // Loading is hidden on every outcome. Only real errors are tracked, with an empty
                // URL and code -1, and shown as a network toast.
                job.invokeOnCompletion {
                    hideLoading()
                    if (it == null || it is CancellationException) {
                        return@invokeOnCompletion
                    }
                    VoiceVideoTrack.trackAudition(
                        text = key.content,
                        id = selectedRes.id,
                        originId = originTid,
                        url = "",
                        code = -1,
                        msg = it.message
                    )

                    showToast(R.string.net_error)
                }
                // The loading dialog can be cancelled; cancelling it cancels the job, and the
                // completion handler above then does nothing more than hide loading.
                showLoading(
                    getString(R.string.dub_generate),
                    cancelable = true,
                    cancel = {
                        job.cancel()
                        hideLoading()
                    },
                    delayMillis = 200L
                )
            }
        )
    }

    private fun forwardEdit() {
        val projectVideo = projService.getVoiceVideoProject(
            this@DubCustomizeActivity.isVertical,
            avatarID,
            backgroundID,
            voiceID,
            binding.etInput.text.toString()
        )
        // A negative width marks a project that could not be built: the failure is tracked and the
        // editor is not opened.
        if (projectVideo.width < 0) {
            val duration = System.currentTimeMillis() - startTime
            VoiceVideoTrack.voicePageCreateTrack(
                duration,
                "1",
                "-1",
                getStr(R.string.dub_create_project_fail)
            )
            showToast(R.string.dub_create_project_fail)
        } else {
            val duration = System.currentTimeMillis() - startTime
            // Status "0" records a successful creation, with the time taken since the orientation
            // was chosen.
            VoiceVideoTrack.voicePageCreateTrack(duration, "0")

            forwardEditActivity(projectVideo, -1L, "5")
        }
    }

    private suspend fun fetchResource(id: Int) {
        // Already cached resources are not fetched again
        if (OmpResource.get(id) != null) {
            return
        }
        // Each returned element goes into OmpResource through putFromPackInfo; isAllResourceValid
        // and tryListen look resources up there through OmpResource.get.
        Omp.api.suspendBatchElement(id.toString()).forEach {
            OmpResource.putFromPackInfo(it)
        }
    }

    private suspend fun fetchPack(id: Int, type: Int): List<String> {
        return getOmpResourcePath(id, type)
    }

    /**
     * Built lazily; Retry repeats createVoiceVideo with the orientation and voice stored on the
     * last attempt.
     */
    private val retryDialog by lazy {
        CommonDialog.create(
            this@DubCustomizeActivity,
            getString(R.string.load_resource_fail),
            getString(R.string.retry),
            getString(R.string.cancel)
        ).apply {
            setOnYesClickListener {
                dismiss()
                createVoiceVideo(isVertical, voiceID)
            }
            setOnNoClickListener {
                dismiss()
            }
        }
    }

    /**
     * The voice is fetched if needed and becomes the current selection with its thumbnail, then
     * the preview is tried again. If it is still not cached, tryListen falls back to the current
     * selection.
     */
    private fun onContinue(defaultTTSId: Int) {
        lifecycleScope.launchSafely {
            fetchResource(defaultTTSId)
            val resource = OmpResource.get(defaultTTSId)
            resource?.let {
                val node = ResourceNode(
                    id = it.id,
                    title = it.title,
                    sale_mode = it.saleMode.value,
                    thumbnail_url = it.thumbUrl
                )
                viewModel.selectResNode(node)
                updateSelectThumb(node.thumbnail_url)
            }
            tryListen(resource)
        }
    }

    private fun performPlayMedia(isPlaying: Boolean) {
        // The label and the icon are switched together, so the button always shows the action it
        // will perform next.
        binding.tvListen.text = if (isPlaying) getString(R.string.ps_stop_audio)
        else getString(R.string.dub_try_listen)
        if (isPlaying) {
            ImageViewHelper.setResourceToView(binding.ivListen, R.drawable.ic24_common_stop)
        } else {
            ImageViewHelper.setResourceToView(binding.ivListen, R.drawable.ic24_common_play)
        }
    }

    fun stopPlay() {
        // MediaPlayer.stop throws IllegalStateException in invalid states; a failure shows a toast
        // and leaves the button as it is.
        runCatching {
            mediaPlayer.stop()
        }.onSuccess {
            performPlayMedia(false)
        }.onFailure {
            showToast(R.string.play_error)
        }
    }

    fun playAuditionUrl(url: String) {
        // An empty URL stops any current audio and plays nothing.
        if (url.isEmpty()) {
            mediaPlayer.stop()
            return
        }
        mediaPlayer.apply {
            if (isPlaying) {
                stop()
            }
            // reset returns the reused player to Idle, the only state in which setDataSource is
            // allowed.
            reset()
            setDataSource(url)
            prepareAsync()
        }
    }

    /**
     * Uses a separate player and a blocking prepare; returns the length in milliseconds, or 0 if
     * loading fails, and always releases the player.
     */
    fun getAudioDuration(file: String): Long {
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(file)
            mediaPlayer.prepare()
            return mediaPlayer.duration.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer.release()
        }
        return 0
    }

    private fun getAvatarID(): Int {
        // The avatar is the one OmpResource matches to the stored voiceID.
        return OmpResource.getVoiceMatchAvatarID(voiceID)
    }

    private fun getBackgroundID(): Int {
        // The background ID is read from MMKVManger, chosen by the stored orientation.
        return if (isVertical) MMKVManger.whiteVerBkID else MMKVManger.whiteHorBkID
    }

    companion object {
        private val AVATAR_TYPE = ResourceType.AVATAR.value

        private val BACKGROUND_TYPE = ResourceType.BACKGROUND.value

        /**
         * Returns an estimate in milliseconds: text length times the voice rate, with 100 used
         * when the rate is missing or not positive, rounded up to a whole second. Empty or null
         * text gives 0.
         */
        fun getTTSDuration(content: String?, voiceID: Int): Long {
            return if(content.isNullOrEmpty()){
                0
            }else{
                var rate = OmpResource.getVoiceRate(voiceID)
                if(rate==null||rate<=0f){
                    rate = 100f
                }
                (rate*content.length).toLong().let {
                    // Example with rate 100: 23 characters give 2300, which is rounded up to 3000;
                    // 20 characters give 2000, which is kept as it is.
                    if(it%1000==0L){
                        it
                    }else{
                        (it / 1000 + 1) * 1000
                    }
                }
            }
        }
    }
}
