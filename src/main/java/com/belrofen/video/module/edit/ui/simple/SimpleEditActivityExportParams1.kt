package com.belrofen.video.module.edit.ui.simple

import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import java.io.File

private suspend fun SimpleEditActivity.exportParams1(
    project: ProjectConfigEntity,
    scene: SceneEntity
): File {
    // The cover file is drawn from the given scene.
    return coverDrawer.drawScene(project, scene, false)
}
