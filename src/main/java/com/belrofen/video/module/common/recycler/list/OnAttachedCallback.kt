/*
 * Runs code when a ListAdapter gains or loses its RecyclerView. doOnAttach runs at once if the
 * adapter is already attached, or else on the next attach. doOnDetach runs on the next detach.
 * Both registered callbacks remove themselves on that detach.
 */
package com.belrofen.video.module.common.recycler.list

import androidx.recyclerview.widget.RecyclerView

interface OnAttachedCallback {

    fun onAttachRecyclerView(recyclerView: RecyclerView)

    fun onDetachRecyclerView(recyclerView: RecyclerView)
}

inline fun ListAdapter<*, *>.doOnAttach(crossinline action: ((RecyclerView) -> Unit)) {

    if (recyclerView != null) {
        action.invoke(recyclerView!!)
        return
    }

    addOnAttachedCallback(object : OnAttachedCallback {
        override fun onAttachRecyclerView(recyclerView: RecyclerView) {
            action.invoke(recyclerView)
        }

        // Removed on the first detach, so the action runs for at most one attach.
        override fun onDetachRecyclerView(recyclerView: RecyclerView) {
            this@doOnAttach.removeOnAttachedCallback(this)
        }
    })
}

inline fun ListAdapter<*, *>.doOnDetach(crossinline action: ((RecyclerView) -> Unit)) {
    addOnAttachedCallback(object : OnAttachedCallback {
        override fun onAttachRecyclerView(recyclerView: RecyclerView) {
        }

        override fun onDetachRecyclerView(recyclerView: RecyclerView) {
            this@doOnDetach.removeOnAttachedCallback(this)
            action.invoke(recyclerView)
        }
    })
}
