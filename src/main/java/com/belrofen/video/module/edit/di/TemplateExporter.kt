package com.belrofen.video.module.edit.di

import android.app.Activity
import com.google.gson.Gson
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import java.io.File

/**
 * The designer's export of a scene, or of the whole project, as a template file (the project
 * document in JSON) in the app's template folder; the path is shown when it is written.
 */
class TemplateExporter(private val activity: Activity) {

    fun exportScene(project: ProjectConfigEntity?, scene: SceneEntity?) {
        project ?: return
        scene ?: return
        val template = project.deepCopy().apply {
            scenes.clear()
            scenes.add(scene.deepCopy())
        }
        write("scene", template)
    }

    fun exportProject(project: ProjectConfigEntity?) {
        project ?: return
        write("project", project)
    }

    private fun write(kind: String, project: ProjectConfigEntity) {
        if (activity.isFinishing) return
        val dir = File(AppFileProvider.get(FolderName.Temp), "template").apply { mkdirs() }
        val file = File(dir, "${kind}_${System.currentTimeMillis()}.json")
        file.writeText(Gson().toJson(project))
        showToast(file.absolutePath)
    }
}
