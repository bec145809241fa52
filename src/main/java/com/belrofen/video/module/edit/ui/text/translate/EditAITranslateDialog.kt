/*
 * A bottom-sheet dialog lets the user pick a target language and then requests an AI translation
 * of the given text. show() waits for one fetch of the language list before displaying the dialog,
 * and initView then fetches the list again to fill a two-column grid. Tapping a language closes
 * the dialog, shows a cancellable loading state on the activity and calls the script helper. Its
 * callback hides the loading state, records a tracking event for each outcome and, on success, may
 * open the translation activity.
 */
package com.belrofen.video.module.edit.ui.text.translate

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.lang.LanguageConfigHelper
import com.belrofen.video.module.common.lang.LanguageInfo
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.ui.script.AIScriptHelper
import com.belrofen.video.module.edit.databinding.DialogEditAiTranslateBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * When needConfirm is null or returns true for the script and language name, a success opens the
 * activity; a null launcher means nothing is opened even on success.
 */
class EditAITranslateDialog(
    private val activity: BaseActivity,
    private val content: String,
    private val entrance: Int,
    private val needConfirm: ((String, String) -> Boolean)? = null,
    private val launcher: ActivityResultLauncher<Intent>? = null
) : BaseDialog(activity, com.belrofen.video.module.common.R.style.AppBottomSheetGray) {

    companion object {
        private const val TRANSLATE_LANGUAGE_INFO_KEY = "translate_lang_v2"
    }

    private val bindingProvider = ViewBindingProvider(DialogEditAiTranslateBinding::class.java)
    private val binding by bindingProvider
    private val aiScriptHelper by lazy(LazyThreadSafetyMode.NONE) { AIScriptHelper(activity) }

    init {
        setViewProvider(bindingProvider)
    }


    private fun handlePrompt(languageInfo: LanguageInfo) {
        TrackCommon.startScriptTranslationTime = System.currentTimeMillis()
        // Empty text stops here, before any loading state or request, and the dialog stays open.
        if (content.isEmpty()) {
            TrackCommon.aiScriptDone("1", "文本内容为空")
            showToast(R.string.generate_fail_and_wait)
            return
        }
        // Declared before showLoading so the cancel callback can capture it; the callback reads
        // the variable only when the user cancels.
        var job: Job? = null
        activity.showLoading(getStr(R.string.text_translating), null, true, {
            // 取消接口请求
            job?.cancel()
            TrackCommon.scriptTranslation(
                entrance,
                "2",
                content,
                languageInfo.name
            )
        })
        // The dialog closes before the request starts, so the result is handled with only the
        // activity's loading state on screen.
        dismiss()
        // A null languageCode is sent as an empty string.
        job = aiScriptHelper.generateTranslateScript(content, languageInfo.languageCode ?: "") { result, msg ->
            activity.hideLoading()
            // A null result records only the helper's message, with no translation event.
            if (result == null) {
                TrackCommon.aiScriptDone(
                    "1",
                    msg
                )
                return@generateTranslateScript
            }
            val languageName = languageInfo.name
            if (result.isGenerateSuccess()) {
                val script = (result.choices ?: "")
                // The comparison with false makes a null needConfirm count as approval: null !=
                // false evaluates to true.
                if (needConfirm?.invoke(script, languageName) != false) {
                    if (launcher != null) {
                        EditAITranslateActivity.start(
                            activity,
                            content,
                            script,
                            languageName,
                            entrance,
                            launcher
                        )
                    }
                }
                // The success event is recorded whether or not the activity was opened.
                TrackCommon.scriptTranslation(
                    entrance = entrance,
                    action = "3",
                    text = content,
                    languageName = languageName,
                    script = script
                )
            } else if (result.isGenerateFail()) {
                // The last argument tells failures apart: "0" for a generation failure and "1" for
                // illegal text below; any other status records nothing.
                TrackCommon.scriptTranslation(
                    entrance,
                    "4",
                    content,
                    languageName,
                    "0"
                )
                TrackCommon.aiScriptDone("1", "接口返回生成失败")
            } else if (result.isIllegalText()) {
                TrackCommon.scriptTranslation(
                    entrance,
                    "4",
                    content,
                    languageName,
                    "1"
                )
                TrackCommon.aiScriptDone("1", "文本违规")
            }
        }
    }

    private fun initRv() {
        val adapter = EditAiTranslateAdapter()
        // The click is tracked with action "1" before the request starts.
        adapter.doOnItemClick { _, item ->
            TrackCommon.scriptTranslation(
                entrance,
                "1",
                content,
                item.name
            )
            handlePrompt(item)
        }
        binding.rv.layoutManager = GridLayoutManager(context, 2)
        binding.rv.space(getDp(8))
        binding.rv.adapter = adapter
        // This fetch is separate from the one in show() and is the one that fills the adapter.
        activity.lifecycleScope.launchSafely {
            fetchLanguageList().apply {
                adapter.addItems(this)
            }
        }
    }

    override fun initView() {
        super.initView()
        window?.also {
            it.setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        window?.setGravity(Gravity.BOTTOM)
        binding.ivClose.setOnClickListener { dismiss() }
        initRv()
    }

    override fun show() {
        // The dialog appears only after the language fetch job completes, unless it was cancelled;
        // initRv fetches the list again for the adapter.
        activity.showLoading()
        // The completion handler receives null on normal completion; a cancellation leaves the
        // loading state up and never shows the dialog, while any other completion hides the
        // loading state and shows it.
        activity.lifecycleScope.launchSafely { fetchLanguageList() }
            .invokeOnCompletion {
                if (it is CancellationException) return@invokeOnCompletion
                activity.hideLoading()
                super.show()
            }
    }

    /**
     * Both show() and initRv read the list through this single key.
     */
    private suspend fun fetchLanguageList(): List<LanguageInfo> {
        return LanguageConfigHelper.fetchLangInfo(TRANSLATE_LANGUAGE_INFO_KEY)
    }
}
