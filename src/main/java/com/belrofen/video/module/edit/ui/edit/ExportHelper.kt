/*
 * Runs the export flow for an edit project. export checks the project with checkProject, and
 * checkAndExport then checks its resources in a coroutine. authAndExport hands the project to
 * ExportAuthManager, and on auth success createVideoTask asks ProjectViewModel to create the video
 * task. Failures at each stage go through doInvoke, which lets an ExportParams.failCustomShow
 * handler replace the default toast or loading handling and then always runs onExportFail. Missing
 * cloud files are reported through onCheckFileFail, and the user can drop those layers before
 * export goes on. Loading indicators and dialogs need a non-null context; without one those UI
 * steps are skipped.
 */
package com.belrofen.video.module.edit.ui.edit

import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.creative.VideoCreateExtend.VideoType
import com.belrofen.video.module.common.creative.VideoCreateExtend.VideoType.DEFAULT
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.ResourceApiImpl
import com.belrofen.video.module.common.extensions.app
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.logHttpError
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getHumanLayer
import com.belrofen.video.module.common.project.isRealHuman
import com.belrofen.video.module.common.project.isValid
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.edit.di.UploadCoverException
import com.belrofen.video.module.edit.ex.isTalkPhoto
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.ex.setVideoInfo
import com.belrofen.video.module.edit.ui.preview.vm.SrtParser
import com.belrofen.video.module.edit.ui.text.remove
import com.belrofen.video.module.edit.ui.text.setText
import com.belrofen.video.module.export.ExportAuthManager
import com.belrofen.video.module.export.ExportAuthParams
import com.belrofen.video.module.export.ExportErrorCode
import com.belrofen.video.module.export.ExportException
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.RegexUtils.removePrefixAndSuffixPunctuation
import com.xiaocydx.sample.launchSafely
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no export state of its own except startExportTime and the callbacks below. The project,
 * file-failure set and save flag all live in projectViewModel, so one helper should be paired with
 * the view model of the project it exports.
 */
