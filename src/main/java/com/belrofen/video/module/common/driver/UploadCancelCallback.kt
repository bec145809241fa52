package com.belrofen.video.module.common.driver

import android.util.Log
import com.cydalin.drive.CydalinDriveApi
import kotlin.jvm.internal.Ref

/**
 * Upload cancellation handler that logs, cancels the callback held in the shared Ref, then asks
 * CydalinDriveApi to cancel upload id.
 */
internal class UploadCancelCallback(
    private val id: String,
    private val coroutineCallback: Ref.ObjectRef<CloudHelper.ContinuationUploadCallBack?>,
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored; any cause, including null, runs the same steps.
     */
    override fun invoke(cause: Throwable?) {
        Log.d(CloudHelper.TAG, "invokeOnCancellation cancel upload Task  $id")
        coroutineCallback.element?.cancelAll()
        CydalinDriveApi.cancelUpload(id)
    }
}
