/*
 * A Glide BitmapTransformation that rounds the corners of the whole bitmap with a radius fixed at
 * construction. transform draws the source through a clamped BitmapShader onto a pooled ARGB_8888
 * bitmap of the same size. outWidth and outHeight are never read, so nothing is scaled or cropped.
 * The radius is part of the disk cache key, so each radius is cached apart.
 */
package com.belrofen.video.module.common.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

class GlideRoundImage : BitmapTransformation {

        /**
         * The corner radius in pixels used by this instance.
         */
        private var radius = 0f

        private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
            if (source == null) return null

            val output = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()
            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            val rectF = RectF(
                /* left = */ 0f,
                /* top = */ 0f,
                /* right = */ source.width.toFloat(),
                /* bottom = */ source.height.toFloat()
            )
            // The rounded rectangle covers the full bounds, so only the corners outside the curve
            // are left undrawn, and the ARGB_8888 output keeps that transparency.
            canvas.drawRoundRect(rectF, radius, radius, paint)

            return output
        }


    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return roundCrop(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For a radius of 12f, the key string is the class name followed by "12.0".
        messageDigest.update((javaClass.name + radius).toByteArray(Charsets.UTF_8))
    }

    /**
     * @param context
     * @param dp      图片圆角值
     */
    constructor(context: Context?, dp: Int) : super() {
        // The system display density is used and the context is never read; for example, a dp of 4
        // at density 3.0 gives a radius of 12 px.
        radius = Resources.getSystem().displayMetrics.density * dp
    }

    constructor(context: Context?) : this(context, 4)

    /**
     * The radius is rounded here, so radii of 12.4 and 12.0 share an id, although their disk cache
     * keys differ.
     */
    fun getId(): String {
        return javaClass.name + radius.roundToInt()
    }
}
