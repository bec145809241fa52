/*
 * Hosts the screen where a user writes or generates a title and script, attaches media and then
 * starts a mixed-clip creation. Text can be typed, produced by a topic stream, or produced by an
 * AI-text stream. Both streams feed handleStreamChunk, which splits a tagged title/content stream
 * into the two edit fields. Both then end in handleStreamResult, which finalises the text and
 * restores the controls through updateUIState. isTextGenerating, generateCompleteText,
 * hasGetGenerateTitle and currentTopicTaskId are shared across those calls. They must be reset at
 * the start of each run, as generateText and generateAIText do, before any chunk arrives.
 */
package com.belrofen.video.module.home.ip.ui.clip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.api.RecordTopicContentBody
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.entity.TopicDetailEntity
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.copyText
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.ui.text.DragSpan
import com.belrofen.video.module.edit.ui.text.script.EditAIScriptDialog
import com.belrofen.video.module.home.ip.databinding.ActivitySmartMixClipBinding
import com.belrofen.video.module.home.ip.entity.IMaterialInfo
import com.belrofen.video.module.home.ip.entity.MaterialCloudInfo
import com.belrofen.video.module.home.ip.entity.MaterialLocalInfo
import com.belrofen.video.module.home.ip.entity.MaterialSelectInfo
import com.belrofen.video.module.home.ip.helper.SmartMixClipHelper
import com.belrofen.video.module.home.ip.ui.clip.wm.AITextThinkResult
import com.belrofen.video.module.home.ip.ui.clip.wm.AITextViewModel
import com.belrofen.video.module.home.ip.ui.topic.dialog.TopicFeedbackDialog
import com.belrofen.video.module.home.ip.ui.topic.helper.TopicHelper
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicResultDone
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import java.util.UUID
import kotlin.math.min

@SuppressLint("SetTextI18n")
class SmartMixClipActivity : BaseActivity() {

