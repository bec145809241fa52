/*
 * Provides the edit module's implementation of the shared EditService contract. It is registered
 * under an ARouter path, so other modules can look it up without a compile-time dependency. Each
 * call hands off to a helper: project loading goes to one ProjectRepository kept for the service's
 * lifetime, speech synthesis to a new TTSRepository per call, and the cover lookup to
 * ProjectCoverUploader.
 */
package com.belrofen.video.module.edit.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.entity.TTSResultListEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.services.EditService
import com.belrofen.video.module.edit.di.ProjectRepository
import com.belrofen.video.module.edit.ui.edit.ProjectCoverUploader
import com.belrofen.video.module.edit.ui.preview.vm.TTSRepository
import java.io.File

@Route(path = "/module_edit/service/edit_service")
class EditServiceImpl : EditService {

    private val projectRepository = ProjectRepository()


    override suspend fun getProject(projectNode: ProjectNode): ProjectConfigEntity {
        return projectRepository.getProject(projectNode, false)
    }


    override suspend fun postTTSTask(text: String): List<TTSResultListEntity> {
        // Only the text is taken from the caller; the other key fields are fixed empty strings and
        // modelId is null.
        val key = TTSRepository.Key(content = text, voiceCode = "", langCode = "", voiceStyle = "", modelId = null)
        val tts = TTSRepository()
        // A null result from the repository becomes an empty list, so callers never receive null.
        return tts.getTTSResult(key, true).orEmpty()
    }

    override fun init(context: Context?) {
    }

    override fun getProjectTempCover(projectNode: ProjectNode): File? {
        return ProjectCoverUploader.getCover(projectNode)
    }
}
