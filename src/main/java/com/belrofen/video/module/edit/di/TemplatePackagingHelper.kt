/*
 * Fills a project template with user data and builds per-scene "dynamic subtitle" word timing.
 * Text layers tagged for user name, company, business and titles get new text, and calScaleY then
 * resizes each one by measuring its wrapped height. Human and image/video layers are moved from an
 * existing scene into a new layer list. For subtitles, applyDynamicSubtitle calls
 * parseDynamicSubtitle, which runs one IO coroutine per common scene; each coroutine calls
 * submitDynamicSubtitleTask, which submits a job and polls until it finishes. The results are
 * matched back to scenes by list index. The API client and the TTS repository are created lazily
 * once and shared by every call.
 */
package com.belrofen.video.module.edit.di

import android.text.StaticLayout
import android.text.TextPaint

import app.logging.AppLogger

import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.SttWordEntity
import com.belrofen.video.module.common.project.WordEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRealDynamicSubtitle
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.edit.api.EditApi
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.models.DynamicSubtitleReq
import com.belrofen.video.module.edit.models.SubtitleInfo
import com.belrofen.video.module.edit.ui.edit.data.LayerTransform
import com.belrofen.video.module.edit.ui.preview.vm.SrtParser
import com.belrofen.video.module.edit.ui.preview.vm.TTSRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

object TemplatePackagingHelper {
    /**
     * Created on first use and reused for every submit and poll request made through this object.
     */
    private val editApi by lazy { RetrofitClient.create(EditApi::class.java) }

    /**
     * Internal, so other code in the module shares this one lazily built repository.
     */
    internal val ttsRepository by lazy { TTSRepository() }

    /**
     * Lays the layer's text out at the layer box width, using a paint sized and styled from the
     * text settings, and writes the normalized height into layout.scale_y in place. It returns
     * without changes when config, text or layout is null.
     */
    private fun calScaleY(
        config: ProjectConfigEntity?,
        changedLayer: LayerEntity,
    ) {
        if (config == null) return
        val width = config.width
        val height = config.height
        val text = changedLayer.text ?: return
        val layout = changedLayer.layout ?: return

        val textPaint =
            TextPaint().apply {
                textSize =
                    TextMeasurer().getPixelSize(
                        text,
                        width,
                        height,
                    )
                // A font resource id that does not parse as an integer falls back to 0.
                typeface = OmpFontManager.getTypeface(text.fontResourceId.toIntOrNull() ?: 0)
            }
        // For example, scale_x 0.5 on a 1080-wide project gives a 540-pixel wrap width.
        val boxWidth = layout.scale_x * width

        // 计算文本实际占用的尺寸
        val staticLayout =
            StaticLayout.Builder
                .obtain(
                    text.textData,
                    0,
                    text.textData.length,
                    textPaint,
                    boxWidth.toInt(),
                ).build()
        // Width is the box width, not the measured line width, so only the height depends on the
        // text: more wrapped lines give a larger scale_y.
        val textWidth = boxWidth
        val textHeight = staticLayout.height
        val layoutTransform =
            LayerTransform.getNormalizationScale(
                textWidth.toFloat(),
                textHeight.toFloat(),
                width,
                height,
                true,
            )
        layout.scale_y = layoutTransform.y
    }

