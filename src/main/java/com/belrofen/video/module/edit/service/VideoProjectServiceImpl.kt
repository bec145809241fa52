/*
 * Builds ready-to-edit projects from local OMP resources: a 1080x1920 canvas when vertical or
 * 1920x1080 otherwise, holding a cover scene followed by one content scene with a full-canvas
 * background, an optional avatar, a voice dub and a subtitle carrying the script. The avatar
 * project is the voice project with the app's default script. Template and talking-photo projects
 * are built by ProjectRepository and TalkingPhotoProject. getVoiceVideoProject and
 * createTemplateProject report a failed build as a project sized -1 by -1 rather than by throwing,
 * while getVoiceUrl throws when no speech is available.
 */
package com.belrofen.video.module.edit.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.services.VideoProjectService
import com.belrofen.video.module.edit.di.ProjectRepository
import com.belrofen.video.module.edit.di.addMediaLayer
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ex.getPlatformId
import com.belrofen.video.module.edit.ex.setDub
import com.belrofen.video.module.edit.ex.setHuman
import com.belrofen.video.module.edit.ui.preview.vm.TTSRepository
import com.belrofen.video.module.edit.ui.simple.TalkingPhotoProject
import com.belrofen.video.module.res.R

/**
 * The editor's project factory. The avatar, background and voice must already be local OMP
 * resources; a project that cannot be built comes back with width and height -1.
 */
@Route(path = "/module_edit/service/video_project_service")
class VideoProjectServiceImpl : VideoProjectService {

    /**
     * Takes the download url of the first successful TTS result; a null result list or one with no
     * success makes error() throw an IllegalStateException naming the voice id.
     */
    override suspend fun getVoiceUrl(context: Context, key: TTSRepository.Key, res: OmpResource): String =
        TTSRepository().getTTSResult(key)?.firstOrNull { it.isSuccess() }?.download_url
            ?: error("no speech for voice ${res.id}")

    override fun getAvatarVideoProject(isVertical: Boolean, avatarId: Int, backgroundId: Int, voiceId: Int): ProjectConfigEntity =
        getVoiceVideoProject(isVertical, avatarId, backgroundId, voiceId, getStr(R.string.project_default_content))

    override fun getVoiceVideoProject(
        isVertical: Boolean, avatarId: Int, backgroundId: Int, voiceId: Int, text: String,
    ): ProjectConfigEntity {
        val project = if (isVertical) ProjectConfigEntity(1080, 1920) else ProjectConfigEntity(1920, 1080)
        // An avatarId of 0 or below means a project without an avatar (avatar stays null); a
        // positive id with no local resource ends the build.
        val avatar = if (avatarId > 0) OmpResource.get(avatarId) ?: return ProjectConfigEntity(-1, -1) else null
        val background = OmpResource.get(backgroundId)
        val voice = OmpResource.get(voiceId)
        // Background and voice are required, so either one missing ends the build before any scene
        // is made.
        if (background == null || voice == null) return ProjectConfigEntity(-1, -1)
        val scene = SceneEntity()
        // Layer and canvas are both given the project's width and height, so the background covers
        // the whole frame, e.g. 1080x1920 for a vertical project; a background without a local
        // data file ends the build. The layer's resource is tagged with the background id as text.
        scene.addMediaLayer(
            LayerEntity.LayerTypeEnum.BG, OmpResource.getDataFilePaths(backgroundId).firstOrNull() ?: return ProjectConfigEntity(-1, -1),
            project.width, project.height, project.width, project.height, 0,
        ).resource = ResourceEntity(backgroundId.toString())
        // A null from setHuman also ends the build; when there is no avatar, this step is skipped
        // and the scene keeps only background, voice and subtitle.
        if (avatar != null) scene.setHuman(project, avatarId.toString(), avatar.thumbUrl, avatar.algorithmID, HumanOptionsEntity.HumanType.DEFAULT)
            ?: return ProjectConfigEntity(-1, -1)
        // The dub takes its speech rate estimate and style from the voice resource, using the
        // voice's own language code for the rate lookup.
        scene.setDub(
            dubId = voiceId.toString(),
            ttsId = voice.algorithmID,
            langCode = voice.voiceLangCode,
            estimation = OmpResource.getVoiceRate(voiceId, voice.voiceLangCode),
            voiceStyle = OmpResource.getVoiceStyle(voiceId),
            platformId = voice.getPlatformId(),
        )
        scene.addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, text, false)
        // The cover scene is added first, so it comes before the content scene in scenes.
        project.scenes.add(SceneEntity(SceneEntity.TYPE_COVER))
        project.scenes.add(scene)
        return project
    }

    override suspend fun createTemplateProject(node: ResourceNode, reportScreenKey: String): Pair<Long, ProjectConfigEntity> {
        // A node without an id asks for template 0; the id is returned together with the project,
        // even when the project falls back to -1 by -1.
        val templateId = (node.id ?: 0).toLong()
        val project = ProjectRepository().createProjectTemplate(templateId, isFromWeb = false)
        return templateId to (project ?: ProjectConfigEntity(-1, -1))
    }

    override suspend fun getTalkingPhotoProject(node: ResourceNode): ProjectConfigEntity {
        val id = node.id ?: 0
        // The photo is the first local path of the avatar resource; the matched voice id comes
        // from the node's extension and is null when it has none.
        val photo = getOmpResourcePath(id, ResourceType.AVATAR.value).first()
        return TalkingPhotoProject.createOmpTalkingPhoto(
            humanId = id.toString(),
            localPhoto = photo,
            voiceId = node.extension?.getAvatarMatchVoiceID(),
        )
    }
}
