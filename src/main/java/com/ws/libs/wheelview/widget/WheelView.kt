/*
 * Turns a ListView into a picker with an odd number of rows. Padding of half the rows above and
 * below lets the first and last rows reach the middle band, and the view's height is fixed to
 * itemHeight times the row count. While the list scrolls, the row under the view's centre becomes
 * currentPosition and the adapter is notified. When scrolling goes idle, snap() brings that row to
 * the top padding edge, which is where the middle band starts. dispatchDraw paints the chosen
 * skin's band before the rows, so the rows appear over it.
 */
package com.ws.libs.wheelview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import com.ws.libs.wheelview.adapter.WheelTextAdapter

/**
 * A vertical picker that shows [setWheelSize] rows at a time. The row in the middle band is the
 * selection ([currentPosition]); scrolling always comes to rest with a row in that band.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {

    enum class Skin { Common, Holo, None }

    /** Colours in ARGB, text sizes in sp, widths and spaces in px. */
    class WheelViewStyle {
        var backgroundColor = Color.TRANSPARENT
        var centerBackgroundColor = Color.TRANSPARENT
        var holoBackgroundColor = Color.TRANSPARENT
        var holoBorderWidth = 0
        var holoCornerRadius = 0
        var dividerWidth = 0
        var dividerSpace = 0
        var textColor = Color.GRAY
        var selectedTextColor = Color.BLACK
        var textSize = 14
        var selectedTextSize = 16
    }

    val style = WheelViewStyle()

    /**
     * 40 dp converted to px; for example, a density of 2.0 gives 80 px.
     */
    val itemHeight = (40 * resources.displayMetrics.density).toInt()

    var currentPosition = 0
        private set

    private var wheelSize = 3
    private var skin = Skin.None
    private var data: List<CharSequence> = emptyList()
    private var wheelAdapter: WheelTextAdapter? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        divider = null
        dividerHeight = 0
        isVerticalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        clipToPadding = false
        // Applies the default padding before the first layout; itemHeight is already set because
        // it is declared above this block.
        setWheelSize(wheelSize)
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) snap()
            }

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                // This returns INVALID_POSITION when no row lies under the centre, for example
                // while the list is empty.
                val centre = pointToPosition(width / 2, height / 2)
                if (centre != INVALID_POSITION && centre != currentPosition) {
                    currentPosition = centre
                    // The adapter rebinds its rows, and a rebind can read the new currentPosition.
                    wheelAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /** Number of visible rows; an even number is raised to the next odd one so a row sits in the middle. */
    fun setWheelSize(size: Int) {
        // For example, a size of 4 becomes 5 rows, and pad becomes itemHeight * 2, so row 0 can
        // sit in the middle band.
        wheelSize = if (size % 2 == 0) size + 1 else size
        val pad = itemHeight * (wheelSize / 2)
        setPadding(0, pad, 0, pad)
        requestLayout()
    }

    fun setSkin(skin: Skin) {
        this.skin = skin
        invalidate()
    }

    fun setWheelData(data: List<CharSequence>) {
        this.data = data
        // With empty data the upper bound stays 0, because coerceIn(0, -1) would throw
        // IllegalArgumentException.
        currentPosition = currentPosition.coerceIn(0, (data.size - 1).coerceAtLeast(0))
        wheelAdapter?.setData(data)
    }

    fun setWheelAdapter(adapter: WheelTextAdapter) {
        wheelAdapter = adapter
        adapter.attach(this)
        adapter.setData(data)
        // The background colour is read from style only here, so later changes to
        // style.backgroundColor take effect only on the next call.
        setBackgroundColor(style.backgroundColor)
        super.setAdapter(adapter)
    }

    override fun setSelection(position: Int) {
        if (data.isEmpty()) return
        currentPosition = position.coerceIn(0, data.size - 1)
        // The top padding equals the band's top, so this places the row inside the band.
        setSelectionFromTop(currentPosition, paddingTop)
        wheelAdapter?.notifyDataSetChanged()
    }

    private fun snap() {
        // A 100 ms smooth scroll, which is skipped while there is no data.
        if (data.isNotEmpty()) smoothScrollToPositionFromTop(currentPosition, paddingTop, 100)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is kept as given and the height is forced; for example, 80 px * 3 rows gives
        // 240 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY))
    }

    override fun dispatchDraw(canvas: Canvas) {
        // For example, a height of 240 and an itemHeight of 80 give a band from 80 to 160.
        val top = (height - itemHeight) / 2f
        val band = RectF(0f, top, width.toFloat(), top + itemHeight)
        when (skin) {
            Skin.Holo -> {
                paint.style = Paint.Style.FILL
                paint.color = style.holoBackgroundColor
                canvas.drawRoundRect(band, style.holoCornerRadius.toFloat(), style.holoCornerRadius.toFloat(), paint)
                if (style.holoBorderWidth > 0) {
                    paint.color = Color.LTGRAY
                    // Both border strips are drawn inside the band, at its top and bottom edges.
                    canvas.drawRect(band.left, band.top, band.right, band.top + style.holoBorderWidth, paint)
                    canvas.drawRect(band.left, band.bottom - style.holoBorderWidth, band.right, band.bottom, paint)
                }
            }
            Skin.Common -> {
                paint.style = Paint.Style.FILL
                paint.color = style.centerBackgroundColor
                canvas.drawRect(band, paint)
                if (style.dividerWidth > 0) {
                    paint.color = Color.LTGRAY
                    // The dividers are inset by dividerSpace from both the left and right edges.
                    val l = style.dividerSpace.toFloat()
                    val r = width - l
                    canvas.drawRect(l, band.top, r, band.top + style.dividerWidth, paint)
                    canvas.drawRect(l, band.bottom - style.dividerWidth, r, band.bottom, paint)
                }
            }
            Skin.None -> Unit
        }
        super.dispatchDraw(canvas)
    }
}
