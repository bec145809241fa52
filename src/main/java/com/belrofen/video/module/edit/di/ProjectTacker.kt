/*
 * Collects analytics for the video editor's preview, export, talking-photo and cloud-upload flows
 * by reading a ProjectConfigEntity and passing counts and strings to PreviewTracker,
 * ExportTracker, TrackCommon and TrackManger. record stores a template per target id in an MMKV
 * store. The preview and export click events later read that entry back and join it with
 * TrackCommon.templateKv to fill the template name, category and slug. tackerPreviewStart stamps
 * the start time that trackPreviewDone later subtracts, so the two must be called in that order.
 * Asset-usage records are sent from a GlobalScope coroutine after Omp is asked for the resources
 * the project uses, so they arrive after the synchronous events.
 */
package com.belrofen.video.module.edit.di

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoCreateExtend.VideoType
import com.belrofen.video.module.common.creative.getVideoTaskSource
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getOmpResource
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRealHuman
import com.belrofen.video.module.common.project.isRectShape
import com.belrofen.video.module.common.project.isShape
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.TrackManger
import com.belrofen.video.module.edit.ex.isCloud
import com.belrofen.video.module.edit.track.ExportTracker
import com.belrofen.video.module.edit.track.PreviewTracker
import com.belrofen.video.module.edit.ui.edit.ExportParams
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.GlobalScope
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * Singleton whose mutable fields (startPreviewTime and the talkingPhoto values) are shared by
 * every caller, so a later write replaces an earlier one for all flows.
 */
object ProjectTacker {
    /**
     * Result codes sent for export submits, talking-photo submits and cloud uploads: "0" on
     * success, "1" on failure.
     */
    private const val STATE_SUCCESS = "0"
    private const val STATE_FAIL = "1"

    /**
     * Wall-clock millis written by tackerPreviewStart; it stays 0 until then, and trackPreviewDone
     * measures elapsed time from it.
     */
    private var startPreviewTime: Long = 0

    /**
     * MMKV store created on first access, keyed by the target id as a string and holding the
     * VideoTemplate values written by record.
     */
    private val kv by lazy { MMKV.mmkvWithID("ProjectTacker") }

    /**
     * Sends the export click event. It counts scenes and derives the script, subtitle, ratio and
     * pause values from them, then resolves template details in two lookups: target id to
     * VideoTemplate, then template id to TemplateTrack. If either lookup is missing, those fields
     * are left empty.
     */
    private fun trackClickExport(
        templateId: Long?,
        project: ProjectConfigEntity,
        videoTime: Int,
        entry: String,
        taskId: String?,
        videoType: VideoType,
        traceSource: String,
        projectNode: EditExtraEntity? = null
    ) {
        val scenes = project.getCommonScenes()
        val allScene = scenes.size
        // A scene counts once if at least one of its layers has a non-empty resource fileId; e.g.
        // three scenes where only the second has an uploaded file give 1.
        val hasScriptNum = scenes.count { it.layers.any { a -> !a.resource?.fileId.isNullOrEmpty() } }
        // Only the first scene decides the subtitle flag; a project with no scenes gives false.
        val hasSubtitles = scenes.firstOrNull()?.getSubTittleLayer()?.visible ?: false
        val videoRatio = if (project.isVertical) "9:16" else "16:9"
        // Non-empty subtitle texts in scene order, joined with a full-width semicolon; scenes
        // without a subtitle layer or text are dropped rather than leaving empty slots.
        val textScripts = scenes.mapNotNull { it.getSubTittleLayer()?.text?.textData?.takeIf { text -> text.isNotEmpty() } }
            .joinToString("；")
        var videoTemplateId = ""
        var templateName = ""
        var tag = ""
        var className = ""
        if (templateId != null) {
            // Returns null when record was never called for this id, which leaves the id, name,
            // category and slug empty.
            val template = kv.decodeParcelable(templateId.toString(), VideoTemplate::class.java)
            videoTemplateId = template?.id ?: ""
            if (template != null) {
                // The template id stored by record is the resource id as a string, used here as
                // the key into the shared template store.
                val entity = TrackCommon.templateKv.decodeParcelable(template.id, TrackCommon.TemplateTrack::class.java)
                templateName = entity?.title ?: ""
                tag = entity?.categories ?: ""
                className = entity?.slug ?: ""
            }
        }
        // True when any scene's subtitle carries a non-empty list of voice pause symbols.
        val isMultiVoice = scenes.any { !it.getSubTittleLayer()?.text?.symbol?.voicePauseSymbols.isNullOrEmpty() }
        val sourceText = videoType.type.getVideoTaskSource()
        // The task id has no field in the click event; the page source is not known here.
        ExportTracker.clickExport(
            sceneNum = allScene,
            sceneUploadNum = hasScriptNum,
            videoTime = videoTime,
            subtitleState = hasSubtitles,
            videoRatio = videoRatio,
            textInfo = textScripts,
            projectCreateSource = entry,
            videoTemplateClass = tag,
            videoTemplateId = videoTemplateId,
            videoTemplateName = templateName,
            videoTemplateSlug = className,
            isPause = isMultiVoice,
            pagerSource = null,
            videoTaskSource = sourceText,
            createVideoSource = traceSource
        )
        // Only for the entry value "10" is a second event sent, with the smart mix clip task id,
        // or an empty string when projectNode or its id is null.
        if (entry == "10") {
            TrackCommon.aiMontageVideoTaskClick(projectNode?.smartMixClipTaskId ?: "")
        }
    }

