/*
 * Checks a video project, or one script, before preview, try-listen or export. The project path
 * runs in order: a cloud violation check, a language detection request for each scene's TTS text,
 * a match of each scene's voice against the detected language, a special-character check, and then
 * a risky-word check of scripts and text layers. Each failure is shown in a CommonDialog, or sent
 * to failCustomShow where one is set, and is reported once to resultCallback before the coroutine
 * stops. lastContent and lastIllegalWords cache the last text-check response, so resubmitting the
 * same risky content fails at once without a request. The mismatch dialog is shared, and every
 * check reassigns its button listeners before showing it.
 */
package com.belrofen.video.module.edit.ui.edit

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getHumanLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.api.EditApi
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.ex.isTalkPhoto
import com.belrofen.video.module.edit.ex.setDub
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.ex.updateVoiceLangCode
import com.belrofen.video.module.edit.models.CheckLanguageBody
import com.belrofen.video.module.edit.models.CheckLanguageListBody
import com.belrofen.video.module.edit.models.CheckLanguageResultListEntity
import com.belrofen.video.module.edit.models.CheckTextBody
import com.belrofen.video.module.edit.models.CheckTextParamBody
import com.belrofen.video.module.edit.models.VoiceSex
import com.belrofen.video.module.edit.ui.edit.upload.CloudCensorHelper
import com.belrofen.video.module.edit.ui.preview.vm.SrtParser
import com.belrofen.video.module.edit.ui.text.pause.PauseSymbolReplacer
import com.belrofen.video.module.export.ExportErrorCode
import com.belrofen.video.module.export.ExportException
import com.belrofen.video.module.export.ExportExceptionData
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.min

/**
 * With a null activity no dialog is created and every show call does nothing. With a null
 * projectViewModel, scene switching is skipped.
 */
