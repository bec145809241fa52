package com.belrofen.video.module.edit.ex

import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.edit.ui.EditActivity
import java.lang.ref.WeakReference

object ProjectConfigEx {

    /**
     * Held weakly so this object never keeps the activity alive; once it is collected, every
     * getter returns its default.
     */
    private var activity: WeakReference<EditActivity>? = null

    fun isCurrentProjectHorizontal(): Boolean {
        return activity?.get()?.let { activity ->
            activity.projectViewModel().projectFlow.value?.let { it.width > it.height }
        } ?: false
    }

    fun isCurrentProjectVertical(): Boolean {
        return activity?.get()?.let { activity ->
            activity.projectViewModel().projectFlow.value?.isVertical
        } ?: false
    }

    /**
     * Falls back to the default 2048 when no activity or no project is loaded.
     */
    fun currentProjectBitrate(): Int {
        return activity?.get()?.projectViewModel()?.projectFlow?.value?.bitRate ?: 2 * 1024
    }

    /** The bitrates (kbps) a designer may pick for an export. */
    fun getDesignerBitrates(): List<Int> = listOf(1024, 2 * 1024, 4 * 1024, 8 * 1024)

    fun setActivity(editActivity: EditActivity) {
        activity = WeakReference(editActivity)
    }

}