    // 提交动感字幕任务，每隔2秒轮询一次结果，超过60秒视为超时
    suspend fun submitDynamicSubtitleTask(
        fromLangCode: String,
        subtitleInfoList: List<SubtitleInfo>,
    ): List<SttWordEntity> {
        // The task is submitted once; the loop below polls for its result.
        val taskResp =
            editApi.submitDynamicSubtitleTask(
                DynamicSubtitleReq(
                    langCode = fromLangCode,
                    subtitle = subtitleInfoList,
                ),
            )
        // A null response or null id becomes an empty task id, which is still polled.
        val taskId = taskResp?.taskId.orEmpty()
        val startTime = System.currentTimeMillis()
        // The loop ends only by returning words on success, or by throwing on failure or timeout.
        // With a 2-second wait between polls and the timeout tested after each unfinished poll,
        // about 30 polls happen before it gives up.
        while (true) {
            val resultResp = editApi.dynamicSubtitleTaskResult(taskId)
            // A null response is neither success nor failure, so it is treated as still pending.
            if (resultResp?.isSuccess() == true) {
                val result = resultResp.document.orEmpty()
                // Null times and lengths become 0 and null keyword lists become empty, so callers
                // never see nulls in those fields.
                return result.map {
                    SttWordEntity(
                        beginTime = it.beginTime ?: 0L,
                        endTime = it.endTime ?: 0L,
                        keywords = it.keywords.orEmpty().toMutableList(),
                        length = it.length ?: 0,
                        text = it.text,
                        words =
                            it.words.map { wordInfo ->
                                WordEntity(
                                    beginTime = wordInfo.beginTime ?: 0L,
                                    endTime = wordInfo.endTime ?: 0L,
                                    text = wordInfo.text.orEmpty(),
                                )
                            },
                    )
                }
            } else if (resultResp?.isFailure() == true) {
                // This exception escapes to the async block in parseDynamicSubtitle and is
                // rethrown by its await.
                throw RuntimeException("获取动态字幕任务失败！！！")
            } else if (System.currentTimeMillis() - startTime > 60 * 1000) {
                AppLogger.d("TemplatePackagingHelper", "应用动感字幕超时！！！")
                throw RuntimeException("动感字幕解析超时！！！")
            }
            // The suspending delay lets the caller's scope cancel the polling.
            delay(2000)
        }
    }

    /**
     * Runs only when at least one subtitle layer is a real dynamic subtitle. It then writes the
     * SRT string and word list into every common scene's subtitle layer and clears that text's
     * switch flag.
     */
    suspend fun applyDynamicSubtitle(
        scope: CoroutineScope,
        projectConfigEntity: ProjectConfigEntity?,
    ) {
        if (projectConfigEntity == null) return
        // One flagged layer anywhere is enough; after that, every scene is processed, not only the
        // flagged one.
        val layers = projectConfigEntity.getCommonScenes().flatMap { it.layers }.filter { it.isSubTitle() }
        val realDynamicSubLayer = layers.firstOrNull { it.isRealDynamicSubtitle() }
        if (realDynamicSubLayer == null) {
            AppLogger.log("TemplatePackagingHelper", "不存在动感字幕的属性，不进行应用")
            return
        }

        // Results are index-aligned with getCommonScenes, one pair per scene.
        val resultList = parseDynamicSubtitle(scope, projectConfigEntity)
        val scenes = projectConfigEntity.getCommonScenes()
        scenes.forEachIndexed { index, sceneEntity ->
            val item = resultList.getOrNull(index)
            val subTitleLayer = sceneEntity.getSubTittleLayer()
            subTitleLayer?.dynamicSubtitles?.let {
                // The preset is fetched only for positive ids. Any error from the fetch is
                // swallowed, so the words below are still assigned.
                runCatching {
                    val resourceId = it.resourceId?.toIntOrNull() ?: 0
                    if (resourceId > 0) {
                        getOmpResource(
                            resourceId,
                            ResourceType.DYNAMIC_TEXT_PRESET,
                        )
                    }
                }
                it.sstWord = item?.second?.toMutableList() ?: arrayListOf()
                it.srtFileString = item?.first
            }
            // Cleared for each scene, whether or not it had dynamic subtitle data.
            sceneEntity.getSubTittleLayer()?.text?.switchToDynamicSubtitle = false
        }
    }

