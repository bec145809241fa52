/*
 * Draws a dim overlay with a transparent hole cut out around a target view, plus an optional
 * outline. It also takes in touches. setHollowView stores the target's on-screen bounds and a
 * capped corner radius, and setSkipView stores a second tappable area. A touch-down inside either
 * area calls onClickHollow. Both areas are in screen coordinates, optionally shifted up by the
 * status bar height, while drawing and touch use this view's own coordinates. They only line up
 * when the overlay's top-left sits at that same origin.
 */
package com.belrofen.video.module.edit.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlin.jvm.JvmOverloads

class HollowOutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * ARGB with alpha 0x80 over black, so the content below shows through at about half opacity.
     */
    var backColor = 0x80000000.toInt()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * All bits set, which is opaque white. Setting 0 turns the outline off, because onDraw skips
     * the stroke when lineColor is 0.
     */
    var lineColor = 0.inv()
        set(value) {
            field = value
            invalidate()
        }
    /**
     * In pixels, converted from 2dp. Changing it redraws the view.
     */
    var lineWidth = 2.getDp()
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Set only by setHollowView. A value of 0 or less gives square corners both for the hole and
     * for the outline.
     */
    private var radius = 0f
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val rect = RectF()
    private val skipRect = RectF()
    var onClickHollow: (() -> Unit)? = null
    private val outRect = RectF()
    /**
     * When true, every touch goes to default View handling, so onClickHollow never fires and
     * touches are not taken in here.
     */
    var isBgEnableTouch: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        outRect.set(rect.left - lineWidth, rect.top - lineWidth, rect.right + lineWidth, rect.bottom + lineWidth)

        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1.getDpf()
        // An offscreen layer keeps CLEAR to the dim fill only. Without it, CLEAR would erase the
        // view's own canvas.
        val layer =
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
        // The whole layer is filled with backColor. The CLEAR-mode shape drawn next turns the
        // pixels inside rect fully transparent.
        canvas.drawColor(backColor)
        paint.xfermode = xfermode
        if (radius <= 0.0f) {
            canvas.drawRect(rect, paint)
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        // Reset so the outline stroke draws normally.
        paint.xfermode = null
        canvas.restoreToCount(layer)

        canvas.save()
        // The outline is drawn after the dim layer, so it stays on top of the dimming.
        if (lineColor != 0) {
            // The stroke is centered on the rect edge, so about half of lineWidth lies inside the
            // hole.
            paint.setColor(lineColor)
            paint.strokeWidth = lineWidth.toFloat()
            paint.style = Paint.Style.STROKE
            if (radius <= 0.0f) {
                canvas.drawRect(rect, paint)
            } else {
                canvas.drawRoundRect(rect, radius, radius, paint)
            }
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isBgEnableTouch) {
            return super.onTouchEvent(event)
        }
        // Every event returns true, including a null event, so this view takes in whole gestures
        // and nothing beneath it gets touches. Only ACTION_DOWN is checked, so the callback fires
        // at most once per gesture.
        return if (event?.action == MotionEvent.ACTION_DOWN) {
            if (rect.contains(event.x, event.y) || skipRect.contains(event.x, event.y)) {
                onClickHollow?.invoke()
            }
            true
        } else {
            true
        }
    }

    /**
     * A null view is ignored, and the previous hole stays. For example, a view at (100,300) of
     * size 200x80 with padding 8 gives rect (92,292,308,388). With cr 60, the radius is capped to
     * min(100,40) = 40, which is half the view's smaller side before padding.
     */
    fun setHollowView(view: View?, cr: Float = 0f, padding: Int = 0, offsetStatusBar: Boolean = false) {
        if (view == null) {
            return
        }
        val arr = IntArray(2)
        view.getLocationOnScreen(arr)
        // Subtracts the status bar height so the hole lines up when the overlay starts below the
        // status bar.
        if(offsetStatusBar){
            arr[1] = arr[1] - DeviceUtils.getStatusBarHeight(view.context)
        }
        rect.set(
            (arr[0] - padding).toFloat(),
            (arr[1] - padding).toFloat(),
            (arr[0] + view.width + padding).toFloat(),
            (arr[1] + view.height + padding).toFloat()
        )

        radius = cr.coerceAtMost(minOf(view.width / 2f, view.height / 2f))
        invalidate()
    }

    /**
     * Uses the same geometry as setHollowView but has no radius and no invalidate, because
     * skipRect only affects touch and is never drawn.
     */
    fun setSkipView(view: View?, padding: Int = 0, offsetStatusBar: Boolean = false) {
        if (view == null) {
            return
        }
        val arr = IntArray(2)
        view.getLocationOnScreen(arr)
        if(offsetStatusBar){
            arr[1] = arr[1] - DeviceUtils.getStatusBarHeight(view.context)
        }
        skipRect.set(
            (arr[0] - padding).toFloat(),
            (arr[1] - padding).toFloat(),
            (arr[0] + view.width + padding).toFloat(),
            (arr[1] + view.height + padding).toFloat()
        )
    }

}