class VoiceHelper(
    val activity: BaseActivity? = null,
    val coroutineScope: CoroutineScope,
    val projectViewModel: ProjectViewModel? = null
) {
    companion object {
        const val TAG = "VoiceHelper"
        /**
         * Separator inside a risk word that joins several parts. formatIllegalText needs all parts
         * present, while switchIllegalScene accepts any one part.
         */
        const val composeTag = "&"
    }

    /**
     * One API proxy, created with the helper and used for both language and text checks.
     */
    private val editApi = RetrofitClient.create(EditApi::class.java)

    /**
     * Guards only the single-script checkVoice against overlapping runs. It is set before the
     * launch and cleared in the job's completion handler.
     */
    @Volatile
    private var isCheckingVoice = false

    /**
     * 是否预览
     */
    var isPreview = false

    /**
     * 是否试听
     */
    var isTryListen = false
    /**
     * Shared voice-mismatch dialog, or null without an activity. Both checkVoice overloads replace
     * its listeners and texts, so the most recent check decides what its buttons do.
     */
    private val dialog =
        activity?.let {
            CommonDialog.create(
                activity,
                getStr(R.string.voice_not_right),
                getStr(R.string.go_adjustment),
                getStr(R.string.export_video),
                getStr(R.string.go_adjustment_or_use_default)
            ).apply {
                // The back key only records an export-task event. The type is chosen from the view
                // model's current project and is DEFAULT when there is no view model or project.
                // Returning false leaves the dialog's own back handling in place.
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) { // 后退事件
                        val isTalkPhoto =
                            projectViewModel?.projectFlow?.value?.let { it.isTalkPhoto() } ?: false
                        if (isTalkPhoto) {
                            ProjectTacker.trackExportTask(
                                false,
                                "5",
                                1,
                                VideoCreateExtend.VideoType.TALKING_PHOTO
                            )
                        } else {
                            ProjectTacker.trackExportTask(
                                false,
                                "5",
                                1,
                                VideoCreateExtend.VideoType.DEFAULT
                            )
                        }
                    }
                    false
                }
                // The user has to use a button or back, so the listeners set by the checks always
                // decide the outcome.
                setCanceledOnTouchOutside(false)
            }
        }

    /**
     * 文本含侵权词弹框
     */
    private val illegalTextDialog =
        activity?.let {
            CommonDialog.create(activity, "", "", "", "   ")
                .apply { setCanceledOnTouchOutside(false) }
        }

    /**
     * 文本含特殊字符弹框
     */
    private val illegalSymbolDialog =
        activity?.let {
            // Dialog shown by checkIllegalSymbol, which sets its listeners, title and left button
            // each time it is shown.
            CommonDialog.create(
                activity,
                getStr(R.string.text_not_right),
                getStr(R.string.go_adjustment),
                getStr(R.string.export_video)
            ).apply { setCanceledOnTouchOutside(false) }
        }

    /**
     * When false, isProjectViolation returns false without calling CloudCensorHelper.
     */
    var isCheckViolation = true

    /**
     * When set, voice-mismatch and special-character failures go here instead of to a dialog.
     * Risky-text failures are sent here as well as shown in a dialog.
     */
    var failCustomShow:((exception: ExportException)->Unit)? = null

    /**
     * 上一次文本侵权词
     */
    private var lastIllegalWords: List<String>? = null

    /**
     * 上一次检测的文本内容
     */
    private var lastContent: String? = null

    /**
     * Language code used where none was detected. In the single-script checkVoice, a detected code
     * equal to it, ignoring case, counts as a voice match.
     */
    private val unKnown = "UNKNOWN"

    /**
     * Public callback. The private onAdjust(scene) calls it after switching the view model to the
     * scene and before dismissing the mismatch dialog.
     */
    var onAdjust: ((scene: SceneEntity) -> Unit) = {}

    /**
     * 继续导出回调
     */
    var onContinueExport: (() -> Unit) = {}
    /**
     * Invoked synchronously when the user continues, before default voices are applied in a
     * coroutine.
     */
    var onClickContinue: (() -> Unit) = {}

    /**
     * 检验音色时发生异常
     */
    var onException: (() -> Unit) = {}

    /**
     * 文本检测完毕
     * 参数1：包含的非法词组
     */
    var onTextCheck: ((List<String>) -> Unit) = {}

    /**
     * 作品侵权回调
     */
    var onViolation: ((list: List<String>) -> Unit) = {}

    /**
     * Wraps one script in a single CheckTextBody with the given language code, then uses the
     * shared request path.
     */
    private suspend fun isIllegalScript(content: String, langCode: String): Boolean {
        val requestBody = CheckTextParamBody(listOf(CheckTextBody(content, langCode)))
        return isIllegalScript(content, requestBody)
    }

    /**
     * Example: seven matched words give isMoreThanSix = true and the first six joined by "、",
     * which selects the illegal_text_more message.
     */
    private fun showIllegalScriptDialog(content: String, illegalWords: List<String>) {
        val (isMoreThanSix, words) = formatIllegalText(content, illegalWords)

        showIllegalDialog(
            if (isMoreThanSix) {
                getStr(R.string.illegal_text_more, words)
            } else {
                getStr(R.string.illegal_text, words)
            }
        )
    }

    /**
     * Creates a new dialog each time, with empty title and button texts and the message as the
     * last argument. Both buttons only dismiss it.
     */
    private fun showIllegalDialog(leftStr: String) {
        activity?.let {
            val illegalTextDialog = CommonDialog.create(activity, "", "", "", leftStr)
                .apply { setCanceledOnTouchOutside(false) }
            illegalTextDialog.onNoClickListener = {
                illegalTextDialog.dismiss()
            }
            illegalTextDialog.onYesClickListener = {
                illegalTextDialog.dismiss()
            }
            illegalTextDialog.show()
        }
    }

    /**
     * Shown when the language API marks a script as unsupported. Its single button only dismisses
     * it.
     */
    private fun showUnsupportedDialog() {
        activity?.let {
            val commonDialog =
                CommonDialog.create(activity, R.string.unsupported_lang, R.string.common_i_know)
            commonDialog.onYesClickListener = {
                commonDialog.dismiss()
            }
            commonDialog.show()
        }
    }

    /**
     * Finds the first common scene whose text layers contain any risk word, ignoring case, and
     * selects it in the view model. A composite word matches when any one part is found, for
     * example "ab&cd" matches text "xxCD". An empty part never counts, because the matched part is
     * tested with isNotEmpty.
     */
    private fun switchIllegalScene(scene: ProjectConfigEntity, paris: List<String>) {
        // 找到第一个文本包含侵权词的场景
        val indexScene = scene.getCommonScenes().firstOrNull { layerScene ->
            val textList = layerScene.layers.filter {
                it.isText()
            }.map { it.text?.textData ?: "" }
            val illegalText = textList.firstOrNull { text ->
                val illegalWord = paris.firstOrNull { word ->
                    if (word.contains(composeTag, ignoreCase = true)) {
                        val split = word.split(composeTag)
                        (split.firstOrNull { text.contains(it, ignoreCase = true) } ?: "").isNotEmpty()
                    } else {
                        text.contains(word, ignoreCase = true)
                    }
                }
                (illegalWord ?: "").isNotEmpty()
            }
            (illegalText ?: "").isNotEmpty()
        }
        if (indexScene != null) {
            projectViewModel?.setScene(indexScene)
        }
    }

    /**
     * Uses the part before the first "-", for example "en-US" becomes "en". It returns the Locale
     * display name in the device language, lowercased. A null code, or an ill-formed one that
     * Locale.Builder rejects, falls back to the English string resource.
     */
    private fun getLanguageName(language: String?): String {
        return if (language == null) {
            getStr(R.string.language_english)
        } else {
            try {
                val s = language.split("-")[0]
                val displayLanguage = Locale.Builder().setLanguage(s).build().displayLanguage
                displayLanguage.lowercase(Locale.ROOT)
            } catch (e: Exception) {
                getStr(R.string.language_english)
            }
        }
    }

    private fun getChineseLanguage(): String {
        return getStr(R.string.language_chinese)
    }

    /**
     * Returns false when the flag skips the check, when content is blank, when the response is
     * null, or on any error other than cancellation. Every response updates the cache, even a
     * clean one. lastContentIsIllegalText only acts when the cached list is non-empty.
     */
    private suspend fun isIllegalScript(
        content: String,
        body: CheckTextParamBody
    ): Boolean {
        // 不校验侵权词
        if (FlagConstants.DEFAULT_FLAG) return false
        if (content.trim().isEmpty()) return false
        try {
            val checkText = editApi.checkText(body) ?: return false
            val illegalWords = checkText.risk_words
            // lastContent is the key that lastContentIsIllegalText compares against. For projects
            // this is getProjectContent's output, so an unchanged project hits the cache.
            lastContent = content
            lastIllegalWords = illegalWords

            // Both the server's illegal flag and a non-empty word list are needed. Either one
            // alone is treated as clean, and onTextCheck receives an empty list.
            return if (checkText.isIllegal() && illegalWords != null && illegalWords.isNotEmpty()) {
                showIllegalScriptDialog(content, illegalWords)
                failCustomShow?.invoke(ExportException(ExportErrorCode.TEXT_ILLEGAL,
                    "文本不合规", ExportExceptionData(illegalWords))
                )
                onTextCheck.invoke(illegalWords)
                true
            } else {
                onTextCheck.invoke(emptyList())
                false
            }
        } catch (e: Exception) {
            // Clearing the cache after a failed request stops an earlier risky result from
            // blocking content that was never rechecked.
            lastIllegalWords = null
            lastContent = null
            // Rethrown so that cancelling the caller's job still cancels it instead of being
            // reported as clean text.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            return false
        }
    }

    /**
     * 场景是否满足
     * @param project 工程详细
     * @param resultCallback 结果回调
     *
     * @return 检测任务，上一次内容已判定含侵权词时为null
     */
    fun checkVoice(
        project: ProjectConfigEntity,
        doAdjust: Boolean = true,
        isTalkingPhoto:Boolean = false,
        resultCallback: (CheckResult) -> Unit
    ): Job? {
        // If the joined project text equals the last risky content, the old dialog is shown again
        // and the check fails without a request. No job is returned in that case.
        if (lastContentIsIllegalText(project)) {
            dialog?.dismiss()
            resultCallback.invoke(CheckResult(false, false))
            return null
        }

        // Each early return first calls resultCallback with a failing CheckResult. The callback
        // receives a success only after every scene passes the voice and symbol checks and the
        // text checks find nothing.
        val job = coroutineScope.launchSafely(
            block = {
                // 校验侵权作品
                if (isProjectViolation(project)) {
                    resultCallback.invoke(CheckResult(false, false))
                    return@launchSafely
                }
                val checkLanguageListBodys = ArrayList<CheckLanguageListBody>()
                project.getCommonScenes().forEachIndexed { index, scene ->
                    // 除去录音后才需要校验
                    if (!scene.isUserVoice()) {
                        // Scenes with null or empty TTS text are skipped, so the request can hold
                        // fewer entries than there are scenes. Each entry's key keeps the scene
                        // index as a string to map results back.
                        val content = PauseSymbolReplacer
                            .toTtsSymbol(scene)
                            ?.takeIf { it.isNotEmpty() }
                            ?: return@forEachIndexed
                        // Voice sex comes from the voice resource for talking photos and from the
                        // human layer resource otherwise. A missing or non-numeric id, such as
                        // "abc", gives 2.
                        val sex = if (isTalkingPhoto)
                            scene.voice?.resourceId?.toIntOrNull()?.let { VoiceSex.getVoiceSex(it) } ?: 2
                        else
                            scene.getHumanLayer()?.resource?.resourceId?.toIntOrNull()?.let { VoiceSex.getHumanSex(it) } ?: 2
                        val body = CheckLanguageListBody(index.toString(), content, sex)
                        checkLanguageListBodys.add(body)
                    }
                }
                val inputReplaceScene: MutableList<String> = arrayListOf()
                // 继续后再检测文本
                val checkTextBlock: suspend () -> Boolean = {
                    val illegal = isIllegalText(project, inputReplaceScene)
                    resultCallback.invoke(CheckResult(!illegal, lastIllegalWords != null))
                    illegal
                }
                val checkLanguageBody = CheckLanguageBody(checkLanguageListBodys)
                val languageResult = editApi.checkLanguage(checkLanguageBody)
                val checkLanguageResults = languageResult.list

                checkLanguageResults?.let { results ->
                    inputReplaceScene.addAll(List(project.getCommonScenes().size) { unKnown })
                    // inputReplaceScene holds one language code per common scene, UNKNOWN by
                    // default. Results map to scenes by position through the request keys.
                    // Example: three scenes with scene 1 skipped send keys "0" and "2", so
                    // results[1] fills index 2. If the list is null, inputReplaceScene stays empty
                    // and isIllegalText uses UNKNOWN for every scene.
                    results.forEachIndexed { i, res ->
                        val sceneIndex = checkLanguageListBodys.getOrNull(i)?.key?.toIntOrNull()
                            ?: return@forEachIndexed
                        inputReplaceScene[sceneIndex] = res.lang_code ?: unKnown
                    }
                }


                checkLanguageListBodys.forEachIndexed { index, body ->
                    val checkRes = checkLanguageResults?.get(index)
                    // The first unsupported language stops the whole check.
                    if (checkRes?.unsupported == true) {
                        showUnsupportedDialog()
                        resultCallback.invoke(CheckResult(false, false))
                        return@launchSafely
                    }

                    // The request key is converted back to the scene index it was built from.
                    val scene = project.getCommonScenes()[body.key.toInt()]
                    // A non-null config means the scene's voice has a TTS setup for the detected
                    // language. Its language code and speech rate are then written to the scene.
                    val verifyVoice = OmpResource.getTTSConfigInfo(
                        scene.voice?.resourceId?.toIntOrNull(),
                        checkRes?.lang_code
                    )

                    if (verifyVoice != null) {
                        scene.updateVoiceLangCode(
                            verifyVoice.languageCode,
                            verifyVoice.speechRate
                        )
                    }

                    // Mismatch. With failCustomShow set, the failure is reported there and no
                    // dialog is shown.
                    if (verifyVoice == null) {
                        if (failCustomShow != null){
                            failCustomShow?.invoke(ExportException(
                                ExportErrorCode.MATCH_VOICE_ERROR,
                                "配音不匹配"))
                            resultCallback.invoke(CheckResult(false, false))
                            return@launchSafely
                        }
                        // The left button continues: onContinue gives mismatched scenes default
                        // voices and then runs checkTextBlock. checkTextBlock sends a second
                        // CheckResult to the same resultCallback, after the false sent below.
                        dialog?.onNoClickListener = {
                            onContinue(
                                checkLanguageResults ?: emptyList(),
                                project,
                                isTalkingPhoto = isTalkingPhoto,
                                function = checkTextBlock
                            )
                        }
                        // Right button: with doAdjust, switch to the mismatched scene and notify
                        // the caller. Otherwise only dismiss.
                        dialog?.onYesClickListener = {
                            if (doAdjust) {
                                onAdjust(scene)
                            } else {
                                dialog?.dismiss()
                            }
                        }
                        dialog?.show()
                        // isPreview takes priority over isTryListen for the left label, and export
                        // is the fallback.
                        val leftText =
                            if (isPreview)
                                getStr(R.string.preview_video)
                            else if (isTryListen)
                                getStr(R.string.go_to_try_listen)
                            else getStr(R.string.export_video)

                        dialog?.getNoTv()?.text = leftText
                        // With the flag set, the language name comes from the detected code
                        // through Locale. Otherwise it is the server's lang_name, falling back to
                        // the Chinese name string.
                        val language = if (FlagConstants.DEFAULT_FLAG) {
                            getLanguageName(checkRes?.lang_code)
                        } else {
                            (checkRes?.lang_name ?: getChineseLanguage())
                        }
                        dialog?.getTopTextView()?.text =
                            if (isPreview) getStr(R.string.go_adjustmen_preview_or_use_default, language)
                            else if (isTryListen) getStr(R.string.go_adjustment_try_listen_or_use_default, language)
                            else getStr(R.string.go_adjustment_or_use_default, language)
                        // Records that the mismatch popup was shown, by video type and by preview
                        // or export.
                        val type = if (isTalkingPhoto) "talking photo" else "digital avatar"
                        val position = if (isPreview) "preview" else "export"
                        TrackCommon.voiceMatchPopup(type,position)



                        // Stops at the first mismatched scene, so later scenes are not checked in
                        // this run.
                        resultCallback.invoke(CheckResult(false, false))
                        return@launchSafely
                    }
                    // checkIllegalSymbol runs its first lambda from the right button and its
                    // second from the left. Here that is adjust on the right and continue with
                    // defaults on the left.
                    if (checkRes != null) {
                        if (!checkIllegalSymbol(mutableListOf(checkRes),
                                { onAdjust(scene) },
                                {
                                    onContinue(
                                        checkLanguageResults ?: emptyList(),
                                        project,
                                        isTalkingPhoto = isTalkingPhoto,
                                        function = checkTextBlock
                                    )
                                }
                            )) {
                            // Special characters were found. The dialog or failCustomShow has
                            // already been handled inside checkIllegalSymbol.
                            resultCallback.invoke(CheckResult(false, false))
                            return@launchSafely
                        }
                    }
                }

                val isIllegalText = isIllegalText(project, inputReplaceScene)
                if (isIllegalText) {
                    // Reached only after every scene passes. The mismatch dialog is dismissed in
                    // case an earlier run left it open. The second CheckResult field is true
                    // whenever the last text response carried a word list, even an empty one.
                    dialog?.dismiss()
                    // 文本问题
                    resultCallback.invoke(CheckResult(false, lastIllegalWords != null))
                    return@launchSafely
                }

                resultCallback.invoke(CheckResult(true, lastIllegalWords != null))
            }
        )

        // Also covers errors thrown inside the block. Cancellation gives no callback.
        job.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                resultCallback.invoke(CheckResult(false, false))
            }
        }

        // Returned so the caller can cancel the check.
        return job
    }

    /**
     * Any one of the four server flags makes a result non-compliant. The two nullable flags count
     * only when they are true.
     */
    private fun isNotCompliance(item: CheckLanguageResultListEntity): Boolean{
        if (item.has_emoji == true){
            return true
        }
        if (item.is_remove_non_utf8 == true){
            return true
        }
        if (item.is_need_replace){
            return true
        }
        if (item.is_punctuation){
            return true
        }
        return false
    }

    // 检查特殊字符
    private fun checkIllegalSymbol(results: MutableList<CheckLanguageResultListEntity>?,
                                   onContinue: () -> Unit,
                                   onCheckVoice: () -> Unit): Boolean{

        // True when a non-compliant result has null or blank text, or when any result has the
        // punctuation flag. In that case the title says the text cannot be exported and the left
        // button is hidden. Example: text "  " with has_emoji gives true.
        val tempIsES = results?.firstOrNull { (isNotCompliance(it) && (it.text == null || it.text?.trim()?.isEmpty() == true)) || it.is_punctuation } != null
        // 文本有问题
        results?.forEach { item ->
            if (isNotCompliance(item)) {
                // Only the first non-compliant item is handled, because the loop returns false
                // right after it.
                if (failCustomShow == null){
                    // Left button: dismiss, then run the second lambda.
                    illegalSymbolDialog?.onNoClickListener = {
                        illegalSymbolDialog?.dismiss()
                        onCheckVoice.invoke()
                    }
                    // Right button: dismiss, then run the first lambda.
                    illegalSymbolDialog?.onYesClickListener = {
                        illegalSymbolDialog?.dismiss()
                        onContinue.invoke()
                    }
                    illegalSymbolDialog?.show()
                    illegalSymbolDialog?.getTitleView()?.text =
                        if (tempIsES) {
                            getStr(R.string.text_can_not_export)
                        } else {
                            if (isPreview) {
                                getStr(
                                    R.string.special_character_tips,
                                    getStr(R.string.edit_preview)
                                )
                            } else if (isTryListen) {
                                getStr(
                                    R.string.special_character_tips,
                                    getStr(R.string.dub_try_listen)
                                )
                            } else {
                                getStr(
                                    R.string.special_character_tips,
                                    getStr(R.string.edit_export)
                                )
                            }
                        }
                    // Hidden when the text cannot be exported, although its label is still set
                    // below.
                    illegalSymbolDialog?.getNoTv()?.visibility = if (tempIsES) View.GONE else View.VISIBLE
                    illegalSymbolDialog?.getNoTv()?.text =
                        if (tempIsES) {
                            getStr(R.string.preview_video)
                        } else {
                            if (isPreview) {
                                getStr(R.string.preview_video)
                            } else if (isTryListen) {
                                getStr(R.string.go_to_try_listen)
                            } else {
                                getStr(R.string.export_video)
                            }
                        }
                }else{
                    // Reports only this item's text, or an empty string when it is null.
                    failCustomShow?.invoke(ExportException(ExportErrorCode.SPECIAL_CHARACTERS_ERROR,
                        "文本含有特殊字符", ExportExceptionData(listOf(item.text?:""))))
                }
                return false
            }
        }
        // True when every result is compliant, or when the list is null or empty.
        return true
    }

    /**
     * A word counts when it appears in the content, case-insensitively, either with spaces removed
     * or as written. A composite word needs all its parts. At most six matches are joined with
     * "、". Example: "Buy cheap pills" with ["cheap", "x&pills", "Pills"] gives (false,
     * "cheap、Pills").
     */
    private fun formatIllegalText(content: String, illegalWords: List<String>): Pair<Boolean, String> {
        var isMoreThan = false
        val sb = StringBuilder()
        var count = 0
        illegalWords.forEach {
            val item = if (it.contains(composeTag, ignoreCase = true)) {
                val split = it.split(composeTag)
                split.all { result ->
                    content.replace(" ", "").contains(result, ignoreCase = true) ||
                            content.contains(result, ignoreCase = true)
                }
            } else {
                content.replace(" ", "").contains(it, ignoreCase = true) ||
                        content.contains(it, ignoreCase = true)
            }
            if (item) {
                // isMoreThan is set only by a seventh match. Matches after the sixth are never
                // appended.
                if (count >= 6) {
                    isMoreThan = true
                }
                if (count < 6) {
                    sb.append(it).append("、")
                    count++
                }
            }
        }
        // When no word is found in the content, the first six words of the list are shown, and
        // isMoreThan is set when the list holds more than six.
        if (sb.isEmpty()) {
            for (i in 0 until min(6, illegalWords.size)) {
                sb.append(illegalWords[i]).append("、")
            }
            isMoreThan = illegalWords.size > 6
        }
        if (sb.isNotEmpty()) {
            // Removes the trailing "、".
            sb.deleteCharAt(sb.length - 1)
        }
        return isMoreThan to sb.toString()
    }

    /**
     * Selects the scene, notifies the caller, then closes the mismatch dialog.
     */
    private fun onAdjust(scene: SceneEntity) {
        projectViewModel?.setScene(scene)

        onAdjust.invoke(scene)

        dialog?.dismiss()
    }

    /**
     * Dismisses the mismatch dialog and calls onClickContinue on the caller's thread. It then
     * applies default voices, and runs the deferred check or restarts the export, in a new
     * coroutine.
     */
    private fun onContinue(
        checkLanguageResults: List<CheckLanguageResultListEntity>,
        project: ProjectConfigEntity,
        isContinue: Boolean = true,
        isTalkingPhoto:Boolean = false,
        function: (suspend () -> Boolean)? = null
    ) {
        dialog?.dismiss()
        onClickContinue.invoke()
        coroutineScope.launchSafely(
            block = {
                if (isContinue) {
                    // A scene whose voice does not speak its script's language takes that
                    // language's default voice, as the dialog offers.
                    checkLanguageResults.forEach { res ->
                        val scene = project.getCommonScenes().getOrNull(res.key?.toIntOrNull() ?: -1)
                        // An invalid or missing key becomes -1, which getOrNull turns into a
                        // skipped result. Only scenes whose current voice has no config for the
                        // detected language are changed.
                        val voiceId = res.tts_id
                        if (scene != null && voiceId != null && OmpResource.getTTSConfigInfo(scene.voice?.resourceId?.toIntOrNull(), res.lang_code) == null) {
                            // Loads the server's suggested voice by tts_id. Rate, style and
                            // platform id are then looked up for that voice and its language code.
                            val voice = getOmpResource(voiceId, ResourceType.VOICE)
                            scene.setDub(voice.id.toString(), voice.algorithmID, voice.voiceLangCode, OmpResource.getVoiceRate(voice.id, voice.voiceLangCode),
                                voiceStyle = OmpResource.getVoiceStyle(voice.id), platformId = voice.getPlatformId())
                        }
                    }

                    // The preview's mismatch dialog records the continue click; an export records
                    // its own submit.
                    if (isPreview) {
                        TrackCommon.voiceMatchPopupClick(
                            if (isTalkingPhoto) "talking photo" else "digital avatar", "continue"
                        )
                    }
                    // The deferred check hands its result to the first check's callback, which
                    // goes on; a restart (onContinueExport) as well would run the job twice.
                    function?.invoke() ?: onContinueExport.invoke()
                }
            }
        ).invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // Failures other than cancellation are reported through onException. No
                // CheckResult is sent from here.
                onException.invoke()
            }
        }
    }

    /**
     * Checks one script against one voice resource. A null content, or a check already running,
     * returns without calling resultCallback.
     */
    @SuppressLint("StringFormatInvalid")
    fun checkVoice(
        content: String?,
        res: OmpResource,
        onContinue: ((changedVoice: Int) -> Unit)? = null,
        onAdjust: (() -> Unit)? = null,
        resultCallback: (Boolean) -> Unit
    ) {
        if (content == null) {
            return
        }

        if (isCheckingVoice) {
            return
        }
        isCheckingVoice = true

        // No job is launched on this path, so the running flag is cleared here.
        if (lastContentIsIllegalText(content)) {
            isCheckingVoice = false
            dialog?.dismiss()
            resultCallback.invoke(false)
            return
        }

        // Sends one request keyed "key" and uses only the first result.
        coroutineScope.launchSafely(
            block = {
                val scenes = mutableListOf<CheckLanguageListBody>()
                scenes.add(CheckLanguageListBody("key", content))
                val checkLanguageBody = CheckLanguageBody(scenes)
                val checkLanguageEntities = editApi.checkLanguage(checkLanguageBody)

                val checkLanguageEntity = checkLanguageEntities.list?.get(0)
                val matchVoice = res.voiceLangCode.startsWith(checkLanguageEntity?.lang_code?:unKnown) ||
                        (checkLanguageEntity?.lang_code ?: unKnown).equals(unKnown, ignoreCase = true)

                if (checkLanguageEntity?.unsupported == true) {
                    // A match means voiceLangCode starts with the detected code, or the detected
                    // code is UNKNOWN. Example: "en-US" with "en" matches, and a null code becomes
                    // UNKNOWN and matches.
                    showUnsupportedDialog()
                    resultCallback.invoke(false)
                } else if (!matchVoice) {
                    // Left button continues with 0 as the changed voice. Right button runs the
                    // adjust callback.
                    dialog?.onNoClickListener = {
                        dialog?.dismiss()
                        onContinue?.invoke(0)
                    }
                    dialog?.onYesClickListener = {
                        dialog?.dismiss()
                        onAdjust?.invoke()
                    }
                    dialog?.show()

                    // Unlike the project check, isPreview is not considered here, so the label is
                    // either try-listen or export.
                    dialog?.getNoTv()?.text =
                        if (isTryListen) getStr(R.string.go_to_try_listen)
                        else getStr(R.string.export_video)

                    // Same rule as the project check: a local display name when the flag is set,
                    // otherwise the server name with the Chinese fallback.
                    val language = if (FlagConstants.DEFAULT_FLAG) {
                        getLanguageName(checkLanguageEntity?.lang_code)
                    } else {
                        (checkLanguageEntity?.lang_name ?: getChineseLanguage())
                    }
                    dialog?.getTopTextView()?.text = if (isTryListen) {
                        getStr(R.string.go_adjustment_try_listen_or_use_default, language)
                    } else {
                        getStr(R.string.go_adjustment_or_use_default, language)
                    }
                    // The caller gets false while the dialog decides what happens next.
                    resultCallback.invoke(false)
                } else {
                    // Only a matching voice goes on to the risky-word check, using the detected
                    // code or UNKNOWN.
                    val illegalText = isIllegalScript(
                        content,
                        checkLanguageEntity?.lang_code ?: unKnown
                    )
                    resultCallback.invoke(!illegalText)
                }
            }
        ).invokeOnCompletion { cause ->
            isCheckingVoice = false
            // Any throwable, cancellation included, produces false here. The running flag is
            // cleared on every completion.
            if (cause != null) {
                resultCallback.invoke(false)
            }
        }
    }

    /**
     * Uses the same joined text that isIllegalText caches, so an unchanged project hits the cache.
     */
    private fun lastContentIsIllegalText(project: ProjectConfigEntity): Boolean {
        return lastContentIsIllegalText(getProjectContent(project))
    }

    private fun lastContentIsIllegalText(text: String): Boolean {
        // 不校验侵权词
        if (FlagConstants.DEFAULT_FLAG) {
            return false
        }
        // Fails only for identical text whose cached list is non-empty. The dialog and
        // failCustomShow report are repeated.
        if (text == lastContent && lastIllegalWords?.isNotEmpty() == true) {
            showIllegalScriptDialog(text, lastIllegalWords!!)
            failCustomShow?.invoke(ExportException(ExportErrorCode.TEXT_ILLEGAL,
                "文本不合规", ExportExceptionData(lastIllegalWords)))
            return true
        }
        return false
    }

    // 检测文本
    private suspend fun isIllegalText(
        project: ProjectConfigEntity,
        inputReplaceScenes: MutableList<String>
    ): Boolean {
        // The joined text serves as both the cache key and the text used for highlighting.
        // Recorded scenes send their subtitle text and recorded language code. Other scenes send
        // their text with the language detected earlier, or UNKNOWN.
        val projectContent = getProjectContent(project)
        val checkTextBodys = ArrayList<CheckTextBody>()
        project.getCommonScenes().forEachIndexed { index, scene ->
            val checkBody = if (scene.isUserVoice()) {
                val content = getSrtContent(scene.userVoice?.srtFileString ?: "")
                CheckTextBody(content, scene.userVoice?.langCode ?: unKnown)
            } else {
                val text = scene.getTextData()
                CheckTextBody(text, inputReplaceScenes.getOrNull(index)?:unKnown)
            }
            checkTextBodys.add(checkBody)
        }
        val checkBody = CheckTextParamBody(checkTextBodys)
        // Text layers are checked only when the scripts are clean.
        return if (isIllegalScript(projectContent, checkBody)) {
            true
        } else {
            isIllegalTitleText(project)
        }
    }

    // 检测标题
    private suspend fun isIllegalTitleText(project: ProjectConfigEntity): Boolean {
        // Collects every text layer of every common scene. Each layer is sent as "zh", whatever
        // language was detected.
        val textLayers =
            project
                .getCommonScenes()
                .flatMap { it.layers }
                .filter { it.isText() }
        val builder = StringBuilder()
        val checkTextBodys = ArrayList<CheckTextBody>()
        textLayers.forEach { layer ->
            val text = layer.text?.textData ?:""
            builder.append(text)
            checkTextBodys.add(CheckTextBody(text, "zh"))
        }

        // Layer texts are joined without separators for the blank test and for highlighting.
        val projectContent = builder.toString()
        // 不校验侵权词
        if (FlagConstants.DEFAULT_FLAG || projectContent.trim().isEmpty()) {
            // Skipped when the flag is set or when all layers are blank.
            return false
        }
        return try {
            val checkTextParamBody = CheckTextParamBody(checkTextBodys)
            // A null response counts as clean. This path leaves lastContent and lastIllegalWords
            // unchanged.
            val checkText = editApi.checkText(checkTextParamBody) ?: return false
            val illegalWords = checkText.risk_words ?: mutableListOf()
            // Uses isCompliance here, where the script check uses isIllegal, and still requires a
            // non-empty word list.
            val isIllegalText = !checkText.isCompliance() && illegalWords.isNotEmpty()
            if (isIllegalText) {
                val p = formatIllegalText(projectContent, illegalWords)
                showIllegalDialog(
                    if (p.first) {
                        getStr(R.string.illegal_title_text_more, p.second)
                    } else {
                        getStr(R.string.illegal_title_text, p.second)
                    }
                )
                // Selects the first scene whose layers contain a risk word, so the user lands on
                // it.
                switchIllegalScene(project, illegalWords)

                failCustomShow?.invoke(ExportException(ExportErrorCode.TEXT_ILLEGAL,
                    "文本不合规", ExportExceptionData(illegalWords)))
            }
            isIllegalText
        } catch (e: Exception) {
            // Cancellation is passed on, and other errors count as clean.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns whether CloudCensorHelper reports any violation ids for the project. onViolation
     * receives those ids.
     */
    private suspend fun isProjectViolation(project: ProjectConfigEntity): Boolean {
        // 特定的操作会忽略检测
        if (!isCheckViolation) return false

        val violationContents = CloudCensorHelper.getViolationIds(project)
        val isViolation = violationContents.isNotEmpty()
        // Dismissing on the main dispatcher keeps the dialog call on the UI thread whatever
        // context the check is running in.
        if (isViolation && activity != null) {
            withContext(Dispatchers.Main) {
                dialog?.dismiss()
            }
        }
        if (isViolation) {
            onViolation.invoke(violationContents)
        }
        return isViolation
    }

    /**
     * Adds one line per scene. Recorded scenes with no subtitle text add nothing, while other
     * scenes always add a line, even an empty one.
     */
    private fun getProjectContent(project: ProjectConfigEntity): String {
        val builder = StringBuilder()
        project.getCommonScenes().forEach { scene ->
            if (scene.isUserVoice()) {
                val srtContent = getSrtContent(scene.userVoice?.srtFileString ?: "")
                if (srtContent.isNotEmpty()) {
                    builder.append(srtContent).append("\n")
                }
            } else {
                builder.append(scene.getTextData()).append("\n")
            }
        }
        return builder.toString()
    }

    /**
     * Returns the content of every parsed subtitle entry, each followed by a newline. An empty
     * input returns "" without parsing.
     */
    private fun getSrtContent(srtFileString: String): String {
        if (srtFileString.isEmpty()) return ""
        val srtInfoList = SrtParser.getSrtInfoListByContent(srtFileString)
        val builder = StringBuilder()
        srtInfoList.forEach { srt ->
            builder.append(srt.content).append("\n")
        }
        return builder.toString()
    }

}
