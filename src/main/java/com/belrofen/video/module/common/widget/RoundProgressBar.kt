/*
 * Draws a circular progress ring: a full circle in the background color, with an arc on top that
 * starts at twelve o'clock and sweeps clockwise in proportion to progress over max. Colors, stroke
 * widths, cap and starting values come from the RoundProgress attributes in init. onMeasure
 * derives the radius and the arc's bounding rect from the shorter side, and onDraw only reads
 * those results, so a measure pass must set mRect before the first draw. setProgress redraws at
 * once, while setMax shows on the next draw.
 */
package com.belrofen.video.module.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.belrofen.video.module.common.R

class RoundProgressBar(
    context: Context?,
    private val attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context!!, attrs, defStyleAttr) {
    /**
     * A cap value of 0 selects BUTT and any other value selects ROUND; the attribute defaults to
     * 1.
     */
    private var mStrokeCap: Int = 0
    private var mStrokeWidth: Float = 0f
    private var mProgressStrokeWidth: Float = 0f
    private var mRadius: Float = 0f
    private var maxProgress: Float = 0f
    private var mProgress: Float = 0f
    private lateinit var roundPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var mRect: RectF

    private var mWidth = 0
    private var mHeight = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    init {
        // The attrs property is already stored by the primary constructor when this runs, and
        // init() reads from it.
        init()
    }

    /**
     * 根据测量策略获取View测量宽或高值
     */
    private fun getRealSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // Wrap_content (AT_MOST) takes the size offered, as for EXACTLY. Unspecified gives the
        // diameter plus the stroke inset on each side, from mRadius of the previous measure pass,
        // which is 0 on the first pass.
        return if (mode == MeasureSpec.UNSPECIFIED) { // 根据我们想要的大小来设置
            ((mRadius + mStrokeWidth) * 2).toInt()
        } else { // MeasureSpec.EXACTLY or MeasureSpec.AT_MOST
            size
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun init() {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundProgress)
        mStrokeCap = typedArray.getInteger(R.styleable.RoundProgress_round_stroke_cap, 1)
        // Defaults are taken as raw pixels and plain numbers: a 12 px ring, a max of 100 and a
        // starting progress of 10. The progress width falls back to the ring width.
        mStrokeWidth = typedArray.getDimension(R.styleable.RoundProgress_round_width, 12F)
        mProgressStrokeWidth = typedArray.getDimension(R.styleable.RoundProgress_round_progress_width, mStrokeWidth)
        maxProgress = typedArray.getFloat(R.styleable.RoundProgress_round_maxProgress, 100F)
        mProgress = typedArray.getFloat(R.styleable.RoundProgress_round_progress, 10F)
        val mBackGroundColor = typedArray.getColor(R.styleable.RoundProgress_round_color, Color.GRAY)
        val mProgressColor = typedArray.getColor(R.styleable.RoundProgress_round_progress_color, Color.BLUE)
        typedArray.recycle()

        roundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = if (mStrokeCap == 0) {
                Paint.Cap.BUTT
            } else {
                Paint.Cap.ROUND
            }
            strokeWidth = mStrokeWidth
            color = mBackGroundColor
        }

        progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = if (mStrokeCap == 0) {
                Paint.Cap.BUTT
            } else {
                Paint.Cap.ROUND
            }
            strokeWidth = mProgressStrokeWidth
            color = mProgressColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, progress 25 of max 100 gives a 90 degree sweep. The value is not clamped,
        // so progress above max asks drawArc for more than 360 degrees.
        val angle = (mProgress / maxProgress * 360).toFloat()
        // The circle and the arc share one center and one radius, because mRect is a square of
        // side 2 * mRadius around the view center.
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mRadius, roundPaint)
        canvas.drawArc(mRect, -90f, angle, false, progressPaint)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size that the parent's measurement records is replaced by the setMeasuredDimension
        // call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // initialization of width and height
        mWidth = getRealSize(widthMeasureSpec)
        mHeight = getRealSize(heightMeasureSpec)
        val min = minOf(mWidth, mHeight)
        val distance = min.toFloat()
        // The radius sits one full stroke width inside the shorter half-side, and the stroke
        // extends half a width either way, which leaves half a stroke of margin. For example, 200
        // x 100 with stroke 12 gives min 100, radius 38 and an outer edge 44 from the center.
        mRadius = distance / 2f - mStrokeWidth
        // In the same example the rect is 62, 12, 138, 88, a 76 px square centered at 100, 50. The
        // min / 2 term uses integer division, so an odd side shifts the rect by half a pixel.
        mRect = RectF(
            (mWidth / 2f) - (min / 2) + mStrokeWidth, (mHeight / 2f) - (min / 2) + mStrokeWidth,
            (mWidth / 2f) - (min / 2) + distance - mStrokeWidth, (mHeight / 2f) - (min / 2) + distance - mStrokeWidth
        )
        setMeasuredDimension(mWidth, mHeight)
    }

    fun setProgress(progress: Float) {
        // Progress is stored as given and measured against maxProgress, with no range check.
        mProgress = progress
        invalidate()
    }

    fun getMax(): Float {
        return maxProgress
    }

    fun setMax(max: Float) {
        // There is no invalidate here, so the ring keeps its old sweep until something else
        // triggers a redraw.
        maxProgress = max
    }
}