    /**
     * Returns one (SRT string, words) pair per common scene, in scene order; a null config gives
     * an empty list.
     */
    suspend fun parseDynamicSubtitle(
        scope: CoroutineScope,
        projectConfigEntity: ProjectConfigEntity?,
    ): List<Pair<String, List<SttWordEntity>>> {
        if (projectConfigEntity == null) return arrayListOf()
        val s = System.currentTimeMillis()

        // async starts the work right away on the IO dispatcher in the caller's scope, so every
        // scene's TTS and subtitle job runs concurrently.
        val getAsyncResult = { scene: SceneEntity ->
            scope.async<Pair<String, List<SttWordEntity>>>(Dispatchers.IO) {
                val srtMap =
                    if (scene.userVoice == null) {
                        val text = scene.getTextData().trim()
                        if (text.isEmpty()) {
                            // Blank scene text skips both TTS and submission and yields an empty
                            // pair.
                            return@async "" to arrayListOf()
                        }
                        val sceneTTSEntity = ttsRepository.postTTSTask(scene)
                        val srtEntityList =
                            sceneTTSEntity
                                ?.ttsList
                                ?.map { it.srtEntities }
                                ?.flatten()
                                ?: emptyList()
                        val srtString = SrtParser.srtConvertToString(srtEntityList)
                        val subtitleInfoList =
                            srtEntityList.map {
                                SubtitleInfo(
                                    beginTime = it.begin,
                                    endTime = it.end,
                                    text = it.content,
                                )
                            }
                        // Falls back to "zh-CN" when the scene voice or its language code is
                        // missing.
                        val fromLangCode = scene.voice?.langCode ?: "zh-CN"
                        val dynamicSubtitles = submitDynamicSubtitleTask(fromLangCode, subtitleInfoList)
                        srtString to dynamicSubtitles
                    } else {
                        // With a user voice, its stored SRT text is parsed instead of running TTS.
                        val srtString = scene.userVoice?.srtFileString.orEmpty()
                        if (srtString.isEmpty()) {
                            return@async "" to arrayListOf()
                        }
                        val srtEntityList =
                            SrtParser.getSrtInfoListByContent(srtString)
                        val subtitleInfoList =
                            srtEntityList.map {
                                SubtitleInfo(
                                    beginTime = it.begin,
                                    endTime = it.end,
                                    text = it.content,
                                )
                            }
                        val fromLangCode = scene.userVoice?.langCode ?: "zh-CN"
                        val dynamicSubtitles = submitDynamicSubtitleTask(fromLangCode, subtitleInfoList)
                        srtString to dynamicSubtitles
                    }
                srtMap
            }
        }

        val sceneEntities = projectConfigEntity.getCommonScenes()

        // All deferreds are created before any await, so total time is about that of the slowest
        // scene rather than the sum of all scenes.
        val deferreds =
            sceneEntities
                .map {
                    getAsyncResult(it)
                }.toList()
        val result =
            deferreds.map {
                // Awaiting in list order keeps results aligned with scenes; if any scene throws,
                // its await rethrows and no list is returned.
                it.await()
            }.toList()

        val e = System.currentTimeMillis()
        AppLogger.d("TemplatePackagingHelper", "tts + 动感字幕解析耗时：${e - s}ms")
        return result
    }

    /**
     * Copies resource, media and layout from the scene's first human layer into the first human
     * layer of newLayers. If the scene has no human layer, every human layer is removed from
     * newLayers. If newLayers has no human layer, nothing changes.
     */
    fun replaceHuman(
        newLayers: ArrayList<LayerEntity>,
        sceneEntity: SceneEntity,
    ) {
        val human = sceneEntity.layers.firstOrNull { it.isHuman() }
        if (human != null) {
            val filter = newLayers.firstOrNull { it.isHuman() }
            filter?.resource = human.resource
            filter?.media = human.media
            filter?.layout = human.layout
        } else {
            newLayers.removeIf { it.isHuman() }
        }
    }

