package com.belrofen.video.module.edit.ex

import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ProjectFeature
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isTalkingPhotoHuman
import com.belrofen.video.module.common.project.isVideo

private const val TITLE_LENGTH = 20

/**
 * The project's own title: the start of its first scene script, or null when no scene has text.
 */
fun ProjectConfigEntity.getProjectTitle(): String? =
    getCommonScenes().map { it.getTextData().trim() }.firstOrNull { it.isNotEmpty() }?.take(TITLE_LENGTH)

/**
 * The spoken length of the whole project, the sum of its scenes' estimates.
 */
fun ProjectConfigEntity.getTtsDuration(): Int = getCommonScenes().sumOf { it.getTtsDuration() }

/**
 * Drops the image and video layers that are still uploading (no cloud file yet).
 */
fun ProjectConfigEntity.removeAllUploadingMaterial() {
    getCommonScenes().forEach { scene ->
        scene.layers.removeAll { (it.isImage() || it.isVideo()) && it.resource?.fileId.isNullOrEmpty() }
    }
}

/**
 * Brings the project's record of itself up to date before it is saved or made into a video: the
 * features it uses and the platform that edited it last. The payment state is not part of it.
 */
@Suppress("UNUSED_PARAMETER")
fun ProjectConfigEntity.setVideoInfo(isVip: Boolean) {
    ProjectFeature().setFeature(this)
    lastEditPlatform = "android"
}

/**
 * Whether a scene has a background with an alpha channel, which lets the video be exported as
 * pictures with transparency.
 */
fun ProjectConfigEntity.isIncludeTransparentBackground(): Boolean = getCommonScenes().any { it.isBackTranslate() }

/**
 * Whether the project is a talking photo (its avatar is a photo made to talk).
 */
fun ProjectConfigEntity.isTalkPhoto(): Boolean =
    getCommonScenes().any { scene -> scene.layers.any { it.isTalkingPhotoHuman() } }

/**
 * The cloud files the project uses: its layers' files and the scenes' recorded voices.
 */
fun getCloudFileIds(project: ProjectConfigEntity): List<String> =
    project.getCommonScenes().flatMap { scene ->
        scene.layers.mapNotNull { it.resource?.fileId } + listOfNotNull(scene.userVoice?.resource?.fileId)
    }.filter { it.isNotEmpty() }.distinct()

/**
 * The bitrate (kbps) of the project open in the editor, as the designer's export tools show it.
 */
fun getDesignerBitrate(): Int = ProjectConfigEx.currentProjectBitrate()
