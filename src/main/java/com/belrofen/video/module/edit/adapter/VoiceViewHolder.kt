/*
 * Shows a voice resource's thumbnail as a circle by overriding the hooks of ResourceViewHolder.
 * initViewHolder fills the inherited view fields that loadThumb then reads. loadThumb rounds the
 * view's corners and starts a Glide load that crops both still images and animated WebP with the
 * same transformation from getTransform.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class VoiceViewHolder(view: View) : ResourceViewHolder(view) {
    val ivPlay: ImageView = view.findViewById(R.id.ivPlay)
    val ivLoading: ImageView = view.findViewById(R.id.ivLoading)
    val lyVoice: ConstraintLayout = view.findViewById(R.id.lyVoice)
    /**
     * Nullable, so a layout without tvDesc yields null here instead of failing.
     */
    val tvDesc: TextView? = view.findViewById(R.id.tvDesc)

    override fun initViewHolder(view: View) {
        ivThumb = view.findViewById(R.id.ivThumb)
        vwBorder = view.findViewById(R.id.vwBorder)
        progressBar = view.findViewById(R.id.progressBar)
        ivVip = view.findViewById(R.id.ivVip)
        tvTitle = view.findViewById(R.id.tvTitle)
    }

    override fun loadThumb(context: Context, res: ResourceNode) {
        // If the layout has no ivThumb, nothing is loaded.
        ivThumb?.let {
            // Converts 30 dp to pixels as a float and rounds the view itself, separately from the
            // image crop.
            val radius = 30.getDpf()
            it.corners(radius)
            val transform = getTransform()
            val glide =
                Glide.with(context)
                    .load(res.thumbUrl())
                    .optionalTransform(transform)
            // The bitmap transform is wrapped for WebpDrawable so animated WebP frames are
            // circle-cropped too; being optional, types Glide cannot transform are shown uncropped
            // rather than failing.
            glide.optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(transform)
            )
                .placeholder(com.belrofen.video.module.res.R.drawable.bg_avatar_loading)
                .error(com.belrofen.video.module.res.R.drawable.bg_avatar_loading_error)
                .into(it)
        }
    }

    /**
     * A MultiTransformation holding only CircleCrop, so the result is a circular crop.
     */
    override fun getTransform(): Transformation<Bitmap> {
        return MultiTransformation<Bitmap>(CircleCrop())
    }
}
