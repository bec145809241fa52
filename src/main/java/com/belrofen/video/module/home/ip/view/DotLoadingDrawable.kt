/*
 * Draws a horizontal row of filled circles in which one dot at a time fades from inactiveColor to
 * activeColor. The size comes from dot radius, spacing, count and paddings, and both the
 * constructor and the dotCount setter set the bounds to that intrinsic size. start() builds one
 * ValueAnimator on first use, which repeats a 300 ms colour fade forever. Each frame stores the
 * blended colour in currentColor, and each repeat moves currentIndex to the next dot, wrapping to
 * the first. draw() reads only these two fields, and stop() ends the animator but keeps it for
 * reuse.
 */
package com.belrofen.video.module.home.ip.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

//加载的画笔
class DotLoadingDrawable(
    val dotRadius: Int,
    val dotSpacing: Int,
    dotCount: Int = 3,
    val paddingStart: Int = 0,
    val paddingEnd: Int = 0,
    val paddingTop: Int = 0,
    val paddingBottom: Int = 0,
    val activeColor: Int = Color.RED,
    val inactiveColor: Int = Color.WHITE
) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null
    /**
     * Index of the dot painted with currentColor. It changes only on an animator repeat, so after
     * dotCount shrinks it can point past the last dot until the next repeat wraps it.
     */
    private var currentIndex = 0
    private var currentColor: Int = inactiveColor

    var dotCount: Int = dotCount
        set(value) {
            if (field != value) {
                field = value
                // Keeps the bounds equal to the intrinsic size for the new count.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                invalidateSelf()
            }
        }

    init {
        paint.color = inactiveColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    override fun draw(canvas: Canvas) {
        val n = dotCount
        for (i in 0 until n) {
            if (i == currentIndex) {
                paint.color = currentColor
            } else {
                paint.color = inactiveColor
            }
            canvas.save()
            // Moves the origin to this dot's centre, one diameter plus spacing per step. With
            // radius 4, spacing 6 and no padding, the centres sit at x = 4, 18 and 32.
            canvas.translate((i * (dotRadius * 2 + dotSpacing) + dotRadius).toFloat() + paddingStart, dotRadius.toFloat() + paddingTop)
            canvas.drawCircle(0f, 0f, dotRadius.toFloat(), paint)
            canvas.restore()
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        // Adds the diameters plus one spacing between each pair. For example, 3 dots of radius 4
        // with spacing 6 give 3*8 + 2*6 = 36, which is the right edge of the last dot that draw()
        // paints.
        return if (dotCount == 0) 0 else if (dotCount == 1) dotRadius * 2 + paddingStart + paddingEnd else (dotCount - 1) * dotSpacing + dotCount * 2 * dotRadius + paddingStart + paddingEnd
    }

    override fun getIntrinsicHeight(): Int {
        return dotRadius * 2 + paddingTop + paddingBottom
    }

    override fun start() {
        if (isStarted) {
            return
        }
        if (animator == null) {
            animator = ValueAnimator.ofObject(ArgbEvaluator(), inactiveColor, activeColor)
            animator!!.duration = 300
            animator!!.repeatMode = ValueAnimator.RESTART
            // -1 is ValueAnimator.INFINITE, so onAnimationRepeat keeps firing until stop().
            animator!!.repeatCount = -1
            animator!!.addUpdateListener { animation: ValueAnimator ->
                currentColor = animation.animatedValue as Int
                invalidateSelf()
            }
            animator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // with no dots there is nothing to advance
                    if (dotCount > 0) {
                        currentIndex = (currentIndex + 1) % dotCount
                    }
                    invalidateSelf()
                }
            })
        }
        if (animator != null) {
            animator!!.start()
        }
    }

    private val isStarted: Boolean
        get() = (animator != null && animator!!.isStarted)

    override fun stop() {
        if (animator != null) {
            // end() sets the final value, activeColor, through the update listener, so the current
            // dot stays fully highlighted after stopping.
            animator!!.end()
        }
    }

    override fun isRunning(): Boolean {
        return (animator != null && animator!!.isRunning)
    }
}
