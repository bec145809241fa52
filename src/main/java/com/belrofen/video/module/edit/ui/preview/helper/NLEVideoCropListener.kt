package com.belrofen.video.module.edit.ui.preview.helper

/** Told by NLEVideoCropManager how each trim job, named by its task id, ended. */
interface NLEVideoCropListener {
    fun cropSuccess(taskId: String)
    fun cropFailure(taskId: String)
}
