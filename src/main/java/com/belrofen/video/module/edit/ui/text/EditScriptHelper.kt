/*
 * Drives the script text box of the content edit screen and keeps it in sync with the current
 * scene of the project held by ProjectViewModel. User edits reach the scene through textWatcher,
 * which writes the entry through ContentEditorDelegate, refreshes duration, saves the project and
 * notifies onTextChanged. Text set from code takes the updateText path, which can also write to
 * the scene, refresh the preview board and clear pauses before re-parsing. Voice input runs from
 * onRecordClick through login, a language dialog, an optional overwrite confirmation and
 * RecordAudioFragment into handleParseSrtResult, which transcribes in a coroutine behind a
 * progress dialog. Callers set simpleEdit before initView and call initObserver, and the helper
 * must be built while the fragment can still register activity result launchers.
 */
package com.belrofen.video.module.edit.ui.text

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.os.postDelayed
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.account.setOnLoginClickListener
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.removeUnderlineSpan
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.ui.LengthObserveFilter
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.audio.RecordAudioFragment
import com.belrofen.video.module.edit.databinding.FragmentContentEditBinding
import com.belrofen.video.module.edit.di.sst.STTRepository
import com.belrofen.video.module.edit.di.sst.STTResultEntity
import com.belrofen.video.module.edit.di.sst.SceneSTTHelper
import com.belrofen.video.module.edit.ex.isSupportPause
import com.belrofen.video.module.edit.track.TextTracker
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.LogoFlashHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.text.parse.ContentEditorDelegate
import com.belrofen.video.module.edit.ui.text.record.SrtSwitchLangDialog
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.withTimeout
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Holds no scene itself; every scene read goes through currentScene, so most methods quietly do
 * nothing while projectFlow or sceneFlow has no value.
 */
