/*
 * A project list adapter that always appends one footer row after the data. Binding the item three
 * places from the end asks for another page while status.total is larger than the loaded count.
 * mode and clickListener are handed to each item holder at bind time, so changing them only
 * affects rows bound afterwards.
 */
package com.belrofen.video.module.project

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.ProjectPageFetchStatus
import com.belrofen.video.module.common.databinding.ListBottomItemBinding
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.belrofen.video.module.project.databinding.ProjectListItemBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.listener.ProjectItemClickListener

class ProjectListItemAdapter(
    private val context: Context,
    private val status: ProjectPageFetchStatus,
    private val fetchMore: () -> Unit
) : ListAdapter<ProjectNode, RecyclerView.ViewHolder>() {
    companion object {
        const val FOOTER = 0
        const val PROJECT = 1
    }

    var mode = CreativeMode.NORMAL
    var clickListener: ProjectItemClickListener? = null

    override fun getItemCount(): Int {
        // The extra slot is the footer, present even when the list is empty.
        return currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the data is the footer; every other position is a project.
        return if (position == currentList.size) FOOTER else PROJECT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: with 20 loaded, binding position 17 calls fetchMore if total exceeds 20. The
        // position > 0 check skips a 3-item list. Rebinding that row can call fetchMore again, so
        // it must cope with repeated calls.
        if (currentList.size - 3 == position && position > 0) {
            if (status.total > currentList.size) {
                fetchMore.invoke()
            }
        }
        if (holder is ProjectFooterViewHolder) {
            holder.bind(status, currentList)
        } else if (holder is ProjectItemHolder) {
            // getOrNull leaves the holder unbound if the position is outside the current list.
            currentList.getOrNull(position)?.let { note ->
                holder.bind(position, note, mode, clickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // The view type from getItemViewType picks the footer or the project holder; any value
        // other than FOOTER builds a project row.
        return if (viewType == FOOTER) {
            val binding = ListBottomItemBinding.inflate(layoutInflater, parent, false)
            ProjectFooterViewHolder(binding)
        } else {
            val binding = ProjectListItemBinding.inflate(layoutInflater, parent, false)
            ProjectItemHolder(binding)
        }
    }
}
