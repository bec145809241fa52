package com.belrofen.video.module.common.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/** Scales its picture to fill the view, keeping the ratio, and shows the picture's top (crops the bottom). */
class ScaleAspectFillTopImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        val d = drawable ?: return changed
        if (d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            val viewWidth = (width - paddingLeft - paddingRight).toFloat()
            val viewHeight = (height - paddingTop - paddingBottom).toFloat()
            val scale = max(viewWidth / d.intrinsicWidth, viewHeight / d.intrinsicHeight)
            imageMatrix = Matrix().apply {
                setScale(scale, scale)
                postTranslate((viewWidth - d.intrinsicWidth * scale) / 2, 0f)
            }
        }
        return changed
    }
}
