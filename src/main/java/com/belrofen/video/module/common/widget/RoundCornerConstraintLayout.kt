/*
 * Clips this ConstraintLayout, including its background and children, to a rounded rectangle. The
 * constructor reads the corner settings once. onSizeChanged rebuilds the rounded path from them,
 * and draw clips to that path before anything is painted, so the path follows the current size.
 */
package com.belrofen.video.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrofen.video.module.common.R

/**
 * 自定义圆角布局
 */
class RoundCornerConstraintLayout(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val path = Path()
    private val rect = RectF()
    /**
     * Corner radius in pixels, read from psCorners; 0 gives square corners.
     */
    private var cornerSize: Float = 0f
    private var isTopNormal: Boolean = false
    private var isBottomNormal: Boolean = false

    init {
        val theme = context.theme
        val typedArray = theme.obtainStyledAttributes(attrs, R.styleable.RoundCornerConstraintLayout, 0, 0)
        cornerSize = typedArray.getDimension(R.styleable.RoundCornerConstraintLayout_psCorners, 0f)
        isTopNormal = typedArray.getBoolean(R.styleable.RoundCornerConstraintLayout_psTopNormal, false)
        isBottomNormal = typedArray.getBoolean(R.styleable.RoundCornerConstraintLayout_psBottomNormal, false)
        typedArray.recycle()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Clipping in draw rather than onDraw also cuts off the children and the background.
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // A radii array lists x, y pairs for top-left, top-right, bottom-right and bottom-left. So
        // isTopNormal rounds only the top two corners and isBottomNormal only the bottom two. With
        // both flags set, both shapes go into one path and the clip covers both shapes together.
        if (isTopNormal || isBottomNormal) {
            if (isTopNormal) {
                val corner = floatArrayOf(cornerSize, cornerSize, cornerSize, cornerSize, 0f, 0f, 0f, 0f)
                path.addRoundRect(rect, corner, Path.Direction.CW)
            }
            if (isBottomNormal) {
                val corner = floatArrayOf(0f, 0f, 0f, 0f, cornerSize, cornerSize, cornerSize, cornerSize)
                path.addRoundRect(rect, corner, Path.Direction.CW)
            }
        } else {
            // With neither flag set, all four corners use cornerSize.
            path.addRoundRect(rect, cornerSize, cornerSize, Path.Direction.CW)
        }
    }
}
