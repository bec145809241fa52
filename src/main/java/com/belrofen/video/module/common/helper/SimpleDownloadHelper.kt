/*
 * Wraps a callback-driven download task in a suspending call that returns the absolute path of the
 * downloaded file. A task is built from the URL, parent directory and file name, and a listener is
 * attached to it. The coroutine resumes from taskEnd with the reported exception, with the file
 * path when the result exists, or with IllegalStateException otherwise. Progress callbacks go to
 * the optional progress lambda with the current offset and total length. The start, connect and
 * retry callbacks do nothing.
 */
package com.belrofen.video.module.common.helper

import b8.b_2
import com.liulishuo.okdownload.a_2
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object SimpleDownloadHelper {
    suspend fun download(
        url: String,
        parentPath: String,
        filename: String,
        progress: ((a_2, Long, Long) -> Unit)? = null
    ): String {
        return suspendCancellableCoroutine { continuation ->
            val task = a_2
                .a_3(url, parentPath, filename)
                .b(1)
                .c(100)
                .d(true)
                .a()
            task.l(object : a8.a_2() {
                override fun taskStart(task: com.liulishuo.okdownload.a_2, model: b_2.b_3) {
                }

                override fun connected(
                    task: com.liulishuo.okdownload.a_2,
                    blockCount: Int,
                    currentOffset: Long,
                    totalLength: Long
                ) {
                }

                override fun progress(task: com.liulishuo.okdownload.a_2, currentOffset: Long, totalLength: Long) {
                    progress?.invoke(task, currentOffset, totalLength)
                }

                override fun taskEnd(
                    task: com.liulishuo.okdownload.a_2,
                    cause: EndCause,
                    e: java.lang.Exception?,
                    model: b_2.b_3
                ) {
                    // A non-null exception takes priority, so a failed task resumes with it even
                    // if a partial file exists; cause is never examined.
                    if (e != null) {
                        continuation.resumeWithException(e)
                    } else {
                        val file = task.m()
                        // A task that ends without an exception but has no existing result file
                        // still fails, so callers never receive a path to a missing file.
                        if (file != null && file.exists()) {
                            continuation.resume(file.absolutePath)
                        } else {
                            continuation.resumeWithException(IllegalStateException("task info is error"))
                        }
                    }
                }

                override fun retry(task: com.liulishuo.okdownload.a_2, cause: ResumeFailedCause) {
                }
            })
            // Cancelling the awaiting coroutine invokes i() on the task.
            continuation.invokeOnCancellation {
                task.i()
            }
        }
    }
}
