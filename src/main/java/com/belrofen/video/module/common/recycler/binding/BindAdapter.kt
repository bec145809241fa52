/*
 * Generic RecyclerView adapter that builds each row from a ViewBinding supplied by subclasses. The
 * inflate function is fetched once and cached. Each new holder is attached to its binding through
 * the holder extension property. Binding calls pass the binding and the item at that position in
 * currentList to onBindView.
 */
package com.belrofen.video.module.common.recycler.binding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.common.recycler.list.ListAdapter

import androidx.viewbinding.ViewBinding

abstract class BindAdapter<ITEM : Any, VB : ViewBinding> :
    ListAdapter<ITEM, BindAdapter.ViewBindViewHolder<VB>>() {
  private var inflateFn: ((LayoutInflater, ViewGroup, Boolean) -> VB)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<VB> {
    // inflate() runs only on the first holder creation; later creations reuse the cached function.
    val inflateFn = this.inflateFn ?: inflate().also { this.inflateFn = it }
    return inflateFn.invoke(LayoutInflater.from(parent.context), parent, false).let {
      ViewBindViewHolder(it).also { holder ->
        it.holder = holder
      }
    }
  }

  abstract fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> VB

  override fun onBindViewHolder(holder: ViewBindViewHolder<VB>, position: Int) {
    onBindView(holder.binding, currentList[position], position)
  }

  override fun onBindViewHolder(
      holder: ViewBindViewHolder<VB>,
      position: Int,
      payloads: MutableList<Any>
  ) {
    // An empty payload list goes to the superclass, so only non-empty payloads reach the partial
    // onBindView overload.
    if (payloads.isNullOrEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      onBindView(holder.binding, currentList[position], position, payloads)
    }
  }

  abstract fun onBindView(binding: VB, item: ITEM, position: Int)

  open fun onBindView(binding: VB, item: ITEM, position: Int, payloads: List<Any>) {}

  class ViewBindViewHolder<VB : ViewBinding>(val binding: VB) :
      RecyclerView.ViewHolder(binding.root)

  var VB.holder: ViewBindViewHolder<VB> by NotNullValueProperty()
}
