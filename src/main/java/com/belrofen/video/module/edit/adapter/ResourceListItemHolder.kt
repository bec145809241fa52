/*
 * Holds one resource row's views and the node it shows. bindUI sets the border, the VIP badge, a
 * title for avatar items only, and a rounded thumbnail, then shows the current download progress.
 * The adapter reads resourceNode to route pack callbacks here, and it calls updateProgress and
 * ompPackFinish as a download advances or ends.
 */
package com.belrofen.video.module.edit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrofen.video.module.common.omp.OmpPackMgr
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.widget.RoundProgressBar
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.dp

class ResourceListItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivThumb: ImageView = view.findViewById(R.id.ivThumb)
    val vwBorder: View = view.findViewById(R.id.vwBorder)
    val progressBar: RoundProgressBar = view.findViewById(R.id.progressBar)
    val ivVip: ImageView = view.findViewById(R.id.ivVip)
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)

    /**
     * Set by bindUI; the adapter compares its id with callback pack ids, so a recycled holder
     * matches only its latest node.
     */
    var resourceNode: ResourceNode? = null

    /**
     * Resets the bar to 0 as well as hiding it, so a later reuse does not show stale progress.
     */
    fun ompPackFinish() {
        progressBar.visibility = View.GONE
        progressBar.setProgress(0F)
    }

    fun bindUI(resNode: ResourceNode, selected: Boolean) {
        resourceNode = resNode

        // A null progress from OmpPackMgr hides the bar; any number shows it at that value.
        val progress = OmpPackMgr.getProgress(resNode.id ?: -1)
        updateProgress(progress)

        if (selected) {
            vwBorder.visibility = View.VISIBLE
        } else {
            vwBorder.visibility = View.GONE
        }

        if (OmpResource.isVip(resNode.sale_mode)) {
            ivVip.visibility = View.VISIBLE
        } else {
            ivVip.visibility = View.GONE
        }

        if (resNode.type == ResourceType.AVATAR.value) {
            tvTitle.text = resNode.title
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }

        // The thumbnail is center-cropped first and then given 11dp rounded corners.
        Glide.with(itemView.context)
            .asBitmap()
            .load(resNode.thumbnail_url)
            .transform(CenterCrop(), RoundedCorners(11.dp))
            .into(ivThumb)
    }

    /**
     * A null progress hides the bar and sets it to 0; a non-null value shows it at that value.
     */
    fun updateProgress(progress: Float?) {
        if (progress != null) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
        progressBar.setProgress(progress ?: 0F)
    }
}
