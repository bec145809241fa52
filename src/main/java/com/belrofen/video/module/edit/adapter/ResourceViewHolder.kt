/*
 * Base holder for one resource row; subclasses find their views in initViewHolder and supply the
 * thumbnail transform. bindUI sets the title, selection border, VIP badge and download progress
 * from a ResourceNode, then loads the thumbnail with Glide, using one transform for both static
 * bitmaps and animated WebP. The adapter calls updateProgress and ompPackFinish on the holder it
 * finds for a downloading resource id.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.Transformation
import com.belrofen.video.module.common.omp.OmpPackMgr
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.widget.RoundProgressBar

abstract class ResourceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var resourceNode: ResourceNode? = null
    var ivThumb: ImageView? = null
    var ivVip: ImageView? = null
    var ivNone: ImageView? = null
    var tvTitle: TextView? = null
    var progressBar: RoundProgressBar? = null
    var vwBorder: View? = null

    init {
        // This runs before any subclass constructor, so an override must not rely on the
        // subclass's own properties, which are not initialized yet.
        initViewHolder(view)
    }

    abstract fun initViewHolder(view: View)

    fun bindUI(
        context: Context,
        res: ResourceNode,
        position: Int,
        isSelected: Boolean
    ) {
        this.resourceNode = res
        tvTitle?.text = res.title
        vwBorder?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        // Only the row at position 0 shows ivNone.
        ivNone?.visibility = if (position == 0) View.VISIBLE else View.GONE
        ivVip?.visibility =
            if (OmpResource.isVip(res.sale_mode)) View.VISIBLE else View.GONE
        // A null id is looked up as 0.
        val progress = OmpPackMgr.getProgress(res.id ?: 0)

        updateProgress(progress)

        // With no thumbnail URL, any pending load is cleared and ivThumb is emptied.
        if (res.thumbnail_url.isNullOrEmpty()) {
            ivThumb?.let {
                Glide.with(context).clear(it)
                it.setImageDrawable(null)
            }
            return
        }
        loadThumb(context, res)
    }

    /**
     * optionalTransform leaves images unchanged if the transform cannot apply to them, and the
     * WebP variant keeps animated thumbnails animated while transforming them.
     */
    open fun loadThumb(context: Context, res: ResourceNode) {
        ivThumb?.let {
            val transform = getTransform()
            Glide.with(context)
                .load(res.thumbUrl())
                .optionalTransform(transform)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(transform)
                )
                .into(it)
        }
    }

    abstract fun getTransform(): Transformation<Bitmap>

    /**
     * A null progress hides the bar. Otherwise the fraction is scaled by 100, so 0.42 shows 42.
     */
    fun updateProgress(progress: Float?) {
        progressBar?.visibility = if (progress != null) View.VISIBLE else View.GONE
        progressBar?.setProgress((progress ?: 0f) * 100)
    }

    /**
     * Hides and resets the bar whether the fetch succeeded or failed.
     */
    fun ompPackFinish() {
        progressBar?.visibility = View.GONE
        progressBar?.setProgress(0f)
    }
}
