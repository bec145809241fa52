/*
 * Binds the bottom row of the video list from the page fetch status and the items shown. The row
 * spans the full width of a staggered grid, and status.total together with the list size decides
 * whether the end row and the loading indicator appear.
 */
package com.belrofen.video.module.project

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.creative.VideoPageFetchStatus
import com.belrofen.video.module.common.databinding.ListBottomItemBinding

internal class VideoFooterViewHolder(private val binding: ListBottomItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(status: VideoPageFetchStatus, currentList: List<VideoListNode>) {
        // The safe cast gives null under any other layout manager, and full span is then skipped.
        val lp = binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        lp?.isFullSpan = true

        //初始化状态不显示
        with(binding.llEnd) {
            // Total 0 or an empty list hides the end row, while total 5 with items shows it.
            visibility = if (status.total <= 0 || currentList.isEmpty()) View.GONE else View.VISIBLE
        }
        
        //Loading
        if(status.total < 0 && currentList.isNotEmpty()) {
            binding.loadingView.show()
        } else binding.loadingView.hide()
    }

}
