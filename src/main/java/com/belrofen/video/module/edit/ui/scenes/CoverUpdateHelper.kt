/*
 * Both entry points go through updateCover, and updateAllCover only supplies
 * project.getCommonScenes() as the list. The drawing runs as one coroutine in the activity's
 * lifecycleScope. Each scene's coverFile is replaced as soon as its own drawing finishes.
 */
package com.belrofen.video.module.edit.ui.scenes

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.xiaocydx.sample.launchSafely

/**
 * Redraws the covers of scenes (scene.coverFile) in the activity's scope, then calls onDone.
 */
object CoverUpdateHelper {

    fun updateCover(
        activity: Activity?,
        drawer: ScenesCoverDrawer?,
        project: ProjectConfigEntity,
        scenes: List<SceneEntity>,
        onDone: (() -> Unit)? = null,
    ) {
        // Nothing runs, not even onDone, when the activity is null or isn't a LifecycleOwner, or
        // when the drawer is null.
        val owner = activity as? LifecycleOwner ?: return
        drawer ?: return
        owner.lifecycleScope.launchSafely {
            // Scenes are drawn one after another. When drawScene returns null, that scene keeps
            // its old coverFile.
            scenes.forEach { scene ->
                drawer.drawScene(project, scene, true)?.let { scene.coverFile = it }
            }
            // This runs after the loop, so every new coverFile is already set when it is called.
            onDone?.invoke()
        }
    }

    fun updateAllCover(
        activity: Activity?,
        drawer: ScenesCoverDrawer?,
        project: ProjectConfigEntity,
        onDone: (() -> Unit)? = null,
    ) = updateCover(activity, drawer, project, project.getCommonScenes(), onDone)
}
