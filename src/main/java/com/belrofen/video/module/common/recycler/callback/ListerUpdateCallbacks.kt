/*
 * ListUpdateCallback that applies each list change to the adapter's notify methods, then relays it
 * to registered observers in registration order. Observers therefore see a change only after the
 * adapter has been told of it.
 */
package com.belrofen.video.module.common.recycler.callback

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListUpdateCallback

class ListerUpdateCallbacks(val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {
  private val callbacks = arrayListOf<ListUpdateCallback>()

  override fun onChanged(position: Int, count: Int, payload: Any?) {
    adapter.notifyItemRangeChanged(position, count, payload)
    callbacks.forEach { it.onChanged(position, count, payload) }
  }

  override fun onInserted(position: Int, count: Int) {
    adapter.notifyItemRangeInserted(position, count)
    callbacks.forEach { it.onInserted(position, count) }
  }

  override fun onMoved(fromPosition: Int, toPosition: Int) {
    adapter.notifyItemMoved(fromPosition, toPosition)
    callbacks.forEach { it.onMoved(fromPosition, toPosition) }
  }

  override fun onRemoved(position: Int, count: Int) {
    adapter.notifyItemRangeRemoved(position, count)
    callbacks.forEach { it.onRemoved(position, count) }
  }

  fun registerObserve(callback: ListUpdateCallback) {
    // Duplicates, judged by equals, are ignored, so each observer gets every change once.
    if (!callbacks.contains(callback)) {
      callbacks.add(callback)
    }
  }

  fun unRegisterObserve(callback: ListUpdateCallback) {
    // Removing an observer that was never registered does nothing.
    callbacks.remove(callback)
  }
}