class ExportHelper(
    val context: BaseActivity? = null,
    val coroutineScope: CoroutineScope,
    var voiceHelper: VoiceHelper?,
    val enterType: String,
    val payViewModel: PayViewModel,
    val projectViewModel: ProjectViewModel,
    val entrance: Int? = null,
    val sourcePage: Int? = null,
) {

    companion object {
        private const val TAG = "ExportHelper"
    }

    /**
     * Read through projectViewModel on every access, so ids added to the view model's set later
     * are seen here, and nothing is copied.
     */
    private val failIds: HashSet<String>
        get() = projectViewModel.failFileIds
    private val unableExportVideoDialog: CommonDialog? by lazy(LazyThreadSafetyMode.NONE) {
        if (context == null) {
            return@lazy null
        }
        CommonDialog.create(
            context,
            getStr(com.belrofen.video.module.res.R.string.edit_can_not_export_video),
            getStr(com.belrofen.video.module.res.R.string.common_i_know),
            "",
            getStr(com.belrofen.video.module.res.R.string.edit_had_export_video)
        ).apply {
            onYesClickListener = {
                dismiss()
            }
        }
    }
    private val accountService by accountService()

    /**
     * Built once and reused, and it is null when there is no context. checkResource replaces its
     * yes listener on each run, so the listener always acts on the latest missing-file set. The no
     * button instead reports the view model's failIds.
     */
    private val resourceDialog: CommonDialog? by lazy(LazyThreadSafetyMode.NONE) {
        context?.let { ctx ->
            CommonDialog.create(
                ctx,
                getStr(com.belrofen.video.module.res.R.string.alert_resource_export),
                getStr(com.belrofen.video.module.res.R.string.export_video),
                getStr(com.belrofen.video.module.res.R.string.go_adjustment)
            ).apply {
                onNoClickListener = {
                    dismiss()
                    onCheckFileFail?.invoke(failIds)
                }
            }
        }
    }

    /**
     * Called with file ids whose files are missing, both from updateExistFile and from the
     * resource dialog's no button.
     */
    var onCheckFileFail: ((Collection<String>) -> Unit)? = null
    var onCheckFileContinue: (() -> Unit)? = null


    var onExportSuccess: (() -> Unit)? = null
    /**
     * The default re-enables project saving after a failure. Assigning a new lambda drops that
     * unless the replacement does it too.
     */
    var onExportFail: () -> Unit = {
        projectViewModel.isEnableSaveProject = true
    }

    /**
     * Set by authAndExport and read in createVideoTask to measure export duration. A retry through
     * authAndExport restarts the clock.
     */
    private var startExportTime = 0L

    /**
     * Wires callbacks on the voiceHelper passed at construction. Assigning a different voiceHelper
     * later does not rewire these.
     */
    init {
        voiceHelper?.onException = {
            context?.hideLoading()
            showToast(com.belrofen.video.module.res.R.string.edit_export_fail)
        }
        voiceHelper?.onClickContinue = {
            context?.showLoading(getStr(com.belrofen.video.module.res.R.string.edit_change_now_tip))
        }
    }

    private val exportAuthManager: ExportAuthManager by lazy(LazyThreadSafetyMode.NONE) {
        ExportAuthManager()
    }

    /**
     * Does nothing without a context. The entrance and sourcePage parameters here are passed
     * through instead of the constructor's values.
     */
    fun showPurchaseDialog(
        projectDuration: Int,
        durationOffsetSecond: Int = 0,
        entrance: Int? = null,
        sourcePage: Int? = null,
        createVideoSource: String? = null,
        videoType: VideoType,
        callback: () -> Unit
    ) {
        context?.let {
            exportAuthManager.showPurchaseDialog(
                it,
                entrance,
                sourcePage,
                createVideoSource,
                projectDuration,
                payViewModel,
                durationOffsetSecond, videoType, callback
            )
        }
    }

    /**
     * If a custom handler is given it receives the exception and the default action is skipped.
     * Otherwise the default action runs. In both cases onExportFail runs afterwards, so callers
     * must not call it again for the same failure.
     */
    private fun doInvoke(
        function: ((Throwable) -> Unit)?,
        e: Throwable,
        function1: () -> Unit
    ) {
        if (function == null) {
            function1()
        } else {
            function.invoke(e)
        }
        onExportFail.invoke()
    }

    /**
     * A failed checkProject ends the export before any coroutine starts. On success,
     * onContinueExport is bound to these params so voiceHelper can rerun the same check-and-export
     * later.
     */
    fun export(exportParams: ExportParams) {
        if (checkProject(
                exportParams.project,
                videoType = exportParams.videoType
            ).not()
        ) {
            context?.hideLoading()
            onExportFail.invoke()
            return
        }
        voiceHelper?.onContinueExport = {
            checkAndExport(exportParams)
        }
        checkAndExport(exportParams)
    }

    private fun checkAndExport(
        params: ExportParams
    ) {
        // Stays false if checkResource throws or stops the flow. The completion handler uses it to
        // decide whether to show the generic failure toast.
        var hasCheckResource = false
        coroutineScope.launchSafely(block = {
            hasCheckResource = checkResource(params.project) {
                authAndExport(params)
            }
            if (hasCheckResource) {
                authAndExport(params)
            }
        }).invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                val exportException = ExportException(
                    ExportErrorCode.OTHER_ERROR,
                    throwable.message.toString()
                )
                doInvoke(
                    params.failCustomShow,
                    exportException
                ) {
                    context?.hideLoading()
                    // The toast appears only when the resource check itself finished, so a failure
                    // thrown inside checkResource hides loading without a toast.
                    if (hasCheckResource) {
                        showToast(com.belrofen.video.module.res.R.string.edit_export_fail)
                    }
                }
            }
        }
    }

    private fun authAndExport(exportParams: ExportParams) {
        startExportTime = System.currentTimeMillis()
        // Retry path offered to ExportAuthManager. It shows a non-cancelable loading, refreshes
        // the user's account data in checkAuth, and only then re-enters authAndExport.
        val tryAgain = {
            context?.showLoading(cancelable = false)
            checkAuth(exportParams)
        }
        // Bundles the export options with this helper's callbacks. authSuccess is where the flow
        // moves on to createVideoTask, and entrance and sourcePage come from the constructor, not
        // from exportParams.
        val exportAuthParams = ExportAuthParams(
            payControl = exportParams.payControl,
            projectEntity = exportParams.project,
            payViewModel = payViewModel,
            retryExportVideo = tryAgain,
            authSuccess = { createVideoTask(exportParams) },
            isServiceExportFailed = exportParams.isServiceExportFailed,
            durationOffset = exportParams.durationOffsetSecond,
            calculateProjectTime = exportParams.projectDuration,
            failCustomShow = exportParams.failCustomShow,
            videoType = exportParams.videoType,
            entrance = entrance,
            sourcePage = sourcePage,
            createVideoSource = exportParams.createVideoSource
        )
        // The trailing lambda only hides loading. What happens after auth is decided by
        // ExportAuthManager through the callbacks above.
        exportAuthManager.export(context, coroutineScope, exportAuthParams) {
            context?.hideLoading()
        }
    }

    private fun createVideoTask(exportParams: ExportParams, isUseSingleExport: Boolean = false) {
        // An empty title falls back to the localized no-name string. A blank but non-empty title
        // is kept as is.
        val title = if (exportParams.title.isEmpty()) {
            getStr(com.belrofen.video.module.res.R.string.project_no_name)
        } else {
            exportParams.title
        }
        val failCustomShow = exportParams.failCustomShow
        // On success, loading is hidden here only when no custom failure handler exists; with a
        // handler, the caller owns the loading state. onExportSuccess runs after the task is
        // created.
        coroutineScope.launchSafely(block = {
            projectViewModel.createVideoTask(exportParams, title)
            if (failCustomShow == null) {
                context?.hideLoading()
            }
            onExportSuccess?.invoke()
        }).invokeOnCompletion { e ->
            val exportDuration = System.currentTimeMillis() - startExportTime.coerceAtLeast(1L)
            e?.logHttpError()
            var errorCode: Int? = null
            // Every failure is tracked first. The server codes below get their own handling, and
            // the exception class then picks the default message and the tracking reason.
            if (e != null) {
                ProjectTacker.trackExportFail(exportParams.projectNode, exportParams.project, e)
                // server-side errors with their own handling skip the generic failure tip
                var showDefaultFail = true
                // errorCode is kept only for CustomHttpException, and the generic branch appends
                // it to its toast. For example, code 500 produces the failure text followed by
                // "(500)".
                if (e is CustomHttpException) {
                    errorCode = e.code
                    when (e.code) {
                        // Marks the service export as failed before retrying. Without a custom
                        // handler the default action reruns authAndExport, and onExportFail still
                        // runs through doInvoke.
                        600013 -> {
                            exportParams.isServiceExportFailed = true
                            doInvoke(
                                failCustomShow,
                                ExportException(
                                    ExportErrorCode.IMPORT_AUTH_FAILURE,
                                    "\u5bfc\u51fa\u9274\u6743\u5931\u8d25"
                                )
                            ) {
                                authAndExport(exportParams)
                            }
                            showDefaultFail = false
                        }

                        600014 -> {
                            doInvoke(
                                failCustomShow,
                                ExportException(
                                    ExportErrorCode.OTHER_ERROR,
                                    "\u5bfc\u51fa\u6b21\u6570\u6b63\u5728\u4f7f\u7528\u9700\u7a0d\u540e\u5728\u8bd5"
                                )
                            ) {
                                context?.hideLoading()
                            }
                            showDefaultFail = false
                        }

                        600030 -> {
                            doInvoke(
                                failCustomShow,
                                ExportException(
                                    ExportErrorCode.OTHER_ERROR,
                                    "\u5bfc\u51fa\u8fc7\u4e8e\u9891\u7e41"
                                )
                            ) {
                                context?.hideLoading()
                            }
                            showDefaultFail = false
                        }
                    }
                }
                val retryTip = getStr(com.belrofen.video.module.res.R.string.edit_export_fail_and_retry_tip)
                val reason: String
                // For CloudException the reason is "1" when CloudException.isSpaceNotEnouch
                // matches and "-1" otherwise. The toast shows the exception message, or the retry
                // tip when the message is null.
                if (e is CloudException) {
                    if (showDefaultFail) {
                        doInvoke(
                            failCustomShow,
                            ExportException(ExportErrorCode.EXPORT_ERROR, "\u5bfc\u51fa\u5931\u8d25")
                        ) {
                            showToast(e.message ?: retryTip)
                        }
                    } else {
                        onExportFail.invoke()
                    }
                    reason = if (CloudException.isSpaceNotEnouch(e)) "1" else "-1"
                } else if (e is UploadCoverException) {
                    if (showDefaultFail) {
                        doInvoke(
                            failCustomShow,
                            ExportException(ExportErrorCode.EXPORT_ERROR, "\u5bfc\u51fa\u5931\u8d25")
                        ) {
                            showToast(retryTip)
                        }
                    } else {
                        onExportFail.invoke()
                    }
                    reason = "6"
                } else {
                    if (showDefaultFail) {
                        doInvoke(
                            failCustomShow,
                            ExportException(ExportErrorCode.EXPORT_ERROR, "\u5bfc\u51fa\u5931\u8d25")
                        ) {
                            showToast(
                                getStr(com.belrofen.video.module.res.R.string.edit_export_fail) +
                                    (errorCode?.let { "($it)" } ?: "")
                            )
                        }
                    } else {
                        onExportFail.invoke()
                    }
                    reason = "-1"
                }
                projectViewModel.projectFlow.value?.isTalkPhoto()
                ProjectTacker.trackExportTask(false, reason, exportDuration, exportParams.videoType)
            } else {
                // Only reached when a caller passes isUseSingleExport as true. The message goes
                // through doInvoke even though the export succeeded, so onExportFail also runs.
                if (isUseSingleExport) {
                    val singleExportTip =
                        "\u4e3a\u60a8\u81ea\u52a8\u6d88\u8017\u5355\u6b21\u5bfc\u51fa\u6743\u76ca\uff0c\u4e0d\u6263\u9664\u5236\u4f5c\u65f6\u957f"
                    doInvoke(
                        failCustomShow,
                        ExportException(ExportErrorCode.OTHER_ERROR, singleExportTip)
                    ) {
                        showToast(singleExportTip)
                    }
                }
                projectViewModel.projectFlow.value?.isTalkPhoto()
                ProjectTacker.trackExportTask(
                    true,
                    null,
                    exportDuration,
                    exportParams.videoType,
                    exportParams.createVideoSource,
                    exportParams
                )
            }
            // Mirrors the success path: with a custom handler, hiding loading is left to the
            // caller.
            if (failCustomShow == null) {
                context?.hideLoading()
            }
        }
    }

    /**
     * Returns true only when the cloud lookup fails with CloudException.isFileNotExist. Any other
     * error, including the 16000 ms timeout (2 * 8000), is treated as the file existing, so slow
     * lookups never block an export.
     */
    private suspend fun checkCloudFileIdIsNotExist(fileId: String): Boolean {
        try {
            withTimeout(2 * 8000L) {
                ResourceApiImpl().getCloudFileInfo(fileId)
            }
        } catch (e: Exception) {
            if (e is CloudException && CloudException.isFileNotExist(e)) {
                return true
            }
        }
        return false
    }


    /**
     * Without a context it always passes, matching checkProject, which skips this check when
     * context is null.
     */
    private fun checkPunctuation(projectEntity: ProjectConfigEntity): Boolean {
        if (context == null) {
            return true
        }
        projectEntity.getCommonScenes().forEach { scene ->
            val haveRealHuman = scene.getHumanLayer()?.isRealHuman() ?: false
            val hasEmptyText =
                removePrefixAndSuffixPunctuation(scene.getTextData().trim()).trim().isEmpty()
            // Only scenes with a real-human layer and no user voice are checked. For those, text
            // that becomes empty after trimming and removePrefixAndSuffixPunctuation fails the
            // project.
            if (!haveRealHuman || scene.isUserVoice()) {
                // next
            } else if (hasEmptyText) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true when export may go on directly. Returns false when it must stop: either an
     * offline resource failed it, or the dialog was raised and its yes button will run function
     * later.
     */
    private suspend fun checkResource(projectEntity: ProjectConfigEntity, function: () -> Unit): Boolean {
        val ids = mutableListOf<Int>()
        // Only resource ids that parse to positive integers are checked. For example, "abc" and
        // "0" are skipped, while "12" is added.
        projectEntity.getCommonScenes().forEach { sceneEntity ->
            sceneEntity.layers.forEach { element ->
                element.resource?.resourceId?.let { resourceId ->
                    resourceId.toIntOrNull()?.let { id ->
                        if (id > 0) {
                            ids.add(id)
                        }
                    }
                }
            }
        }

        if (ids.isNotEmpty()) {
            // One offline resource is enough to stop the export. Loading is hidden, the failure
            // toast is shown and onExportFail runs; no dialog is raised here.
            val result = Omp.api.checkResourceState(ResourceAuthBody(ids))
            // A null API result is treated as having no offline resource.
            val isOffline = result?.firstOrNull { it.isOffline() }
            if (isOffline != null) {
                context?.hideLoading()
                showToast(com.belrofen.video.module.res.R.string.edit_export_fail)
                onExportFail.invoke()
                return false
            }
        }

        // File ids come from all scenes in projectEntity.scenes, including each scene's user
        // voice, while the resource-id pass above uses getCommonScenes. The set removes
        // duplicates, so each file is checked once.
        val layerFileIds = hashSetOf<String>()
        projectEntity.scenes.forEach { scene ->
            val userVoice = scene.userVoice?.resource?.fileId
            if (!userVoice.isNullOrEmpty()) {
                layerFileIds.add(userVoice)
            }
            scene.layers.forEach { layer ->
                val fileId = layer.resource?.fileId
                if (fileId.isNullOrEmpty()) {
                    return@forEach
                }
                layerFileIds.add(fileId)
            }
        }
        if (layerFileIds.isEmpty()) {
            return true
        }
        val notExistLayer = HashSet<String>()
        // Ids already in the view model's failIds count as missing without a network call. The
        // rest are looked up one after another, each taking up to 16 seconds.
        layerFileIds.forEach { fileId ->
            if (failIds.contains(fileId)) {
                notExistLayer.add(fileId)
            } else if (checkCloudFileIdIsNotExist(fileId)) {
                notExistLayer.add(fileId)
            }
        }
        if (notExistLayer.isEmpty()) {
            return true
        }
        // Missing layers lose their path and are reported before the dialog is shown, so the UI
        // can mark them even if the user cancels.
        updateExistFile(projectEntity, notExistLayer)
        resourceDialog?.show()
        // The listener is set after show() and replaced on every run. Yes removes the missing
        // layers, then runs function to continue the export.
        resourceDialog?.onYesClickListener = {
            removeLayerByFileId(projectEntity, notExistLayer)
            function()
            resourceDialog?.dismiss()
        }
        return false
    }

    /**
     * For a scene whose user voice file is missing, the voice-driven text is rebuilt. With no SRT
     * it is cleared; otherwise the SRT entries are joined with newlines. For example, entries "a"
     * and "b" become "a\nb".
     */
    private fun removeLayerByFileId(
        projectEntity: ProjectConfigEntity,
        notExistLayer: Set<String>
    ) {
        projectEntity.getCommonScenes().forEach { scene ->
            val needRemoveLayer = mutableListOf<LayerEntity>()
            val userVoice = scene.userVoice?.resource?.fileId
            if (!userVoice.isNullOrEmpty() && notExistLayer.contains(userVoice)) {
                if (scene.userVoice?.srtFileString.isNullOrEmpty()) {
                    scene.setText("", projectEntity.isVertical, true)
                } else {
                    val newText = StringBuilder()
                    val srtInfoList =
                        scene.userVoice?.srtFileString?.let { SrtParser.getSrtInfoListByContent(it) }
                            ?.let { item ->
                                item.forEachIndexed { index, d ->
                                    newText.append(d.content)
                                    if (index != item.lastIndex) {
                                        newText.append("\n")
                                    }
                                }
                                newText.toString()
                            } ?: ""
                    scene.setText(srtInfoList, projectEntity.isVertical, true)
                }
            }
            // Matching layers are gathered first and removed after the loop, so scene.layers is
            // not walked while scene.remove runs.
            scene.layers.forEach { layer ->
                val fileId = layer.resource?.fileId
                fileId?.also {
                    if (fileId.isNullOrEmpty().not() && notExistLayer.contains(fileId)) {
                        needRemoveLayer.add(layer)
                    }
                }
            }
            needRemoveLayer.forEach { layer ->
                scene.remove(layer)
            }
        }
    }

    /**
     * Clears resource paths only for layers in common scenes; the user voice resources keep their
     * paths. onCheckFileFail then receives the full missing set.
     */
    private fun updateExistFile(params: ProjectConfigEntity, notExistLayer: Set<String>) {
        params.getCommonScenes().forEach { element ->
            element.layers.forEach { layer ->
                val fileId = layer.resource?.fileId
                fileId?.let {
                    if (fileId.isNullOrEmpty().not() && notExistLayer.contains(fileId)) {
                        layer.resource?.path = null
                    }
                }
            }
        }
        onCheckFileFail?.invoke(notExistLayer)
    }

    private fun checkAuth(params: ExportParams) {
        // A non-null account result refreshes the project's video info, with user_label 2 as the
        // flag, before auth is retried. A null result ends the flow with IMPORT_AUTH_FAILURE.
        accountService.instance().getUserTime { data ->
            if (data != null) {
                params.project.setVideoInfo(data.user_label == 2)
                authAndExport(params)
            } else {
                doInvoke(
                    params.failCustomShow,
                    ExportException(
                        ExportErrorCode.IMPORT_AUTH_FAILURE,
                        "\u5bfc\u51fa\u9274\u6743\u5931\u8d25"
                    )
                ) {
                    context?.hideLoading()
                }
            }
        }
    }


    private suspend fun getResourceSize(url: String?): Long {
        if (url == null) {
            return 0L
        }
        var layerSize = 0L
        withContext(Dispatchers.Default) {
            kotlin.runCatching {
                val url = URL(url)
                val httpURLConnection = url.openConnection() as HttpURLConnection
                layerSize = httpURLConnection.contentLength.toLong()
                httpURLConnection.disconnect()
            }
        }
        return layerSize
    }

    /**
     * Checks run in a fixed order and stop at the first failure: validity, network,
     * punctuation-only text, checkContent, then checkPunctuation. Invalid, empty-content and
     * punctuation failures are tracked with reason "4"; network and punctuation-only failures are
     * not tracked. showTip only controls toasts and the dialog.
     */
    fun checkProject(
        projectEntity: ProjectConfigEntity,
        showTip: Boolean = true,
        videoType: VideoType = DEFAULT,
    ): Boolean {
        if (projectEntity.isValid.not()) {
            ProjectTacker.trackExportTask(false, "4", 1L, videoType)
            return false
        }
        if (NetworkUtils.isNetworkAvailable(app).not()) {
            if (showTip) {
                showToast(com.belrofen.video.module.res.R.string.main_network_error)
            }
            return false
        }

        var hasEmptyTextList = false
        // Flags a scene whose text is not blank but is made only of leading or trailing
        // punctuation. Any one such scene fails the whole project.
        projectEntity.getCommonScenes().forEach { scene ->
            if (scene.getTextData().trim().isNotEmpty()
                && removePrefixAndSuffixPunctuation(scene.getTextData()).isEmpty()
            ) {
                hasEmptyTextList = true
            }
        }
        if (hasEmptyTextList) {
            if (showTip) {
                showToast(com.belrofen.video.module.res.R.string.edit_only_punctuation)
            }
            return false
        }
        if (checkContent(projectEntity).first.not()) {
            if (showTip) {
                showToast(com.belrofen.video.module.res.R.string.edit_none_input)
            }
            ProjectTacker.trackExportTask(false, "4", 1L, videoType)
            return false
        }
        // The dialog only offers to go back and adjust; the export is not resumed from it.
        if (context != null && checkPunctuation(projectEntity).not()) {
            if (showTip) {
                val dialog = CommonDialog.create(
                    context,
                    getStr(com.belrofen.video.module.res.R.string.text_not_right),
                    getStr(com.belrofen.video.module.res.R.string.go_adjustment)
                )
                dialog.setCanceledOnTouchOutside(false)
                dialog.onYesClickListener = {
                    dialog.dismiss()
                }
                dialog.show()
            }
            ProjectTacker.trackExportTask(false, "4", 1L, videoType)
            return false
        }
        return true
    }

    /**
     * Returns false with the index of the first failing scene, or (true, 0) when every scene
     * passes, including when there are no common scenes.
     */
    fun checkContent(projectEntity: ProjectConfigEntity): Pair<Boolean, Int> {
        projectEntity.getCommonScenes().forEachIndexed { index, item ->
            // every scene needs a positive duration
            if (projectViewModel.getSceneDuration(item) <= 0) {
                return Pair(false, index)
            }
            // a real human scene without a user voice needs text
            val hasEmptyText = item.getTextData().trim().isEmpty()
            val textIsEmpty = item.getTextData().isEmpty()
            val has3DHuman = item.getHumanLayer()?.isRealHuman() ?: false
            val haveVideoLayer = item.layers.firstOrNull { it.isVideo() } != null
            if (has3DHuman && item.isUserVoice() == false && hasEmptyText) {
                return Pair(false, index)
            }
            // a scene without a video layer needs text unless it uses a user voice
            if (haveVideoLayer.not() && item.isUserVoice() == false && hasEmptyText) {
                return Pair(false, index)
            }
            // with a video layer, text made only of whitespace is rejected
            if (haveVideoLayer && hasEmptyText && textIsEmpty.not()) {
                return Pair(false, index)
            }
            // a subtitle layer alone is not enough content
            if (item.getSubTittleLayer() != null && item.layers.size <= 1) {
                return Pair(false, index)
            }
        }
        return Pair(true, 0)
    }

}
