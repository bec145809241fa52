/*
 * Feeds every list the flow emits to presentNewList, paired with the list collected just before
 * it, so subclasses always see consecutive pairs. The first emission is paired with an empty list.
 */
package com.belrofen.video.module.common.recycler.list

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class FlowDataDiffer<T : Any>(
    private val differCallback: DifferCallback<Any>,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    private var lastAccessedIndex = 0
    private var previousList: List<T> = emptyList()

    suspend fun collectFrom(flow: Flow<List<T>>) {
        flow.collect {
            presentNewList(previousList, it)
            previousList = it
        }
    }

    abstract suspend fun presentNewList(
        oldList: List<T>,
        newList: List<T>
    ): Int?
}
