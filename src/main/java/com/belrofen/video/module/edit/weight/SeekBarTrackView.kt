/*
 * Draws a pill-shaped track whose white fill follows a SeekBar's progress. setupWithSeekBar makes
 * this view the SeekBar's listener. Each callback is first passed on to the optional listener,
 * then updates the fill fraction or the range and redraws.
 */
package com.belrofen.video.module.edit.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.math.min

class SeekBarTrackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr), OnSeekBarChangeListener {
    /**
     * Range used to turn SeekBar progress into a fraction; onStartTrackingTouch resets it to 0 and
     * the SeekBar's max, replacing any values from setMin and setMax.
     */
    private var min = 0
    private var max = 100
    /**
     * Filled fraction of the width, capped at 1.
     */
    private var progress = 0f
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundColor = Color.argb(92, 0, 0, 0)
    private var progressColor = Color.WHITE
    private var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    init {
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Using half the height as the corner radius makes both ends fully round; the fill reuses
        // it from the same left edge.
        val radius = measuredHeight / 2f
        paint.color = backgroundColor
        canvas.drawRoundRect(
            0f, 0f,
            measuredWidth.toFloat(), measuredHeight.toFloat(),
            radius, radius, paint
        )
        paint.color = progressColor
        canvas.drawRoundRect(
            0f, 0f,
            measuredWidth * progress, measuredHeight.toFloat(),
            radius, radius, paint
        )
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
        // For example, min 0, max 200 and progress 50 give 0.25, so a quarter of the width is
        // filled; values past max are capped at 1.
        this.progress = min((progress - min) / (max - min).toFloat(), 1f)
        invalidate()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
        max = seekBar?.max ?: 100
        min = 0
        invalidate()
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStopTrackingTouch(seekBar)
        invalidate()
        // Reports the SeekBar to the Sensors Data auto-track helper as a view click once tracking
        // ends.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    fun getProgressColor(): Int {
        return progressColor
    }

    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
        invalidate()
    }

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setMin(min: Int) {
        this.min = min
        invalidate()
    }

    /**
     * Replaces any listener already set on seekBar with this view; the given listener still
     * receives every callback through it.
     */
    fun setupWithSeekBar(
        seekBar: SeekBar,
        onSeekBarChangeListener: OnSeekBarChangeListener? = null
    ) {
        this.onSeekBarChangeListener = onSeekBarChangeListener
        seekBar.setOnSeekBarChangeListener(this)
    }
}
