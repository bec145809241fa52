package com.belrofen.video.module.edit.ui.simple

import com.belrofen.video.module.common.forwardExportingActivity
import com.belrofen.video.module.edit.di.CreateVideoResult

private fun SimpleEditActivity.exportParams2(result: CreateVideoResult) {
    // The activity is finished before forwarding, so the exporting screen replaces this one.
    finish()
    forwardExportingActivity(
        result.taskId,
        photoPath,
        result.coverId,
        result.estimateExportTime,
        entrance = entrance,
        source = createVideoSource
    )
}
