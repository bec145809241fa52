/*
 * Holds the item list behind a RecyclerView adapter and reports each change to a
 * ListUpdateCallback. Every public edit goes through executeSuspend, which launches a coroutine on
 * the main dispatcher and runs the edit while holding one mutex, so edits never overlap.
 * submitList computes a DiffUtil diff on the worker dispatcher while still holding the lock, then
 * installs the new list and dispatches the diff.
 */
package com.belrofen.video.module.common.recycler.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.EmptyCoroutineContext

class AsyncDataDiffer<ITEM : Any> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<ITEM>,
    private val updateCallback: ListUpdateCallback,
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Held across the suspension in submitListImpl, so any edit requested during a diff waits
     * until the new list is installed and reported instead of indexing into the list about to be
     * replaced.
     */
    private val mutex = Mutex()

    var currentList: MutableList<ITEM> = mutableListOf()
        private set

    /**
     * The SupervisorJob stops one failing edit from cancelling the scope, so later edits still
     * launch.
     */
    private val scope = CoroutineScope(EmptyCoroutineContext + SupervisorJob())

    private fun addItemImpl(index: Int, item: ITEM) {
        // An index equal to size appends at the end; any other out-of-range index is ignored and
        // no callback fires.
        if (index < 0 || index > currentList.size) return
        currentList.add(index, item)
        updateCallback.onInserted(index, 1)
    }

    private fun addItemsImpl(index: Int, newItems: List<ITEM>) {
        if (index < 0 || index > currentList.size) return
        currentList.addAll(index, newItems)
        updateCallback.onInserted(index, newItems.size)
    }

    private fun executeSuspend(block: suspend () -> Unit) {
        // Off the main thread the launch is posted as a Runnable; on it, the edit launches at
        // once, and the default immediate dispatcher runs it up to its first suspension.
        if (mainDispatcher.immediate.isDispatchNeeded(EmptyCoroutineContext)) {
            mainDispatcher.immediate.dispatch(EmptyCoroutineContext, Runnable {
                scope.launch(mainDispatcher) {
                    mutex.withLock {
                        block()
                    }
                }
            })
            return
        }

        scope.launch(mainDispatcher) {
            mutex.withLock {
                block()
            }
        }
    }

    private fun removeItemImpl(item: ITEM) {
        // Matches by identity rather than equals, and removes only the first such entry.
        val index = currentList.indexOfFirst { it === item }
        if (index >= 0) {
            currentList.removeAt(index)
            updateCallback.onRemoved(index, 1)
        }
    }

    private fun removeItemsImpl(index: Int, count: Int) {
        if (index < 0 || index >= currentList.size || count <= 0) return
        if (count == 1) {
            currentList.removeAt(index)
            updateCallback.onRemoved(index, 1)
        } else {
            // Clamps the range to the list end, e.g. size 5, index 3, count 10 gives endIndex 5,
            // removes two items and reports onRemoved(3, 2).
            val endIndex = (index + count).coerceAtMost(currentList.size)
            currentList.subList(index, endIndex).clear()
            updateCallback.onRemoved(index, endIndex - index)
        }
    }

    private fun runOnMainThread(function: () -> Unit) {
        // Runs the function directly when already on the main thread, otherwise posts it there.
        if (mainDispatcher.immediate.isDispatchNeeded(EmptyCoroutineContext)) {
            mainDispatcher.immediate.dispatch(EmptyCoroutineContext, Runnable { function() })
        } else {
            function()
        }
    }

    private fun setItemImpl(index: Int, item: ITEM) {
        if (index < 0 || index >= currentList.size) return
        currentList[index] = item
        updateCallback.onChanged(index, 1, null)
    }

    private suspend fun submitListImpl(list: List<ITEM>) {
        when {
            // Empty old or new lists skip diffing; when both are empty the first branch reports
            // onInserted(0, 0).
            currentList.isEmpty() -> {
                currentList.addAll(list)
                updateCallback.onInserted(0, list.size)
            }
            list.isEmpty() -> {
                val previousSize = currentList.size
                currentList.clear()
                updateCallback.onRemoved(0, previousSize)
            }
            else -> {
                // Copies the input so later changes to the caller's list can't alter the stored
                // list.
                val sourceList = ArrayList(list)
                val diffResult = withContext(workerDispatcher) {
                    currentList.computeDiff(sourceList, diffCallback)
                }
                // Assigned before dispatching, so callbacks that read currentList see the new
                // contents.
                currentList = sourceList
                diffResult.dispatchUpdatesTo(updateCallback)
            }
        }
    }

    fun addItem(index: Int, item: ITEM) {
        executeSuspend {
            addItemImpl(index, item)
        }
    }

    fun addItems(index: Int, newItems: List<ITEM>) {
        executeSuspend {
            addItemsImpl(index, newItems)
        }
    }

    fun addItems(newItems: List<ITEM>) {
        executeSuspend {
            // Size is read inside the block, so items append to the list as it is when the edit
            // runs, not when called.
            addItemsImpl(currentList.size, newItems)
        }
    }

    fun removeItem(item: ITEM) {
        executeSuspend {
            removeItemImpl(item)
        }
    }

    fun removeItems(index: Int, count: Int) {
        executeSuspend {
            removeItemsImpl(index, count)
        }
    }

    fun setItem(index: Int, item: ITEM) {
        executeSuspend {
            setItemImpl(index, item)
        }
    }

    fun submitList(newList: List<ITEM>) {
        executeSuspend {
            submitListImpl(newList)
        }
    }
}
