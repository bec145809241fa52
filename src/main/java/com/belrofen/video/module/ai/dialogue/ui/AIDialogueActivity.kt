/*
 * Drives a chat-style AI dialogue screen: the user types or taps a template question, a task is
 * created in the shared AIDialogueTaskManager, and that manager's messages for the current uid are
 * shown in a reversed RecyclerView. Config from AIDialogueViewModel chooses between the
 * network-error view and the normal content, and the template chips are built from it. Generated
 * videos can be previewed, edited, saved or shared. Saving and sharing reuse an already exported
 * file, or download it through a reusable callback that feeds a progress dialog, and then copy it
 * to the album. While the manager reports processing, the input, chips and clear-history button
 * are disabled.
 */
package com.belrofen.video.module.ai.dialogue.ui

import com.ws.libs.utils.getDp
import com.belrofen.video.module.ai.dialogue.adapter.AIDialogueAdapter
import com.belrofen.video.module.ai.dialogue.adapter.OnMsgItemClickListener
import android.graphics.Point
import android.graphics.Rect
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.ai.dialogue.AIDialogueTaskManager
import com.belrofen.video.module.ai.dialogue.databinding.ActivityAiDialogueBinding
import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage
import com.belrofen.video.module.ai.dialogue.model.ConfigInfo
import com.belrofen.video.module.ai.dialogue.vm.AIDialogueViewModel
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.creative.CloudDownloadMgr
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoDetailNode
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.CommonShareHelper
import com.belrofen.video.module.common.creative.CloudDownloadListener
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.ai.dialogue.model.AIDialogueTask
import com.belrofen.video.module.common.nps.NPSManager
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.SaveVideoUtils
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ToastUtils
import kotlinx.coroutines.launch
import unnamed.AlbumUtils
import com.ws.libs.utils.FileUtils
import java.io.File

@Route(path = "/module_ai_dialogue/ai_dialogue")
class AIDialogueActivity : BaseActivity() {

    private val viewModel: AIDialogueViewModel by viewModels()
    /**
     * The provider is handed to the base class through setViewProvider during field
     * initialization, so it is registered before any lifecycle method runs.
     */
    private val binding by ViewBindingProvider(ActivityAiDialogueBinding::class.java).also { setViewProvider(it) }
    private val aiDialogueAdapter by lazy { AIDialogueAdapter() }
    /**
     * Built in onConfigChanged and kept for later configs; the text watcher reads it to highlight
     * the matching chip, and updateInputState reads it to enable or dim every chip.
     */
    private val templateViews = mutableListOf<TextView>()
    /**
     * Reused by dispatchTouchEvent on every ACTION_DOWN so that no Rect or Point is allocated per
     * touch.
     */
    private val containerRect = Rect()
    private val touchOffset = Point()
    private val msgItemClickListener = object : OnMsgItemClickListener {
        override fun onSaveClick(videoInfo: VideoDetailNode) {
            TrackCommon.trackAIDialogueClick("download")
            // The download only starts from the block passed to saveVideoFlow; share is false
            // here, so the file goes to the album with a toast.
            SaveVideoUtils.saveVideoFlow(this@AIDialogueActivity) {
                downloadVideo(false, videoInfo)
            }
        }

        override fun onSuccessItemClick(videoInfo: VideoDetailNode) {
            TrackCommon.trackAIDialogueClick("preview")
            val fileId = videoInfo.video_file_id
            // A loading view is shown, the preview URL is fetched, and the preview screen is
            // opened; any Exception from either step becomes a toast, and hideLoading runs after
            // both paths.
            lifecycleScope.launch {
                try {
                    showLoading()
                    val previewUrl = viewModel.preview(fileId)
                    navigateToPreview(previewUrl, videoInfo.title, fileId, videoInfo.id)
                } catch (e: Exception) {
                    ToastUtils.showShort(
                        this@AIDialogueActivity,
                        getString(R.string.project_preview_failure),
                    )
                }
                hideLoading()
            }
        }

        override fun onShareClick(videoInfo: VideoDetailNode) {
            TrackCommon.trackAIDialogueClick("share")
            SaveVideoUtils.saveVideoFlow(this@AIDialogueActivity) {
                downloadVideo(true, videoInfo)
            }
        }

        override fun onEditClick(projectNode: ProjectNode, messageId: String) {
            TrackCommon.trackAIDialogueClick("edit")
            // The edit screen is opened with the source value "99", and the message is cancelled
            // in the task manager 500 ms later on baseHandler.
            forwardEditActivity(projectNode, "99")
            baseHandler.postDelayed({
                AIDialogueTaskManager.cancelMessage(messageId)
            }, 500)
        }

        private fun navigateToPreview(
            url: String,
            title: String,
            fileId: String,
            id: Long,
        ) {
            ARouter.getInstance()
                .build("/module_project/video_preview_activity")
                .withString("extraUrl", url)
                .withString("title", title)
                .withString("file_id", fileId)
                .withString("id", id.toString())
                .navigation()
        }
    }
    private var progressDialog: CommonAnimProgressDialog? = null
    private var downloadCallback: DownloadCallback? = null
    /**
     * A single lambda instance is kept so that removeCallbacks in dispatchTouchEvent matches the
     * runnable posted earlier.
     */
    private val hideSoftInputRunnable = {
        KeyboardUtils.hideSoftInput(binding.etInput)
    }

