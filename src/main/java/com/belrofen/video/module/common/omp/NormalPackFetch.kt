/*
 * Wraps a one-id batch pack download as an OmpPackFetch: fetch passes this object to the helper as
 * its listener, and cancel stops the helper. Callbacks are acted on only when the first id they
 * report equals this fetch's id. Done and failure reach both listeners, and progress reaches only
 * the main one.
 */
package com.belrofen.video.module.common.omp

class NormalPackFetch(
    private val id: Int,
    val type: Int,
    private val listener: OmpPackFetchListener,
    private val trackListener: TrackListener = TrackListener(type)
) : OmpPackFetch, BatchPackDownloadListener {
   /**
    * Latest progress for this id, stored before the listener is told; it stays 0 until the first
    * matching update.
    */
   override var progress: Float = 0f
        private set

    private val helper by lazy {
        BatchPackDownloadHelper(listOf(id))
    }

    override fun onBatchPackDownloadDone(ids: List<Int>) {
        if (ids.isNotEmpty()) {
            val id = ids[0]
            if (id == this.id) {
                listener.onPackFetchDone(id)
                trackListener.onPackFetchDone(id)
            }
        }
    }

    override fun onBatchPackDownloadFailure(ids: List<Int>, errorCode: Int, errorMessage: String) {
        if (ids.isNotEmpty()) {
            val id = ids[0]
            if (id == this.id) {
                listener.onPackFetchFailure(id, errorCode, errorMessage)
                trackListener.onPackFetchFailure(id, errorCode, errorMessage)
            }
        }
    }

    override fun onBatchPackDownloadProgress(ids: List<Int>, progress: Float) {
        if (ids.isNotEmpty()) {
            val id = ids[0]
            if (id == this.id) {
                this.progress = progress

                listener.onPackFetchProgress(id, progress)
            }
        }
    }

    override fun cancel() {
        helper.cancel()
    }

    override fun fetch() {
        helper.download(this@NormalPackFetch)
    }
}
