package com.belrofen.video.module.common

/** The creations tab as MainActivity sees it: hands it the id of a video task to show. */
interface ProjectProvider {
    fun onCreateProjectTask(id: Long)
}
