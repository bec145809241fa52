package com.belrofen.video.module.edit.ex

import com.belrofen.video.module.common.project.isHorizontal
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.edit.ui.EditActivity
import java.lang.ref.WeakReference

object ProjectConfigEx {

    /**
     * Held weakly so this object never keeps the activity alive; once it is collected, every
     * getter returns its default.
     */
    private var activity: WeakReference<EditActivity>? = null

    /**
     * Falls back to 1 when no activity or no project is loaded.
     */
    fun currentProjectAvatarDuration(): Int {
        return activity?.get()?.let { activity ->
            activity.projectViewModel().projectFlow.value?.getAvatarDuration()
        } ?: 1
    }

    fun isCurrentProjectHorizontal(): Boolean {
        return activity?.get()?.let { activity ->
            activity.projectViewModel().projectFlow.value?.isHorizontal
        } ?: false
    }

    fun isCurrentProjectVertical(): Boolean {
        return activity?.get()?.let { activity ->
            activity.projectViewModel().projectFlow.value?.isVertical
        } ?: false
    }

    fun setActivity(editActivity: EditActivity) {
        activity = WeakReference(editActivity)
    }

}
