/*
 * Fetches a project in two phases: first its own pack if its elements are not valid yet, then
 * every pack referenced by its first data file that is not yet valid. The stepProj flag records
 * the current phase, so each batch callback is handled for that phase only, and callbacks about
 * other id lists are ignored. Progress is weighted so the project pack covers 0 to 0.2 and the sub
 * packs cover 0.2 to 1. Completion and failure go to both listener and trackListener.
 */
package com.belrofen.video.module.common.omp

import com.belrofen.video.module.common.utils.ProjectUtils

class ProjectTemplatePackFetch(
    private val id: Int,
    type: Int,
    private val listener: OmpPackFetchListener,
    private val trackListener: TrackListener = TrackListener(type)
) : OmpPackFetch, BatchPackDownloadListener {
    override val progress: Float
        get() = _progress

    private var _progress = 0F
    private val helper by lazy { BatchPackDownloadHelper(listOf(id)) }
    private var subHelper: BatchPackDownloadHelper? = null

    private var subIds = ArrayList<Int>()

    private var stepProj = true

    /**
     * If no referenced pack is missing, the fetch finishes at once with progress 1; otherwise the
     * second phase starts.
     */
    private fun fetchSubPack() {
        subIds.clear()
        val files = OmpResource.getDataFilePaths(id)
        if (files.isEmpty()) {
            listener.onPackFetchFailure(id, -1, "resource[$id] data file paths is empty")
            return
        }
        val resIds = ProjectUtils.getResourceIDsFromFile(files.first())
        resIds.forEach { resId ->
            if (!OmpResource.isPackValid(resId)) {
                subIds.add(resId)
            }
        }
        if (subIds.isEmpty()) {
            _progress = 1F
            listener.onPackFetchProgress(id, 1F)
            listener.onPackFetchDone(id)
            trackListener.onPackFetchDone(id)
        } else {
            // Set before download starts so that callbacks from subHelper are matched against
            // subIds.
            stepProj = false
            subHelper = BatchPackDownloadHelper(subIds)
            subHelper!!.download(this)
        }
    }

    companion object {
        private const val WEIGHT_PROJ = 0.2F
    }

    /**
     * Once subHelper exists the project pack is finished, so only the sub download is left to
     * cancel.
     */
    override fun cancel() {
        if (subHelper == null) {
            helper.cancel()
        } else {
            subHelper!!.cancel()
        }
    }

    override fun fetch() {
        if (OmpResource.isElementsValid(id)) {
            fetchSubPack()
        } else {
            stepProj = true
            helper.download(this)
        }
    }

    override fun onBatchPackDownloadDone(ids: List<Int>) {
        if (stepProj) {
            if (ids.isEmpty() || ids[0] != id) {
                return
            }
            fetchSubPack()
        } else {
            // List equality, so the callback must carry the same ids in the same order as subIds.
            if (ids != subIds) {
                return
            }
            _progress = 1F
            listener.onPackFetchProgress(id, 1F)
            listener.onPackFetchDone(id)
            trackListener.onPackFetchDone(id)
        }
    }

    override fun onBatchPackDownloadFailure(ids: List<Int>, code: Int, msg: String) {
        if (stepProj) {
            if (ids.isEmpty() || ids[0] != id) {
                return
            }
            listener.onPackFetchFailure(id, code, "step[$stepProj]:$msg")
            trackListener.onPackFetchFailure(id, code, "step[$stepProj]:$msg")
        } else {
            if (ids != subIds) {
                return
            }
            listener.onPackFetchFailure(id, code, "step[$stepProj]:$msg")
            trackListener.onPackFetchFailure(id, code, "step[$stepProj]:$msg")
        }
    }

    override fun onBatchPackDownloadProgress(ids: List<Int>, progress: Float) {
        if (stepProj) {
            if (ids.isEmpty() || ids[0] != id) {
                return
            }
            _progress = progress * WEIGHT_PROJ
            listener.onPackFetchProgress(id, _progress)
        } else {
            if (ids != subIds) {
                return
            }
            // Example: sub progress 0.5 gives 0.8 * 0.5 + 0.2 = 0.6.
            _progress = 0.8F * progress + WEIGHT_PROJ
            listener.onPackFetchProgress(id, _progress)
        }
    }
}
