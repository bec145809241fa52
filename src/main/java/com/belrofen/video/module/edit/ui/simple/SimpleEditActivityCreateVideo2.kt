package com.belrofen.video.module.edit.ui.simple

import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getHumanLayer
import com.belrofen.video.module.common.project.videoSize
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.ex.getOmpResource

private suspend fun SimpleEditActivity.createVideo2(
    voiceId: String,
    scene: SceneEntity,
    source: String,
    duration: Int,
    project: ProjectConfigEntity,
    textInfo: String
) {
    // voiceId must be numeric; toInt() throws NumberFormatException otherwise.
    val voice = getOmpResource(voiceId.toInt(), ResourceType.VOICE)
    var avatarResource: OmpResource? = null
    // The avatar is looked up only when the scene has a human layer; otherwise all avatar tracking
    // fields are sent as null.
    val avatarId = getHumanLayer(scene)?.resource?.resourceId
    if (avatarId != null) {
        avatarResource = getOmpResource(avatarId.toInt(), ResourceType.AVATAR)
    }
    val avatarCategory = avatarResource?.categories?.firstOrNull()
    // Multiplying by 1000L promotes to Long, so large durations cannot overflow Int, e.g. 15
    // becomes 15000.
    TrackCommon.talkingPhotoExportClick(
        entrance,
        source,
        duration * 1000L,
        videoSize(project, duration),
        textInfo,
        voiceId,
        voice.title,
        voice.desc,
        avatarCategory?.slug,
        avatarResource?.id?.toString(),
        avatarResource?.slug
    )
}
