/*
 * Shows a generated script, made of a title and a body, for editing and turns it into a video
 * project. It either streams a new script from the view model or shows a saved history entry. In
 * the normal path, initObserve registers the completion observer and then calls generateText. Its
 * chunk callback splits the stream into title and body while a timed progress dialog runs until
 * the title arrives. The flags isTextGenerating, hasGetGenerateTitle and currentTopicTaskId link
 * the stream, the like/unlike feedback and the exit flow. In history mode nothing is generated,
 * and edits are saved back through updateTopicHistory when the screen opens and when it closes.
 */
package com.belrofen.video.module.home.ip.ui.topic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.api.RecordTopicContentBody
import com.belrofen.video.module.common.api.TopicApi
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.entity.TopicDetailEntity
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.copyText
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.api.UpdateTopicHistoryBody
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.ui.text.parse.TextHighLineHelper
import com.belrofen.video.module.home.ip.databinding.ActivityTopicResultBinding
import com.belrofen.video.module.home.ip.entity.MaterialCloudInfo
import com.belrofen.video.module.home.ip.entity.MaterialLocalInfo
import com.belrofen.video.module.home.ip.entity.MaterialSelectInfo
import com.belrofen.video.module.home.ip.helper.SmartMixClipHelper
import com.belrofen.video.module.home.ip.ui.topic.dialog.TopicFeedbackDialog
import com.belrofen.video.module.home.ip.ui.topic.helper.TopicHelper
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.xiaocydx.sample.launchSafely
import java.util.UUID
import kotlin.math.min
import kotlinx.coroutines.Job