    /**
     * Counts asset usage over all scenes and layers for the preview event; the twenty values are
     * passed by position, so their order must match the parameters of
     * traceAssetsUseNumWhenPreview.
     */
    private fun trackPreviewProjectAsset(project: ProjectConfigEntity) {
        val scenes = project.getCommonScenes()
        val sceneNum = scenes.size
        // Sets, so a digital person or voice used in several scenes is counted once; e.g. the same
        // avatar id in two scenes gives a set size of 1, while realIR or digitalIR still rises by
        // 2.
        val digitalPersonIds = HashSet<String>()
        val audioIds = HashSet<String>()
        // Background music counts as present only when the music resource id is non-empty.
        val hasBgm = !project.music?.resource?.resourceId.isNullOrEmpty()
        var maxVideoNum = 0
        var hasSource = 0
        var noHumanNum = 0
        var sceneResourceNum = 0
        var hasBgNum = 0
        var realIR = 0
        var digitalIR = 0
        var videoMatting = 0
        var textNum = 0
        var hasTextStyleNum = 0
        var stickerNum = 0
        var picNum = 0
        var videoNum = 0
        var layerNum = 0
        var multiLayerNum = 0
        var shapeNum = 0
        // The per-scene flags below are reset for each scene, while the totals accumulate across
        // the whole project.
        scenes.forEach { scene ->
            var sceneVideoNum = 0
            var hasHuman = false
            var hasMedia = false
            scene.layers.forEach {
                layerNum++
                if (it.isVideo()) sceneVideoNum++
                // count each scene with video or image only once
                if (!hasMedia && (it.isVideo() || it.isImage())) {
                    hasSource++
                    hasMedia = true
                }
                // Background layers are counted here only when isCloud holds for them.
                if (it.isBackground() && it.isCloud) {
                    hasBgNum++
                }
                // Matting counts background layers whose resource supports an alpha channel.
                if (it.isBackground() && it.resource?.alphaChannelSupported == true) {
                    videoMatting++
                }
                // A human layer needs a non-empty resource id to count; without one, the scene
                // still adds to noHumanNum.
                if (it.isHuman() && it.resource?.resourceId?.isNotEmpty() == true) {
                    digitalPersonIds.add(it.resource?.resourceId!!)
                    if (it.isRealHuman()) realIR++ else digitalIR++
                    hasHuman = true
                }
                // Every text layer counts; text layers with a non-empty resource id also count as
                // styled.
                if (it.isText()) {
                    textNum++
                    if (it.resource?.resourceId?.isNotEmpty() == true) hasTextStyleNum++
                }
                if (it.isSticker()) stickerNum++
                if (it.isImage()) picNum++
                if (it.isVideo()) videoNum++
                if (it.media?.hasCutout == true) {
                    multiLayerNum++
                }
                if (it.isShape()) {
                    shapeNum++
                }
            }
            // noHumanNum counts scenes with no qualifying human layer, including scenes with no
            // layers at all.
            if (!hasHuman) {
                noHumanNum++
            }
            // The scene resource and the voice are read from the scene itself, not from its
            // layers.
            if (scene.resource?.resourceId?.isNotEmpty() == true) sceneResourceNum++
            scene.voice?.resourceId?.let { v -> audioIds.add(v) }
            // Keeps the largest per-scene video count; e.g. scenes with 2, 0 and 1 video layers
            // give maxVideoNum 2, while videoNum totals 3.
            maxVideoNum = maxOf(maxVideoNum, sceneVideoNum)
        }
        PreviewTracker.traceAssetsUseNumWhenPreview(
            sceneNum,
            maxVideoNum,
            hasSource,
            noHumanNum,
            sceneResourceNum,
            hasBgNum,
            realIR,
            digitalIR,
            videoMatting,
            digitalPersonIds.size,
            audioIds.size,
            textNum,
            hasTextStyleNum,
            stickerNum,
            picNum,
            videoNum,
            hasBgm,
            layerNum,
            multiLayerNum,
            shapeNum
        )
    }

