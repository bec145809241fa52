/*
 * Handles failures from getPreviewUrl by logging them with the file ID and sending the activity to
 * the creation list. Null and cancellation are ignored, so a cancelled job does not navigate away.
 */
package com.belrofen.video.module.edit.ui.export

import android.util.Log
import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

/**
 * [getPreviewUrl]的异常处理
 */
class GetPreviewUrlExceptionHandler(
    private val videoFileId: String,
    private val activity: ExportingActivity,
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        if(t == null || t is CancellationException) {
            return
        }
        val msg = t.message ?: ""
        // Any other exception type logs as code -1.
        val code = if(t is CustomHttpException) {
            t.code
        } else {
            -1
        }
        Log.e("GetPreviewUrlExceptionHandler", "video preview failure->code:$code, msg:$msg, fileID:${videoFileId}", t)
        // 跳转到作品列表
        activity.toCreationList(activity.id)
    }
}
