package com.belrofen.video.module.common.services

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.edit.ui.preview.vm.TTSRepository

/**
 * The editor's project factory (route /module_edit/service/video_project_service): audition
 * audio for a voice and a ready avatar-and-voice project.
 */
interface VideoProjectService : IProvider {
    override fun init(context: Context?) {}

    /** The url of the speech for key with the voice res. */
    suspend fun getVoiceUrl(context: Context, key: TTSRepository.Key, res: OmpResource): String

    /** A project of the avatar on the background speaking text; width < 0 when it cannot be built. */
    fun getAvatarVideoProject(isVertical: Boolean, avatarId: Int, backgroundId: Int, voiceId: Int): ProjectConfigEntity

    fun getVoiceVideoProject(isVertical: Boolean, avatarId: Int, backgroundId: Int, voiceId: Int, text: String): ProjectConfigEntity

    /** The OMP template node's project (the template id first); invalid when it cannot be parsed. */
    suspend fun createTemplateProject(node: ResourceNode, reportScreenKey: String): Pair<Long, ProjectConfigEntity>

    /** A project of the OMP talking-photo node speaking with its matching voice. */
    suspend fun getTalkingPhotoProject(node: ResourceNode): ProjectConfigEntity
}
