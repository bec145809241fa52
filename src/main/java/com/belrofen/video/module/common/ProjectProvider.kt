package com.belrofen.video.module.common

/**
 * The creations tab as the main screen sees it: a video task created elsewhere (the id of the
 * export) is handed to it so that it shows and follows that video.
 */
interface ProjectProvider {
    fun onCreateProjectTask(id: Long)
}
