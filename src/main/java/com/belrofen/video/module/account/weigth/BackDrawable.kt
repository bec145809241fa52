/*
 * Paints a solid color over its whole bounds and then draws the wrapped drawable on top, so a
 * transparent foreground gets a filled backdrop (white unless another color is passed). Calls to
 * setAlpha and setColorFilter have no effect on either layer.
 */
package com.belrofen.video.module.account.weigth

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class BackDrawable(
    private val foreground: Drawable,
    private val backColor: Int = Color.WHITE
) : Drawable() {

    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        paint.color = backColor
        paint.style = Paint.Style.FILL
        canvas.save()
        canvas.drawRect(bounds, paint)
        canvas.restore()
        foreground.draw(canvas)
    }

    /**
     * Both overloads pass the bounds on to the wrapped drawable, so it draws over the same
     * rectangle that draw fills with the background.
     */
    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        foreground.bounds = bounds
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        foreground.setBounds(left, top, right, bottom)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
