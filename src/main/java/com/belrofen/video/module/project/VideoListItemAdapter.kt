/*
 * Grid adapter for generated videos that always has one extra row, a footer, after the last video.
 * Binding a row near the end calls fetchMore, but only while status.total is negative, so paging
 * depends on whatever updates that VideoPageFetchStatus. setMode does not notify the adapter, so
 * rows show a new mode only when they are bound again.
 */
package com.belrofen.video.module.project

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.creative.VideoPageFetchStatus
import com.belrofen.video.module.common.databinding.ListBottomItemBinding
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.belrofen.video.module.project.databinding.VideoListItemBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.listener.VideoItemListener
import com.ws.libs.utils.dp

/** Generated videos in a two-column grid, with a footer row; asks for the next page near the end. */
class VideoListItemAdapter(
    private val context: Context,
    private val status: VideoPageFetchStatus,
    private val listener: VideoItemListener,
    private val fetchMore: () -> Unit,
) : ListAdapter<VideoListNode, RecyclerView.ViewHolder>() {
    companion object {
        /**
         * FOOTER is the view type of the last position, and VIDEO is the view type of every other
         * position.
         */
        const val FOOTER = 0
        const val VIDEO = 1
    }

    private var mode = CreativeMode.NORMAL

    fun setMode(mode: CreativeMode) {
        this.mode = mode
    }

    /**
     * One more than the number of videos, for the footer, so an empty list still has 1 row.
     */
    override fun getItemCount(): Int = currentList.size + 1

    override fun getItemViewType(position: Int): Int = if (position == currentList.size) FOOTER else VIDEO

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires when the third-from-last video is bound: with 10 videos, at position 7. The
        // position > 0 check keeps a list of 3 videos from firing at position 0.
        if (currentList.size - 3 == position && position > 0 && status.total < 0) {
            fetchMore.invoke()
        }
        if (holder is VideoFooterViewHolder) {
            holder.bind(status, currentList)
        } else if (holder is VideoViewHolder) {
            // getOrNull leaves the holder unbound if the list no longer has this position.
            currentList.getOrNull(position)?.let { holder.bind(position, it, mode, listener) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == FOOTER) {
            VideoFooterViewHolder(ListBottomItemBinding.inflate(inflater, parent, false))
        } else {
            VideoViewHolder(context, VideoListItemBinding.inflate(inflater, parent, false))
        }
    }
}

/** Loads the next page of the fragment's video list. */
class VideoListItemAdapterCallback(private val fragment: VideoListFragment) : () -> Unit {
    /**
     * Asks the fragment's model for more data; the adapter calls this through fetchMore.
     */
    override fun invoke() {
        fragment.model.fetchData()
    }
}

/** Spacing of the video grid: 6 dp around each cell. */
class VideoListItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every side gets 6 dp, so neighbouring cells end up 12 dp apart and edge cells sit 6 dp
        // from the list's edge.
        outRect.set(6.dp, 6.dp, 6.dp, 6.dp)
    }
}
