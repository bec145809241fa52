/*
 * Shows a page of ResourceNode items, lets the user pick one, and downloads a resource's pack
 * first when it is needed. On attach it registers a pack-fetch listener with OmpPackMgr and
 * watches the hosting fragment's lifecycle so that dispose runs on ON_DESTROY. A click either
 * selects the item at once or records currentClickResId and starts a fetch. Fetch callbacks are
 * posted to the main looper and look up the visible holder by resource id; a finished fetch
 * selects the item only if it is still the last one clicked. The selected id is always read from
 * listener; the adapter only keeps selectedPosition so it can redraw the old and new rows.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppLogger
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpPackFetchListener
import com.belrofen.video.module.common.omp.OmpPackMgr
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.res.R

/**
 * Subclasses create the view holders, and rows are drawn from currentList.
 */
abstract class ResourcePageAdapter<VH : ResourceViewHolder>(
    val context: Context,
    val type: Int,
    val listener: ResourceActionListener,
    val loadMore: () -> Unit,
) : RecyclerView.Adapter<VH>() {
    /**
     * Set in onAttachedToRecyclerView and cleared in dispose; while it is null, holder lookups and
     * notifyVisibleItemChanged do nothing.
     */
    var recyclerView: RecyclerView? = null
    val currentList: MutableList<ResourceNode> = mutableListOf()
    /**
     * Position of the last bound row whose id matched the selected id; it is -1 until bindData or
     * setSelected sets it.
     */
    private var selectedPosition = -1
    /**
     * Stays null if findFragment failed at attach, and then onPackFetchDone skips its fragment
     * state check.
     */
    private var attachedFragment: Fragment? = null


    /**
     * Scans only the visible positions, so an update for an off-screen item is dropped; that row
     * gets its progress again from OmpPackMgr in bindUI. A holder with no node or no id counts as
     * id 0.
     */
    private fun findTargetViewHolder(resId: Int): ResourceViewHolder? {
        val rv = recyclerView ?: return null
        val lm = rv.layoutManager as? LinearLayoutManager ?: return null
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION
            || first > last) return null
        for (pos in first..last) {
            val vh = rv.findViewHolderForAdapterPosition(pos) as? ResourceViewHolder
            if ((vh?.resourceNode?.id ?: 0) == resId) return vh
        }
        return null
    }

    /**
     * Each callback posts its work to mainHandler before touching holders or currentList.
     */
    private val ompPackFetchListener = object : OmpPackFetchListener {
        override fun onPackFetchProgress(resId: Int, progress: Float) {
            mainHandler.post {
                val holder = findTargetViewHolder(resId) ?: return@post
                holder.updateProgress(progress)
            }
        }

        override fun onPackFetchDone(resId: Int) {
            mainHandler.post {
                val holder = findTargetViewHolder(resId)
                holder?.ompPackFinish()
                // Only the most recently clicked resource is auto-selected after its download; any
                // other finished pack just has its progress bar hidden.
                if (currentClickResId != resId) return@post
                currentClickResId = 0
                // currentClickResId is already reset here, so if the fragment is detached, not
                // added or hidden, this download never selects its item.
                attachedFragment?.let { fragment ->
                    if (fragment.isDetached || !fragment.isAdded || fragment.isHidden) {
                        AppLogger.info("ResourcePageAdapter", "Fragment: $fragment 不可用了~~~")
                        return@post
                    }
                }
                // The item is found again by id because rows may have been added or replaced while
                // the download ran.
                val position = currentList.indexOfFirst { it.id == resId }
                if (position == -1) return@post
                val item = currentList[position]
                onResourceSelected(position, item)
            }
        }

        override fun onPackFetchFailure(resId: Int, code: Int, msg: String) {
            mainHandler.post {
                val holder = findTargetViewHolder(resId)
                holder?.ompPackFinish()
                // The toast appears only if the failed resource is still in currentList.
                currentList.firstOrNull { it.id == resId }?.let { node ->
                    Omp.Log.d("${node.title} pack[$resId] fetch failure!code:$code, detail:$msg")
                    showToast(R.string.resource_download_fail)
                }
            }
        }
    }

    /**
     * Id of the resource whose download the user started last, or 0 when none is pending; set in
     * fetchResource and cleared in onPackFetchDone.
     */
    private var currentClickResId = 0

    /**
     * Runs on the fragment's ON_DESTROY. An override that skips super leaves the listener
     * registered with OmpPackMgr.
     */
    open fun dispose() {
        OmpPackMgr.removeOmpPackFetchListener(ompPackFetchListener)
        recyclerView = null
        attachedFragment = null
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Binding the last row triggers loadMore: with 20 items, binding position 19 calls it.
        // position > 0 keeps a one-item list from triggering it.
        if (itemCount - 1 == position && position > 0) {
            loadMore.invoke()
        }
        bindData(holder, position)
        handleEvent(holder, position)
    }

    open fun bindData(holder: VH, position: Int) {
        val item = currentList.getOrNull(position) ?: return
        // selectedPosition is set only on a match and never cleared here, so it holds the last
        // matching row that was bound.
        val isSelected = item.id == selectResourceID()
        if (isSelected) {
            selectedPosition = position
        }
        holder.bindUI(context, item, position, isSelected)
    }

    /**
     * Rebinds only the visible rows, so isSelected is evaluated again; for example, with first 3
     * and last 7 it notifies 5 rows starting at 3.
     */
    fun notifyVisibleItemChanged() {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()
        if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
            notifyItemRangeChanged(firstVisible, lastVisible - firstVisible + 1)
        }
    }

    /**
     * Rebinds the previously selected row and the new one, so bindData checks each against the
     * listener's selected id again.
     */
    private fun setSelected(position: Int) {
        notifyItemRangeChanged(selectedPosition, 1)
        notifyItemRangeChanged(position, 1)
        selectedPosition = position
    }

    /**
     * Appends a page. Outside designer mode, nodes that OmpResource marks as having a transparent
     * background are dropped, and a null id is checked as -1. The insert starts at the old size:
     * 20 items plus 5 kept gives an insert of 5 at 20.
     */
    fun addList(data: List<ResourceNode>) {
        val lastIndex = currentList.size
        if (!LanguageInstance.isDesigner()) {
            val list = mutableListOf<ResourceNode>()
            data.forEach {
                val resId = it.id ?: -1
                if (!OmpResource.getBackgroundIsTransparent(resId)) {
                    list.add(it)
                }
            }
            currentList.addAll(list)
            notifyItemRangeInserted(lastIndex, list.size)
        } else {
            currentList.addAll(data)
            notifyItemRangeInserted(lastIndex, data.size)
        }
    }

    /**
     * Read-only view backed by the same list as currentList.
     */
    val list: List<ResourceNode>
        get() = currentList

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When false, every click selects the item directly without checking or fetching packs.
     */
    open val needPackFetch: Boolean = true

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        try {
            // findFragment throws when no fragment hosts the view. The catch then skips the
            // lifecycle hook, but the listener is still registered and recyclerView is still set.
            val fragment = rv.findFragment<Fragment>()
            fragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    AppLogger.info("ResourcePageAdapter", "Fragment: $fragment event: ${event.name}")
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dispose()
                    }
                }
            })
            attachedFragment = fragment
        } catch (e: Exception) {
            AppLogger.error("ResourcePageAdapter", "onAttachedToRecyclerView findFragment error")
        }
        OmpPackMgr.addOmpPackageFetchListener(ompPackFetchListener)
        this.recyclerView = rv
    }


    /**
     * A fetch starts only when res.type is non-null. The bar shows OmpPackMgr's current progress
     * right away, and a null progress hides it.
     */
    fun fetchResource(holder: VH, res: ResourceNode) {
        val resId = res.id ?: return
        currentClickResId = resId
        res.type?.let { OmpPackMgr.fetch(resId, it.toInt()) }
        holder.updateProgress(OmpPackMgr.getProgress(resId))
    }

    fun onResourceSelected(position: Int, res: ResourceNode) {
        val resId = res.id
        val selectedResId = selectResourceID()
        // Nothing happens for a null id or for the item that is already selected, so tapping the
        // selected row again is ignored.
        if (resId != null && selectedResId != resId) {
            listener.onResourceSelected(resId)
            setSelected(position)
        }
    }

    fun selectResourceID(): Int = listener.getSelectedResId()

    /**
     * Replaces all rows and redraws everything, using the same transparent-background filter as
     * addList outside designer mode.
     */
    fun submitList(data: List<ResourceNode>) {
        currentList.clear()
        if (!LanguageInstance.isDesigner()) {
            val list = mutableListOf<ResourceNode>()
            data.forEach {
                val resId = it.id ?: -1
                if (!OmpResource.getBackgroundIsTransparent(resId)) {
                    list.add(it)
                }
            }
            currentList.addAll(list)
        } else {
            currentList.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * The item is read by the position captured at bind time, but selection uses
     * holder.bindingAdapterPosition. Items with an id of 0 or less, or a null id, are selected
     * without a pack check.
     */
    open fun handleEvent(holder: VH, position: Int) {
        holder.itemView.setOnClickListener {
            val item = currentList.getOrNull(position) ?: return@setOnClickListener
            if ((item.id ?: 0) > 0 && needPackFetch) {
                if (OmpResource.isPackValid(item.id ?: 0)) {
                    onResourceSelected(holder.bindingAdapterPosition, item)
                } else {
                    fetchResource(holder, item)
                }
            } else {
                onResourceSelected(holder.bindingAdapterPosition, item)
            }
        }
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Starts at -1, and itemTotal reads and writes it unless a subclass overrides itemTotal.
     */
    var total = -1
    open var itemTotal: Int
        get() = total
        set(value) {
            total = value
        }
}
