/*
 * Starts, tracks and cancels okdownload downloads, keyed by OmpDownloadItem. enqueue stores the
 * caller's listener and the built DownloadTask in two maps under the same item. One shared
 * okdownload listener serves all tasks: it finds the owning item by scanning for the task by
 * reference. It then forwards progress, completion or failure to that item's listener, and drops
 * both map entries when the task ends. cancel and cancelAll clear the entries directly, so later
 * callbacks for those tasks find nothing and are ignored.
 */
package com.belrofen.video.module.common.omp

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

object OmpDownloader {
    /**
     * OmpDownloadItem does not override equals, so a lookup here only matches the same item
     * instance.
     */
    private val downloadingTasks = HashMap<OmpDownloadItem, DownloadTask>()
    private val listeners = HashMap<OmpDownloadItem, OmpFileDownloadListener>()

    /**
     * This single instance is passed to every enqueued task, so each callback has to work out
     * which item it belongs to.
     */
    private val okDownloadListener = object : DownloadListener1() {
        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            Omp.Log.d("taskStart")
        }

        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            Omp.Log.d("connected->totalLength:${totalLength}")
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            Omp.Log.d("progress:${currentOffset}-${totalLength}")
            // Reverse lookup by task identity; a task already removed by taskEnd or cancel is
            // skipped without notifying anyone.
            val entry = downloadingTasks.entries.find { entry ->
                entry.value === task
            }
            entry?.key ?: return
            val listener = listeners[entry.key]
            if (listener == null) {
                Omp.Log.d("taskEnd->EndCause[listener == null]")
                return
            }
            // Reports a fraction of the total. For example, 250 of 1000 bytes gives 0.25. A
            // totalLength of 0 yields NaN or Infinity from the float division.
            listener.onFileDownloadProgress(entry.key, currentOffset * 1.0F / totalLength)
        }


        override fun taskEnd(
            task: DownloadTask,
            cause: EndCause,
            realCause: java.lang.Exception?,
            model: Listener1Assist.Listener1Model
        ) {
            Omp.Log.d("taskEnd->EndCause:${cause}-${task}")
            realCause?.let {
                Omp.Log.d("taskEnd real cause:${it.message}")
            }

            // Same reverse lookup as in progress. A task that was cancelled through this object is
            // no longer in the map, so it gets no failure callback.
            val entry = downloadingTasks.entries.find { entry ->
                entry.value === task
            }
            entry?.key ?: return
            val listener = listeners[entry.key]
            if (listener == null) {
                Omp.Log.d("taskEnd->EndCause[listener == null]")
                return
            }
            // Only COMPLETED counts as success. Any other EndCause goes to the failure callback,
            // with the enum ordinal as the code and the real cause's message, or an empty string,
            // as the text.
            when (cause) {
                EndCause.COMPLETED -> {
                    // Writes the task's file name back onto the item so getFilePath points at the
                    // downloaded file; a null name becomes "null".
                    entry.key.fileName = "${task.filename}"
                    listener.onFileDownloadDone(entry.key)
                }

                else -> {
                    listener.onFileDownloadFailure(
                        entry.key,
                        cause.ordinal,
                        realCause?.message ?: ""
                    )
                }
            }
            // Both entries are removed after notifying, so the same item can be enqueued again
            // afterwards.
            listeners.remove(entry.key)
            downloadingTasks.remove(entry.key)
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            Omp.Log.d("retry->cause:${cause}")
        }
    }

    fun enqueue(
        item: OmpDownloadItem,
        listener: OmpFileDownloadListener,
        config: OmpDownloadConfig = OmpDownloadConfig()
    ): Boolean
    {
        // An item instance that is still in flight is refused: the method returns false and its
        // existing listener is kept.
        if (downloadingTasks.contains(item)) {
            Omp.Log.d("task[${item}] is downloading...")
            return false
        }
        listeners[item] = listener

        // A null url or parentPath becomes an empty string, while fileName is passed through as
        // is; each task uses a single connection.
        val task = DownloadTask.Builder(
            item.url ?: "",
            item.parentPath ?: "",
            item.fileName
        )
            .setMinIntervalMillisCallbackProcess(config.minIntervalMillisCallbackProcess)
            .setPassIfAlreadyCompleted(config.passIfAlreadyCompleted)
            .setPriority(config.priority)
            .setConnectionCount(1)
            .build()

        // The download runs asynchronously, and the task is recorded in downloadingTasks straight
        // after it is queued.
        task.enqueue(okDownloadListener)

        downloadingTasks[item] = task
        return true
    }

    /**
     * Removes the listener and the map entry as well as cancelling the task, so the caller gets no
     * callback for this cancel.
     */
    fun cancel(item: OmpDownloadItem) {
        listeners.remove(item)
        val task = downloadingTasks[item]
        task?.cancel()
        downloadingTasks.remove(item)
    }

    /**
     * Clears every listener first, then cancels and forgets every task, so no callbacks reach
     * callers after this.
     */
    fun cancelAll() {
        listeners.clear()

        for (entry in downloadingTasks.entries) {
            entry.value.cancel()
        }
        downloadingTasks.clear()
    }
}
