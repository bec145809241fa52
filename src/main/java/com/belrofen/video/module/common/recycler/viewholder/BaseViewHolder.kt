package com.belrofen.video.module.common.recycler.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.R

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** The holder of a paged list's footer row, the list-end line. */
fun ViewGroup.createPageFooterViewHolder(): BaseViewHolder =
    BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_list_end, this, false))
