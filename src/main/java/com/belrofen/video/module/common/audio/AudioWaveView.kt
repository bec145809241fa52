/*
 * Draws a horizontally scrolling timeline: a ruler with a tick every fifth of a second and an
 * mm:ss label each second, and one vertical bar per amplitude value of every TimeRange. The range
 * under the center line is drawn in the selected color. offset is the timeline pixel under the
 * center line, and millisecsToPixels and pixelsToMillisecs convert between it and milliseconds;
 * each draw stores the converted value in currentTime. Drags and flings move offset within
 * 0..maxPosition and report through Listener, while update and delete grow or shrink the timeline
 * and then jump to its end.
 */
package com.belrofen.video.module.common.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import com.belrofen.video.module.common.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlin.math.ceil
import kotlin.math.roundToInt

class AudioWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    interface Listener {
        // touch down
        fun onWaveTouchDown()

        fun onWaveStartScroll()

        fun onWaveStopScroll()

        fun onWaveDraw()
    }

    private val sampleRate = 44100

    // sample count to 1 frame (1/14)
    private val samplesPerFrame = sampleRate / 14

    // line width
    private val lineWidth = getDp(2)

    // time text size
    private val timeTextSize = getDp(9).toFloat()

    // time height
    private val timeHeight = getDp(10)

    /**
     * Bars are drawn this far apart, so at 14 bars per second scaleSpacingPerSecond equals 28 line
     * widths.
     */
    private val lineSpace = lineWidth * 2

    private val halfMaxVolumeHeight = getDp(20)

    private val shortScaleHeight = getDp(2.5f)

    private val longScaleHeight = getDp(5.5f)

    /**
     * Pixels per second; for example a 4 px line width gives 8 px per bar and 112 px per second.
     */
    private val scaleSpacingPerSecond = lineSpace * 14

    /**
     * Gap between ruler ticks, one fifth of a second, which is 22.4 px in the example above.
     */
    private val scaleSpacing = scaleSpacingPerSecond.toFloat() / 5

    private val selectedLinePaint: Paint

    private val unselectedLinePaint: Paint

    private val centerLinePaint: Paint

    /**
     * Formats minutes and seconds.
     */
    private val timeFormatter = "%02d:%02d"

    private val timePaint: Paint

    private val waveBackgroundPaint: Paint

    private val waveBackgroundLinePaint: Paint

    /**
     * Ranges are drawn in this order, and bar positions continue from one range to the next.
     */
    private val timeRanges = mutableListOf<TimeRange>()

    private val scroller = Scroller(context)

    private val gestureDetector: GestureDetector

    private var listener: Listener? = null

    private var totalDuration = 0

    /**
     * Number of bar slots covering the timeline, computed as ceil(maxPosition / lineSpace).
     */
    private var lineCount = 0

    private var lastTimeRange: TimeRange? = null

    /**
     * Milliseconds under the center line, refreshed on each draw.
     */
    private var currentTime = 0

    /**
     * Timeline pixel under the center line, kept within 0..maxPosition by trap and by
     * computeScroll.
     */
    private var offset = 0

    /**
     * Extra horizontal shift added to every bar's x.
     */
    private var startX = 0f

    private var playbackPosition = -1

    private var selectionStart = 0

    private var selectionEnd = 0

    private var touchStart = 0f

    private var touchInitialOffset = 0

    /**
     * True while a fling runs, so that computeScroll reports the stop only once.
     */
    private var flinging = false

    /**
     * Timeline width in pixels for totalDuration.
     */
    private val maxPosition: Int
        get() = millisecsToPixels(totalDuration)

    init {
        isFocusable = false

        val ta = context.obtainStyledAttributes(attrs, R.styleable.AudioWaveView)
        selectedLinePaint = Paint().apply {
            isAntiAlias = false
            color = ta.getColor(R.styleable.AudioWaveView_selectedLineColor, Color.parseColor("#FF6544"))
            strokeWidth = lineWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        unselectedLinePaint = Paint().apply {
            isAntiAlias = false
            color = ta.getColor(R.styleable.AudioWaveView_unselectedLineColor, Color.parseColor("#F3A493"))
            strokeWidth = lineWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        centerLinePaint = Paint().apply {
            isAntiAlias = false
            color = ta.getColor(R.styleable.AudioWaveView_centerLineColor, Color.WHITE)
            strokeWidth = getDp(1).toFloat()
        }
        timePaint = Paint().apply {
            textSize = timeTextSize
            isAntiAlias = true
            color = ta.getColor(R.styleable.AudioWaveView_timeColor, Color.parseColor("#8FFFFFFF"))
            strokeWidth = getDp(1).toFloat()
        }
        waveBackgroundPaint = Paint().apply {
            isAntiAlias = true
            color = ta.getColor(R.styleable.AudioWaveView_backgroundColor, Color.parseColor("#0AFFFFFF"))
        }
        waveBackgroundLinePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = getDp(1).toFloat()
            style = Paint.Style.STROKE
            color = ta.getColor(R.styleable.AudioWaveView_backgroundColor, Color.parseColor("#0FFFFFFF"))
        }
        ta.recycle()

        // Only flings are handled by the detector; drags are handled in onTouchEvent.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                onTouchFling(velocityX)
                return true
            }
        })
    }

    private fun onTouchDown(x: Float) {
        // Stops any fling so the drag starts from the current offset.
        scroller.abortAnimation()
        flinging = false
        touchStart = x
        touchInitialOffset = offset
        listener?.onWaveTouchDown()
    }

    private fun onTouchFling(velocityX: Float) {
        // Velocity is negated because a leftward swipe, which has negative velocity, must move to
        // later times and so to a larger offset; the fling is bounded to 0..maxPosition.
        scroller.fling(offset, 0, -velocityX.toInt(), -velocityX.toInt(), 0, maxPosition, 0, 0)
        flinging = true
        listener?.onWaveStartScroll()
        invalidate()
    }

    private fun onTouchMove(x: Float) {
        // Dragging left raises offset: touchStart 300, x 250 and an initial offset of 100 give
        // 150, which is then trapped.
        offset = trap((touchInitialOffset + (touchStart - x)).roundToInt())
        listener?.onWaveStartScroll()
        invalidate()
    }

    private fun onTouchEnd() {
        listener?.onWaveStopScroll()
    }

    override fun computeScroll() {
        // Runs on every draw pass; onWaveStopScroll is reported once when a fling has finished.
        if (scroller.isFinished) {
            if (flinging) {
                flinging = false
                listener?.onWaveStopScroll()
            }
            return
        }
        if (scroller.computeScrollOffset()) {
            // The position is capped here as well, because delete can shrink maxPosition while a
            // fling runs.
            offset = minOf(scroller.currX, maxPosition)
            invalidate()
        }
    }

    private fun trap(x: Int): Int {
        if (x < 0) return 0
        return minOf(x, maxPosition)
    }

    fun delete(timeRange: TimeRange) {
        if (timeRanges.contains(timeRange)) {
            timeRanges.remove(timeRange)
            lastTimeRange = timeRanges.lastOrNull()
            // endPosition is a sample count at 44100 Hz, so 88200 gives 2000 ms; with no ranges
            // left the duration is 0.
            totalDuration = lastTimeRange?.let {
                val msPerSample = 1000.0 / sampleRate
                (it.endPosition * msPerSample).toInt()
            } ?: 0
            // Jumps to the end of the remaining timeline and recounts the bar slots.
            offset = maxPosition
            lineCount = ceil((offset.toFloat() / lineSpace).toDouble()).toInt()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = this.measuredWidth
        val height = this.measuredHeight
        val halfWidth = width / 2
        val centerX = halfWidth
        // Middle of the area below the time row; bars extend up and down from here.
        val centerY = (timeHeight + height) / 2

        // x of the timeline start, so that the current offset sits at the center line
        val originX = halfWidth - offset
        val endX = minOf(originX + maxPosition, width)

        currentTime = pixelsToMillisecs(offset)

        val timeTextWidth = timePaint.measureText("00:00")

        var count = 0
        var x = originX.toFloat()
        // Walks the ticks from the timeline origin and continues one label width past each edge,
        // so labels partly off screen still draw.
        while (x < width.toFloat() + timeTextWidth) {
            if (x >= -timeTextWidth) {
                // Every fifth tick is a whole second and gets a label and a long tick; for example
                // count 65 shows 00:13.
                if (count % 5 == 0) {
                    val second = count / 5
                    canvas.drawText(timeFormatter.format(second / 60, second % 60), x - timeTextWidth / 2, timeTextSize, timePaint)
                }
                // Ticks are shifted 4 dp down, and restore keeps that shift from building up on
                // each pass.
                canvas.save()
                canvas.translate(0F, getDpf(4))
                if (count % 5 == 0) {
                    canvas.drawLine(x, timeHeight.toFloat(), x, (timeHeight + longScaleHeight).toFloat(), timePaint)
                } else {
                    canvas.drawLine(x, timeHeight.toFloat(), x, (timeHeight + shortScaleHeight).toFloat(), timePaint)
                }
                canvas.restore()
            }
            count++
            x += scaleSpacing
        }

        // This shift is not undone, so the background, bars and center line all sit 4 dp lower.
        canvas.translate(0F, getDpf(4))
        canvas.drawRect(0f, timeHeight.toFloat(), width.toFloat(), height.toFloat(), waveBackgroundPaint)
        canvas.drawRect(0f, timeHeight.toFloat(), width.toFloat(), height.toFloat(), waveBackgroundLinePaint)

        var lineIndex = 0
        for (timeRange in timeRanges) {
            if (timeRange.samples.isNotEmpty()) {
                // The last range also counts as current past its endTime, so the newest segment
                // stays highlighted at the very end.
                val isCurrent = (currentTime >= timeRange.beginTime && currentTime < timeRange.endTime)
                        || (timeRange == lastTimeRange && currentTime >= timeRange.beginTime) // last time range

                for (i in 0 until timeRange.samples.size) {
                    val maxAmp = timeRange.samples.getOrNull(i) ?: 0f
                    // lineIndex runs across all ranges so their bars follow one another; it stops
                    // growing at lineCount - 1, so any extra values share the last slot.
                    val lineX = (lineSpace * lineIndex + originX).toFloat()
                    // Only bars that fall inside the view are drawn.
                    if ((startX + lineX) in 0.0f..width.toFloat()) {
                        // A value of 1 spans halfMaxVolumeHeight above and below centerY.
                        canvas.drawLine(startX + lineX, (centerY - maxAmp * halfMaxVolumeHeight), startX + lineX, (centerY + maxAmp * halfMaxVolumeHeight), if (isCurrent) selectedLinePaint else unselectedLinePaint)
                    }
                    if (lineIndex < lineCount - 1) {
                        lineIndex++
                    }
                }
            }
        }

        canvas.drawLine(centerX.toFloat(), timeHeight.toFloat(), centerX.toFloat(), height.toFloat(), centerLinePaint)

        listener?.onWaveDraw()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled view still consumes touches.
        if (!isEnabled || event == null) return true

        // A fling consumes its ACTION_UP here, so onTouchEnd is skipped and computeScroll reports
        // the stop instead.
        if (gestureDetector.onTouchEvent(event)) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(event.x)
            }

            MotionEvent.ACTION_MOVE -> {
                onTouchMove(event.x)
            }

            MotionEvent.ACTION_UP -> {
                onTouchEnd()
            }
        }
        return true
    }

    fun reset() {
        timeRanges.clear()
        totalDuration = 0
        offset = 0
        invalidate()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The offset is clamped to 0..maxPosition.
     */
    fun setOffset(offset: Int) {
        this.offset = trap(offset)
        invalidate()
    }

    fun update(totalDuration: Int, timeRange: TimeRange) {
        this.totalDuration = totalDuration
        val lastTimeRange = timeRanges.lastOrNull()
        // Appends only when timeRange differs from the last range under data-class equality;
        // totalDuration is set and the view scrolls to the end either way.
        if (lastTimeRange != timeRange) {
            timeRanges.add(timeRange)
            this.lastTimeRange = timeRange
        }
        offset = maxPosition
        lineCount = ceil((offset.toFloat() / lineSpace).toDouble()).toInt()
        invalidate()
    }

    fun getCurrentTime(): Int {
        return currentTime
    }

    fun getTotalTime(): Int {
        return totalDuration
    }

    fun millisecsToPixels(msec: Int): Int {
        // Adds 0.5 before truncating, so non-negative values round to the nearest pixel: 1005 ms
        // at 112 px/s is 112.56 + 0.5, which gives 113.
        return ((msec.toFloat() * scaleSpacingPerSecond / 1000) + 0.5).toInt()
    }

    fun pixelsToMillisecs(pixels: Int): Int {
        // Inverse of the above with the same rounding: 168 px at 112 px/s gives 1500 ms.
        return ((pixels.toFloat() * 1000 / scaleSpacingPerSecond) + 0.5).toInt()
    }
}
