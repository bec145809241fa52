package com.belrofen.video.module.common.omp

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs one fetch per resource id and tells every registered listener how each one goes. Templates,
 * scenes and covers also fetch the packs their project names.
 */
object OmpPackMgr {
    private val listeners = CopyOnWriteArrayList<OmpPackFetchListener>()
    private val fetches = HashMap<Int, OmpPackFetch>()

    private val dispatcher = object : OmpPackFetchListener {
        override fun onPackFetchDone(id: Int) {
            fetches.remove(id)
            listeners.forEach { it.onPackFetchDone(id) }
        }

        override fun onPackFetchFailure(id: Int, code: Int, msg: String) {
            fetches.remove(id)
            listeners.forEach { it.onPackFetchFailure(id, code, msg) }
        }

        override fun onPackFetchProgress(id: Int, progress: Float) {
            listeners.forEach { it.onPackFetchProgress(id, progress) }
        }
    }

    fun addOmpPackageFetchListener(listener: OmpPackFetchListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeOmpPackFetchListener(listener: OmpPackFetchListener) {
        listeners.remove(listener)
    }

    fun fetch(id: Int, type: Int) {
        if (fetches.containsKey(id)) return
        val fetch = when (type) {
            ResourceType.TEMPLATE.value, ResourceType.SCENE.value, ResourceType.COVER.value ->
                ProjectTemplatePackFetch(id, type, dispatcher)
            else -> NormalPackFetch(id, type, dispatcher)
        }
        fetches[id] = fetch
        fetch.fetch()
    }

    fun cancel(id: Int) {
        fetches.remove(id)?.cancel()
    }

    /**
     * Progress of a running fetch, or null when none runs for this id.
     */
    fun getProgress(id: Int): Float? = fetches[id]?.progress
}
