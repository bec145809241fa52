/*
 * A RecyclerView adapter that keeps its items in an AsyncDataDiffer: every edit method forwards to
 * it, and currentList and getItemCount read back from it. The differ is given the inner
 * DiffUtilItemCallback, which calls the two open comparison methods, and ListerUpdateCallbacks
 * built on this adapter, which also holds extra ListUpdateCallbacks added through
 * addListUpdateCallback. Attach and detach are passed on to registered OnAttachedCallbacks, and
 * bind listeners run before every bind.
 */
package com.belrofen.video.module.common.recycler.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.recycler.callback.ListerUpdateCallbacks
import com.belrofen.video.module.common.recycler.callback.OnBindViewListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The warning is silenced because this is handed to ListerUpdateCallbacks and the inner
 * DiffUtilItemCallback during construction, before any subclass constructor has run.
 */
@Suppress("LeakingThis")
abstract class ListAdapter<ITEM : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate,
    workerDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RecyclerView.Adapter<VH>() {

    private val onAttachedCallbacks = arrayListOf<OnAttachedCallback>()

    private val listerUpdateCallbacks = ListerUpdateCallbacks(this)

    private val onBindViewListeners = arrayListOf<OnBindViewListener<in VH>>()

    private val dataDiffer: AsyncDataDiffer<ITEM>

    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; doOnAttach
     * reads it to decide whether to run at once.
     */
    var recyclerView: RecyclerView? = null
        private set

    init {
        dataDiffer = AsyncDataDiffer(
            DiffUtilItemCallback(), listerUpdateCallbacks,
            mainDispatcher, workerDispatcher
        )
    }

    val currentList: List<ITEM>
        get() = dataDiffer.currentList

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Listeners see every bind, including partial ones. The two-argument onBindViewHolder runs
     * only when payloads is empty, so a rebind that carries a payload is handled only by listeners
     * or by a subclass that overrides this method.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        onBindViewListeners.forEach {
            it.onBindViewHolder(holder, position, payloads)
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Set before the callbacks run, so a callback that reads recyclerView sees the new view.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
        onAttachedCallbacks.forEach {
            it.onAttachRecyclerView(recyclerView)
        }
    }

    /**
     * Cleared before the callbacks run, so during detach recyclerView already reads null.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
        onAttachedCallbacks.forEach {
            it.onDetachRecyclerView(recyclerView)
        }
    }

    fun addItem(index: Int, item: ITEM) {
        dataDiffer.addItem(index, item)
    }

    fun addItems(items: List<ITEM>) {
        // Appends after the last item of the list as it is when the edit runs, after any diff.
        dataDiffer.addItems(items)
    }

    fun addItems(index: Int, items: List<ITEM>) {
        dataDiffer.addItems(index, items)
    }

    fun addListUpdateCallback(callback: ListUpdateCallback) {
        listerUpdateCallbacks.registerObserve(callback)
    }

    fun removeListUpdateCallback(callback: ListUpdateCallback) {
        listerUpdateCallbacks.unRegisterObserve(callback)
    }

    fun addOnAttachedCallback(callback: OnAttachedCallback) {
        onAttachedCallbacks.add(callback)
    }

    fun removeOnAttachedCallback(callback: OnAttachedCallback) {
        onAttachedCallbacks.remove(callback)
    }

    internal fun addViewHolderListener(listener: OnBindViewListener<in VH>) {
        onBindViewListeners.add(listener)
    }

    internal fun removeViewHolderListener(listener: OnBindViewListener<in VH>) {
        onBindViewListeners.remove(listener)
    }

    /**
     * Decides whether a matched item needs a rebind. The default equality means any changed field
     * triggers one.
     */
    open fun areContentsTheSame(oldItem: ITEM, newItem: ITEM): Boolean {
        return oldItem == newItem
    }

    /**
     * With the default equality, an item whose fields changed (for example a data class with id 5
     * and a new title) is not the same item, so DiffUtil reports it as a removal plus an insertion
     * rather than a change.
     */
    open fun areItemsTheSame(oldItem: ITEM, newItem: ITEM): Boolean {
        return oldItem == newItem
    }

    fun removeItems(index: Int, size: Int) {
        dataDiffer.removeItems(index, size)
    }

    fun removeItem(index: Int) {
        dataDiffer.removeItems(index, 1)
    }

    fun removeItem(item: ITEM) {
        dataDiffer.removeItem(item)
    }

    fun setItem(index: Int, item: ITEM) {
        dataDiffer.setItem(index, item)
    }

    fun submitList(data: List<ITEM>) {
        dataDiffer.submitList(data)
    }

    /**
     * Inner class so that it reaches subclass overrides of the adapter's comparison methods.
     */
    inner class DiffUtilItemCallback : DiffUtil.ItemCallback<ITEM>() {

        override fun areContentsTheSame(oldItem: ITEM, newItem: ITEM): Boolean {
            return this@ListAdapter.areContentsTheSame(oldItem, newItem)
        }

        override fun areItemsTheSame(oldItem: ITEM, newItem: ITEM): Boolean {
            return this@ListAdapter.areItemsTheSame(oldItem, newItem)
        }
    }
}