    /**
     * Config changes rebuild the layout, message changes refill the list, and task changes only
     * refresh the enabled state of the input controls.
     */
    override fun initObserve() {
        viewModel.configInfo.observe(this) {
            onConfigChanged(it)
        }
        AIDialogueTaskManager.messagesLiveData.observe(this) {
            onMessagesChanged(it)
        }
        AIDialogueTaskManager.tasksLiveData.observe(this) {
            onSendStateChanged(it)
        }
    }

    override fun initView() {
        with(binding) {
            ImmersionBar.with(this@AIDialogueActivity).transparentStatusBar().statusBarDarkFont(false).init()
            btnBack.setOnClickListener {
                finish()
            }
            ivSend.setOnClickListener {
                val input = etInput.text.toString().trim()
                // Blank or whitespace-only input is ignored; otherwise the keyboard is hidden, the
                // field is cleared, and the trimmed text is sent with gptTpl and whatever
                // findQuestion returns for it.
                if (input.isEmpty()) return@setOnClickListener
                KeyboardUtils.hideSoftInput(etInput)
                etInput.setText("")
                val question = viewModel.findQuestion(input)
                AIDialogueTaskManager.createTask(input, viewModel.gptTpl, question)
            }
            btnClearHis.setOnClickListener {
                TrackCommon.trackAIDialogueClick("clean")
                CommonDialog.create(
                    this@AIDialogueActivity,
                    getString(R.string.ai_dialogue_message_delete_confirm_title),
                    getString(R.string.sure),
                    getString(R.string.cancel),
                ).apply {
                    setOnYesClickListener {
                        dismiss()
                        // Confirming dismisses the dialog and calls
                        // AIDialogueTaskManager.pauseTask; cancelling only dismisses it.
                        AIDialogueTaskManager.pauseTask()
                    }
                    setOnNoClickListener {
                        dismiss()
                    }
                    show()
                }
            }
            btnFeedBack.setOnClickListener {
                TrackCommon.trackAIDialogueClick("feedback")
                AIDialogueFeedbackActivity.start(this@AIDialogueActivity)
            }
            rvDialogue.space(getDp(16))
            // With reverseLayout set to true, adapter position 0 sits at the bottom of the screen
            // and items stack upward, so scrollToTop, which targets position 0, scrolls to the
            // bottom edge.
            rvDialogue.layoutManager = LinearLayoutManager(this@AIDialogueActivity, RecyclerView.VERTICAL, true)
            rvDialogue.adapter = aiDialogueAdapter
            aiDialogueAdapter.setOnMsgItemClickListener(msgItemClickListener)
            with(etInput) {
                // Input is capped at 100 characters.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                // On every edit the hint appears only while the trimmed text is empty, all chips
                // are deselected, and the last chip whose text equals the entered text is selected
                // again.
                afterTextChange { text ->
                    etInput.hint =
                        text.trim()
                            .let { if (it.isEmpty()) getString(R.string.ai_dialogue_input_hint) else "" }
                    templateViews
                        .onEach { it.isSelected = false }
                        .findLast { it.text.toString() == text }
                        ?.let { it.isSelected = true }
                    updateSendButton()
                }
            }
            updateSendButton()
            updateInputState()
            // Shows a non-cancelable loading view; it is hidden in onConfigChanged when the config
            // LiveData emits.
            refreshData()

            llNetworkError.setOnClickListener {
                refreshData()
            }
        }
    }

    /**
     * If the export path is non-empty and the file exists, the network is skipped. Otherwise one
     * DownloadCallback is created on first use and reused, with share and videoInfo overwritten
     * for each call.
     */
    private fun downloadVideo(share: Boolean, node: VideoDetailNode) {
        val fileId = node.video_file_id
        val savePath = CloudDownloadMgr.exportVideoFilePath(fileId)
        if (savePath.isNotEmpty() && FileUtils.isExist(savePath)) {
            handleDownloadedFile(savePath, share, node)
            return
        }
        downloadCallback = (downloadCallback ?: DownloadCallback()).apply {
            this.share = share
            this.videoInfo = node
        }
        CloudDownloadMgr.downloadExportVideo(fileId, downloadCallback!!)
        showDownloadProgress()
    }