class EditScriptHelper(
    private val editFragment: ContentEditFragment,
    private val binding: FragmentContentEditBinding,
    private val projectViewModel: ProjectViewModel,
) {

    private val requireActivity: BaseActivity
        get() = editFragment.requireActivity() as BaseActivity

    private fun getActivity(): BaseActivity? = editFragment.activity as? BaseActivity

    /**
     * Created on first use, so the orientation passed to the delegate is read once then; a missing
     * project counts as vertical.
     */
    private val textDelegate by lazy {
        val project = binding.etSubtitleInput
        ContentEditorDelegate(project, projectViewModel.projectFlow.value?.isVertical ?: true)
    }
    /**
     * Enabled together by updateAIOperate only when the box holds non-blank text.
     */
    private val aiViews by lazy {
        listOf(
            binding.llAIScript,
            binding.llAITranslate,
            binding.ivAIScript,
            binding.ivAITranslate,
            binding.tvAIScript,
            binding.tvAITranslate,
        )
    }

    private val pauseViews by lazy {
        listOf(
            binding.llPause,
            binding.tvPause,
            binding.ivPause
        )
    }

    private val sceneSTTHelper: SceneSTTHelper by lazy {
        val sceneSTTHelper = SceneSTTHelper()
        sceneSTTHelper
    }

    private val pauseEnableIcon = R.drawable.ic16_edit_pause_white
    private val pauseUnEnableIcon = R.drawable.ic16_edit_pause_disable
    private val pauseEnableTextColor = Color.WHITE
    private val pauseUnEnableTextColor = 0xFF9B9B9B.toInt()

    /**
     * Called from textWatcher with the full box content after the scene has already been updated
     * and a save requested.
     */
    var onTextChanged: (String) -> Unit = {}
    var onSubTitleTap: () -> Unit = {}
    var onSTTResultCallback: suspend (STTResultEntity) -> Unit = {}
    /**
     * Read on each call, never cached: decides whether the record row is always visible, whether
     * text changes trigger the logo flash, and whether onSceneChange focuses the box.
     */
    var isFullCallback: () -> Boolean = { false }
    /**
     * Picks the character limit, the size check in handleParseSrtResult, the recorder mode and the
     * tracking entrance; initSubtitleEdit reads it only once, so it has to be set before initView.
     */
    var simpleEdit = false
    var editLimitLength: Int = Int.MAX_VALUE

    private val currentScene: SceneEntity? get() = projectViewModel.sceneFlow.value

    private val progressDialog by lazy {
        CommonAnimProgressDialog(binding.root.context)
    }

    /**
     * Throttles the limit toast: once shown, further hits stay silent until the handler resets the
     * flag 3000 ms later, so holding a key at the limit gives one toast, not one per keystroke.
     */
    private var isShowLimit = false
    private fun getLengthFilter(maxLength: Int): LengthObserveFilter {
        return LengthObserveFilter(maxLength).apply {
            setOnMaxLength {
                if (!isShowLimit) {
                    isShowLimit = true
                    showToast(getStr(R.string.input_max_char_length, maxLength))
                    editFragment.baseHandler.postDelayed(
                        { isShowLimit = false },
                        3000
                    )
                }
            }
        }
    }

    private var recordSpan: DragSpan<String>? = null
    /**
     * Built once and cached in recordSpan, so the hint and every addHintTouchSpan call share one
     * span object; tapping it starts the voice flow with entrance 0.
     */
    private fun getRecordSpan(): DragSpan<String> {
        val showText: (String) -> String = { it }
        return recordSpan ?: DragSpan(
            getStr(R.string.record),
            showText,
            ContextCompat.getDrawable(requireActivity, R.drawable.ic16_record)!!,
            "#FFFFFF".toColorInt(),
            "#1FFFFFFF".toColorInt(),
            12.dpf,
            0,
            10.dp,
            4.dp,
            4.dp
        ).apply {
            onSpanClick = {
                onRecordClick(0)
            }
        }.also {
            recordSpan = it
        }
    }

    private fun initSubtitleEdit() {
        // Remove-then-add keeps exactly one textWatcher attached even if this runs more than once.
        with(binding.etSubtitleInput) {
            setPadding(20.dp, 12.dp, 12.dp, 40.dp)
            clearFocus()
            setCursorVisible(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) lineHeight = 24.dp
            setOnTap {
                TextTracker.clickText()
                onSubTitleTap()
            }
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)

            val hint = getStr(R.string.edit_enter_hint)
            val span = SpannableStringBuilder(hint)
            val recordSpan = getRecordSpan()
            // A one-space string carries the record span, so the icon is drawn at the end of the
            // hint text.
            val recordIcon = SpannableString(" ").also {
                it.setSpan(
                    recordSpan,
                    0,
                    it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            span.append(recordIcon)

            // The hint is hidden while the box has focus; on losing focus it returns, and only an
            // empty box gets the touch span so the icon in the hint can be tapped.
            // clearHintTouchSpan runs first so the span is never added twice.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                clearHintTouchSpan()
                if (hasFocus) {
                    setHint("")
                } else {
                    setHint(span)
                    val content = text?.toString()
                    if (content == null || content.isEmpty()) {
                        addHintTouchSpan(recordSpan)
                    }
                }
            }
            setHint(span)

            // Both branches keep ContentEditFilter first and differ only in the maximum length
            // taken from ProjectConstants.
            val filters = if (simpleEdit)
                arrayOf<InputFilter>(
                    ContentEditFilter(),
                    getLengthFilter(ProjectConstants.getMaxTalkingPhotoCharSize()),
                )
            else
                arrayOf<InputFilter>(
                    ContentEditFilter(),
                    getLengthFilter(ProjectConstants.getMaxSceneCharSize()),
                )

            setFilters(filters)
        }
        binding.etSubtitleInput.removeUnderlineSpan()
    }

    private var lastSelectionStart = 0
    private var lastSelectionEnd = 0
    /**
     * registerForActivityResult is called from a property initializer because AndroidX only
     * accepts registration before the fragment is started; building this helper later throws.
     */
    private val translateLauncher =
        editFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onTranslateResult(result)
        }

    private val aiScriptLauncher =
        editFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAiScriptResult(result)
        }

    /**
     * Ignores the result code and only needs the extra; with a saved selection the returned text
     * replaces just that range. Example: box "Hello world", selection 6..11, reply "there" gives
     * "Hello there".
     */
    private fun onAiScriptResult(result: ActivityResult) {
        val intent = result.data ?: return
        val text = intent.getStringExtra(".AIScripResultActivity.transformText") ?: return
        val originText = binding.etSubtitleInput.text?.toString().orEmpty()
        var targetText = text
        // If the saved indices no longer fit the current text, substring throws, runCatching
        // swallows it and the reply replaces the whole script.
        runCatching {
            targetText = if (lastSelectionEnd > lastSelectionStart) {
                val leftStr = originText.substring(0, lastSelectionStart)
                val rightStr = originText.substring(lastSelectionEnd, originText.length)
                val startStr = leftStr + text
                startStr + rightStr
            } else {
                text
            }
        }
        updateText(targetText, true, true)

        // 粘贴后，输入框光标位置更改
        runCatching {
            // Example: selection 6..11 and a 5-character reply put the cursor at 11, capped at the
            // box length in case filters cut the text; with no selection the cursor goes to the
            // end.
            if (lastSelectionEnd > lastSelectionStart) {
                val textLength = text.length
                val cursorPosition =
                    (lastSelectionStart + textLength).coerceAtMost(binding.etSubtitleInput.length())
                binding.etSubtitleInput.setSelection(cursorPosition)
            } else {
                binding.etSubtitleInput.setSelection(binding.etSubtitleInput.length())
            }
        }
    }


    /**
     * Unlike the AI script path, translation replaces the entire script and only on RESULT_OK;
     * pauses are cleared and the preview is refreshed.
     */
    private fun onTranslateResult(result: ActivityResult) {
        val intent = result.data
        if (result.resultCode == RESULT_OK && intent != null) {
            val text = intent.getStringExtra("RESULT_TEXT").orEmpty()
            updateText(text, true, true)
            binding.etSubtitleInput.setSelection(binding.etSubtitleInput.length())
        }
    }

    /**
     * Size in bytes against 20 * 1024 * 1024 = 20,971,520; File.length reports 0 for a missing
     * file, so a missing file passes. When too large, a dialog offers to restart recording via
     * onRecordClick(0) and the caller stops.
     */
    private fun isExceedLimit(activity: BaseActivity, path: String): Boolean {
        val length = File(path).length()
        val maxSize = 20 * 1024 * 1024L
        val isTooLarge = length > maxSize
        if (isTooLarge) {
            CommonDialog.create(
                activity,
                getStr(R.string.audio_file_size_limit_title),
                getStr(R.string.audio_file_retry_upload),
                getStr(R.string.cancel),
                getStr(R.string.audio_file_size_limit_des)
            ).apply {
                setOnYesClickListener {
                    this.dismiss()
                    onRecordClick(0)
                }
                setOnNoClickListener {
                    this.dismiss()
                }
                show()
            }
        }
        return isTooLarge
    }

    private fun handleParseSrtResult(
        info: LanguageInfo,
        path: String,
        source: STTRepository.Source,
        delFileAfterUpload: Boolean
    ) {
        // Runs on the fragment's lifecycleScope, so leaving the fragment cancels the
        // transcription. Order inside: show dialog, convert the file with parseAudio, size check
        // in simple mode, request subtitles, hand them to onSTTResultCallback, then optionally
        // delete the recorded file.
        val job = editFragment.lifecycleScope.launchSafely(block = {
            val currentScene = currentScene ?: return@launchSafely
            val activity = getActivity() ?: return@launchSafely
            val isVertical = projectViewModel.projectFlow.value?.isVertical ?: true

            progressDialog.show()
            val audioPath = sceneSTTHelper.parseAudio(path)
            if (simpleEdit) {
                if (isExceedLimit(activity, audioPath)) return@launchSafely
            }
            val result = sceneSTTHelper.getSrt(
                currentScene,
                audioPath,
                info.languageCode,
                isVertical,
                source,
                { projectViewModel.getResourcePath() },
            )

            onSTTResultCallback(result)
            if (delFileAfterUpload) {
                // A failed delete is only logged so that it cannot turn a finished transcription
                // into a failure toast.
                try {
                    FileUtils.deleteFile(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Closing the progress dialog cancels the job, which ends in invokeOnCompletion with a
        // CancellationException.
        progressDialog.onClickCloseListener = { job.cancel() }

        // Always dismisses the dialog; a null cause means success. CloudException gets the upload
        // toast, cancellation stays silent, and any other cause gets the extraction toast. The
        // CloudException test comes first so it wins even if it extends another handled type.
        job.invokeOnCompletion {
            progressDialog.dismiss()
            if (it == null) return@invokeOnCompletion

            if (it is CloudException) {
                showToast(R.string.upload_fail)
            } else {
                if (it is CancellationException) return@invokeOnCompletion
                showToast(R.string.extract_sub_fail)
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Order matters: the scene entry is written before duration update and save so both see
        // the new text, and listeners are told last.
        override fun afterTextChanged(s: Editable?) {
            val scene = currentScene ?: return
            LogoFlashHelper.scriptIsEdited()
            if (!isFullCallback()) LogoFlashHelper.triggerLogoFlash(editFragment.context)

            textDelegate.setTextEntry(scene)
            editFragment.updateSceneDuration()
            projectViewModel.saveProjectSafe(1000L)

            onTextChanged(content())

            updateAIOperate()
        }
    }

    /**
     * Re-parses only when the scene's pause support actually flips, e.g. switching to a voice
     * without pause support; the text is re-read from the scene without touching the preview.
     */
    private fun onDubSetChanged(it: Any?) {
        val scene = currentScene ?: return
        val isPauseEnable = scene.isSupportPause()
        if (isPauseEnable != textDelegate.isPauseEnable()) {
            textDelegate.setPauseEnable(scene.isSupportPause())
            currentScene?.let {
                updateText(it.getTextData(), false, false)
            }
        }
    }

    /**
     * Loads the box from the scene without writing back or clearing pauses.
     */
    fun updateSubtitleText(scene: SceneEntity) {
        val targetText = scene.getTextData()
        updateText(targetText, false, false)
    }

    /**
     * Asks before overwriting only when the box holds non-blank text; an empty or whitespace box
     * goes straight to recording.
     */
    private fun showRecordConfirmDialog(info: LanguageInfo) {
        val content = binding.etSubtitleInput.text?.toString()?.trim().orEmpty()
        if (content.isNotEmpty()) {
            CommonDialog.create(
                requireActivity,
                getStr(R.string.record_confirm_dialog_title),
                getStr(R.string.sure),
                getStr(R.string.cancel),
                getStr(R.string.record_confirm_dialog_des)
            ).apply {
                setOnYesClickListener {
                    this.dismiss()
                    getAudio(info)
                }
                setOnNoClickListener {
                    this.dismiss()
                }
                show()
            }
        } else {
            getAudio(info)
        }
    }

    private fun getAudio(info: LanguageInfo) {
        // The length cap is getMaxExportDuration scaled by 1000, and the mode flag is 1 in simple
        // edit and 0 otherwise; the callback passes the recorded file into handleParseSrtResult.
        RecordAudioFragment.show(
            editFragment.childFragmentManager,
            ProjectConstants.getMaxExportDuration() * 1000,
            if (simpleEdit) 1 else 0
        ) { path, source, delFileAfterUpload ->
            handleParseSrtResult(
                info,
                path,
                source,
                delFileAfterUpload
            )
        }
    }

    /**
     * Example: not full and empty box hides the row; any character, even a space, shows it.
     */
    private fun updateRecordVisible() {
        if (isFullCallback()) {
            binding.llRecord.visibility = VISIBLE
        } else {
            val content = content()
            binding.llRecord.visibility = if (content.isEmpty()) GONE else VISIBLE
        }
    }

    /**
     * Both flags default off, so plain display updates leave the scene and preview alone; the
     * scene's text is written only when updatePreview is set, and parse always runs last before
     * the button states are refreshed.
     */
    private fun updateText(
        targetText: String,
        updatePreview: Boolean = false,
        cleanPause: Boolean = false,
    ) {
        val scene = currentScene ?: return

        if (cleanPause) textDelegate.cleanPause(scene)

        if (updatePreview) {
            val isVertical = projectViewModel.projectFlow.value?.isVertical ?: true
            // The scene is updated before the subtitle layer is read, so the preview receives the
            // new text; with no preview board found the update is skipped.
            scene.setText(targetText, isVertical)
            scene.getSubTittleLayer()?.let { layer -> getPreview()?.update(layer) }
        }

        textDelegate.parse(scene, targetText)

        updateAIOperate()

        updateRecordVisible()
    }

    /**
     * Buttons follow blank-ness: "  " disables AI and pause buttons, "a" enables them.
     */
    private fun updateAIOperate() {
        val content = content()
        val show = content.trim().isNotEmpty()
        aiViews.forEach { it.isEnabled = show }
        pauseViews.forEach { it.isEnabled = show }

        // A missing scene counts as supporting pause here because the comparison is against false,
        // not true.
        if (binding.ivPause.isEnabled && currentScene?.let { it.isSupportPause() } != false) {
            ImageViewHelper.setResourceToView(binding.ivPause, pauseEnableIcon)
            binding.tvPause.setTextColor(pauseEnableTextColor)
        } else {
            ImageViewHelper.setResourceToView(binding.ivPause, pauseUnEnableIcon)
            binding.tvPause.setTextColor(pauseUnEnableTextColor)
        }
    }

    /**
     * Both observers are bound to editFragment as lifecycle owner, so they stop when the fragment
     * is destroyed.
     */
    fun initObserver() {
        projectViewModel.scriptEditMode.observe(editFragment) {
            if (it) {
                binding.scriptStatusCl.visibility = VISIBLE
            } else {
                binding.scriptStatusCl.visibility = GONE
            }
        }

        projectViewModel.onDubSet.observe(editFragment) {
            onDubSetChanged(it)
        }
    }

    fun initView() {
        val binding = this.binding

        initSubtitleEdit()

        // Translation sends the whole text, but the selection is still saved into the shared
        // fields that onAiScriptResult later reads.
        binding.llAITranslate.setOnLoginClickListener("3") {
            if (ClickUtils.isFastClick()) return@setOnLoginClickListener

            clearFocus()
            val activity = requireActivity
            KeyboardUtils.hideSoftInput(activity)
            binding.etSubtitleInput.text?.toString()?.let { text ->
                editFragment.baseHandler.postDelayed(50) {
                    translateLauncher.launch(
                        Intent(activity, TranslateSummaryActivity::class.java).putExtra(Intent.EXTRA_TEXT, text)
                    )
                }
            }
            lastSelectionStart = binding.etSubtitleInput.selectionStart
            lastSelectionEnd = binding.etSubtitleInput.selectionEnd
            TrackCommon.scriptTranslation(entrance, "0")
        }

        binding.llAIScript.setOnLoginClickListener("2") {
            if (ClickUtils.isFastClick()) return@setOnLoginClickListener
            clearFocus()
            val activity = requireActivity
            KeyboardUtils.hideSoftInput(activity)
            val selectionStart = binding.etSubtitleInput.selectionStart
            val selectionEnd = binding.etSubtitleInput.selectionEnd
            val originText = binding.etSubtitleInput.text?.toString()
            // Sends only the selected range when one exists; a collapsed cursor sends the whole
            // script. The range is saved so the reply can be spliced back in.
            val selContent = if (selectionEnd > selectionStart) {
                originText?.subSequence(selectionStart, selectionEnd)?.toString()
            } else {
                originText
            }
            selContent?.let { text ->
                editFragment.baseHandler.postDelayed(50) {
                    aiScriptLauncher.launch(
                        Intent(activity, AIScriptActivity::class.java).putExtra(Intent.EXTRA_TEXT, text)
                    )
                }
            }

            lastSelectionStart = selectionStart
            lastSelectionEnd = selectionEnd

            TrackCommon.aiScript(entrance, "0")
        }

        binding.llPause.setOnClickListener {
            val scene = currentScene
            if (scene == null) return@setOnClickListener

            // The scene is checked again at tap time because the button's enabled state follows
            // text, not pause support.
            if (!scene.isSupportPause()) {
                showToast(R.string.dub_not_support_pause)
                return@setOnClickListener
            }

            textDelegate.insertPause()
        }

        binding.llRecord.setOnClickListener {
            onRecordClick(entrance = 1)
        }

        // These callbacks feed the shared progressDialog, so each phase of handleParseSrtResult
        // shows its own label and percentage.
        sceneSTTHelper.isFromEditActivity = editFragment.activity is EditActivity
        sceneSTTHelper.onUploadProgress = {
            setProgressAndText(R.string.audio_importing, it)
        }
        sceneSTTHelper.onExtarctProgress = {
            setProgressAndText(R.string.material_processing, it)
        }
        sceneSTTHelper.onSttProgress = {
            setProgressAndText(R.string.stt_parsing, it)
        }
    }

    /**
     * 1 in simple edit, 0 otherwise; used only for tracking.
     */
    private val entrance: Int
        get() = if (simpleEdit) 1 else 0

    private fun setProgressAndText(text: Int, progress: Int) {
        progressDialog.setContent(getStr(text))
        progressDialog.setProgress(progress.toFloat())
    }

    private fun showSrtSwitchLangDialog() {
        val activity = getActivity() ?: return
        SrtSwitchLangDialog(activity) {
            showRecordConfirmDialog(it)
        }.show()
    }

    /**
     * The parameter shadows the entrance property: this.entrance is the screen mode and entrance
     * is where the tap came from (0 from the hint span or size dialog, 1 from the record row). The
     * language dialog opens only after forWardLogin lets the user through.
     */
    private fun onRecordClick(entrance: Int) {
        clearFocus()
        KeyboardUtils.hideSoftInput(requireActivity)
        TrackCommon.voiceScriptClick(this.entrance, entrance)
        forWardLogin(requireActivity) {
            editFragment.baseHandler.postDelayed(50) {
                showSrtSwitchLangDialog()
            }
        }
    }

    private fun getPreview() =
        getActivity()?.findViewById<PreviewBoardView>(com.belrofen.video.module.edit.R.id.previewer)

    private fun clearFocus() {
        binding.etSubtitleInput.clearFocus()
    }

    private val project get() = projectViewModel.projectFlow.value

    /**
     * Reads the raw box text, including whitespace, so callers decide for themselves whether blank
     * counts as empty.
     */
    fun content(): String = binding.etSubtitleInput.text.toString()

    /**
     * Sets the words to highlight, then re-parses the scene text so the highlight shows at once;
     * with no scene updateText returns early.
     */
    fun setIllegalText(words: List<String>) {
        textDelegate.setHighLine(words)
        val currentScene = currentScene
        val targetText = currentScene?.getTextData() ?: ""
        updateText(targetText, false, false)
    }

    /**
     * Expanded mode makes the box read-only to touch and hides the pause row; the record row
     * follows content rather than isFullCallback here.
     */
    fun onExpand() {
        with(binding.etSubtitleInput) {
            setCursorVisible(false)
            setFocusableInTouchMode(false)
            clearFocus()
        }
        binding.llPause.isVisible = false
        binding.llRecord.visibility = if (content().isEmpty()) GONE else VISIBLE
        KeyboardUtils.hideSoftInput(binding.etSubtitleInput)
    }

    fun onSceneChange(scene: SceneEntity) {
        // The watcher is detached while the new scene's text loads so loading does not run the
        // save, flash and callback work of afterTextChanged, then reattached for user edits.
        binding.etSubtitleInput.removeTextChangedListener(textWatcher)
        updateText(scene.getTextData(), false, false)
        binding.etSubtitleInput.addTextChangedListener(textWatcher)
        binding.etSubtitleInput.clearHintTouchSpan()
        // An empty scene gets the tappable record icon in its hint, matching what the focus
        // listener does.
        if (content().isEmpty()) binding.etSubtitleInput.addHintTouchSpan(getRecordSpan())

        if (isFullCallback()) {
            with(binding.etSubtitleInput) {
                setCursorVisible(true)
                setFocusableInTouchMode(true)
                setSelection(text?.length ?: 0)
                requestFocus()
            }
            // Focus and cursor go to the end of the text only when full, so the keyboard-ready
            // state matches onCollapse.
            binding.llPause.isVisible = textDelegate.isShowPause()
        }
    }

    /**
     * Restores editing: focus, cursor at the end, pause row by delegate state, record row always
     * shown, then the keyboard is requested under a 3000 ms timeout.
     */
    fun onCollapse() {
        with(binding.etSubtitleInput) {
            setCursorVisible(true)
            setFocusableInTouchMode(true)
            setSelection(text?.length ?: 0)
            requestFocus()
        }
        binding.llPause.isVisible = textDelegate.isShowPause()
        binding.llRecord.isVisible = true
        TextTracker.inputDoneText(binding.etSubtitleInput.text?.toString() ?: "")

        editFragment.lifecycleScope.launchSafely {
            withTimeout(3000) { KeyboardUtils.showSoftInput(binding.etSubtitleInput) }
        }
    }
}
