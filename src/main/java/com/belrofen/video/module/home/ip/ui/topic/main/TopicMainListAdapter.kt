/*
 * Shows a ranked topic list with one extra footer row, and asks the caller for more data when
 * binding reaches the third-to-last item. The caller owns paging: it sets pagination after each
 * load and supplies fetchMore, and the adapter reads pagination both to decide whether to fetch
 * and to let the footer choose between a loading spinner and an end marker. Search results stop at
 * a short page or page 20, while the plain list stops when the loaded count reaches the reported
 * total.
 */
package com.belrofen.video.module.home.ip.ui.topic.main

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.common.databinding.ListBottomItemBinding
import com.belrofen.video.module.common.entity.PaginationEntity
import com.belrofen.video.module.common.entity.TopicListEntity
import com.belrofen.video.module.common.extensions.app
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.belrofen.video.module.home.ip.databinding.ItemListTopicMainListBinding
import com.ws.libs.app.R

/**
 * fetchMore is called from onBindViewHolder, so it runs on every bind of the trigger row,
 * including rebinds of that same row.
 */
internal class TopicMainListAdapter(
    private val isFromSearch: Boolean,
    private val fetchMore: () -> Unit,
) : ListAdapter<TopicListEntity, RecyclerView.ViewHolder>() {

    /**
     * View types. FOOTER is always the single last row, at position currentList.size.
     */
    companion object {
        const val FOOTER = 0

        const val LIST = 1
    }

    /**
     * Set by the caller after each page. When null, the checks below fall back to per_page 20,
     * page 1 and total 0.
     */
    var pagination: PaginationEntity? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 30 items the trigger is position 27. position > 0 means a list of three or fewer
        // items never triggers a fetch.
        if (currentList.size - 3 == position && position > 0) {
            if (isFromSearch) {
                // 搜索结果每页20条，最多加载到第20页
                val per = pagination?.per_page ?: 20
                // Search loads more only while pages are full (20 per page) and the page is
                // below 20. A short page means there is nothing left.
                if (per == 20) {
                    // Page 19 still fetches; once page reaches 20, no more requests are made.
                    val isLessPage20 = (pagination?.page ?: 1) < 20
                    if (isLessPage20) {
                        fetchMore()
                    }
                }
            }
            if (!isFromSearch) {
                // A null pagination gives total 0, so nothing is fetched. With a total of 50 and
                // 30 items loaded, it fetches.
                val total = pagination?.total ?: 0
                if (total > currentList.size) {
                    fetchMore()
                }
            }
        }
        if (holder is FooterViewHolder) {
            holder.bind(pagination, currentList, isFromSearch)
        } else if (holder is ListViewHolder) {
            // Guards against a list position that no longer exists in currentList.
            val item = currentList.getOrNull(position) ?: return
            holder.bind(position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == FOOTER) {
            val binding = ListBottomItemBinding.inflate(inflater, parent, false)
            FooterViewHolder(binding)
        } else {
            val binding = ItemListTopicMainListBinding.inflate(inflater, parent, false)
            ListViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // The footer row is counted even when the list is empty.
        return currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == currentList.size) FOOTER else LIST
    }

    class FooterViewHolder(private val binding: ListBottomItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(pagination: PaginationEntity?, list: List<TopicListEntity>, isFromSearch: Boolean) {
            // An empty list is never the end, so the footer shows the spinner until the first
            // items arrive.
            val isEnd = if (isFromSearch) {
                // 搜索：不满一页或已到第20页即为到底
                list.isNotEmpty() && ((pagination?.per_page ?: 20) < 20 || pagination?.page == 20)
            } else {
                // Ends only when the size equals total exactly; a list longer than total keeps the
                // spinner.
                list.isNotEmpty() && (pagination?.total ?: 0) == list.size
            }
            binding.llEnd.visibility = if (isEnd) View.VISIBLE else View.GONE
            binding.loadingView.apply {
                if (isEnd) hide() else show()
            }
        }
    }

    class ListViewHolder(private val binding: ItemListTopicMainListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, entity: TopicListEntity) {

            // A hotIndex from the entity takes priority over the one-based position rank.
            binding.tvIndex.text = (entity.hotIndex ?: (position + 1)).toString()

            // 前三排名才有背景色
            if (position < 3) {
                binding.tvIndex.setTextColor(app.resources.getColor(R.color.white))

                val drawable = app.resources.getDrawable(com.belrofen.video.module.home.ip.R.drawable.ic24_topic_hot_top)
                // Position 0 falls through to the else branch, so each of the top three rows gets
                // its own tint.
                drawable.setColorFilter(
                    when (position) {
                        1 -> Color.parseColor("#7D70FF")
                        2 -> Color.parseColor("#ED9F43")
                        else -> Color.parseColor("#FF6940")
                    },
                    PorterDuff.Mode.SRC_IN
                )
                ViewBackgroundHelper.setBackgroundDrawable(binding.tvIndex, drawable)
            } else {
                // Holders are recycled, so this branch must reset the colour and clear the
                // background. Without it, a row below the top three could keep a tinted badge.
                binding.tvIndex.setTextColor(app.resources.getColor(com.belrofen.video.module.common.R.color.darkTextIconTertiary))
                ViewBackgroundHelper.setBackgroundDrawable(binding.tvIndex, null)
            }

            // A null title shows as empty text instead of leaving the old text in a recycled row.
            binding.tvContent.text = entity.title ?: ""
        }
    }
}
