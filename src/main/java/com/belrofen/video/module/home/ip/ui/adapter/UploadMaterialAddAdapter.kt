/*
 * Supplies exactly one add row, and taps on it call onAddItemClick; the view holder is an
 * anonymous class because the row keeps no bound data.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.home.ip.databinding.ItemUploadMaterialAddBinding

class UploadMaterialAddAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            ItemUploadMaterialAddBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        ) {}
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The property is read when the row is tapped, so assigning onAddItemClick after binding
        // still works.
        holder.itemView.setOnClickListener {
            onAddItemClick()
        }
    }

    var onAddItemClick: () -> Unit = {}
}