    /**
     * Counts the same way as trackPreviewProjectAsset, but for the export event. It leaves out the
     * matting and shape counts and adds user-voice counts and languages. The arguments are again
     * passed by position, in the order of traceAssetsUseNumWhenExport.
     */
    private fun trackProjectAsset(project: ProjectConfigEntity) {
        val scenes = project.getCommonScenes()
        val sceneNum = scenes.size
        val digitalPersonIds = HashSet<String>()
        val audioIds = HashSet<String>()
        val hasBgm = !project.music?.resource?.resourceId.isNullOrEmpty()
        var userVoiceLanCode = ""
        var maxVideoNum = 0
        var hasSource = 0
        var noHumanNum = 0
        var sceneResourceNum = 0
        var hasBgNum = 0
        var realIR = 0
        var digitalIR = 0
        var textNum = 0
        var hasTextStyleNum = 0
        var stickerNum = 0
        var picNum = 0
        var videoNum = 0
        var layerNum = 0
        var multiLayerNum = 0
        var userVoiceNum = 0
        scenes.forEach { scene ->
            if (scene.userVoice?.resource?.fileId?.isNotEmpty() == true) userVoiceNum++
            if (scene.userVoice?.langCode?.isNotEmpty() == true) {
                // Each non-empty language code is appended after " , ", so the string begins with
                // that separator; e.g. codes en and fr give " , en , fr", and no codes give an
                // empty string.
                userVoiceLanCode += " , " + scene.userVoice?.langCode
            }
            var sceneVideoNum = 0
            var hasHuman = false
            var hasMedia = false
            scene.layers.forEach {
                layerNum++
                if (it.isVideo()) sceneVideoNum++
                // count each scene with video or image only once
                if (!hasMedia && (it.isVideo() || it.isImage())) {
                    hasSource++
                    hasMedia = true
                }
                if (it.isBackground() && it.isCloud) {
                    hasBgNum++
                }
                if (it.isHuman() && it.resource?.resourceId?.isNotEmpty() == true) {
                    digitalPersonIds.add(it.resource?.resourceId!!)
                    if (it.isRealHuman()) realIR++ else digitalIR++
                    hasHuman = true
                }
                if (it.isText()) {
                    textNum++
                    if (it.resource?.resourceId?.isNotEmpty() == true) hasTextStyleNum++
                }
                if (it.isSticker()) stickerNum++
                if (it.isImage()) picNum++
                if (it.isVideo()) videoNum++
                if (it.media?.hasCutout == true) {
                    multiLayerNum++
                }
            }
            if (!hasHuman) {
                noHumanNum++
            }
            if (scene.resource?.resourceId?.isNotEmpty() == true) sceneResourceNum++
            scene.voice?.resourceId?.let { v -> audioIds.add(v) }
            maxVideoNum = maxOf(maxVideoNum, sceneVideoNum)
        }
        ExportTracker.traceAssetsUseNumWhenExport(
            sceneNum,
            maxVideoNum,
            hasSource,
            noHumanNum,
            sceneResourceNum,
            hasBgNum,
            realIR,
            digitalIR,
            digitalPersonIds.size,
            audioIds.size,
            textNum,
            hasTextStyleNum,
            stickerNum,
            picNum,
            videoNum,
            hasBgm,
            layerNum,
            multiLayerNum,
            userVoiceNum,
            userVoiceLanCode
        )
    }

