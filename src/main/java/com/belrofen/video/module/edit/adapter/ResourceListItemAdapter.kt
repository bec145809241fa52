/*
 * Shows resource nodes in a RecyclerView, keeps one row selected, and starts a pack download when
 * a tapped item's pack is not valid. On attach it registers a listener with OmpPackMgr. Each
 * progress, done or failure callback is posted to the main thread, which finds the visible holder
 * whose node id matches the pack id and updates its progress bar. Binding the last row asks for 50
 * more items while status.status is 0. The listener and the recycler reference are released on
 * detach or on the hosting BaseActivity's ON_DESTROY.
 */
package com.belrofen.video.module.edit.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpPackFetchListener
import com.belrofen.video.module.common.omp.OmpPackMgr
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageFetchStatus
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.res.R

class ResourceListItemAdapter(
    private val listener: ResourceItemActionListener,
    private val data: MutableList<ResourceNode>,
    private val status: ResourcePageFetchStatus,
    private val fetchMore: (limit: Int) -> Unit
) : RecyclerView.Adapter<ResourceListItemHolder>() {

    private var recyclerView: RecyclerView? = null
    /**
     * -1 means no row is selected. Because data.getOrNull(-1) is null, the first setSelect has no
     * old border to hide.
     */
    private var selectedPosition = -1

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Callbacks are posted to mainHandler so that the holder lookup and all view changes happen on
     * the main thread.
     */
    private var ompPackFetchListener: OmpPackFetchListener =
        object : OmpPackFetchListener {
            override fun onPackFetchProgress(packId: Int, progress: Float) {
                mainHandler.post {
                    val holder = findTargetViewHolder(packId)
                    holder?.updateProgress(progress)
                }
            }

            override fun onPackFetchDone(packId: Int) {
                mainHandler.post {
                    val holder = findTargetViewHolder(packId)
                    holder?.ompPackFinish()
                }
            }

            override fun onPackFetchFailure(packId: Int, code: Int, msg: String) {
                mainHandler.post {
                    val holder = findTargetViewHolder(packId)
                    holder?.ompPackFinish()

                    // The log line and the toast only run when packId is still in data; otherwise
                    // the post returns right after the progress bar is reset.
                    val node = data.firstOrNull { it.id == packId } ?: return@post
                    Omp.Log.d("${node.title} pack[$packId] fetch failure!code:$code, detail:$msg")

                    R.string.resource_download_fail.showToast()
                }
            }
        }

    /**
     * This is the total reported by the fetch status, which can differ from getItemCount, since
     * that counts only the nodes loaded into data.
     */
    fun getItemTotal(): Int {
        return status.total
    }

    /**
     * Runs on ON_DESTROY of the hosting BaseActivity and when the recycler detaches. It unregisters
     * from OmpPackMgr and drops the recycler so later callbacks find no holder.
     */
    private fun dispose() {
        OmpPackMgr.removeOmpPackFetchListener(ompPackFetchListener)
        recyclerView = null
    }

    private fun fetchResource(holder: ResourceListItemHolder, node: ResourceNode) {
        // A null id is sent as -1 and a null type falls back to ResourceType.ALL. The bar is set
        // at once from getProgress, and a null progress hides it.
        OmpPackMgr.fetch(node.id ?: -1, node.type ?: ResourceType.ALL.value)
        holder.updateProgress(OmpPackMgr.getProgress(node.id ?: -1))
    }

    /**
     * Only rows visible in a LinearLayoutManager are scanned, so updates for off-screen rows are
     * dropped; bindUI reads the progress again when such a row comes back. A holder with a null
     * node id compares as 0.
     */
    private fun findTargetViewHolder(id: Int?): ResourceListItemHolder? {
        id?.let { packId ->
            recyclerView?.let { listView ->
                val layoutManager = listView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION &&
                        lastVisibleItemPosition != RecyclerView.NO_POSITION &&
                        firstVisibleItemPosition <= lastVisibleItemPosition
                    ) {
                        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                            val holder = (listView.findViewHolderForAdapterPosition(i)
                                    as? ResourceListItemHolder)
                            if ((holder?.resourceNode?.id ?: 0) == packId) {
                                return holder
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    private fun setSelect(selectedPosition: Int) {
        // The new border is shown before the old one is hidden, and each is found only if visible.
        // Off-screen rows get the right border later from onViewAttachedToWindow or bindUI.
        val wtoSelectId = data.getOrNull(selectedPosition)?.id
        val wtoSelect = findTargetViewHolder(wtoSelectId)
        wtoSelect?.vwBorder?.visibility = View.VISIBLE

        val wasSelectedId = data.getOrNull(this.selectedPosition)?.id
        val wasSelected = findTargetViewHolder(wasSelectedId)
        wasSelected?.vwBorder?.visibility = View.GONE

        this.selectedPosition = selectedPosition
    }

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose()
            }
        }
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        (rv.context as? BaseActivity)?.lifecycle?.addObserver(lifecycleObserver)

        OmpPackMgr.addOmpPackageFetchListener(ompPackFetchListener)
        recyclerView = rv
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        super.onDetachedFromRecyclerView(rv)
        (rv.context as? BaseActivity)?.lifecycle?.removeObserver(lifecycleObserver)
        dispose()
    }

    override fun onBindViewHolder(holder: ResourceListItemHolder, position: Int) {
        val dataCount = data.size
        // With 20 items, binding position 19 calls fetchMore(50) while status.status is 0.
        // position > 0 keeps a one-item list from triggering it, and every rebind of the last row
        // can call it again.
        if (dataCount - 1 == position && position > 0) {
            if (status.status == 0) fetchMore.invoke(50)
        }
        val item = data[position]
        holder.bindUI(item, position == selectedPosition)

        holder.itemView.setOnClickListener {
            // The position is read at click time because the bound position may be stale.
            // NO_POSITION gives null from getOrNull, so the click is ignored.
            val itemPosition = holder.absoluteAdapterPosition
            val node = data.getOrNull(itemPosition) ?: return@setOnClickListener
            val resourceId = node.id ?: 0
            // Nodes with a null, zero or negative id cannot be selected or fetched.
            if (resourceId <= 0) return@setOnClickListener

            if (selectedPosition != itemPosition) setSelect(itemPosition)
            // The listener is told about the click before any download starts, even when the pack
            // is not yet valid.
            listener.onResourceItemClicked(node.id ?: -1)
            if (!OmpResource.isPackValid(node.id ?: -1)) fetchResource(holder, node)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceListItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.belrofen.video.module.edit.R.layout.resource_list_item, parent, false)
        return ResourceListItemHolder(view)
    }

    /**
     * 重新附加到窗口时，按当前选中位置同步边框的显示状态。
     */
    override fun onViewAttachedToWindow(holder: ResourceListItemHolder) {
        super.onViewAttachedToWindow(holder)
        // Hiding or showing the border here corrects recycled views that setSelect could not reach
        // while they were off screen.
        val curPosition = holder.adapterPosition
        if (curPosition == selectedPosition) {
            holder.vwBorder.visibility = View.VISIBLE
        } else {
            holder.vwBorder.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = data.size
}
