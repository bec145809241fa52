/*
 * Exposes export-task tracking to other modules through an ARouter-registered EditTrackerService,
 * forwarding the full-argument call to ProjectTacker.
 */
package com.belrofen.video.module.edit.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.services.EditTrackerService
import com.belrofen.video.module.edit.di.ProjectTacker

@Route(path = "/module_edit/service/edit_tracker")
class EditTrackerServiceImpl : EditTrackerService {

    override fun trackerExportTaskBegin(
        status: Boolean,
        taskId: String?,
        duration: Long,
        videoType: VideoCreateExtend.VideoType,
        createVideoSource: String
    ) {
        // Arguments pass through in the same order, with no filtering or defaulting here.
        ProjectTacker.trackExportTask(status, taskId, duration, videoType, createVideoSource)
    }

    override fun trackerExportTaskBegin() {

    }

    override fun init(context: Context?) {
    }
}
