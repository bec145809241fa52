package com.belrofen.video.module.common.project

/**
 * Flags that the editors hand to the creations pages: a draft was saved or exported (the project
 * list reloads once), and the id of a video just exported (the video list polls its result once).
 */
object ProjectConfig {
    var projectSaveOrExported = false

    /** -1 when there is none. */
    var exportedVideoID: Long = -1
        @JvmName("assignExportedVideoID") set

    fun setExportedVideoID(id: Long) {
        exportedVideoID = id
    }
}
