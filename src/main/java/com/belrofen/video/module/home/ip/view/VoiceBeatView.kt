/*
 * Shows one of three states: a mute drawable, an unmute drawable, or a row of vertical bars that
 * pulse while playing. setCurrentState and toggle change the state, then onStateChanged starts or
 * cancels a looping ValueAnimator and notifies the Listener. While the animator runs it writes
 * animatedValue and invalidates, and onDraw turns each bar's phase angle plus that shared offset
 * into a height. The bar phases come from updateLines, which uses a Random seeded with
 * maxLineHeight, so setting lineCount or maxLineHeight rebuilds them.
 */
package com.belrofen.video.module.home.ip.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.sin
import kotlin.random.Random

class VoiceBeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val STATE_MUTE = 0
        const val STATE_UNMUTE = 1
        const val STATE_PLAYING = 2
    }

    var muteDrawbleId: Int = 0
        set(value) {
            field = value
            muteDrawable = ContextCompat.getDrawable(context, field)
            invalidate()
        }

    var unmuteDrawbleId: Int = 0
        set(value) {
            field = value
            unmuteDrawable = ContextCompat.getDrawable(context, field)
            invalidate()
        }

    private var muteDrawable: Drawable? = null
    private var unmuteDrawable: Drawable? = null

    var lineCount: Int = 5
        set(value) {
            field = value
            updateLines()
        }

    var lineSpace: Int = 3
        set(value) {
            field = value
            invalidate()
        }

    @ColorInt
    var color: Int = Color.WHITE
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    var lineWidth: Int = 2
        set(value) {
            field = value
            paint.strokeWidth = value.toFloat()
            invalidate()
        }

    /**
     * The setter reseeds the Random with this value, so views with the same maxLineHeight get the
     * same bar pattern.
     */
    var maxLineHeight: Int = 18
        set(value) {
            field = value
            random = Random(value)
            updateLines()
        }

    /**
     * Changed only through setCurrentState or toggle, so the animator and the listener stay in
     * step with it.
     */
    var state: Int = STATE_UNMUTE
        private set

    private var animatedValue = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null

    /**
     * Holds one phase angle in degrees per bar; onDraw reads it by bar index.
     */
    private val linesAngle = mutableListOf<Int>()

    private var random: Random = Random.Default

    var listener: Listener? = null

    /**
     * These assignments go through the setters, so the maxLineHeight setter seeds the Random with
     * the pixel value and builds the bar phases. This works because paint, random and linesAngle
     * are declared above this block and are already initialized.
     */
    init {
        lineWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2F,
                context.resources.displayMetrics
            ).toInt()

        lineSpace =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3F,
                context.resources.displayMetrics
            ).toInt()

        maxLineHeight =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18F,
                context.resources.displayMetrics
            ).toInt()

        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun onStateChanged(fromUser: Boolean = false) {
        if (state == STATE_MUTE) {
            animator?.cancel()
            animator = null
            listener?.onMute(fromUser)

        } else if (state == STATE_UNMUTE) {
            animator?.cancel()
            animator = null
            listener?.onUnmute(fromUser)

        } else {
            // The animator is reused across play sessions; it is created once and then only
            // restarted.
            if (animator == null) {
                // The animation runs from 0 to 180 degrees and restarts. Because |sin| repeats
                // every 180 degrees, each restart continues the wave without a jump.
                animator = ValueAnimator.ofFloat(0F, 180F).apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1200L
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        this@VoiceBeatView.animatedValue = it.animatedValue as Float
                        invalidate()
                    }
                }
            }

            if (animator?.isStarted != true) {
                animator?.start()
            }

            listener?.onPlaying(fromUser)
        }
    }

    private fun updateLines() {
        linesAngle.clear()
        // Each angle moves 36 degrees up or down from the previous one. For example, 72 can become
        // 36 or 108, so neighbouring bars differ in phase.
        var value = 72F
        repeat(lineCount) {
            // 起始角度为72，每条线在前一条的角度上随机加或减36度
            value = if (random.nextInt(2) == 0) {// 正弦曲线往下走
                value - 36
            } else {
                value + 36
            }
            linesAngle.add(value.toInt())
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (state == STATE_MUTE) {
            // The drawable is stretched to fill the padded content area.
            muteDrawable?.setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            muteDrawable?.draw(canvas)

        } else if (state == STATE_UNMUTE) {
            unmuteDrawable?.setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            unmuteDrawable?.draw(canvas)

        } else if (state == STATE_PLAYING) {
            // This covers the case where lineCount was set to 0 earlier and later raised without
            // rebuilding the phases.
            if (linesAngle.isEmpty()) {
                updateLines()
            }

            // The bar height is this floor plus the truncated |sin| times maxLineHeight. For
            // example, with a max of 18 px, an angle of 72 and an offset of 0, the height is 1.8 +
            // (int)(0.951 × 18) = 18.8.
            val minLineHeight = maxLineHeight / 10F
            val height = height.toFloat()
            val middleY = height / 2F
            // The bars are centred using integer maths. For example, with a width of 40, no
            // padding, 5 lines, a space of 3 and a line width of 2, the start is (40 − 20) / 2 =
            // 10, which places the bars at x = 10, 15, 20, 25 and 30.
            val paddingStart =
                (width - paddingLeft - paddingRight - (lineCount - 1) * (lineSpace + lineWidth)) / 2 + paddingLeft
            repeat(lineCount) { index: Int ->
                val startX = paddingStart + (lineSpace + lineWidth) * index
                val lineHeight: Float =
                    minLineHeight + (abs(sin(Math.toRadians(linesAngle[index] + animatedValue.toDouble()))) * maxLineHeight).toInt()
                canvas.drawLine(
                    startX.toFloat(),
                    middleY - lineHeight / 2,
                    startX.toFloat(),
                    middleY + lineHeight / 2,
                    paint
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels the animator but keeps the reference, so after a reattach
        // in the playing state the animator is started again here.
        if (state == STATE_PLAYING && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    fun setCurrentState(@IntRange(from = 0, to = 2) state: Int, fromUser: Boolean = false) {
        // Setting the state it already has returns early, so the listener is not notified again.
        if (this.state == state) {
            return
        }
        this.state = state
        onStateChanged(fromUser)
        invalidate()
    }

    /**
     * Cycles between mute and unmute, and a playing view goes to mute. Each branch changes the
     * state, so the listener is always called.
     */
    fun toggle(fromUser: Boolean = false) {
        if (state == STATE_MUTE) {
            this.state = STATE_UNMUTE
        } else if (state == STATE_UNMUTE) {
            this.state = STATE_MUTE
        } else if (state == STATE_PLAYING) {
            this.state = STATE_MUTE
        }
        onStateChanged(fromUser)
        invalidate()
    }

    interface Listener {
        fun onMute(fromUser: Boolean)
        fun onUnmute(fromUser: Boolean)
        fun onPlaying(fromUser: Boolean)
    }
}