    private fun handleDownloadedFile(savePath: String, share: Boolean, node: VideoDetailNode) {
        // Results that arrive after the activity is finishing, destroyed or has saved its state
        // are dropped.
        if (isDestroyed || isFinishing || supportFragmentManager.isStateSaved) return
        // saveFileToAlbum runs inside a lifecycleScope coroutine; a null result is treated as a
        // failed album save in onSavedToAlbum.
        lifecycleScope.launch { onSavedToAlbum(AlbumUtils.saveFileToAlbum(this@AIDialogueActivity, savePath), share, node) }
    }

    private fun onSavedToAlbum(path: String?, share: Boolean, node: VideoDetailNode) {
        if (path == null) {
            ToastUtils.showShort(this, getString(R.string.project_save_failure_album))
            return
        }
        // Sharing hands the album path to CommonShareHelper with the node id and the FromAiVideo
        // source; only the save path notifies NPSManager and shows the saved toast.
        if (share) {
            CommonShareHelper.shareVideo(
                this,
                path,
                node.id.toString(),
                CommonShareHelper.FromAiVideo,
            )
        } else {
            NPSManager.onVideoSaved(this)
            ToastUtils.showShort(
                this,
                getString(R.string.project_saved_to_album),
            )
        }
    }

    private fun showDownloadProgress() {
        if (isDestroyed || isFinishing) return
        // A new dialog is created on each download, and the field keeps only the latest one for
        // progress updates and dismissal.
        progressDialog = CommonAnimProgressDialog(this).apply {
            show()
            setContent(getString(R.string.project_video_downloading))
            setProgress(0f)
        }
    }

    /**
     * Declared inner so the callbacks can read the activity's lifecycle flags and call its dialog
     * and album helpers.
     */
    inner class DownloadCallback : CloudDownloadListener {
        var share: Boolean = false
        /**
         * Set by downloadVideo before the download starts; onDownloadDone reads it, and it would
         * throw if read before being assigned.
         */
        lateinit var videoInfo: VideoDetailNode

        override fun onDownloadDone(
            fileID: String,
            filePath: String,
        ) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            val dir = CloudDownloadMgr.exportVideoFileDirPath(fileID)
            // Copy the download to a temporary file, then rename it to its final name
            val outputFile = File(dir, FileUtils.getTempFileName(filePath)).absolutePath
            val result = FileUtils.copyFile(filePath, outputFile)
            val subTitlePath = FileUtils.getFileName(filePath)
            // Left empty when the copy fails, and this empty path is still passed to
            // handleDownloadedFile.
            val realSubTitlePath =
                if (result) {
                    File(dir, subTitlePath).absolutePath
                } else {
                    ""
                }
            if (result && subTitlePath != null) {
                FileUtils.rename(outputFile, subTitlePath)
            }
            // The temp download for this file id is deleted whether or not the copy succeeded.
            CloudDownloadMgr.deleteTemp(fileID)
            dismissProgressDialog()
            handleDownloadedFile(realSubTitlePath, share, videoInfo)
        }