    /**
     * Asks Omp for the resources the project uses and sends one export usage record per returned
     * resource. The work runs in a GlobalScope coroutine, so it outlives the caller, and anything
     * thrown inside it never reaches trackExport's try block.
     */
    private fun trackProjectAssetRecord(project: ProjectConfigEntity) {
        //素材使用记录
        GlobalScope.launchSafely {
            val body = ResourceAuthBody(id_list = project.getOmpResource())
            val result = Omp.api.suspendDispatchResource(body)
            result.forEach {
                // Resource types map to fixed category codes; music and sound share one code, and
                // any unlisted type sends an empty code.
                val id = when (it.type) {
                    ResourceType.BACKGROUND.value -> "1"
                    ResourceType.TEMPLATE.value -> "0"
                    ResourceType.AVATAR.value -> "2"
                    ResourceType.VOICE.value -> "3"
                    ResourceType.FONT.value -> "4"
                    ResourceType.STICKER.value -> "5"
                    ResourceType.MUSIC.value,
                    ResourceType.SOUND.value -> "6"

                    ResourceType.SCENE.value -> "7"
                    ResourceType.TEXT_STYLE.value -> "8"
                    else -> ""
                }
                // Categories are joined by a full-width comma, missing fields become empty
                // strings, and the sale mode is reported as "vip" or "free".
                ExportTracker.traceAssetsUseRecordForExport(
                    id,
                    it.categories?.joinToString("，") { cate -> cate.name.toString() } ?: "",
                    it.id.toString(),
                    it.title ?: "",
                    if (OmpResource.isVip(it.sale_mode)) "vip" else "free",
                    it.slug ?: ""
                )
            }
        }
    }

    /**
     * Preview counterpart of trackProjectAssetRecord: it first reports each shape layer with code
     * "9", rectangles as "rect" and every other shape as "circle", then sends Omp records the same
     * way.
     */
    private fun trackPreviewProjectAssetRecord(project: ProjectConfigEntity) {
        //素材使用记录
        project.getCommonScenes().forEach { scene ->
            scene.layers.forEach {
                // Shape records are sent synchronously, before the coroutine starts, with a fixed
                // category label and empty id, sale and slug fields.
                if (it.isShape()) {
                    PreviewTracker.traceAssetsUseRecordForPreview(
                        "9",
                        "基础图形",
                        "",
                        if (it.isRectShape()) "rect" else "circle",
                        "",
                        ""
                    )
                }
            }
        }

        GlobalScope.launchSafely {
            val body = ResourceAuthBody(id_list = project.getOmpResource())
            val result = Omp.api.suspendDispatchResource(body)
            result.forEach {
                // Unlike the export mapping, TEMPLATE has no case here, so template resources fall
                // through to the empty code.
                val id = when (it.type) {
                    ResourceType.BACKGROUND.value -> "1"
                    ResourceType.AVATAR.value -> "2"
                    ResourceType.VOICE.value -> "3"
                    ResourceType.FONT.value -> "4"
                    ResourceType.STICKER.value -> "5"
                    ResourceType.MUSIC.value,
                    ResourceType.SOUND.value -> "6"

                    ResourceType.SCENE.value -> "7"
                    ResourceType.TEXT_STYLE.value -> "8"
                    else -> ""
                }
                PreviewTracker.traceAssetsUseRecordForPreview(
                    id,
                    it.categories?.joinToString("，") { cate -> cate.name.toString() } ?: "",
                    it.id.toString(),
                    it.title ?: "",
                    if (OmpResource.isVip(it.sale_mode)) "vip" else "free",
                    it.slug ?: ""
                )
            }
        }
    }

