/*
 * A footer row that shows the end marker and hides the spinner once every project is loaded.
 * Otherwise the spinner stays visible.
 */
package com.belrofen.video.module.project

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.ProjectPageFetchStatus
import com.belrofen.video.module.common.databinding.ListBottomItemBinding

class ProjectFooterViewHolder(private val binding: ListBottomItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(status: ProjectPageFetchStatus, currentList: List<ProjectNode>) {
        // An empty list never counts as finished, even when total is 0. Example: total 20 with 20
        // loaded shows the end marker, but 19 loaded keeps the spinner.
        val projectsFetchEnd =
            (currentList.isNotEmpty() && status.total == currentList.size)
        binding.llEnd.isVisible = projectsFetchEnd
        if (projectsFetchEnd) {
            binding.loadingView.hide()
        } else {
            binding.loadingView.show()
        }
    }
}
