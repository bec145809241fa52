package com.belrofen.video.module.edit.ui.edit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrofen.video.module.common.creative.ProjectNode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the open editors that a video is being created from a project; each listener lives as
 * long as its owner.
 */
object CreateVideoObserver {
    private val listeners = CopyOnWriteArrayList<(ProjectNode) -> Unit>()

    fun register(owner: LifecycleOwner, listener: (ProjectNode) -> Unit) {
        listeners.add(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    fun onCreateVideo(node: ProjectNode) {
        listeners.forEach { it(node) }
    }
}
