/*
 * Runs uploads as coroutines in the given scope and tracks each one as a Task that pairs its token
 * with its job. A new upload for a token first cancels any running upload with the same token.
 * When a job ends, it removes its own task from the thread-safe list and then calls onSuccess or
 * onFail.
 */
package com.belrofen.video.module.edit.ui.edit.upload

import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * The uploads running in a scope, each keyed by a token (the layer it fills). A task leaves the
 * list when it ends, fails or is cancelled; a cancelled one reports nothing.
 */
class UploadScope<T>(private val scope: CoroutineScope) {

    class Task<T>(val token: T, val job: Job)

    private val tasks = CopyOnWriteArrayList<Task<T>>()
    private val uploader = Uploader()

    val taskList: List<Task<T>> get() = tasks

    val hasUploadTask: Boolean get() = tasks.isNotEmpty()

    fun uploadFile(
        token: T,
        path: String,
        fileName: String?,
        getCloudId: suspend () -> String,
        dirCloudName: String?,
        onSuccess: (UploadData) -> Unit,
        onFail: (Throwable, Long) -> Unit,
        isVideo: Boolean,
    ) {
        cancel(token)
        val start = System.currentTimeMillis()
        lateinit var task: Task<T>
        // The job starts lazily so that task is assigned and listed before the body runs. An eager
        // start could reach tasks.remove(task) before the lateinit task is set.
        val job = scope.launchSafely(start = CoroutineStart.LAZY) {
            try {
                val data = uploader.uploadFile(path, getCloudId(), dirCloudName, fileName, isVideo)
                tasks.remove(task)
                onSuccess(data)
            } catch (e: CancellationException) {
                tasks.remove(task)
                throw e
            } catch (e: Throwable) {
                tasks.remove(task)
                // onFail gets the milliseconds elapsed since the call, including the getCloudId
                // lookup.
                onFail(e, System.currentTimeMillis() - start)
            }
        }
        task = Task(token, job)
        tasks.add(task)
        job.start()
    }

    /**
     * Each matching task leaves the list before its job is cancelled.
     */
    fun cancel(token: T) {
        tasks.filter { it.token == token }.forEach {
            tasks.remove(it)
            it.job.cancel()
        }
    }

    fun cancelAll() {
        tasks.forEach { it.job.cancel() }
        tasks.clear()
    }
}