        override fun onDownloadProgress(
            fileID: String,
            progress: Float,
        ) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            progressDialog?.apply {
                if (isShowing) {
                    // The value is scaled by 100 before it reaches the dialog, so 0.42 is shown as
                    // 42; updates are skipped once the dialog is no longer showing.
                    setProgress(progress * 100)
                }
            }
        }

        override fun onDownloadFailure(
            fileID: String,
            code: Int,
            msg: String,
        ) {
            if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
            dismissProgressDialog()
            ToastUtils.showShort(
                this@AIDialogueActivity,
                getString(R.string.project_download_failure),
            )
        }

        /**
         * Unlike the other callbacks there is no lifecycle guard; dismissProgressDialog only
         * dismisses a dialog that is still showing.
         */
        override fun onDownloadCancel(fileID: String) {
            dismissProgressDialog()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Hide the keyboard shortly after a touch inside the container or the templates
                containerRect.setEmpty()
                // Both the container's and the template area's visible rects are fetched into the
                // shared containerRect, which is emptied before each fetch, and tested against the
                // touch point.
                binding.llContainer.getGlobalVisibleRect(containerRect, touchOffset)
                val touchContainer = containerRect.contains(ev.x.toInt(), ev.y.toInt())
                containerRect.setEmpty()
                binding.flTemplate.getGlobalVisibleRect(containerRect, touchOffset)
                val touchTemplate = containerRect.contains(ev.x.toInt(), ev.y.toInt())
                baseHandler.run {
                    // Every touch-down cancels any pending keyboard hide, and a new hide is posted
                    // 100 ms later only when the touch lands in one of the two areas.
                    removeCallbacks(hideSoftInputRunnable)
                    if (touchContainer || touchTemplate) {
                        postDelayed(hideSoftInputRunnable, 100)
                    }
                }
            }

            else -> {}
        }
        // The event is always passed on, so this check never consumes touches.
        return super.dispatchTouchEvent(ev)
    }

    private fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        progressDialog = null
    }

    private fun updateInputState() {
        // Holds the negation of the manager's isProcessing flag, so true here means the controls
        // are enabled.
        val isProcessing = !AIDialogueTaskManager.isProcessing
        binding.run {
            btnClearHis.isEnabled = isProcessing
            if (isProcessing) {
                // The clear button uses 255 versus 127, while the chips and the input use 1.0f
                // versus 0.7f.
                btnClearHis.setAlpha(255)
            } else {
                btnClearHis.setAlpha(127)
            }
            templateViews.forEach {
                it.alpha = if (isProcessing) 1.0f else 0.7f
                it.isEnabled = isProcessing
            }
            etInput.isEnabled = isProcessing
            etInput.alpha = if (isProcessing) 1.0f else 0.7f
        }
    }

    private fun updateSendButton() {
        binding.run {
            val hasContent = etInput.text.toString().trim().isNotEmpty()
            // The send icon is removed from the layout entirely while the trimmed text is empty.
            ivSend.visibility = if (hasContent) View.VISIBLE else View.GONE
        }
    }

    private fun createTemplateView(text: String): TextView {
        return LayoutInflater.from(this)
            .inflate(com.belrofen.video.module.ai.dialogue.R.layout.item_ai_dialogue_template, binding.flTemplate, false)
            .let { it as TextView }
            .apply {
                setOnClickListener {
                    // Tapping a chip marks only that chip selected, copies its text into the
                    // input, and moves the cursor to the end.
                    templateViews.forEach { view -> view.isSelected = false }
                    isSelected = true
                    val hint = this.text
                    binding.etInput.setText(hint)
                    binding.etInput.setSelection(binding.etInput.text?.length ?: 0)
                    TrackCommon.trackAIDialogueClick("tag")
                }
            }.apply { this.text = text }
    }

    private fun refreshData() {
        showLoading(cancelable = false)
        viewModel.fetchTemplates()
    }

    private fun onConfigChanged(config: ConfigInfo?) {
        hideLoading()
        if (config == null) {
            binding.llNetworkError.visibility = View.VISIBLE
            binding.normalGroup.visibility = View.GONE
        } else {
            binding.llNetworkError.visibility = View.GONE
            binding.normalGroup.visibility = View.VISIBLE
            val currentUid = AIDialogueTaskManager.currentUid
            // Messages for the current uid are taken from the manager's map, falling back to an
            // empty list when there is no entry.
            val messages = AIDialogueTaskManager.messagesLiveData.value?.get(currentUid) ?: mutableListOf()
            aiDialogueAdapter.setData(messages, viewModel.tips)
            val questions = viewModel.questions
            if (questions.isEmpty()) {
                binding.flTemplate.visibility = View.GONE
            } else {
                // Chips are built only once, on the first config with questions; later configs
                // reuse these views, and questions with empty text are skipped.
                if (templateViews.isEmpty()) {
                    questions.forEach { question ->
                        val text = question.question.orEmpty()
                        if (text.isNotEmpty()) {
                            templateViews.add(createTemplateView(text))
                        }
                    }
                }
                binding.flTemplate.visibility = View.VISIBLE
                // Existing chips are removed first, because addView on a view that still has a
                // parent throws an IllegalStateException.
                binding.flTemplate.removeAllViews()
                templateViews.forEach { view ->
                    val params =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            marginEnd = getDp(4)
                            topMargin = getDp(8)
                        }
                    binding.flTemplate.addView(view, params)
                }
                // Called after the chips are attached so that they pick up the current enabled
                // state and alpha.
                updateInputState()
            }
        }
    }

    private fun onMessagesChanged(
        messagesMap: Map<Long, List<AIDialogueMessage>>?,
    ) {
        val currentUid = AIDialogueTaskManager.currentUid
        val messages = messagesMap?.get(currentUid) ?: mutableListOf()
        aiDialogueAdapter.setData(messages, viewModel.tips)
        // Scrolling is delayed 50 ms to give the list time to apply the new data before it moves
        // to position 0.
        binding.rvDialogue.postDelayed({
            scrollToTop()
        }, 50)
    }

    private fun onSendStateChanged(states: Map<Long, List<AIDialogueTask>>?) {
        // The task map itself is not read; only the manager's processing flag decides the enabled
        // state.
        updateInputState()
    }

    private fun scrollToTop() {
        binding.rvDialogue.smoothScrollToPosition(0)
    }
}
