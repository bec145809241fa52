package com.belrofen.video.module.common.adapter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows that play video. A row leaving the screen pauses; when the screen (the context, a
 * LifecycleOwner) pauses its rows pause, and when it is destroyed their players are released.
 */
abstract class AbsVideoPlayAdapter<T, VH : BaseVideoPlayViewHolder>(context: Context) : RecyclerView.Adapter<VH>() {

    private val dataList = ArrayList<T>()
    private val attached = LinkedHashSet<VH>()

    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> attached.forEach { it.pause() }
                Lifecycle.Event.ON_DESTROY -> attached.forEach { it.box?.release() }
                else -> Unit
            }
        })
    }

    fun getDataList(): List<T> = dataList

    @Suppress("NotifyDataSetChanged")
    fun setItemList(items: List<T>) {
        dataList.clear()
        dataList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onViewAttachedToWindow(holder: VH) {
        attached.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        attached.remove(holder)
        holder.pause()
    }
}