@Route(path = "/module_home_ip/topic_result_activity")
class TopicResultActivity : BaseActivity() {
    /**
     * The provider inflates the layout; the init block hands it to the base class so that binding
     * resolves to it.
     */
    private val bindingProvider = ViewBindingProvider(ActivityTopicResultBinding::class.java)
    internal val binding by bindingProvider
    internal val viewModel: TopicViewModel by viewModels()
    internal val topicApi = RetrofitClient.create(TopicApi::class.java)
    private val topicHelper by lazy(LazyThreadSafetyMode.NONE) { TopicHelper() }
    private val accountService by accountService()
    /**
     * Source text for generation in normal mode, and the saved body in history mode; a missing
     * extra becomes an empty string.
     */
    private val spliceContent: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("ARG_NAME") ?: ""
    }
    private val title: String? by argument("ARG_TITLE", "")
    internal val topicHistoryId: String by argument("ARG_ID", "")
    /**
     * Chooses the mode: true skips generation, loads the saved text and makes updateTopicHistory
     * actually call the API.
     */
    private val isHistory: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("ARG_BOOL", false)
    }
    /**
     * Stays false until the "<_content_>" marker has appeared in the current stream; after that,
     * chunks are appended straight to the body field.
     */
    private var hasGetGenerateTitle = false
    private val textHighLineHelper by lazy(LazyThreadSafetyMode.NONE) {
        TextHighLineHelper(binding.etContent)
    }
    /**
     * Kept as a field rather than a local so the stream and completion handlers can cancel the
     * progress ticks when they close the dialog early.
     */
    private var loopProgressRunnable: Runnable? = null
    private val generatingDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonAnimProgressDialog(this)
    }
    /**
     * Drives the "n/limit" counter and the limit toast, and is sent with each generation request;
     * defaults to 300.
     */
    private val wordLimit by lazy(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra("ARG_NUM", 300)
    }
    /**
     * Filled on each successful run and passed to the next generateText in place of the intent
     * title and spliceContent, so a regenerate starts from the latest result.
     */
    private var lastGenerateTitle: String? = null
    private var lastGenerateContent: String? = null
    /**
     * Key for like/unlike records and feedback calls; taken from the stream's task id, or from
     * topicHistoryId in history mode.
     */
    internal var currentTopicTaskId: String? = null

    /**
     * UI phases applied by updateUIState.
     */
    enum class GenerateState {
        GENERATING, GENERATE_SUCCESS, GENERATE_FAIL
    }

    /**
     * Registers the provider at construction, before any lifecycle callback can read binding.
     */
    init {
        setViewProvider(bindingProvider)
    }

    override fun canImmersionBar(): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        binding.tvCreate.corners()
        binding.offsetStatusBarPadding()
        initClick()
        // The history UI is filled before the text listener below is attached.
        if ((isHistory)) {
            initHistoryUI()
        }
        // Updates the counter on every edit, e.g. 120 characters with a limit of 300 show
        // "120/300"; the toast repeats on each edit while the length is at or above the limit.
        binding.etContent.afterTextChange { editable ->
            if (!isHistory) {
                binding.tvCreate.isEnabled =
                    editable != null && editable.isNotEmpty()
            }
            binding.tvWordLimit.text =
                ("${if (editable != null) editable.length else 0}/$wordLimit")
            if (binding.etContent.length() >= wordLimit) {
                showToast(getStr(R.string.input_word_limit, wordLimit.toString()))
            }
        }
        // The picker result returns through materialSelectLauncher.
        binding.uploadMaterialView.onUploadAddItemClick = {
            materialSelectLauncher.launch(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initHistoryUI() {
        binding.etTitle.setText(title ?: "")
        // Local copy so the "<_end_>" marker can be stripped without touching the lazy property.
        var spliceContent = spliceContent
        if (spliceContent.contains("<_end_>")) {
            spliceContent = spliceContent.replace("<_end_>", "")
        }
        // updateUIState runs before the text is set, so it sees empty content; the create button
        // is re-enabled below from the cleaned text.
        updateUIState(GenerateState.GENERATE_SUCCESS)
        textHighLineHelper.setText(spliceContent)
        binding.tvCreate.isEnabled = spliceContent.isNotEmpty()
        binding.etContent.isSingleLine = false
        binding.tvReGenerate.isVisible = false
        binding.tvTitle.setText(R.string.topic_history_title)
        // This counter uses a fixed 1200; later edits go through the afterTextChange listener,
        // which shows wordLimit instead.
        binding.tvWordLimit.text = "${content.length}/1200"
        // Saves the entry right away; with no arguments it shows no loading and has no callback.
        updateTopicHistory()

        currentTopicTaskId = topicHistoryId
        // Restores the locally stored vote: 1 means liked, 2 means unliked, and any other value
        // means neither.
        val topicLike = MMKVManger.getTopicLike(
            account.userInfo.uid, currentTopicTaskId ?: ""
        )
        when (topicLike) {
            1 -> {
                binding.ivLike.isSelected = true
                binding.ivUnLike.isSelected = false
            }

            2 -> {
                binding.ivUnLike.isSelected = true
                binding.ivLike.isSelected = false
            }

            else -> {
                binding.ivLike.isSelected = false
                binding.ivUnLike.isSelected = false
            }
        }
    }

    private fun initClick() {
        binding.ivBack.onLightClickListener {
            onBackPressed()
        }
        binding.tvReGenerate.onLightClickListener {
            TrackCommon.spokesPersonScriptClick(
                "regenerate",
                "home"
            )
            // true makes the first chunk clear the old title, body and votes, and stops the
            // progress dialog's close button from finishing the activity.
            generateText(true)
        }
        binding.tvCreate.onLightClickListener {
            create()
        }
        binding.ivCopy.onLightClickListener {
            copyText(this, binding.etContent.text)
        }

        binding.ivLike.setOnClickListener {
            if (!hasNetwork()) {
                showToast(R.string.net_error)
                return@setOnClickListener
            }
            // Removing a like is local only: the selection is cleared and the stored vote is reset
            // to 0, with no request.
            if (binding.ivLike.isSelected) {
                binding.ivLike.isSelected = false
                MMKVManger.recordTopicLike(account.userInfo.uid, currentTopicTaskId ?: "", 0)
                return@setOnClickListener
            }
            // The loading indicator is hidden by the topicFeedbackLiveData observer, which also
            // sets the selection once the server accepts the vote.
            showLoading(delay = 300L)
            viewModel.feedbackTopic(
                currentTopicTaskId ?: "",
                true,
                binding.etTitle.text?.trim().toString(),
                content,
            )
        }
        binding.ivUnLike.setOnClickListener {
            if (!hasNetwork()) {
                showToast(R.string.net_error)
                return@setOnClickListener
            }
            if (binding.ivUnLike.isSelected) {
                binding.ivUnLike.isSelected = false
                MMKVManger.recordTopicLike(account.userInfo.uid, currentTopicTaskId ?: "", 0)
                return@setOnClickListener
            }
            // Each unlike builds a new dialog; it is kept in a field so the feedback observer can
            // dismiss it after a successful submit.
            feedbackDialog = null
            feedbackDialog = TopicFeedbackDialog(this)
            feedbackDialog?.onFeedbackSubmit = { reason ->
                showLoading()
                viewModel.feedbackTopic(
                    currentTopicTaskId ?: "",
                    false,
                    binding.etTitle.text?.trim().toString(),
                    content,
                    reason,
                )
            }
            feedbackDialog?.show()
        }
    }

    override fun initObserve() {
        super.initObserve()
        if (!isHistory) {
            // The completion observer and the first generation exist only in normal mode.
            viewModel.topicResultDoneLiveData.observe(this) { done ->
                done ?: return@observe
                // Ends the streaming state whether the run succeeded or failed, so create and
                // close stop treating the screen as busy.
                binding.etContent.stopLoading()
                isTextGenerating = false
                if (done.result) {
                    lastGenerateTitle = binding.etTitle.text.toString()
                    var content = binding.etContent.text.toString()
                    // The end marker may arrive in the body; it is removed and the cleaned text is
                    // written back with the caret at the end.
                    if (content.contains("<_end_>")) {
                        content = content.replace("<_end_>", "")
                        textHighLineHelper.setText(content)
                        binding.etContent.setSelection(content.length)
                    }
                    // Records the finished script; it reads the current fields, so it must run
                    // after the marker has been removed.
                    recordAITopic()
                    lastGenerateContent = content
                    updateUIState(GenerateState.GENERATE_SUCCESS)
                } else {
                    // A failure can arrive before the title marker, while the progress dialog is
                    // still open; its ticks are stopped before it is dismissed.
                    if (generatingDialog.isShowing) {
                        loopProgressRunnable?.let {
                            baseHandler.removeCallbacks(it)
                        }
                        generatingDialog.dismiss()
                    }
                    if (done.throwable is CustomHttpException) {
                        when ((done.throwable as CustomHttpException).code) {
                            600030 -> {
                                showToast(R.string.project_include_violation_text)
                            }

                            // user_label is passed as the remaining count; a missing plan or label
                            // becomes 1 in showHotspotScriptTimesExhausted.
                            601002 -> {
                                val times =
                                    (accountService.bbaoPlanInfo.value as? BBaoPlanData)?.user_label
                                showHotspotScriptTimesExhausted(times)
                            }

                            else -> {
                                showGenerateFailDialog()
                            }
                        }
                    } else if (done.throwable is Exception) {
                        showGenerateFailDialog()
                    }
                    updateUIState(GenerateState.GENERATE_FAIL)
                }
            }
            generateText()
        }
        viewModel.topicFeedbackLiveData.observe(this) {
            // Hidden before the null check so the indicator never stays up.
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
                if (!currentTopicTaskId.isNullOrEmpty()) {
                    // Stores 1 for a like and 2 for an unlike, the same values initHistoryUI reads
                    // back; nothing is stored without a task id.
                    MMKVManger.recordTopicLike(
                        account.userInfo.uid,
                        currentTopicTaskId ?: "",
                        if (!it.isLike) 2 else 1
                    )
                }
                feedbackDialog?.dismiss()
            } else {
                showToast(R.string.video_feedback_fail)
            }
        }
    }

    /**
     * Set once a generation request starts and cleared by the completion observer; while it is
     * true, create does nothing and close asks for confirmation.
     */
    internal var isTextGenerating = false

    /**
     * GENERATING locks every input and hides the counter and vote buttons; both end states unlock
     * them and enable create only when the trimmed body is not empty.
     */
    internal fun updateUIState(state: GenerateState) {
        when (state) {
            GenerateState.GENERATING -> {
                binding.tvCreate.isEnabled = false
                binding.etTitle.isEnabled = false
                binding.etContent.isEnabled = false
                binding.tvReGenerate.isEnabled = false
                binding.tvWordLimit.isVisible = false
                binding.ivUnLike.isVisible = false
                binding.ivLike.isVisible = false
            }

            GenerateState.GENERATE_SUCCESS -> {
                binding.tvCreate.isEnabled = content.isNotEmpty()
                binding.etTitle.isEnabled = true
                binding.etContent.isEnabled = true
                binding.tvReGenerate.isEnabled = true
                binding.tvWordLimit.isVisible = true
                binding.ivUnLike.isVisible = true
                binding.ivLike.isVisible = true
            }

            GenerateState.GENERATE_FAIL -> {
                binding.etTitle.isEnabled = true
                binding.etContent.isEnabled = true
                binding.tvReGenerate.isEnabled = true
                binding.tvWordLimit.isVisible = true
                binding.ivUnLike.isVisible = true
                binding.ivLike.isVisible = true
                if (content.isNotEmpty()) {
                    binding.tvCreate.isEnabled = true
                } else {
                    binding.tvCreate.isEnabled = false
                }
            }
        }
    }

    private fun showHotspotScriptTimesExhausted(times: Int?) {
        // A null count falls back to 1 before it is passed to the dialog as userLabelType.
        val remainingTime = times ?: 1
        val isVip = accountService.isVIP()
        VipResourceDialog(
            context = this,
            enterType = EnterType.IP_TIMES_EXHAUSTED,
            sourcePage = 6,
            hadBecomeVip = isVip,
            userLabelType = remainingTime,
            hotspotScriptTimesExhausted = true,
            payVipCallback = { _, _ ->
                forwardMembership(
                    enterType = EnterType.IP_TIMES_EXHAUSTED,
                    sourcePage = 6
                )
            },
            payRefuelingCallback = { enterType ->
                PrivilegePackDialog(
                    activity = this,
                    enterType = enterType,
                    sourcePage = 6
                ) { _, _ ->
                    accountService.getBbaoPlan()
                }.show()
            }
        ).show()
    }

    /**
     * The create action is tracked before the network check, so the event is sent even when
     * creation is refused.
     */
    private fun create() {
        TrackCommon.quickVideoClick(if (isHistory) "history script" else "spokesperson script")
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        if (isTextGenerating) return
        // Newlines are removed so a multi-line title becomes one line, e.g. "My\ntitle" becomes
        // "Mytitle".
        val title = binding.etTitle.text.toString().trim().replace("\n", "")
        SmartMixClipHelper.create(this, true, binding.uploadMaterialView, title, content)
    }

    /**
     * When the title field is empty, the first up to 10 characters of the body are used instead: a
     * 12-character body gives its first 10, and a 4-character body gives all 4. Nothing is
     * recorded if both are empty.
     */
    private fun recordAITopic() {
        var title = binding.etTitle.text.toString().trim()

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

    /**
     * Trimmed body text, or "" when the field has no text; most button states and requests read
     * it.
     */
    internal val content: String
        get() = binding.etContent.text?.toString()?.trim() ?: ""

    override fun onBackPressed() {
        // The exit flow only starts when the upload view's onBackPressed returns true.
        if (binding.uploadMaterialView.onBackPressed()) {
            close {
                super.onBackPressed()
            }
        }
    }

    /**
     * Expected generation time in seconds used by the fake progress bar; replaced by any
     * non-negative value the view model reports.
     */
    private var generateWaitTime = 35

    /**
     * Starts a streamed generation. The stream is parsed in two phases: chunks are collected until
     * the title marker split is possible, then they are appended directly to the body.
     */
    internal fun generateText(isRegenerate: Boolean = false) {
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        // Cleared per run so the first non-empty chunk can reset hasGetGenerateTitle.
        generateCompleteText = ""
        // Local to this call, so a regenerate clears the old text only once, on its first chunk.
        var isTitleCleared = false
        showGeneratingProgressDialog(isRegenerate)
        // Holds the id reported by onWaitTimeResult until a chunk copies it into
        // currentTopicTaskId.
        var taskId: String? = null
        viewModel.getAITopicResult(
            lastGenerateTitle ?: title ?: "", lastGenerateContent ?: spliceContent, wordLimit, "home",
            onWaitTimeResult = { progress, topicId ->
                if (progress >= 0) {
                    // A negative value keeps the previous wait time.
                    generateWaitTime = progress
                }
                taskId = topicId
            }, onChunkResultCallback = onChunk@{ text ->
                if (text.isEmpty()) {
                    return@onChunk
                }
                if (generateCompleteText.isEmpty()) {
                    hasGetGenerateTitle = false
                }
                // The task id becomes current only once content actually arrives.
                currentTopicTaskId = taskId
                if (isRegenerate) {
                    if (!isTitleCleared) {
                        isTitleCleared = true
                        binding.ivLike.isSelected = false
                        binding.ivUnLike.isSelected = false
                        binding.etTitle.text?.clear()
                        binding.etContent.text?.clear()
                    }
                }
                // Accumulated text is only parsed before the title is found; afterwards chunks go
                // straight into the field.
                generateCompleteText += text
                if ((hasGetGenerateTitle)) {
                    // The first body chunk is trimmed so the body does not start with whitespace.
                    if (binding.etContent.text.isNullOrEmpty()) {
                        binding.etContent.appendText(
                            text.trim(),
                        )
                    } else {
                        binding.etContent.appendText(
                            text,
                        )
                        // Later chunks switch the field into its loading display, which the
                        // completion observer stops.
                        if (!binding.etContent.isLoading()) {
                            binding.etContent.startLoading()
                        }
                    }
                    // Keeps the caret at the end so the streamed text stays in view.
                    binding.etContent.setSelection(binding.etContent.length())
                } else {
                    // The stream starts with the "<_title_>" part; the body follows "<_content_>"
                    if (generateCompleteText.contains("<_content_>")) {
                        // For "<_title_>My title<_content_>Body", part 0 becomes the title "My
                        // title" and part 1, "Body", becomes the body.
                        val split = generateCompleteText.split("<_content_>")
                        split.getOrNull(0)?.let {
                            binding.etTitle.setText(it.replace("<_title_>", "").trim())
                            // The title's arrival ends the waiting phase: the progress is pushed
                            // to 100 and the dialog is closed, which also cancels its tip ticks.
                            if (generatingDialog.isShowing) {
                                loopProgressRunnable?.let {
                                    baseHandler.removeCallbacks(it)
                                }
                                generatingDialog.setProgress(100f)
                                generatingDialog.dismiss()
                            }
                            hasGetGenerateTitle = true
                        }
                        // Because the whole buffer is re-split on each chunk until the title is
                        // found, the body is replaced rather than appended here.
                        split.getOrNull(1)?.let {
                            textHighLineHelper.setText(it.trim())
                        }
                    }
                }
            })
        // The busy flag and GENERATING state are set right after the request is started.
        isTextGenerating = true
        updateUIState(GenerateState.GENERATING)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.uploadMaterialView.depose()
    }

    /**
     * Retry starts a fresh normal generation with isRegenerate false.
     */
    private fun showGenerateFailDialog() {
        CommonDialog.create(
            this,
            yes = R.string.retry,
            no = R.string.cancel,
            title = R.string.topic_generating_fail,
        ).apply {
            onYesClickListener = {
                this.dismiss()
                generateText()
            }
            onNoClickListener = {
                this.dismiss()
            }
        }.show()
    }

    /**
     * Opens the waiting dialog with two self-reposting runnables: the tip text rotates every 3
     * seconds and the progress advances every second.
     */
    private fun showGeneratingProgressDialog(isRegenerate: Boolean = false) {
        // Showing a dialog on a finishing or destroyed activity is skipped.
        if (isDestroyed || isFinishing) return
        generatingDialog.show()
        var loopTipLoadingIndex = 0
        var loopTipLoadingRunnable: Runnable? = null
        var loopProgressTime = 0
        val tipList = mutableListOf(
            getStr(R.string.topic_result_loading_tip1), getStr(R.string.topic_result_loading_tip2)
        )
        // Closing during generation goes through close's confirmation; on a first generation it
        // then finishes the screen, while a regenerate only leaves the dialog.
        generatingDialog.onClickCloseListener = {
            close {
                if (!isRegenerate) {
                    finish()
                }
            }
        }
        // Dismissal from any path cancels both runnables.
        generatingDialog.setOnDismissListener {
            loopTipLoadingRunnable?.let {
                baseHandler.removeCallbacks(it)
            }
            loopProgressRunnable?.let {
                baseHandler.removeCallbacks(it)
            }
        }
        generatingDialog.setContent(getString(R.string.topic_result_loading_tip1))
        // The runnable reposts itself through the captured variable; it stops once the dialog is
        // hidden or the activity is ending. With two tips, the index alternates between tip2 and
        // tip1.
        loopTipLoadingRunnable = Runnable {
            if (generatingDialog.isShowing && !isFinishing && !isDestroyed) {
                loopTipLoadingRunnable?.let {
                    loopTipLoadingIndex++
                    try {
                        generatingDialog.setContent(tipList[loopTipLoadingIndex % tipList.size])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    baseHandler.postDelayed(it, 3000)
                }
            }
        }
        baseHandler.postDelayed(loopTipLoadingRunnable, 3000)
        loopProgressRunnable = Runnable {
            if (generatingDialog.isShowing && !isFinishing && !isDestroyed) {
                loopProgressRunnable?.let {
                    loopProgressTime++
                    generatingDialog.setProgress(min((loopProgressTime * 1f / generateWaitTime) * 100, 98f))
                    baseHandler.postDelayed(it, 1000)
                }
            }
        }
        baseHandler.postDelayed(loopProgressRunnable!!, 1000)
        generatingDialog.setProgress(0f)
    }


    /**
     * Saves the edited title and body to the history entry, then runs function. In normal mode it
     * only runs function, synchronously.
     */
    internal fun updateTopicHistory(
        withLoading: Boolean = false,
        function: (() -> Unit)? = null,
    ) {
        if (!isHistory) {
            function?.invoke()
            return
        }
        if (withLoading) {
            showLoading(delay = 300L)
        }
        // On success the launched block runs function itself.
        updateTopicHistoryJob = lifecycleScope.launchSafely(block = {
            topicApi.updateTopicHistory(
                topicHistoryId,
                UpdateTopicHistoryBody(binding.etTitle.text?.trim().toString(), content),
            )
            if (withLoading) {
                hideLoading()
            }
            function?.invoke()
        })
        // When the job ends with an exception, function is still invoked, so the caller's exit
        // step runs even if the save fails.
        updateTopicHistoryJob?.invokeOnCompletion { exception ->
            if (withLoading) {
                hideLoading()
            }
            if ((exception != null)) {
                function?.invoke()
            }
        }
    }


    /**
     * Leaving during generation needs confirmation and skips saving; otherwise the history entry
     * is saved with a loading indicator before function runs.
     */
    private fun close(function: (() -> Unit)? = null) {
        if (isTextGenerating) {
            val dialog = CommonDialog.create(
                this,
                yes = R.string.topic_generating_quit_confirm,
                no = R.string.cancel,
                title = R.string.topic_generating_quit,
            )
            dialog.onYesClickListener = {
                dialog.dismiss()
                function?.invoke()
            }
            dialog.onNoClickListener = {
                dialog.dismiss()
            }
            dialog.show()
        } else {
            updateTopicHistory(true) {
                function?.invoke()
            }
        }
    }

    companion object {
        private const val TAG = "TopicResultActivity"
        /**
         * Packs the extras that the delegates read: ARG_NAME into spliceContent, ARG_TITLE into
         * title, ARG_NUM into wordLimit and ARG_BOOL into isHistory.
         */
        fun start(
            context: Activity,
            topicDetailEntity: TopicDetailEntity,
            spliceContent: String,
            wordLimit: Int,
            title: String? = null,
            isHistory: Boolean = false,
        ) {
            val intent = Intent(context, TopicResultActivity::class.java)
            intent.apply {
                putExtra("ARG_ENTITY", topicDetailEntity)
                putExtra("ARG_NAME", spliceContent)
                putExtra("ARG_TITLE", title)
                putExtra("ARG_NUM", wordLimit)
                putExtra("ARG_BOOL", isHistory)
            }
            context.startActivity(intent)
        }
    }

    private var updateTopicHistoryJob: Job? = null
    /**
     * Text received so far in the current stream, including its markers.
     */
    private var generateCompleteText = ""

    /**
     * canImmersionBar returns false; instead, the status and navigation bars are styled here on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
            .navigationBarColor(com.belrofen.video.module.common.R.color.black).navigationBarDarkIcon(false).init()
        if (!isHistory) {
            TrackCommon.spokespersonScriptShow()
        }
    }

    internal var lastTitle = ""
    internal var lastContent = ""

    private var feedbackDialog: TopicFeedbackDialog? = null

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val materialSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val selectItems =
                result.data?.getParcelableArrayListExtra<MaterialSelectInfo>("selectItems")
                    ?: return@registerForActivityResult
            binding.uploadMaterialView.startUploadMaterial(selectItems.map {
                // Each selected item gets a fresh UUID; a missing id or size becomes 0 and a
                // missing path or fileId becomes "".
                if (it.isLocal()) {
                    MaterialLocalInfo(
                        uuid = UUID.randomUUID().toString(),
                        id = it.id ?: 0L,
                        path = it.localPath.orEmpty(),
                        width = it.width ?: 0,
                        height = it.height ?: 0,
                        isVideo = it.isVideo,
                        startMs = it.startMs,
                        endMs = it.endMs,
                        duration = it.duration,
                    )
                } else if (it.isCloud()) {
                    MaterialCloudInfo(
                        uuid = UUID.randomUUID().toString(),
                        fileId = it.fileId.orEmpty(),
                        isVideo = it.isVideo,
                    )
                } else {
                    // Any item that is neither local nor cloud aborts the whole mapping with this
                    // exception.
                    throw IllegalArgumentException("选择的类型不支持，${it.materialType}")
                }
            }, "spokesperson_script")
        }
}
