/*
 * Extension functions on SceneEntity that estimate narration length, set voice and human-presenter
 * data, and manage the scene's layers. Duration requests flow from getTtsDuration to
 * getTtsDurationMs to calculateDuration. calculateDuration combines the text with the voice's
 * rate, a speed multiplier and any pause symbols on the subtitle layer. setDub writes voice fields
 * into the existing VoiceEntity or creates one, and updateDub fetches resource data first and
 * passes it to setDub. setHuman either replaces or adds a human layer and then fills that layer's
 * resource.
 */
package com.belrofen.video.module.edit.ex

import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.VoiceEntity
import com.belrofen.video.module.common.project.getBackGroundLayer
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.di.addHumanLayer
import com.belrofen.video.module.edit.di.replaceHumanLayer

/**
 * Returns milliseconds as characters × rate ÷ speed multiplier, plus total pause time. For
 * example, 10 characters at rate 200 with speechRate 1 (1.25) gives 1600, and one 0.5 s pause adds
 * 500, for 2100.
 */
fun SceneEntity.calculateDuration(
    text: String
): Long {
    val language = voice?.langCode
    // A stored estimation of zero or less is ignored, and the rate is looked up by resource id and
    // language instead.
    val talkingRate = voice?.talkingSpeedEstimation
        ?.takeIf { it > 0 }
        ?: OmpResource.getVoiceRate(voice?.resourceId?.toIntOrNull(), language)
    // Levels -3 to 5 map to multipliers; any other value, or a missing voice, counts as 1.
    val speedRate = when (voice?.speechRate) {
        -3 -> 0.25f
        -2 -> 0.5f
        -1 -> 0.75f
        0 -> 1f
        1 -> 1.25f
        2 -> 1.5f
        3 -> 2f
        4 -> 3f
        5 -> 4f
        else -> 1f
    }
    // With no subtitle layer or an empty text, the result is 0 whatever the voice.
    val subTittle = getSubTittleLayer() ?: return 0L
    if (text.isEmpty()) return 0L

    var silenceDuration = 0L
    // Pauses count only when the voice resource supports pause symbols; each pause has its seconds
    // converted to milliseconds.
    if (isSupportPause()) {
        val pauseList = subTittle.text?.symbol?.voicePauseSymbols.orEmpty()
        pauseList.forEach { pause ->
            if (pause.duration > 0 && pause.index >= 0) {
                silenceDuration += (pause.duration * 1000).toLong()
            }
        }
    }
    return (text.length * talkingRate / speedRate + silenceDuration).toLong()
}

/**
 * Rounds milliseconds up to whole seconds: 1500 gives 2, and 2000 gives 2.
 */
fun SceneEntity.getVideoDurationSceond(millisecond: Long): Int {
    val second = if (millisecond % 1000 != 0L) {
        val remainder = millisecond / 1000
        remainder + 1
    } else {
        millisecond / 1000
    }
    return second.toInt()
}

/**
 * Removes the first layer that is the same object; if none matches, falls back to an
 * equality-based remove.
 */
fun SceneEntity.remove(layerEntity: LayerEntity) {
    layers.apply {
        val index = indexOfFirst { item -> item === layerEntity }
        if (index < 0 || removeAt(index) == null) {
            remove(layerEntity)
        }
    }
}

fun SceneEntity.setDub(
    dubId: String,
    ttsId: String,
    langCode: String,
    estimation: Float,
    speechRate: Int = 0,
    volume: Int = 0,
    pitchRate: Int = 0,
    voiceStyle: String,
    platformId: Int = 0,
) {
    // A non-numeric dubId becomes -1 for the OmpResource lookups.
    val omp = dubId.toIntOrNull() ?: -1
    tempTtsDuration = 0
    // An existing voice is changed in place; otherwise a new VoiceEntity is built from the same
    // values.
    voice?.apply {
        resourceId = dubId
        this.voiceCode = ttsId
        this.langCode = langCode
        this.talkingSpeedEstimation = estimation
        this.speechRate = speechRate
        this.volume = volume
        this.pitchRate = pitchRate
        this.voiceStyle = voiceStyle
        this.platformId = platformId
        this.voicePauseSupport = OmpResource.isSupportPauseSymbol(omp)
        this.modelId = OmpResource.get11labs(omp)
        this@setDub.voice = this
    } ?: run {
        val supported = OmpResource.isSupportPauseSymbol(omp)
        val modelId = OmpResource.get11labs(omp)
        voice = VoiceEntity(
            resourceId = dubId,
            voiceCode = ttsId,
            langCode = langCode,
            speechRate = speechRate,
            pitchRate = pitchRate,
            volume = volume,
            talkingSpeedEstimation = estimation,
            voiceStyle = voiceStyle,
            platformId = platformId,
            voicePauseSupport = supported,
            modelId = modelId,
        )
    }
}

