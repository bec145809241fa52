package com.belrofen.video.module.edit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.databinding.ItemMusicNetworkBinding

class MusicNetworkListAdapter(
    private val interaction: Interaction? = null
) : RecyclerView.Adapter<MusicListViewHolder>() {

    companion object {
        const val STATE_CHANGEd = "state_change"
    }

    private val dataList = mutableListOf<ResourceNode>()

    /**
     * Appends to the end, so the inserted range starts at the old size, e.g. 20 held plus 10 new
     * notifies positions 20 to 29.
     */
    fun insertDataList(list: List<ResourceNode>) {
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setDataList(list: List<ResourceNode>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicListViewHolder {
        return MusicListViewHolder(
            ItemMusicNetworkBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), interaction
        )
    }

    override fun onBindViewHolder(holder: MusicListViewHolder, position: Int) {
        holder.bindUI(dataList[position])
    }

    override fun onBindViewHolder(
        holder: MusicListViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads[0].toString() == STATE_CHANGEd) {
            holder.handlePlayState()
            holder.handleState()
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
