/*
 * Holds either one row or none, and shows a static footer layout; setShowEnd switches between the
 * two.
 */
package com.belrofen.video.module.common.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.databinding.LayoutListEndBinding

/** The "end of the list" footer, shown once the last page is in. */
class ListEndAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var showEnd = false

    @SuppressLint("NotifyDataSetChanged")
    fun setShowEnd(show: Boolean) {
        // Setting the current value again returns early and causes no redraw.
        if (show == showEnd) return
        showEnd = show
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (showEnd) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutListEndBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

    /**
     * The footer carries no data, so binding does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
