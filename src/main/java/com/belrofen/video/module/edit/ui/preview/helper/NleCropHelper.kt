/*
 * Wraps the callback-based NLEVideoCropManager in a suspending call. Each call gets a random task
 * id and registers a listener that reacts only to that id, then queues the job and starts the
 * manager.
 */
package com.belrofen.video.module.edit.ui.preview.helper

import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Trims videos through NLEVideoCropManager and waits for the result. */
object NleCropHelper {

    /** Writes the part startMs..endMs of path to outPath; throws when the trim fails. */
    suspend fun cropVideoTime(path: String, outPath: String, width: Int, height: Int, startMs: Long, endMs: Long) {
        val taskId = UUID.randomUUID().toString()
        suspendCancellableCoroutine { cont ->
            val listener = object : NLEVideoCropListener {
                override fun cropSuccess(taskId: String) = done(taskId, null)

                override fun cropFailure(taskId: String) = done(taskId, IllegalStateException("crop failed: $path"))

                private fun done(id: String, error: Throwable?) {
                    // Results for other task ids are ignored, so one call cannot resume on another
                    // call's result.
                    if (id != taskId) return
                    NLEVideoCropManager.removeVideoCropListener(this)
                    if (error == null) cont.resume(Unit) else cont.resumeWithException(error)
                }
            }
            // If the caller is cancelled, the listener is removed so that a later result cannot
            // resume the coroutine.
            cont.invokeOnCancellation { NLEVideoCropManager.removeVideoCropListener(listener) }
            NLEVideoCropManager.addVideoCropInfo(
                VideoCropInfo(taskId, path, outPath, width, height, startMs, endMs), listener
            )
            NLEVideoCropManager.startCrop()
        }
    }
}
