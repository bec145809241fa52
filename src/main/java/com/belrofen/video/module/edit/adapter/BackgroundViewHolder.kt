/*
 * Binds background resource items with thumbnails shaped for the project orientation passed in as
 * hor. initViewHolder wires the base class's view references. tvTransparent is looked up in the
 * constructor so that BackgroundPageAdapter can toggle it. loadThumb picks 16:9 placeholder and
 * error drawables for horizontal projects and 9:16 otherwise. It then loads through Glide, with
 * the center-crop from getTransform applied to bitmaps and animated WebP alike.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.corners

class BackgroundViewHolder(itemView: View, private val hor: Boolean) : ResourceViewHolder(itemView) {
    /**
     * Both item layouts must contain tvTransparent, because a missing view fails this non-null
     * property when the holder is built.
     */
    val tvTransparent: View = itemView.findViewById(R.id.tvTransparent)

    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        progressBar = view.findViewById(R.id.progressBar)
        ivVip = view.findViewById(R.id.ivVip)
    }

    override fun loadThumb(context: Context, res: ResourceNode) {
        // A null ivThumb skips loading entirely.
        ivThumb?.run {
            corners()
            // For example, hor true selects the 16:9 loading and error cards, and hor false
            // selects the 9:16 ones.
            val loadingId = if (hor) {
                com.belrofen.video.module.res.R.drawable.bg_card_loading_16_9
            } else {
                com.belrofen.video.module.res.R.drawable.bg_card_loading_9_16
            }
            val errorId = if (hor) {
                com.belrofen.video.module.res.R.drawable.bg_card_error_16_9
            } else {
                com.belrofen.video.module.res.R.drawable.bg_card_error_9_16
            }
            val transform = getTransform()
            Glide.with(context)
                .load(res.thumbUrl())
                .optionalTransform(transform)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transform))
                .placeholder(loadingId)
                .error(errorId)
                .into(this)
        }
    }

    override fun getTransform(): Transformation<Bitmap> {
        return MultiTransformation<Bitmap>(
            CenterCrop()
        )
    }
}