    /**
     * Remembers which template a target came from by looking up the Omp resource and storing its
     * id, title and slug under the target id. An unknown resource id stores nothing, and a second
     * call for the same target replaces the earlier entry.
     */
    fun record(targetId: Long, resourceId: Int) {
        val resource = OmpResource.get(resourceId)
        if (resource != null) {
            kv.encode(targetId.toString(), VideoTemplate(resourceId.toString(), resource.title, resource.slug))
        }
    }

    /**
     * Sends the preview click event with the same scene-derived fields as the export click;
     * targetId is non-null here, so the template lookup always runs, and no pause or source fields
     * are sent.
     */
    private fun trackerPreviewClick(targetId: Long, project: ProjectConfigEntity, videoTime: Int, entry: String) {
        val scenes = project.getCommonScenes()
        val sceneNum = scenes.size
        val hasScriptNum = scenes.count { it.layers.any { a -> !a.resource?.fileId.isNullOrEmpty() } }
        val subtitle = scenes.firstOrNull()?.getSubTittleLayer()?.visible ?: false
        val ratio = if (project.isVertical) "9:16" else "16:9"
        val textScripts = scenes.mapNotNull { it.getSubTittleLayer()?.text?.textData?.takeIf { t -> t.isNotEmpty() } }
            .joinToString("；")
        val template = kv.decodeParcelable(targetId.toString(), VideoTemplate::class.java)
        val templateId = template?.id ?: ""
        var templateName = ""
        var tag = ""
        var className = ""
        if (template != null) {
            val track = TrackCommon.templateKv.decodeParcelable(template.id, TrackCommon.TemplateTrack::class.java)
            templateName = track?.title ?: ""
            tag = track?.categories ?: ""
            className = track?.slug ?: ""
        }
        PreviewTracker.clickPreview(
            sceneNum,
            hasScriptNum,
            videoTime,
            subtitle,
            ratio,
            textScripts,
            entry,
            tag,
            templateId,
            templateName,
            className
        )
    }

    /**
     * Builds a readable voice description: the text before the first "丨" in the resource
     * description, trimmed. If that is null, empty or throws, it falls back to the language name
     * for the id; a non-numeric id is looked up as 0.
     */
    private fun getVoiceName(voiceId: String): String? {
        val text = runCatching {
            val id = voiceId.toIntOrNull() ?: 0
            OmpResource.get(id)?.desc?.split("丨")?.get(0)?.trim()
        }.getOrNull()
        if (text.isNullOrEmpty()) {
            return OmpResource.getVoiceLanguageName(voiceId.toIntOrNull() ?: 0)
        }
        return text
    }

    /**
     * Entry point for preview tracking: it stamps the start time first so trackPreviewDone can
     * measure from it, then sends the click, asset-count and asset-record events.
     */
    fun tackerPreviewStart(targetId: Long, project: ProjectConfigEntity, videoTime: Int, form: String) {
        startPreviewTime = System.currentTimeMillis()
        trackerPreviewClick(targetId, project, videoTime, form)
        trackPreviewProjectAsset(project)
        trackPreviewProjectAssetRecord(project)
    }

