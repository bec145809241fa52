/*
 * Handles a failed creation job. On any error other than cancellation, it shows a failure toast,
 * reports a generation event with zeroed counts and the elapsed time, then dismisses the progress
 * dialog.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.res.R
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * The task ID and project are Ref holders, so values assigned after construction are read when the
 * failure happens.
 */
class OnlyCreateSmartMixClipExceptionHandler(
    private val taskId: Ref.ObjectRef<String?>,
    private val startTime: Long,
    private val project: Ref.ObjectRef<ProjectConfigEntity?>,
    private val uploadMediaSize: Int,
    private val progressDialog: CommonAnimProgressDialog
) : (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        // Null and cancellation return early, with no toast, report or dismissal.
        val error = exception?.takeIf { it !is CancellationException } ?: return
        showToast(R.string.generate_fail_and_wait)
        // Elapsed time is truncated to whole seconds, e.g. 2,999 ms is reported as 2.
        TrackCommon.montageVideoGenerate(
            taskId.element ?: "",
            0,
            0,
            0,
            "",
            uploadMediaSize,
            project.element?.let { SmartMixClipHelper.getProjectUploadMediaSize(it) } ?: 0,
            (System.currentTimeMillis() - startTime) / 1000L,
            false,
            error.message ?: ""
        )
        progressDialog.dismiss()
    }
}
