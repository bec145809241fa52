/*
 * Shows an image clipped to a rounded rectangle, with a translucent mask, a centred percentage
 * label and a rounded-rectangle border that fills clockwise as progress grows. Each onDraw clips
 * and draws the image, then the mask and text, then the full grey track, then the coloured part of
 * it. drawProgress and drawProgressBackground share one Path, and each resets it first. The track
 * length is worked out in onSizeChanged, and drawProgress turns the 0–100 progress into a length
 * along that track. animateToProgress moves progress upward with a ValueAnimator, and
 * setImageDrawable resizes the view's height to the image's aspect ratio, with an optional
 * animation.
 */
package com.belrofen.video.module.edit.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import kotlin.math.roundToInt

class ProgressImageView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    // Stroke paint for both the track and the progress line; its colour is set again just before
    // each path is drawn.
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Fill paint used in turn for the mask rectangle and the label, with its colour switched
    // between the two.
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Reused scratch path: the clip shape in onDraw, the track and the progress line each reset
    // and rebuild it, so the order of calls in onDraw matters.
    private val path = Path()
    private val progressAnimator = ValueAnimator()

    // Highest value requested through animateToProgress; requests lower than or equal to it are
    // ignored, so that method never animates the bar backward.
    private var currentProgress = 0

    // Full perimeter length of the track, set in onSizeChanged; it is zero until the view is first
    // sized, so any progress maps to a length of zero before then.
    private var totalLength = 0f
    // Percent shown by the label and the progress line; the setter does not clamp, so values above
    // 100 still draw one full loop (every segment is capped) while the label shows the raw number.
    var progress = 0
        set(value) {
            field = value; invalidate()
        }
    var progressBackgroundColor = Color.parseColor("#9B9B9B")
        set(value) {
            field = value; invalidate()
        }
    var progressColor = Color.parseColor("#FF6940")
        set(value) {
            field = value; invalidate()
        }
    // Half the stroke width; every edge is inset by it so that a stroke centred on the outline
    // stays inside the view.
    private var halfProgressSize = 2f
    // Stroke width in pixels; setting it keeps halfProgressSize and the paint in step.
    var progressSize = 4f
        set(value) {
            field = value
            halfProgressSize = value / 2
            paint.strokeWidth = value
            invalidate()
        }
    // Corner radius in pixels, shared by the clip, the mask and both strokes.
    var radius = 8
        set(value) {
            field = value
            invalidate()
        }
    var maskColor: Int = Color.parseColor("#80000000")
        set(value) {
            field = value; invalidate()
        }
    var textSize = 16f
        set(value) {
            field = value; maskPaint.textSize = value; invalidate()
        }
    var textColor = Color.WHITE
        set(value) {
            field = value; invalidate()
        }

    // When true, setImageDrawable animates a height change over 500 ms instead of applying it at
    // once.
    var enableAnim = false

    init {
        paint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressSize
            style = Paint.Style.STROKE
            color = progressColor
        }

        maskPaint.apply {
            textSize = this@ProgressImageView.textSize
            color = maskColor
            style = Paint.Style.FILL
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
        }
    }

    // Fills the inset rounded rectangle with maskColor over the image, then draws progress as "N%"
    // centred on it.
    private fun drawMask(canvas: Canvas) {
        maskPaint.color = maskColor
        canvas.drawRoundRect(
            halfProgressSize,
            halfProgressSize,
            measuredWidth - halfProgressSize,
            measuredHeight - halfProgressSize,
            radius.toFloat(), radius.toFloat(), maskPaint
        )


        maskPaint.color = textColor
        val text = "$progress%"
        val fontMetrics: Paint.FontMetrics = maskPaint.fontMetrics
        // Offset from the vertical centre of the text box to its baseline. For example, top -20
        // and bottom 5 give 25/2 - 5 = 7.5, so the baseline sits 7.5 px below the view's middle
        // and the glyphs come out centred.
        val distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        val baseline: Float = measuredHeight.toFloat() / 2 + distance
        canvas.drawText(text, measuredWidth / 2f, baseline, maskPaint)
    }

    // Walks the track clockwise from the end of the top-left corner and adds each piece only while
    // the wanted length reaches it: top edge, top-right arc, right edge, bottom-right arc, bottom
    // edge, bottom-left arc, left edge, top-left arc. Each arc sweeps min(remaining / arcLength *
    // 90, 90) degrees and each edge covers min(edge, remaining), so only the last piece reached is
    // partial.
    private fun drawProgress(canvas: Canvas) {
        if (progress == 0) return

        // Straight parts of each edge and one quarter-circle corner. For example, a 200x100 view
        // with progressSize 4 and radius 8 gives straightWidth 180, straightHeight 80 and
        // arcLength about 12.57.
        val straightWidth = measuredWidth - 2 * (halfProgressSize + radius)
        val straightHeight = measuredHeight - 2 * (halfProgressSize + radius)
        val arcLength = (Math.PI * radius / 2).toFloat()
        // With the example sizes, totalLength is about 570.3, so progress 40 gives about 228.1:
        // the whole top edge (180), the whole top-right arc, then 35.5 px down the right edge.
        val maxLength = progress * totalLength / 100
        path.reset()

        if (maxLength >= 0) {
            path.moveTo(1f * (radius + halfProgressSize), 1f * halfProgressSize)
            val drawLength = straightWidth.coerceAtMost(maxLength)
            path.rLineTo(drawLength, 0f)
        }

        if (maxLength >= straightWidth) {
            val remainingLength = maxLength - straightWidth
            val sweepAngle = (remainingLength / arcLength) * 90f
            val drawAngle = min(sweepAngle, 90f)
            // forceMoveTo false joins the arc to the current point; the top edge ends exactly
            // where the arc starts, so no extra segment shows.
            path.arcTo(
                measuredWidth - halfProgressSize - radius * 2, 1f * halfProgressSize,
                measuredWidth.toFloat() - halfProgressSize,
                halfProgressSize + radius * 2,
                -90f, drawAngle, false
            )
        }


        if (maxLength >= straightWidth + arcLength) {
            val remainingLength = maxLength - straightWidth - arcLength
            val drawLength = straightHeight.coerceAtMost(remainingLength)
            path.rLineTo(0f, drawLength)
        }

        if (maxLength >= straightWidth + arcLength + straightHeight) {
            val remainingLength = maxLength - straightWidth - arcLength - straightHeight
            val sweepAngle = (remainingLength / arcLength) * 90f
            val drawAngle = min(sweepAngle, 90f)
            path.arcTo(
                measuredWidth - halfProgressSize - radius * 2,
                measuredHeight - halfProgressSize - radius * 2,
                measuredWidth.toFloat() - halfProgressSize,
                measuredHeight.toFloat() - halfProgressSize,
                0f, drawAngle, false
            )
        }

        if (maxLength >= straightWidth + arcLength + straightHeight + arcLength) {
            val remainingLength =
                maxLength - straightWidth - arcLength - straightHeight - arcLength
            val drawLength = straightWidth.coerceAtMost(remainingLength)
            path.rLineTo(-drawLength, 0f)
        }

        // Each threshold is the running sum of the pieces before it, in the same order as the
        // walk.
        if (maxLength >= 2 * straightWidth + 2 * arcLength + straightHeight) {
            val remainingLength =
                maxLength - straightWidth - arcLength - straightHeight - arcLength - straightWidth
            val sweepAngle = (remainingLength / arcLength) * 90f
            val drawAngle = min(sweepAngle, 90f)
            path.arcTo(
                1f * halfProgressSize, measuredHeight - halfProgressSize - radius * 2,
                halfProgressSize + radius * 2,
                measuredHeight.toFloat() - halfProgressSize,
                90f, drawAngle, false
            )
        }

        if (maxLength >= 2 * straightWidth + 3 * arcLength + straightHeight) {
            val remainingLength =
                maxLength - straightWidth - arcLength - straightHeight - arcLength - straightWidth - arcLength
            val drawLength = straightHeight.coerceAtMost(remainingLength)
            path.rLineTo(0f, -drawLength)
        }

        if (maxLength >= 2 * straightWidth + 3 * arcLength + 2 * straightHeight) {
            val remainingLength =
                maxLength - straightWidth - arcLength - straightHeight - arcLength - straightWidth - arcLength - straightHeight
            val sweepAngle = (remainingLength / arcLength) * 90f
            val drawAngle = min(sweepAngle, 90f)
            path.arcTo(
                halfProgressSize, 1f * halfProgressSize,
                halfProgressSize + radius * 2,
                halfProgressSize + radius * 2,
                180f, drawAngle, false
            )
        }

        paint.color = progressColor
        canvas.drawPath(path, paint)
    }

    // Builds the whole outline in the same clockwise order as drawProgress, with full 90-degree
    // corners, and strokes it in progressBackgroundColor so that the progress line is drawn over
    // it.
    private fun drawProgressBackground(canvas: Canvas) {
        path.reset()
        path.apply {
            moveTo(radius + halfProgressSize, 1f * halfProgressSize)
            lineTo(measuredWidth - halfProgressSize - radius, 1f * halfProgressSize)
            arcTo(
                measuredWidth - halfProgressSize - radius * 2, 1f * halfProgressSize,
                measuredWidth.toFloat() - halfProgressSize,
                halfProgressSize + radius * 2,
                -90f, 90f, false
            )

            lineTo(
                measuredWidth.toFloat() - halfProgressSize,
                measuredHeight - halfProgressSize - radius
            )
            arcTo(
                measuredWidth - halfProgressSize - radius * 2,
                measuredHeight - halfProgressSize - radius * 2,
                measuredWidth.toFloat() - halfProgressSize,
                measuredHeight.toFloat() - halfProgressSize,
                0f, 90f, false
            )

            lineTo(radius + halfProgressSize, measuredHeight.toFloat() - halfProgressSize)
            arcTo(
                1f * halfProgressSize,
                measuredHeight - halfProgressSize - radius * 2,
                halfProgressSize + radius * 2,
                measuredHeight.toFloat() - halfProgressSize,
                90f, 90f, false
            )

            lineTo(1f * halfProgressSize, radius + halfProgressSize)
            arcTo(
                1f * halfProgressSize, 1f * halfProgressSize,
                halfProgressSize + radius * 2,
                halfProgressSize + radius * 2,
                180f, 90f, false
            )
        }
        paint.color = progressBackgroundColor
        canvas.drawPath(path, paint)
    }

    // Animates progress from its shown value to value (capped at 100) over 500 ms with
    // ease-in-out. A running animation is cancelled and the new one starts from wherever progress
    // stopped. The update listener is replaced each time, so only one listener writes progress.
    fun animateToProgress(value: Int) {
        if (value > currentProgress) {
            currentProgress = value

            if (progressAnimator.isRunning) {
                progressAnimator.cancel()
            }

            progressAnimator.setIntValues(
                progress,
                min(value, 100)
            )
            progressAnimator.duration = 500
            progressAnimator.interpolator = AccelerateDecelerateInterpolator()
            progressAnimator.removeAllUpdateListeners()
            progressAnimator.addUpdateListener { animation ->
                progress = animation.animatedValue as Int
            }
            progressAnimator.start()
        }
    }

    // Cancels both the height animator and the progress animator so their listeners stop updating
    // the detached view.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator?.isStarted == true || animator?.isRunning == true) {
            animator?.cancel()
        }

        if (progressAnimator.isStarted || progressAnimator.isRunning) {
            progressAnimator.cancel()
        }
    }

    // Clips only the image to the inset rounded rectangle; restore comes before the mask and
    // strokes so the outer half of each stroke is not cut off.
    override fun onDraw(canvas: Canvas) {
        canvas.save()

        path.reset()
        path.addRoundRect(
            halfProgressSize,
            halfProgressSize,
            measuredWidth - halfProgressSize,
            measuredHeight - halfProgressSize,
            radius.toFloat(),
            radius.toFloat(),
            Path.Direction.CCW
        )

        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
        drawMask(canvas)
        drawProgressBackground(canvas)
        drawProgress(canvas)
    }

    // Caches the track perimeter for drawProgress as two straight widths, two straight heights and
    // four quarter arcs, using radius and progressSize as they are at this moment.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val straightWidth = measuredWidth - 2 * (halfProgressSize + radius)
        val straightHeight = measuredHeight - 2 * (halfProgressSize + radius)
        val arcLength = (Math.PI * radius / 2).toFloat()
        totalLength = 2 * straightWidth + 4 * arcLength + 2 * straightHeight
    }

    // Height animator started by setImageDrawable; it is kept so that a new image can cancel the
    // old animation and detaching can stop it.
    private var animator: ValueAnimator? = null

    // Resizes the view's height so the image keeps its aspect ratio at the current width, capped
    // at maxHeight. It is skipped for a null or zero-sized drawable and before the view has been
    // measured, which also avoids dividing by a zero width.
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) {
            return
        }

        if (measuredWidth == 0 || measuredHeight == 0) return

        // For example, a 1080x1920 image in a 540 px wide view gives scale 2 and newHeight 960.
        val scale = drawable.intrinsicWidth.toFloat() / measuredWidth
        val newHeight = (drawable.intrinsicHeight / scale).roundToInt()

        if (measuredHeight != newHeight) {
            if (enableAnim) {
                animator?.cancel()
                // Starts from the current height; each frame writes layoutParams.height and asks
                // for a new layout.
                animator = ValueAnimator.ofInt(
                    measuredHeight,
                    min(newHeight, maxHeight)
                )
                animator?.apply {
                    duration = 500
                    addUpdateListener {
                        layoutParams.height = it.animatedValue as Int
                        requestLayout()
                        invalidate()
                    }
                }?.start()
            } else {
                layoutParams.height = min(newHeight, maxHeight)
                requestLayout()
                invalidate()
            }
        }
    }
}