    /**
     * Talking-photo values set by callers before talkingPhotoTaskSubmit; they are read as defaults
     * on each call and are not cleared afterwards.
     */
    var talkingPhotoTaskEntrance: String = "0"

    var talkingPhotoTaskSource: String = "0"

    var talkingPhotoDuration: Int = 0

    var talkingPhotoVoiceId: String = ""

    var talkingPhotoContent: String = ""

    /**
     * Sends the talking-photo submit event from the shared values; default arguments are evaluated
     * at call time, so the latest entrance, source and duration are used.
     */
    fun talkingPhotoTaskSubmit(
        entrance: String = talkingPhotoTaskEntrance,
        source: String = talkingPhotoTaskSource,
        duration: Int = talkingPhotoDuration,
        isSuccess: Boolean,
        failureReason: String? = null
    ) {
        val voiceId = talkingPhotoVoiceId
        val voiceCode = getVoiceName(voiceId)
        val content = talkingPhotoContent
        // A non-numeric voice id becomes -1 for the title lookup, while getVoiceName looks the
        // same id up as 0.
        val resourceId = voiceId.toIntOrNull() ?: -1
        val voiceResource = OmpResource.get(resourceId)
        // voiceName comes from the resource title, while voiceDescription comes from getVoiceName;
        // duration is multiplied by 1000 when sent, e.g. 12 becomes 12000.
        val voiceName = voiceResource?.title ?: ""
        //talking_photo_task_submit
        TrackCommon.talkingPhotoTaskSubmit(
            entrance = entrance,
            result = if (isSuccess) STATE_SUCCESS else STATE_FAIL,
            failureReason = failureReason,
            source = source,
            content = content,
            voiceId = voiceId,
            voiceName = voiceName,
            voiceDescription = voiceCode ?: "",
            duration = duration * 1000L
        )
    }