/**
 * Returns null and tracks the event when either human dimension is zero; otherwise returns the
 * replaced or the added layer.
 */
fun SceneEntity.setHuman(
    project: ProjectConfigEntity,
    humanId: String,
    thumbUrl: String,
    thirdPartAgentId: String?,
    humanType: HumanOptionsEntity.HumanType,
    resourceType: ResourceEntity.Type = ResourceEntity.Type.OMP,
    cloudName: String? = null,
): LayerEntity? {
    val (humanSize, asset) = getHumanSize(humanId, resourceType)
    if (humanSize.width == 0 || humanSize.height == 0) {
        TrackCommon.trackHumanSizeZero(asset)
        return null
    }
    // OMP resources keep the id as resourceId; other types keep it as fileId with cloudName, and
    // the unused fields are cleared.
    val setData: (layer: LayerEntity?, resource: ResourceEntity) -> Unit = { item, resource ->
        if (resourceType == ResourceEntity.Type.OMP) {
            resource.resourceId = humanId
            resource.fileId = null
            resource.cloudFileName = null
        } else {
            resource.resourceId = null
            resource.fileId = humanId
            resource.cloudFileName = cloudName
        }
        resource.thirdPartId = thirdPartAgentId
        resource.humanOptions = HumanOptionsEntity(humanType.value)
        item?.resource = resource
    }
    // A human layer at index 0 is treated as absent, so a new layer gets added.
    val humanIndex = layers.indexOfFirst(LayerEntity::isHuman).takeIf { index -> index > 0 }
    if (humanIndex != null) {
        replaceHumanLayer(
            humanId.toInt(),
            url = thumbUrl,
            width = humanSize.width,
            height = humanSize.height,
            projectVideoWidth = project.width,
            projectVideoHeight = project.height,
        )
        val layer = layers.getOrNull(humanIndex)
        val resource = layer?.resource ?: ResourceEntity()
        setData.invoke(layer, resource)
        // If no layer exists at that index after the replace, control falls through to
        // addHumanLayer.
        layer?.let { return it }
    }
    return addHumanLayer(
        humanId.toInt(),
        url = thumbUrl,
        width = humanSize.width,
        height = humanSize.height,
        projectVideoWidth = project.width,
        projectVideoHeight = project.height,
    ).apply {
        val resource = resource ?: ResourceEntity()
        setData.invoke(this, resource)
    }
}

/**
 * Finds the first layer flagged by setReplaceLayer.
 */
fun SceneEntity.getReplaceAbleLayer(): LayerEntity? {
    return layers.find(LayerEntity::replace)
}

suspend fun SceneEntity.updateDub(resourceId: Int) {
    val omp = getOmpResource(resourceId, ResourceType.VOICE.value)
    // Speech rate, volume and pitch fall back to their defaults of 0.
    setDub(
        dubId = resourceId.toString(),
        ttsId = omp.algorithmID,
        langCode = omp.voiceLangCode,
        estimation = OmpResource.getVoiceRate(resourceId, omp.voiceLangCode),
        voiceStyle = OmpResource.getVoiceStyle(resourceId),
        platformId = omp.getPlatformId(),
    )
}

/**
 * Rounds up to whole seconds: 2100 ms gives 3, and zero or negative durations give 0.
 */
fun SceneEntity.getTtsDuration(): Int {
    val duration = getTtsDurationMs() / 1000f
    if (duration <= 0) return 0
    val number = duration.toInt()
    return if (duration - number == 0f) number else number + 1
}

fun SceneEntity.getTtsDurationMs(): Long {
    val contents = getTextData()
    return calculateDuration(contents)
}

fun SceneEntity.updateVoiceLangCode(
    langCode: String?,
    estimation: Float?
) {
    // A null or empty langCode leaves the voice untouched; a null estimation is looked up by
    // resource id alone, without the language.
    langCode?.takeIf(String::isNotEmpty) ?: return
    voice?.also {
        it.langCode = langCode
        it.talkingSpeedEstimation = estimation ?: OmpResource.getVoiceRate(it.resourceId?.toIntOrNull())
    }
}

fun SceneEntity.isBackTranslate(): Boolean {
    // True only when the background resource reports alpha-channel support.
    return getBackGroundLayer()?.resource?.alphaChannelSupported == true
}

fun SceneEntity.isSupportPause(): Boolean {
    // A missing or non-numeric resource id is checked as -1.
    val omp = voice?.resourceId?.toIntOrNull() ?: -1
    return OmpResource.isSupportPauseSymbol(omp)
}

fun SceneEntity.isUserVoice(): Boolean {
    return userVoice != null
}

fun SceneEntity.setReplaceLayer(layerEntity: LayerEntity) {
    layerEntity.replace = true
}
