/*
 * Adapter for a paged list of text entries that always ends with one footer row. getItemCount adds
 * one slot past the list, and getItemViewType marks that slot as the footer. Binding a row three
 * from the end asks for the next page through fetchMore while pagination's total exceeds the
 * loaded count. The footer compares the same total with the list size to show either a spinner or
 * an end marker. The mode field switches each row between a normal layout with a more button and a
 * selection layout with a checkbox.
 */
package com.belrofen.video.module.project.ui.text

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.common.databinding.ListBottomItemBinding
import com.belrofen.video.module.common.entity.MineTextEntity
import com.belrofen.video.module.common.entity.PaginationEntity
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.lang.FormatEx
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.belrofen.video.module.project.databinding.ItemListCreativeTextBinding
import com.belrofen.video.module.project.entity.CreativeMode
import com.belrofen.video.module.project.listener.CreativeTextItemClickListener
import com.belrofen.video.module.res.R

class CreativeTextListAdapter(
    private val fetchMore: () -> Unit
) : ListAdapter<MineTextEntity, RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type of the trailing footer slot; every other position uses LIST.
         */
        const val FOOTER = 0
        const val LIST = 1
    }

    /**
     * Its total drives both the fetch decision and the footer. A null value counts as total 0, so
     * no more pages are fetched and a non-empty list keeps the footer spinner.
     */
    var pagination: PaginationEntity? = null
    var mode: CreativeMode = CreativeMode.NORMAL
    var onClickListener: CreativeTextItemClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Request the next page when the item three from the end is bound
        if (currentList.size - 3 == position && position > 0) {
            // With total 50 and 20 loaded, fetchMore runs; with total 20 and 20 loaded it does
            // not.
            if ((pagination?.total ?: 0) > currentList.size) {
                fetchMore()
            }
        }

        when (holder) {
            is FooterViewHolder -> {
                // The footer gets the whole list because it needs its size and whether it is
                // empty.
                holder.bind(pagination, currentList)
            }

            is ListViewHolder -> {
                // getOrNull leaves the row unbound if the position falls outside the list.
                currentList.getOrNull(position)?.let {
                    holder.bind(position, it, mode, onClickListener)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == FOOTER) {
            val binding = ListBottomItemBinding.inflate(inflater, parent, false)
            FooterViewHolder(binding)
        } else {
            val binding = ItemListCreativeTextBinding.inflate(inflater, parent, false)
            ListViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the footer, so an empty list still yields one row.
        return currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 items, positions 0 to 4 are LIST and position 5 is FOOTER.
        return if (position == currentList.size) FOOTER else LIST
    }

    class FooterViewHolder(
        private val binding: ListBottomItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            entity: PaginationEntity?,
            currentList: List<MineTextEntity>
        ) {
            // With total 12 and 12 items loaded, the end marker shows and the spinner hides. An
            // empty list never counts as fully loaded.
            val isAllLoad =
                currentList.isNotEmpty() && (entity?.total ?: 0) == currentList.size

            binding.llEnd.isVisible = isAllLoad

            binding.loadingView.let {
                if (isAllLoad) {
                    it.hide()
                } else {
                    it.show()
                }
            }
        }
    }

    class ListViewHolder(
        private val binding: ItemListCreativeTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            position: Int,
            entity: MineTextEntity,
            mode: CreativeMode,
            listener: CreativeTextItemClickListener?
        ) {
            binding.tvTitle.text = entity.title?.trim() ?: ""
            binding.tvDesc.text = entity.content?.trim() ?: ""
            // update_timestamp is scaled by 1000 before formatting, and a null value becomes 0.
            binding.tvTime.text = FormatEx.datetimeStringYMDHMS(
                (entity.update_timestamp ?: 0) * 1000
            )

            // Normal mode sets the row click through onLightClickListener, and selection mode uses
            // a plain click listener. Both are reset on every bind, so a recycled holder reports
            // its current entity and position.
            if (mode == CreativeMode.NORMAL) {
                binding.root.onLightClickListener {
                    listener?.onItemClick(entity, position, mode)
                }
            } else {
                binding.root.setOnClickListener {
                    listener?.onItemClick(entity, position, mode)
                }
            }

            // Normal mode hides the checkbox, the disabled overlay and the selection stroke, and
            // shows the more button.
            if (mode == CreativeMode.NORMAL) {
                binding.ivSelect.isVisible = false
                binding.viewUnableSelect.isVisible = false

                binding.ivMore.onLightClickListener {
                    listener?.onMoreClick(entity, position)
                }

                binding.ivMore.isVisible = true

                binding.viewSelectStroke.isVisible = false

            } else {
                binding.viewUnableSelect.isVisible = false

                binding.ivSelect.isVisible = true

                // The checkbox icon and the stroke both follow entity.isSelect, so a change to it
                // shows up only after the row is rebound.
                if (entity.isSelect) {
                    ImageViewHelper.setResourceToView(binding.ivSelect, R.drawable.ic28_common_checkbox_selected1)
                } else {
                    ImageViewHelper.setResourceToView(binding.ivSelect, R.drawable.ic28_common_checkbox_nonselected1)
                }

                binding.ivMore.isVisible = false

                binding.viewSelectStroke.isVisible = entity.isSelect
            }
        }
    }
}