    /**
     * Public export entry: it sends the click event, asset counts and asset records in that order.
     * An exception in the first two steps is printed and stops the steps after it, while the
     * record coroutine reports on its own.
     */
    fun trackExport(
        templateId: Long?,
        project: ProjectConfigEntity,
        videoTime: Int,
        form: String,
        taskId: String? = null,
        videoType: VideoType,
        createVideoSource: String,
        projectNode: EditExtraEntity? = null
    ) {
        try {
            trackClickExport(
                templateId = templateId,
                project = project,
                videoTime = videoTime,
                entry = form,
                taskId = taskId,
                videoType = videoType,
                traceSource = createVideoSource,
                projectNode = projectNode
            )
            trackProjectAsset(project)
            trackProjectAssetRecord(project)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends an export failure event carrying the project node and project serialized by Gson, the
     * exception message or "unknown", and the flattened stack text.
     */
    fun trackExportFail(projectNode: ProjectNode?, project: ProjectConfigEntity, exception: Throwable) {
        val gson = Gson()
        val builder = StringBuilder()
        // The stack frames of the exception and of its suppressed exceptions are collected, each
        // prefixed with a tab and "at " with no line breaks.
        exception.stackTrace.forEach { traceElement ->
            builder.append("\tat ")
            builder.append(traceElement)
        }
        exception.suppressed.forEach {
            it.stackTrace.forEach { traceElement ->
                builder.append("\tat ")
                builder.append(traceElement)
            }
        }
        // A null projectNode is sent as the text "null" rather than left out, so all four keys are
        // always present.
        val mapData =
            mapOf(
                "fail_exception_projectNode" to if (projectNode == null) "null" else gson.toJson(projectNode),
                "fail_exception_project" to gson.toJson(project),
                "fail_exception_name" to (exception.message ?: "unknown"),
                "fail_exception_stack" to builder.toString()
            )
        // The JSONObject is built from the map, so every value sent is a string.
        val jsonObject = JSONObject(mapData)
        TrackManger.track("export_task_fail", jsonObject)
    }

    /**
     * The submit of an export task: failReason is the failure code ("4" no script, "5" cancelled,
     * "-1" server refusal...), null on success; duration is the time the submit took, in ms.
     */
    fun trackExportTask(
        isSuccess: Boolean,
        failReason: String?,
        duration: Long,
        videoType: VideoType,
        createVideoSource: String = "default",
        params: ExportParams? = null
    ) {
        // The generic submit event is always sent first; the talking-photo and montage events
        // below are added on top of it.
        ExportTracker.submitExport(
            taskSubmitResult = if (isSuccess) STATE_SUCCESS else STATE_FAIL,
            taskSubmitFailureReason = failReason ?: "",
            duration = duration,
            videoType = videoType,
            createVideoSource = createVideoSource
        )
        // Talking-photo submits reuse this failure reason and result but take the entrance, source
        // and duration from the shared fields.
        if (videoType == VideoType.TALKING_PHOTO) {
            talkingPhotoTaskSubmit(failureReason = failReason, isSuccess = isSuccess)
        }
        // The montage event needs params, success and the enter type "10"; e.g. three scenes with
        // 2, 0 and 1 video or image layers report 3 scenes and 3 media layers.
        if (params != null && isSuccess && params.enterType == "10") {
            var sceneNum = 0
            var layersNum = 0
            params.project.getCommonScenes().forEach {
                sceneNum += 1
                it.layers.forEach { a ->
                    if (a.isVideo() || a.isImage()) {
                        layersNum += 1
                    }
                }
            }
            TrackCommon.aiMontageVideoTaskSubmit(
                taskId = params.editExtraEntity?.smartMixClipTaskId ?: "",
                aiMontageVideoEditSceneNum = sceneNum, //场景数量
                aiMontageVideoEditMediaSceneNum = layersNum  //描述数量
            )
        }
    }

    /**
     * Sends export task details. The task id falls back to the target id as text, the size is
     * estimated from the bit rate and duration, and the voice pattern comes from which scenes have
     * a user voice.
     */
    fun trackExportTaskDetails(
        targetId: Long,
        projectEntity: ProjectConfigEntity,
        videoTime: Int,
        taskId: String?,
        videoType: VideoType
    ) {
        val images = projectEntity.getCommonScenes()
        // Worked example: bitRate 4096 and videoTime 10 give 4096 * 10 / 8 / 1024 = 5.0, sent as
        // (5.0 * 10).toInt() = 50, so the value carries one decimal digit and toInt truncates
        // rather than rounds.
        val size = projectEntity.bitRate * videoTime / 8f / 1024
        val voiceHas = images.any { it.userVoice != null }
        val voiceNo = images.any { it.userVoice == null }
        // "2" when some scenes have a user voice and some do not, "1" when every scene has one,
        // "0" when none do or there are no scenes.
        val voice = when {
            voiceHas && voiceNo -> "2"
            voiceHas -> "1"
            else -> "0"
        }
        // The task type carries the voice pattern; the format is reported for webm only, which
        // this editor does not export.
        ExportTracker.exportTaskDetails(
            videoTaskSource = videoType.type.getVideoTaskSource(),
            videoTaskId = taskId ?: targetId.toString(),
            videoTime = videoTime,
            videoSize = (size * 10).toInt(),
            videoFormat = null,
            taskType = voice,
        )
    }

    /**
     * Sends a detailed submit event with per-scene text, voice and duration strings;
     * durationCalculate supplies each scene's duration.
     */
    fun trackExportTaskMore(
        isSuccess: Boolean,
        failReason: String?,
        duration: Long,
        project: ProjectConfigEntity,
        durationCalculate: (SceneEntity) -> Int,
        videoType: VideoType
    ) {
        // Each scene's text is wrapped as " [text] ", with no separator between scenes.
        val text = StringBuilder()
        val voices = StringBuilder()
        val speeds = StringBuilder()
        speeds.append("[")
        val images = project.getCommonScenes()
        images.forEachIndexed { index: Int, item: SceneEntity ->
            text.append(" [").append(item.getTextData()).append("] ")
            // A scene with an uploaded user voice file is written as "userVoice"; otherwise its
            // voice id (or -1) and the rate from OmpResource.getVoiceRate are written.
            if (!item.userVoice?.resource?.fileId.isNullOrEmpty()) {
                voices.append("userVoice")
            } else {
                val resourceId = item.voice?.resourceId?.toIntOrNull()
                val voiceCode = item.voice?.voiceCode
                voices.append("voiceId:  ").append(resourceId ?: -1).append("voiceSpeed:  ")
                    .append(OmpResource.getVoiceRate(resourceId, voiceCode))
            }
            // Separators go only between entries; e.g. two scenes of 3 and 5 give speeds "[3,5]",
            // and no scenes give "[]".
            if (index != images.lastIndex) {
                voices.append(",")
            }
            speeds.append(durationCalculate(item))
            if (index != images.lastIndex) {
                speeds.append(",")
            }
        }
        speeds.append("]")
        ExportTracker.submitExport(
            taskSubmitResult = if (isSuccess) STATE_SUCCESS else STATE_FAIL,
            taskSubmitFailureReason = failReason ?: "",
            duration = duration,
            textInfo = text.toString(),
            voiceIds = voices.toString(),
            sceneDuration = speeds.toString(),
            videoType = videoType,
            createVideoSource = "default"
        )
    }

    /**
     * Sends the preview-done event; it must follow tackerPreviewStart, since the elapsed time is
     * measured from the start that call stamped.
     */
    fun trackPreviewDone(
        project: ProjectConfigEntity,
        isSuccess: Boolean,
        failReason: String,
        videoTime: Int,
        projectId: Long
    ) {
        //预览耗时秒级
        val duration = ((System.currentTimeMillis() - startPreviewTime) / 1000f).roundToInt().coerceAtLeast(1)
        // The duration above is rounded to whole seconds with a minimum of 1; e.g. 2400 ms gives
        // 2, and 300 ms gives 1.
        val scenes = project.getCommonScenes()
        val allScene = scenes.size
        val hasScriptNum = scenes.count { it.layers.any { a -> !a.resource?.fileId.isNullOrEmpty() } }
        val textScripts = scenes.mapNotNull { it.getSubTittleLayer()?.text?.textData?.takeIf { text -> text.isNotEmpty() } }
            .joinToString("；")

        val size = project.bitRate * videoTime / 8f
        // The size reduces to size * 10 / 1024, rounded, with a minimum of 1; e.g. bitRate 4096
        // and videoTime 10 give a size of 5120 and a value of 50.
        val s = (size * 1024 * 10 / 1024 / 1024).roundToInt().coerceAtLeast(1)
        // Success is sent as "1" and failure as "0" here. projectId is divided by 1000 and rounded
        // with a minimum of 1, e.g. 1500 gives 2, and the last argument is the constant "0".
        PreviewTracker.previewDone(
            duration,
            if (isSuccess) "1" else "0",
            failReason,
            allScene,
            hasScriptNum,
            videoTime,
            s,
            textScripts,
            (projectId / 1000f).roundToInt().coerceAtLeast(1),
            "0"
        )
    }

    /**
     * Maps the upload outcome to the shared state codes and passes the optional code and message
     * through unchanged.
     */
    fun projectUploadCloud(projectId: Long, isSuccess: Boolean, seccode: String? = null, emsg: String? = null) {
        TrackCommon.projectUploadIcloud(projectId, if (isSuccess) STATE_SUCCESS else STATE_FAIL, seccode, emsg)
    }

    /**
     * Parcelable so that MMKV can store and decode it; id holds the resource id as text, name the
     * title, and className the slug.
     */
    @Parcelize
    data class VideoTemplate(val id: String, val name: String, val className: String) : Parcelable
}