    companion object {
        private const val TAG = "SmartMixClipActivity"

        /**
         * Of the extras written here, onNewIntent reads ARG_NAME, ARG_TITLE and ARG_NUM.
         * Generation only starts when both the splice content and the title are non-empty, so a
         * null title means nothing is generated.
         */
        fun startFromTopicDetail(
            context: Activity,
            topicDetailEntity: TopicDetailEntity,
            spliceContent: String,
            wordLimit: Int,
            title: String? = null
        ) {
            context.startActivity(Intent(context, SmartMixClipActivity::class.java).apply {
                putExtra("ARG_ENTITY", topicDetailEntity)
                putExtra("ARG_NAME", spliceContent)
                putExtra("ARG_TITLE", title)
                putExtra("ARG_NUM", wordLimit)
            })
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, SmartMixClipActivity::class.java))
        }
    }

    /**
     * Drives updateUIState: GENERATING locks the inputs and hides the entry groups, while success
     * and failure both restore them.
     */
    enum class GenerateState {
        GENERATING,
        GENERATE_SUCCESS,
        GENERATE_FAIL
    }

    /**
     * Records where the current text came from. It decides, in updateContentSourceUI and after
     * each run, whether the like/unlike buttons and the tip are shown.
     */
    enum class ContentSource {
        NORMAL,
        TOPIC,
        AI_TEXT,
        AI_SCRIPT
    }

    /**
     * Returns false so the base class does not set up the bars; onResume configures ImmersionBar
     * itself on every resume.
     */
    override fun canImmersionBar(): Boolean = false
    private val binding by ViewBindingProvider(ActivitySmartMixClipBinding::class.java).also { setViewProvider(it) }
    private var contentSource = ContentSource.NORMAL //默认是普通输入

    private val viewModel: TopicViewModel by viewModels()
    private val aiTextViewModel: AITextViewModel by viewModels()
    private val topicHelper by lazy(LazyThreadSafetyMode.NONE) { TopicHelper() }
    private val generatingDialog: CommonAnimProgressDialog by lazy(LazyThreadSafetyMode.NONE) { CommonAnimProgressDialog(this) }
    /**
     * Kept as a field so handleStreamResult and handleStreamChunk can cancel the progress ticker
     * once the dialog is no longer needed.
     */
    private var loopProgressRunnable: Runnable? = null
    /**
     * Set from each non-empty stream chunk. Like/unlike feedback and the locally stored like state
     * are keyed by it, with "" used when it is null.
     */
    private var currentTopicTaskId: String? = null
    private var aiTextSpan: DragSpan<String>? = null
    private var feedbackDialog: TopicFeedbackDialog? = null
    /**
     * Copied from the title field after a successful run. generateText falls back to it when no
     * task id is passed.
     */
    private var lastGenerateTitle: String? = null
    /**
     * Accumulates every chunk of the current run until the content marker has been seen; an empty
     * value marks the start of a new run.
     */
    private var generateCompleteText: String = ""
    private var hasGetGenerateTitle: Boolean = false
    /**
     * Expected duration in progress ticks, with one tick per second. It is overwritten by a
     * non-negative think time from the topic request and divides the elapsed ticks to give the
     * dialog percentage.
     */
    private var generateWaitTime = 35
    /**
     * While true, close asks for confirmation before leaving; handleStreamResult and the dialog's
     * close button clear it.
     */
    var isTextGenerating = false

    //选题库传的参数
    var lastSpliceContent: String = ""
    var lastTitle: String = ""
    var lastWordLimit: Int = 300

    override fun initView() {
        super.initView()

        binding.run {
            initClick()
            tvCreate.corners()
            offsetStatusBarPadding()
            initEditContent()
            // Each add-item tap opens the material picker with the request passed by the upload
            // view; results come back through materialSelectLauncher.
            uploadMaterialView.onUploadAddItemClick = {
                TrackCommon.aiVideoPageClick("upload")
                materialSelectLauncher.launch(it)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Both the topic stream and the AI-text stream finish through the same handler, so success
        // and failure are treated identically whichever source ran.
        viewModel.topicResultDoneLiveData.observe(this) {
            handleStreamResult(it ?: return@observe)
        }
        aiTextViewModel.aiTextResultDoneLiveData.observe(this) {
            handleStreamResult(it ?: return@observe)
        }

        // The loading indicator is hidden before the null check, so it is cleared even when no
        // feedback entity arrives.
        viewModel.topicFeedbackLiveData.observe(this) {
            hideLoading()
            it ?: return@observe
            if (it.result) {
                if (it.isLike) {
                    binding.ivLike.isSelected = true
                    binding.ivUnLike.isSelected = false
                } else {
                    binding.ivUnLike.isSelected = true
                    binding.ivLike.isSelected = false
                }
                showToast(R.string.video_feedback_success)
                // Stores the vote locally as 1 for like and 2 for unlike. The click handlers store
                // 0 when a selection is cleared.
                if (!currentTopicTaskId.isNullOrEmpty()) {
                    MMKVManger.recordTopicLike(
                        account.userInfo.uid,
                        currentTopicTaskId ?: "",
                        if (it.isLike) 1 else 2
                    )
                }
                // Only the unlike path creates this dialog; a successful like leaves it null, so
                // this is a no-op then.
                feedbackDialog?.dismiss()
            } else {
                showToast(R.string.video_feedback_fail)
            }
        }
    }

    /**
     * Runs once per generation after the stream ends. It stops the content loading animation and
     * clears the generating flag whatever the outcome.
     */
    private fun handleStreamResult(doneEntity: TopicResultDone) {
        binding.etContent.stopLoading()
        hideLoading()
        isTextGenerating = false
        if (doneEntity.result) {
            // Recording happens before the end marker is stripped, so the stored content may still
            // contain it.
            recordAITopic()
            lastGenerateTitle = binding.etTitle.text.toString()
            val currentContent = binding.etContent.text.toString()
            // The stream can finish with a trailing <_end_> marker. It is removed here and the
            // cursor is moved to the end, so "abc<_end_>" becomes "abc" with the selection at 3.
            if (currentContent.contains("<_end_>")) {
                val realContent = currentContent.replace("<_end_>", "")
                binding.etContent.setText(realContent)
                binding.etContent.setSelection(realContent.length)
            }
            updateUIState(GenerateState.GENERATE_SUCCESS)
        } else {
            // Cancels the progress ticker directly; the dialog's dismiss listener would also
            // remove it, so either path stops the repost loop.
            if (generatingDialog.isShowing) {
                loopProgressRunnable?.also {
                    baseHandler.removeCallbacks(it)
                }
                generatingDialog.dismiss()
            }
            doneEntity.throwable.let { throwable ->
                when (throwable) {
                    is CustomHttpException -> {
                        // Code 600030 shows the violation toast and 601002 opens the
                        // times-exhausted dialog. Any other HTTP code offers a retry dialog.
                        when (throwable.code) {
                            600030 -> {
                                showToast(R.string.project_include_violation_text)
                            }

                            601002 -> {
                                // Passes the plan's user label as the limit type, defaulting to 1
                                // when no plan info is loaded.
                                showHotspotScriptTimesExhausted(
                                    account.bbaoPlanInfo.value?.user_label ?: 1
                                )
                            }

                            else -> {
                                showGenerateFailDialog()
                            }
                        }
                    }

                    is Exception -> {
                        showGenerateFailDialog()
                    }
                }
            }
            updateUIState(GenerateState.GENERATE_FAIL)
        }
    }

    private fun initClick() {
        binding.run {
            ivBack.onLightClickListener {
                onBackPressed()
            }
            tvCreate.onLightClickListener {
                create()
            }

            ivCopy.onLightClickListener {
                TrackCommon.aiVideoPageClick("copy")
                copyText(binding.etContent.text)
            }

            viewTopicLibrary.onLightClickListener {
                forwardTopicActivity()
            }

            viewAIText.onLightClickListener {
                forwardAIText()
            }

            // These use plain click listeners rather than onLightClickListener, so repeated taps
            // each reach the handlers.
            ivLike.setOnClickListener { clickLike() }
            ivUnLike.setOnClickListener { clickUnlike() }
        }
    }

    /**
     * When like is already selected, the tap only clears it locally and stores 0 without
     * contacting the server. Otherwise it sends positive feedback, and the observer marks the
     * button once the server confirms.
     */
    private fun clickLike() {
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        binding.run {
            if (ivLike.isSelected) {
                ivLike.isSelected = false
                MMKVManger.recordTopicLike(
                    account.userInfo.uid,
                    currentTopicTaskId ?: "",
                    0
                )
            } else {
                // The 300 ms delay presumably keeps a fast response from flashing the loader.
                showLoading(delayMillis = 300L)
                viewModel.feedbackTopic(
                    currentTopicTaskId ?: "",
                    true,
                    etTitle.text?.trim().toString(),
                    getContent()
                )
            }
        }

    }

    /**
     * Mirrors clickLike, but an unselected tap first opens a feedback dialog. The negative
     * feedback is only sent with the text the user submits there.
     */
    private fun clickUnlike() {
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        binding.run {
            if (ivUnLike.isSelected) {
                ivUnLike.isSelected = false
                MMKVManger.recordTopicLike(
                    account.userInfo.uid,
                    currentTopicTaskId ?: "",
                    0
                )
            } else {
                // A fresh dialog is built on every tap so the submit callback always captures the
                // current title and content.
                feedbackDialog = null
                feedbackDialog = TopicFeedbackDialog(this@SmartMixClipActivity).apply {
                    onFeedbackSubmit = {
                        this@SmartMixClipActivity.showLoading(delayMillis = 300L)
                        viewModel.feedbackTopic(
                            currentTopicTaskId ?: "",
                            false,
                            etTitle.text?.trim().toString(),
                            getContent(),
                            it
                        )
                    }
                }
                feedbackDialog?.show()
            }
        }

    }

    /**
     * Runs block immediately when idle. While text is generating, it runs block only after the
     * user confirms leaving; cancelling keeps the screen open.
     */
    private fun close(block: (() -> Unit)? = null) {
        if (isTextGenerating) {
            val dialog = CommonDialog.create(
                context = this,
                message = R.string.topic_generating_quit,
                confirmStringId = R.string.topic_generating_quit_confirm,
                cancelStringId = R.string.cancel,
            )
            dialog.onYesClickListener = {
                dialog.dismiss()
                block?.invoke()
            }
            dialog.onNoClickListener = {
                dialog.dismiss()
            }
            dialog.show()
        } else {
            block?.invoke()
        }
    }

    private fun create() {
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }

        TrackCommon.aiVideoPageClick("generate")
        // Title newlines are stripped after trimming, so "Hi\nthere " becomes "Hithere".
        val content = getContent()
        val title = binding.etTitle.text.toString().trim().replace("\n", "")
        // The upload view is passed so the helper can read the attached materials along with the
        // title and content.
        SmartMixClipHelper.create(this, true, binding.uploadMaterialView, title, content)
    }

    private fun forwardTopicActivity() {
        TrackCommon.aiVideoPageClick("news")
        ARouter.getInstance()
            .build("/module_home_ip/main_topic_activity")
            .withBoolean("ARG_BOOL", true)
            .navigation()
    }

    private fun forwardAIText() {
        TrackCommon.aiVideoPageClick("ai script")
        // The AI text screen reports back through aiTextLauncher, which starts the AI-text stream.
        AITextActivity.start(this@SmartMixClipActivity, aiTextLauncher)
    }

    /**
     * Streams AI-written text for a task id obtained on the AI text screen. It uses the plain
     * loading indicator rather than the progress dialog, and every chunk is tagged with the same
     * task id.
     */
    private fun generateAIText(taskId: String, thinkTime: Long) {
        generateCompleteText = ""
        showLoading(false)
        aiTextViewModel.generateStreamResult(taskId, thinkTime) {
            handleStreamChunk(it, taskId)
        }
        isTextGenerating = true
        updateUIState(GenerateState.GENERATING)
    }

    /**
     * Starts a topic stream. The progress dialog's close button cancels the request job and
     * restores the controls as if the run had succeeded, keeping whatever text has already
     * arrived.
     */
    internal fun generateText(taskId: String? = null, spliceContent: String, wordLimit: Int) {
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        generateCompleteText = ""
        showGeneratingProgressDialog()
        generatingDialog.onClickCloseListener = {
            viewModel.topicResultJob?.cancel()
            isTextGenerating = false
            updateUIState(GenerateState.GENERATE_SUCCESS)
        }
        // Filled by the wait-time callback and read by the chunk callback. Chunks that arrive
        // before that callback therefore carry a null task id.
        var tptId: String? = null
        // A passed task id takes priority over the title kept from the last successful run as the
        // first argument.
        viewModel.getAITopicResult(taskId ?: lastGenerateTitle ?: "",spliceContent, wordLimit, "ai video", onWaitTimeResult = { thinkTime, tTaskId ->
            if (thinkTime >= 0) {
                generateWaitTime = thinkTime.toInt()
            }
            tptId = tTaskId
        }) {
            handleStreamChunk(it, tptId)
        }
        // The flag and state are set after the request is issued; the chunk callback can still run
        // later, because its results come asynchronously.
        isTextGenerating = true
        updateUIState(GenerateState.GENERATING)
    }

    /**
     * Builds a hint of the hint string followed by a single-space span that draws the AI-text tag,
     * and registers that span for touches so tapping the hint opens the AI text screen.
     */
    private fun initEditContent() {
        binding.run {
            etContent.hint = getStr(R.string.smart_mix_clip_content_hint)
            val hintText = getStr(R.string.smart_mix_clip_content_hint)
            val contentBuilder = SpannableStringBuilder(hintText)
            val aiTextSpan = getAITextSpan()
            val aiTextSpanString = SpannableString(" ").apply {
                setSpan(
                    aiTextSpan,
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            contentBuilder.append(aiTextSpanString)

            // Re-arm the clickable AI hint once the content is cleared
            etContent.afterTextChange {
                // The create button follows the trimmed content, so whitespace-only text keeps it
                // disabled.
                tvCreate.isEnabled = getContent().isNotEmpty()
                if (it.isNullOrEmpty()) {
                    etContent.addHintTouchSpan(aiTextSpan)
                    etContent.hint = contentBuilder
                }
            }
            etContent.addHintTouchSpan(aiTextSpan)
            etContent.hint = contentBuilder
        }
    }

    /**
     * Creates the tag span once and caches it in the field, so initEditContent and the re-arming
     * listener share one instance and one click handler.
     */
    private fun getAITextSpan(): DragSpan<String> {
        if (aiTextSpan != null) {
            return aiTextSpan!!
        }
        // The drawable is asserted non-null; a missing resource would throw here during initView.
        val tagBitmap = (ContextCompat.getDrawable(
            this@SmartMixClipActivity,
            R.drawable.ic16_ai_copywriting
        ))!!
        return DragSpan(
            getStr(R.string.smart_mix_clip_ai_text),
            { it },
            tagBitmap,
            Color.parseColor("#FFFFFF"),
            getColor(com.belrofen.video.module.common.R.color.darkCommonBoxBackground),
            10.dpf,
            0,
            10.dp,
            4.dp,
            4.dp
        ).also {
            it.onSpanClick = {
                forwardAIText()
            }
            aiTextSpan = it
        }
    }

    /**
     * Parses a stream shaped like "<_title_>T<_content_>C…". Until the content marker has been
     * seen, chunks are only accumulated. For example, "<_title_>Hi" then "<_content_> Body"
     * accumulate to "<_title_>Hi<_content_> Body", which splits into title "Hi" and content
     * "Body". After that, each chunk is appended to the content field directly.
     */
    private fun handleStreamChunk(chunk: String, taskId: String?) {
        if (chunk.isEmpty()) {
            return
        }
        // An empty buffer means this is the first chunk of a run, so the title flag from the
        // previous run is cleared.
        if (generateCompleteText.isEmpty()) {
            hasGetGenerateTitle = false
        }
        currentTopicTaskId = taskId

        generateCompleteText += chunk
        if (hasGetGenerateTitle) {
            // Leading whitespace is trimmed only from the first appended chunk, so the content
            // does not start with a blank.
            if (binding.etContent.text.isNullOrEmpty()) {
                binding.etContent.appendText(chunk.trimStart())
            } else {
                binding.etContent.appendText(chunk)
                // The loading animation starts on the second and later content chunks;
                // handleStreamResult stops it.
                if (!binding.etContent.isLoading()) {
                    binding.etContent.startLoading()
                }
            }
            binding.etContent.setSelection(binding.etContent.length())
        } else {
            if (generateCompleteText.contains("<_content_>")) {
                // split always returns at least one element, so the title part is present whenever
                // the marker is. This means the title flag is set as soon as the marker arrives.
                val textSplit = generateCompleteText.split("<_content_>")
                val title = textSplit.getOrNull(0)
                if (title != null) {
                    val titleText = title.replace("<_title_>", "").trim()
                    binding.etTitle.setText(titleText)

                    if (generatingDialog.isShowing) {
                        loopProgressRunnable?.let {
                            baseHandler.removeCallbacks(it)
                        }
                        // The bar jumps to 100 once the title is known, even though the ticker
                        // caps it at 98.
                        generatingDialog.setProgress(100f)
                        generatingDialog.dismiss()
                    }
                    hideLoading()

                    hasGetGenerateTitle = true
                }
                val content = textSplit.getOrNull(1)
                if (content != null) {
                    val contentText = content.trimStart()
                    binding.etContent.setText(contentText)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarColor(com.belrofen.video.module.common.R.color.black)
            .navigationBarDarkIcon(false)
            .init()
    }

    /**
     * The upload view gets the back press first. Leaving is only considered when it returns true,
     * and even then it goes through the generating confirmation in close.
     */
    override fun onBackPressed() {
        if (binding.uploadMaterialView.onBackPressed()) {
            close {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.uploadMaterialView.depose()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }

        // Missing extras fall back to "" and 300. Generation only starts when both the splice
        // content and the title are present, with the title passed as the task id.
        lastSpliceContent = intent.getStringExtra("ARG_NAME") ?: ""
        lastTitle = intent.getStringExtra("ARG_TITLE") ?: ""
        lastWordLimit = intent.getIntExtra("ARG_NUM", 300)
        if (lastSpliceContent.isNotEmpty() && lastTitle.isNotEmpty()) {
            contentSource = ContentSource.TOPIC
            updateContentSourceUI(contentSource)
            generateText(lastTitle, lastSpliceContent, lastWordLimit)
        }
    }

    /**
     * Shows the progress dialog and starts two handler loops: one rotates the tip text every 3 s,
     * and one advances the bar every second. Both stop reposting once the dialog is hidden or the
     * activity is ending, and the dismiss listener removes their pending callbacks.
     */
    private fun showGeneratingProgressDialog() {
        if (isDestroyed || isFinishing) {
            return
        }
        generatingDialog.show()
        // Declared before the lambda so the runnable can repost itself through the captured
        // variable.
        var loopTipLoadingRunnable: Runnable? = null
        var loopTipLoadingIndex = 0
        var loopProgressTime = 0
        val tipList = mutableListOf(
            getStr(R.string.topic_result_loading_tip1),
            getStr(R.string.topic_result_loading_tip2)
        )
        generatingDialog.setOnDismissListener {
            loopTipLoadingRunnable?.let {
                baseHandler.removeCallbacks(it)
            }
            loopProgressRunnable?.let {
                baseHandler.removeCallbacks(it)
            }
        }
        generatingDialog.setContent(getString(R.string.topic_result_loading_tip1))
        loopTipLoadingRunnable = Runnable {
            if (generatingDialog.isShowing && !isFinishing && !isDestroyed) {
                if (null != loopTipLoadingRunnable) {
                    loopTipLoadingIndex++
                    try {
                        // The index is taken modulo the list size, so with two tips the text
                        // alternates tip2, tip1, tip2, and so on.
                        generatingDialog.setContent(tipList[loopTipLoadingIndex % tipList.size])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    baseHandler.postDelayed(loopTipLoadingRunnable!!, 3000L)
                }
            }
        }
        baseHandler.postDelayed(loopTipLoadingRunnable!!, 3000L)
        loopProgressRunnable = Runnable {
            if (generatingDialog.isShowing && !isFinishing && !isDestroyed) {
                if (null != loopProgressRunnable) {
                    loopProgressTime++
                    generatingDialog.setProgress(
                        min(
                            loopProgressTime * 1.0f / generateWaitTime * 100,
                            98f
                        )
                    )
                    baseHandler.postDelayed(loopProgressRunnable!!, 1000L)
                }
            }
        }
        baseHandler.postDelayed(
            loopProgressRunnable!!,
            1000L
        )
        generatingDialog.setProgress(0f)
    }

    /**
     * All length and emptiness checks on the content use this trimmed text.
     */
    private fun getContent() = binding.etContent.text?.toString()?.trim() ?: ""

    /**
     * Saves the generated text after a successful run. When the title is empty, the first ten
     * characters of the content are used instead, so "Hello world!" gives "Hello worl". Nothing is
     * saved if both are empty.
     */
    private fun recordAITopic() {
        var title = binding.etTitle.text.toString().trim()
        val content = getContent()
        try {
            if (title.isEmpty()) {
                title = content.substring(0, min(10, content.length))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (title.isEmpty()) {
            return
        }
        viewModel.recordTopicContent(RecordTopicContentBody(title.trim(), content))
    }

    // 处理返回结果
    private val materialSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing list ends the callback silently; only a RESULT_OK result with items
                // continues.
                val items: ArrayList<MaterialSelectInfo> = result.data?.getParcelableArrayListExtra(
                    "selectItems"
                ) ?: return@registerForActivityResult
                val materials = mutableListOf<IMaterialInfo>()
                // Each item gets a new random uuid. Local items keep their path, size and trim
                // range, with null ids and sizes defaulting to 0 and a null path to "". Cloud
                // items keep only their file id and video flag.
                items.forEach {
                    when {
                        it.isLocal() -> {
                            materials.add(
                                MaterialLocalInfo(
                                    uuid = UUID.randomUUID().toString(),
                                    id = it.id ?: 0L,
                                    path = it.localPath ?: "",
                                    width = it.width ?: 0,
                                    height = it.height ?: 0,
                                    isVideo = it.isVideo,
                                    startMs = it.startMs,
                                    endMs = it.endMs,
                                    duration = it.duration
                                )
                            )
                        }

                        it.isCloud() -> {
                            materials.add(
                                MaterialCloudInfo(
                                    uuid = UUID.randomUUID().toString(),
                                    fileId = it.fileId ?: "",
                                    isVideo = it.isVideo,
                                )
                            )
                        }

                        else -> {
                            // Any item that is neither local nor cloud throws. This aborts the
                            // callback, so none of the selected materials are uploaded.
                            throw IllegalArgumentException("选择的类型不支持，${it.materialType}")
                        }
                    }
                }
                binding.uploadMaterialView.startUploadMaterial(materials, uploadEntrance = "ai video")
            }
        }

    private val aiTextLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing result, a wrong type or a null task id is ignored. Only a task id
                // starts the AI-text stream and switches the source to AI_TEXT.
                val thinkResult =
                    result.data?.getSerializableExtra("ai_think_result") as? AITextThinkResult
                if (thinkResult != null) {
                    val taskId = thinkResult.taskId
                    if (taskId != null) {
                        generateAIText(taskId, thinkResult.thinkTime)
                        setContentSource(ContentSource.AI_TEXT)
                    }
                }
            }
        }

    private val aiScriptLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val transformedText =
                result.data?.getStringExtra(".AIScripResultActivity.transformText")
            transformedText?.let {
                setContentSource(ContentSource.AI_SCRIPT)
                binding.etContent.setText(it)
                binding.etContent.setSelection(binding.etContent.length())
            }
        }

    /**
     * Keeps the field and the visible controls in step; callers use this instead of setting
     * contentSource directly.
     */
    private fun setContentSource(source: ContentSource) {
        contentSource = source
        updateContentSourceUI(source)
    }

    /**
     * Retry re-runs the topic request with the extras saved from the last intent, whichever source
     * produced the failed run.
     */
    private fun showGenerateFailDialog() {
        val dialog = CommonDialog.create(
            context = this,
            message = R.string.topic_generating_fail,
            confirmStringId = R.string.retry,
            cancelStringId = R.string.cancel
        )
        dialog.onYesClickListener = {
            dialog.dismiss()
            generateText(lastTitle, lastSpliceContent, lastWordLimit)
        }
        dialog.onNoClickListener = {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * maxTimes is the plan's user label. Buying the privilege pack retries without a task id, so
     * generateText falls back to lastGenerateTitle.
     */
    private fun showHotspotScriptTimesExhausted(maxTimes: Int) {
        VipResourceDialog(
            this,
            EnterType.IP_TIMES_EXHAUSTED,
            sourcePage = 6,
            hadBecomeVip = account.isVIP(),
            hotspotScriptTimesExhausted = true,
            userLabelType = maxTimes,
            payVipCallback = { _, _ ->
                forwardMembership(EnterType.IP_TIMES_EXHAUSTED)
            },
            payRefuelingCallback = { enterType ->
                PrivilegePackDialog(
                    this,
                    enterType,
                    sourcePage = 6,
                    onPayCallback = { _, _ ->
                        generateText(spliceContent = lastSpliceContent, wordLimit = lastWordLimit)
                    }
                ).show()
            }
        ).show()
    }

    private fun showAIScriptDialog() {
        if (getContent().isEmpty()) {
            return
        }
        TrackCommon.aiVideoPageClick("ai rewrite")
        val dialog = EditAIScriptDialog(this, getContent(), 0, aiScriptLauncher)
        dialog.show()
    }

    /**
     * Only TOPIC shows the like/unlike buttons. The tip is shown for TOPIC and AI_TEXT and hidden
     * for NORMAL and AI_SCRIPT.
     */
    private fun updateContentSourceUI(source: ContentSource) {
        binding.run {
            when (source) {
                ContentSource.NORMAL, ContentSource.AI_SCRIPT -> {
                    ivLike.visibility = View.GONE
                    ivUnLike.visibility = View.GONE
                    tvTip.visibility = View.GONE
                }

                ContentSource.TOPIC -> {
                    ivLike.visibility = View.VISIBLE
                    ivUnLike.visibility = View.VISIBLE
                    tvTip.visibility = View.VISIBLE
                }

                ContentSource.AI_TEXT -> {
                    ivLike.visibility = View.GONE
                    ivUnLike.visibility = View.GONE
                    tvTip.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * GENERATING disables editing and hides the source entries, word limit and voting. Success and
     * failure restore the same controls, bringing voting back only for TOPIC content. tvTip is
     * left as updateContentSourceUI set it.
     */
    private fun updateUIState(state: GenerateState) {
        binding.run {
            when (state) {
                GenerateState.GENERATING -> {
                    tvCreate.isEnabled = false
                    etTitle.isEnabled = false
                    etContent.isEnabled = false

                    groupAIText.visibility = View.INVISIBLE
                    groupTopicLibrary.visibility = View.INVISIBLE
                    uploadMaterialView.isEnabled = false
                    tvWordLimit.visibility = View.GONE
                    ivUnLike.visibility = View.GONE
                    ivLike.visibility = View.GONE
                }

                GenerateState.GENERATE_SUCCESS -> {
                    // The create button's state is taken from the trimmed content, matching the
                    // text listener in initEditContent.
                    tvCreate.isEnabled = getContent().isNotEmpty()
                    etTitle.isEnabled = true
                    etContent.isEnabled = true

                    groupAIText.visibility = View.VISIBLE
                    groupTopicLibrary.visibility = View.VISIBLE
                    uploadMaterialView.isEnabled = true
                    tvWordLimit.visibility = View.VISIBLE

                    if (contentSource===ContentSource.TOPIC){
                        ivUnLike.visibility = View.VISIBLE
                        ivLike.visibility = View.VISIBLE
                    }

                }

                GenerateState.GENERATE_FAIL -> {
                    tvCreate.isEnabled = getContent().isNotEmpty()
                    etTitle.isEnabled = true
                    etContent.isEnabled = true

                    groupAIText.visibility = View.VISIBLE
                    groupTopicLibrary.visibility = View.VISIBLE
                    uploadMaterialView.isEnabled = true
                    tvWordLimit.visibility = View.VISIBLE
                    if (contentSource===ContentSource.TOPIC){
                        ivUnLike.visibility = View.VISIBLE
                        ivLike.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
