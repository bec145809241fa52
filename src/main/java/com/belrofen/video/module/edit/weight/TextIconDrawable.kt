/*
 * Draws the background bitmap stretched over the bounds at the view's scale. It then scales the
 * canvas by the inverse of setScale's values about the centre, and draws the icon at its intrinsic
 * size with the text centred below it, the pair centred vertically. setAlpha and setColorFilter
 * reach only the text paint.
 */
package com.belrofen.video.module.edit.weight

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A state overlay for a layer view: an optional background bitmap filling the bounds, an icon and a
 * line of text below it, centred. setScale takes the view's scale so the icon and text keep their
 * on-screen size while the view is scaled.
 */
class TextIconDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val dst = Rect()
    private var icon: Drawable? = null
    private var text: String = ""
    private var bgBitmap: Bitmap? = null
    private var scaleX = 1f
    private var scaleY = 1f

    fun setDrawable(drawable: Drawable?) {
        icon = drawable
        invalidateSelf()
    }

    fun setText(text: String) {
        this.text = text
        invalidateSelf()
    }

    fun setTextSize(size: Float) {
        paint.textSize = size
        invalidateSelf()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    fun setBgBitmap(bitmap: Bitmap?) {
        bgBitmap = bitmap
        invalidateSelf()
    }

    fun setScale(scaleX: Float, scaleY: Float) {
        // A zero scale is stored as 1, so the inverse scale in draw never divides by zero.
        this.scaleX = if (scaleX == 0f) 1f else scaleX
        this.scaleY = if (scaleY == 0f) 1f else scaleY
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        bgBitmap?.let { canvas.drawBitmap(it, null, b, bitmapPaint) }
        canvas.save()
        // This undoes the view's scale: a view scaled by 2 gives a canvas scale of 0.5, so the
        // icon and text appear at their unscaled size.
        canvas.scale(1f / scaleX, 1f / scaleY, b.exactCenterX(), b.exactCenterY())
        val iconHeight = icon?.intrinsicHeight?.coerceAtLeast(0) ?: 0
        // The text reserves 1.5 times the text size, and its baseline sits 1.2 text sizes below
        // the icon.
        val textHeight = if (text.isEmpty()) 0f else paint.textSize * 1.5f
        // This centres the icon and text together. With a centre y of 100, a 40px icon and 20px
        // text, the block is 70px tall, so the icon spans 65 to 105 and the baseline sits at 129.
        var top = b.exactCenterY() - (iconHeight + textHeight) / 2
        icon?.let {
            val w = it.intrinsicWidth.coerceAtLeast(0)
            val left = (b.exactCenterX() - w / 2f).toInt()
            dst.set(left, top.toInt(), left + w, top.toInt() + iconHeight)
            it.bounds = dst
            it.draw(canvas)
            top += iconHeight
        }
        if (text.isNotEmpty()) canvas.drawText(text, b.exactCenterX(), top + paint.textSize * 1.2f, paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
