/*
 * Common base for the local and cloud upload rows, each of which binds an entry together with its
 * delete callback.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.home.ip.entity.IMaterialInfo

abstract class UploadMaterialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindUI(item: IMaterialInfo, onItemDeleteClick: (IMaterialInfo) -> Unit)

    /**
     * Partial-refresh hook; it does nothing unless a subclass overrides it.
     */
    open fun bindUI(item: IMaterialInfo) = Unit
}
