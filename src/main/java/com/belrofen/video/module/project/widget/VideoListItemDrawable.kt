/*
 * Draws a placeholder for a video list item by filling the canvas with a fixed tint and centering
 * one fixed-size icon on it. The icon depends on the isError and isIllegal flags, and each icon
 * loads lazily on the first draw that needs it.
 */
package com.belrofen.video.module.project.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp

class VideoListItemDrawable(context: Context) : Drawable() {

    /**
     * Shows the illicit icon only while isError is false; draw reads this flag on every call.
     */
    var isIllegal = false

    var isError = false

    /**
     * Size in pixels from getDp, used as the icon's bounds whatever the drawable's own size is.
     */
    private val iconWidth = 48.getDp()

    private val iconHeight = 48.getDp()

    private val iconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic48_common_photo_empty)
    }

    private val errorDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic48_pic_video_error)
    }

    private val illegalDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic48_pic_illicit)
    }

    override fun draw(canvas: Canvas) {
        // Saved so that the translation below does not carry over to later drawing on the same
        // canvas.
        canvas.save()
        // Error is checked first, so when both flags are set the error icon wins.
        val drawable = when {
            isError -> errorDrawable
            isIllegal -> illegalDrawable
            else -> iconDrawable
        }
        drawable?.setBounds(0, 0, iconWidth, iconHeight)
        canvas.drawColor(0x1fffffff)
        // Centers the icon. With 240 px bounds and a 144 px icon, the x offset is 48. Bounds
        // smaller than the icon give a negative offset.
        canvas.translate(
            (bounds.width() - iconWidth) / 2f, (bounds.height() - iconHeight) / 2f
        )
        drawable?.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(i: Int) {
        // ignore
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // ignore
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