    // replace = true 的图层，将进行置换
    // 如果 newLayers 中出现了 isHuman 的图层，将在 Human 的上方进行添加
    fun replaceSticker(
        newLayers: ArrayList<LayerEntity>,
        sceneEntity: SceneEntity,
    ) {
        // Removes replaceable stickers first, so the scene's image and video layers take their
        // place.
        newLayers.removeIf { it.replace && it.isSticker() }

        val stickList =
            sceneEntity.layers
                .filter {
                    (it.isImage() || it.isVideo())
                }.toList()

        val humanLayerIndex = newLayers.indexOfFirst { it.isHuman() }
        if (humanLayerIndex < 0) {
            newLayers.addAll(stickList)
        } else {
            // For example, a human at index 2 puts the inserted layers at index 3 onward, in scene
            // order, so they sit just above the human.
            newLayers.addAll((humanLayerIndex + 1), stickList)
        }
    }

    /**
     * Sets the text of the first text layer with each tag, using placeholder text when the value
     * is missing or empty, and recomputes each changed layer's scale_y.
     */
    fun replaceText(
        config: ProjectConfigEntity?,
        layers: List<LayerEntity>,
        userIp: UserIp?,
        mainTitle: String,
        secondTitle: String,
    ) {
        // Only the first text layer with the user-name tag is changed; later matches keep their
        // text.
        val userNameLayer = layers.firstOrNull { it.isText() && it.isUserNameTag() }
        userNameLayer?.let { nameLayer ->
            if (userIp?.name.isNullOrEmpty()) {
                nameLayer.text?.textData = "默认账号名"
            } else {
                nameLayer.text?.textData = userIp.name
            }
            calScaleY(config, nameLayer)
        }

        val companyNameLayer = layers.firstOrNull { it.isText() && it.isCompanyTag() }
        companyNameLayer?.let { companyNameLayer ->
            if (userIp?.company.isNullOrEmpty()) {
                companyNameLayer.text?.textData = "默认公司名"
            } else {
                companyNameLayer.text?.textData = userIp.company
            }
            calScaleY(config, companyNameLayer)
        }

        val businessLayer = layers.firstOrNull { it.isText() && it.isBusinessTag() }
        businessLayer?.let { businessLayer ->
            if (userIp?.business.isNullOrEmpty()) {
                businessLayer.text?.textData = "默认业务"
            } else {
                businessLayer.text?.textData = userIp.business
            }
            calScaleY(config, businessLayer)
        }

        // 副标题
        val layerSubTitle =
            layers.firstOrNull {
                it.isText() && it.isSubTitleTag()
            }

        val layerMainTitle = layers.firstOrNull { it.isText() && it.isMainTitleTag() }
        layerMainTitle?.let { mainTitleLayer ->
            val title =
                if (layerSubTitle != null) {
                    mainTitle
                } else {
                    buildString {
                        append(mainTitle)
                        if (secondTitle.isNotEmpty()) {
                            // The titles are split onto two lines only when both are 6 characters
                            // or shorter: "新品" and "限时特惠" give two lines, while a 7-character main
                            // title makes them run together with no separator.
                            if (mainTitle.length <= 6 && secondTitle.length <= 6) {
                                append("\n")
                            }
                            append(secondTitle)
                        }
                    }
                }
            // An empty result, which happens only when mainTitle is empty and secondTitle adds
            // nothing, shows the edit placeholder.
            if (title.isEmpty()) {
                mainTitleLayer.text?.textData = "编辑标题"
            } else {
                mainTitleLayer.text?.textData = title
            }
            calScaleY(config, mainTitleLayer)
        }
        // The subtitle layer gets secondTitle, or the same placeholder as the main title when
        // secondTitle is empty.
        layerSubTitle?.let { subTitleLayer ->
            if (secondTitle.isEmpty()) {
                subTitleLayer.text?.textData = "编辑标题"
            } else {
                subTitleLayer.text?.textData = secondTitle
            }
            calScaleY(config, subTitleLayer)
        }
    }
}
