/*
 * Draws a round color swatch. It shows a filled circle with a thin gray outline, plus a
 * fill-colored ring and a check icon when selected; when marked as none, it draws only the none
 * icon. onMeasure computes the sizes, radius and icon rectangles that onDraw uses. The lateinit
 * rectangles are assigned only in onMeasure, so drawing depends on a measure pass having run
 * first. The setters change state and call invalidate, and setFillColor rebuilds both paints that
 * carry the fill color.
 */
package com.belrofen.video.module.edit.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.getDpf
import kotlin.math.min

/**
 * context!! throws if a null context is passed. attrs is kept as a property because init() reads
 * it after construction.
 */
class ColorBar(
    context: Context?,
    private val attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context!!, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    private var mFillClr = 0
    private var mSelected = false
    /**
     * In onDraw, mNone takes precedence over mSelected: a none swatch never shows the fill or the
     * selection.
     */
    private var mNone = false

    private var mHeight = 0
    private var mWidth = 0

    private lateinit var selectedPaint: Paint
    private lateinit var fillPaint: Paint

    private lateinit var stokerPaint: Paint

    /**
     * This is half the smaller measured side minus the selection stroke width. The fill circle is
     * drawn mFillPadding inside this radius.
     */
    private var mRadius = 0f

    private var mFillPadding = 0f
    private var mStokerClr = 0
    /**
     * This is the centered square of side min(width, height), inset by the selection stroke. The
     * icons are placed inside it.
     */
    private lateinit var mRect: RectF

    private lateinit var mIconSelectSrcRect: Rect

    private lateinit var mIconNoneSrcRect: Rect

    private lateinit var mIconNoneDstRect: RectF

    private lateinit var mIconSelectDstRect: RectF

    private var iconSelect: Bitmap? = null

    private var iconNone: Bitmap? = null

    private var mStrokeWidth = 0f

    private var mSelectStrokeWidth = 0f
    private lateinit var iconPaint: Paint


    @SuppressLint("CustomViewStyleable")
    private fun init() {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.ColorBar)
        ta.recycle()

        // Both bitmaps are decoded once per instance and can be null, so measure and draw handle a
        // missing icon.
        iconSelect =
            BitmapFactory.decodeResource(
                context.resources,
                com.belrofen.video.module.res.R.drawable.ic24_edit_color_selected
            )

        iconNone =
            BitmapFactory.decodeResource(
                context.resources,
                com.belrofen.video.module.res.R.drawable.ic24_edit_none
            )


        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = mFillClr
            isAntiAlias = true
        }

        stokerPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth
            color = mStokerClr
            isAntiAlias = true
        }

        // The selection ring shares the fill color, so any color change must rebuild this paint
        // too, as setFillColor does.
        selectedPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = mSelectStrokeWidth
            color = mFillClr
            isAntiAlias = true
        }


        iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
            isDither = true
        }
    }


    /**
     * This returns the content-based size for wrap_content or unspecified specs and the given size
     * for exact specs. For example, with a 72 px icon at density 3, the content size is 72 + 2 ×
     * (12 + 4.5) = 105, capped at 90 under AT_MOST 90.
     */
    private fun getRealSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)


        // For wrap_content or unspecified specs, the size fits the icon plus its 4 dp inset and the
        // selection stroke on each side; AT_MOST caps it at the available size.
        val content = ((iconSelect?.width ?: 0) + 2 * (getDpf(4) + mSelectStrokeWidth)).toInt()
        // EXACTLY specs fall through to the final branch and keep the parent's size.
        return if (mode == MeasureSpec.AT_MOST) {
            min(content, size)
        } else if (mode == MeasureSpec.UNSPECIFIED) {
            content
        } else {
            size
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so the zero defaults above
     * are set first and then replaced here before init() builds the paints.
     */
    init {
        mFillClr = Color.parseColor("#FF0000")
        mFillPadding = getDpf(3.5f)
        mStokerClr = Color.parseColor("#73747c")
        mStrokeWidth = getDpf(0.5f)
        mSelectStrokeWidth = getDpf(1.5f)
        // Paints read the colors and stroke widths above
        init()
    }

    /**
     * The draw order puts the fill first, then the outline, then the ring and icon, so the check
     * icon sits on top of the fill.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mNone) {
            iconNone?.apply {
                canvas.drawBitmap(this, mIconNoneSrcRect, mIconNoneDstRect, iconPaint)
            }
        } else {
            canvas.drawCircle(
                mWidth / 2f,
                mHeight / 2f,
                mRadius - mFillPadding,
                fillPaint
            )

            canvas.drawCircle(
                mWidth / 2f,
                mHeight / 2f,
                mRadius - mFillPadding,
                stokerPaint
            )

            if (mSelected) {
                canvas.drawCircle(
                    mWidth / 2f,
                    mHeight / 2f,
                    mRadius,
                    selectedPaint
                )

                iconSelect?.let {
                    canvas.drawBitmap(it, mIconSelectSrcRect, mIconSelectDstRect, iconPaint)
                }
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = getRealSize(widthMeasureSpec)
        mHeight = getRealSize(heightMeasureSpec)

        val min = min(mWidth, mHeight)

        // With a 105 px square and a 4.5 px stroke, the radius is 52.5 − 4.5 = 48. The ring's
        // stroke is centered on that radius, so it stays inside the view.
        mRadius = min.toFloat() / 2 - mSelectStrokeWidth

        // min / 2 is integer division. For a 200×100 view, min is 100, giving left 100 − 50 + 4.5
        // = 54.5 and right 145.5; for an odd min such as 105, the half rounds down to 52.
        mRect = RectF(
            mWidth / 2f - min / 2 + mSelectStrokeWidth,
            mHeight / 2f - min / 2 + mSelectStrokeWidth,
            mWidth / 2f - min / 2 + min - mSelectStrokeWidth,
            mHeight / 2f - min / 2 + min - mSelectStrokeWidth
        )

        mIconNoneDstRect = RectF(mRect)
        mIconSelectDstRect = RectF(mRect)

        // Both icons are drawn 4 dp inside the inset square, matching the 4 dp that getRealSize
        // adds around the icon.
        mIconNoneDstRect.inset(getDpf(4), getDpf(4))
        mIconSelectDstRect.inset(getDpf(4), getDpf(4))


        // The source is the whole bitmap. A missing bitmap gets an empty Rect, which is never
        // drawn.
        mIconNoneSrcRect =
            iconNone?.let {
                Rect(0, 0, it.width, it.height)
            } ?: Rect()

        mIconSelectSrcRect =
            iconSelect?.let { Rect(0, 0, it.width, it.height) }
                ?: Rect()


        // This call overrides the dimensions that super.onMeasure recorded.
        setMeasuredDimension(mWidth, mHeight)
    }

    /**
     * This replaces both paints rather than changing their colors. The gray outline paint is left
     * as it is.
     */
    fun setFillColor(fillColor: Int) {

        mFillClr = fillColor

        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = mFillClr
            isAntiAlias = true
        }
        selectedPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = mSelectStrokeWidth
            color = mFillClr
            isAntiAlias = true
        }


        invalidate()
    }

    /**
     * Toggling this changes only what is drawn, so an invalidate is enough and no re-measure is
     * requested.
     */
    fun setNone(none: Boolean) {
        mNone = none
        invalidate()
    }

    fun setSelect(select: Boolean) {
        mSelected = select
        invalidate()
    }

}
