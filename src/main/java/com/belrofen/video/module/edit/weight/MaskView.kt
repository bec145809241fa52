/*
 * Draws an editable mask outline around a movable centre and lets the user drag it, pinch-scale
 * and rotate it with snapping, and stretch its width or height by dragging two handle icons.
 * MotionRecorder receives every touch: it reports one-finger offsets to dispatchMoveSingle and
 * two-finger scale and rotation to dispatchMoveDouble. A separate touch-forward hook decides on
 * ACTION_DOWN whether the gesture began on a handle. The pixel centre comes from the fractional
 * maskPosition values times the view size. realWidth, realHeight and the handle hit points are
 * written only while drawing, so stretching and hit-testing use the values from the last onDraw.
 */
package com.belrofen.video.module.edit.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.belrofen.video.module.common.utils.VibrationHelper
import com.belrofen.video.module.edit.ui.edit.mask.CirclePathBuilder
import com.belrofen.video.module.edit.weight.MotionRecorder.State
import com.ws.libs.utils.getDp
import kotlin.math.abs

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val TYPE_CENTER = 0
        private const val TYPE_OUTSIDE = 1
        private const val MAX_SCALE = 10F
        private const val MIN_SCALE = 0.1F
        private const val CENTER_CIRCLE_RADIUS = 6F
    }


    var lineWidth: Int = 3
        set(value) {
            field = value
            invalidate()
        }


    var maskScaleX: Float = 1F
        set(value) {
            field = value
            invalidate()
        }

    var maskScaleY: Float = 1F
        set(value) {
            field = value
            invalidate()
        }


    /**
     * Fraction of the view width, not pixels; before layout the width is 0, so the centre stays 0
     * until onLayout recomputes it.
     */
    var maskPositionX: Float = 0.5F
        set(value) {
            field = value
            maskCenterX = width * field
            invalidate()
        }

    var maskPositionY: Float = 0.5F
        set(value) {
            field = value
            maskCenterY = height * field
            invalidate()
        }


    var maskRotation: Float = 0F
        set(value) {
            field = value
            invalidate()
        }


    var maskWidth: Int = 200
        set(value) {
            field = value
            invalidate()
        }

    var maskHeight: Int = 200
        set(value) {
            field = value
            invalidate()
        }


    var lineColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var topDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }
    var rightDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    //是否开启右侧拉伸
    var isShowExpandRight = true
        set(value) {
            field = value
            invalidate()
        }
    //是否开启上侧拉伸
    var isShowExpandTop = true
        set(value) {
            field = value
            invalidate()
        }

    //是否开启旋转吸附特性
    var isRotateAttract: Boolean = true
    var isRotateEnable: Boolean = false

    /**
     * Any outline can be plugged in; when this is null, getDrawPath returns null and onDraw draws
     * nothing, which is how clear() hides the mask.
     */
    var pathBuilder: PathBuilder? = CirclePathBuilder()
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Pixel centre, always derived as view size times maskPosition; it is refreshed in the
     * position setters, move, onLayout and before every draw.
     */
    var maskCenterX: Float = 0F
        private set
    var maskCenterY: Float = 0F
        private set

    private val motionRecorder: MotionRecorder = MotionRecorder(context)

    private val pathRectF = RectF()
    private val tempRectF = RectF()
    private val transform = Matrix()
    private var srcPath: Path? = null
    /**
     * Mask size after the base fit and the user scale but before rotation; only getDrawPath sets
     * these, so they are 0 until the first draw.
     */
    private var realWidth: Float = 0F
    private var realHeight: Float = 0F
    /**
     * Scale at the start of a pinch; each pinch step multiplies this by the reported factor, so
     * the factor is treated as relative to the gesture start rather than to the previous step.
     */
    private var startScaleX = 0F
    private var startScaleY = 0F
    private val ovalPath by lazy { Path() }

    var movingListener: OnMovingListener? = null
    private val iconSize = 16.getDp()
    private val iconPadding = 8.getDp()
    /**
     * Shared output buffer for getIconPoint, so each result must be read before the next call; the
     * expand methods index [0] or [1] on the first call before Kotlin evaluates the second.
     */
    private val tempFloatArray = FloatArray(2)

    /**
     * Set on ACTION_DOWN by hit-testing the handle points from the last draw and cleared on UP or
     * CANCEL; dispatchMoveSingle uses them to choose between stretching and moving.
     */
    private var isTouchTopDrawable = false
    private var isTouchRightDrawable = false
    private var topPoint: PointF = PointF()
    private var rightPoint: PointF = PointF()

    init {
        setOnTouchListener(motionRecorder)
        motionRecorder.setStateListener(object : MotionRecorder.StateListener {
            override fun onMoveDouble(scale: Float, rotation: Float, state: State) {
                dispatchMoveDouble(scale, rotation, state)
            }

            override fun onMoveSinge(offsetX: Float, offsetY: Float, state: State) {
                dispatchMoveSingle(offsetX, offsetY, state)
            }

        })
        motionRecorder.addOnTouchForward(object : MotionRecorder.OnTouchForward {
            override fun onTouch(event: MotionEvent) {

                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    isTouchTopDrawable =
                        isShowExpandTop && topDrawable != null && isTouchInPoint(
                            event.x, event.y, topPoint.x, topPoint.y
                        )

                    isTouchRightDrawable =
                        isShowExpandRight && rightDrawable != null && isTouchInPoint(
                            event.x, event.y, rightPoint.x, rightPoint.y
                        )
                }
                if (event.actionMasked == MotionEvent.ACTION_UP ||
                    event.actionMasked == MotionEvent.ACTION_CANCEL

                ) {
                    isTouchTopDrawable = false
                    isTouchRightDrawable = false
                }
            }

        })
    }


    /**
     * Rotation is applied on every step, but a scale is accepted only when both axes stay strictly
     * between 0.1 and 10. For example, with a start scale of 1, a factor of 2 gives 2 and is
     * applied, while a factor of 12 is rejected and the last accepted scale stays. onMoveDone
     * still fires on END even if that step's scale was rejected.
     */
    private fun dispatchMoveDouble(scale: Float, rotation: Float, state: State) {

        if (state == State.START) {
            startScaleX = maskScaleX
            startScaleY = maskScaleY
        }

        rotate(rotation)

        val newScaleX = startScaleX * scale
        val newScaleY = startScaleY * scale
        if (newScaleX > MIN_SCALE && newScaleX < MAX_SCALE && newScaleY > MIN_SCALE && newScaleY < MAX_SCALE) {
            maskScaleX = newScaleX
            maskScaleY = newScaleY
            invalidate()
            if (state != State.END) {
                movingListener?.onMoving(this) ?: return
            }
        }

        if (state == State.END) {
            movingListener?.onMoveDone(this)
        }
    }

    /**
     * A drag that started on a handle ignores these offsets; the stretch methods read the raw
     * finger points from motionRecorder instead.
     */
    private fun dispatchMoveSingle(offsetX: Float, offsetY: Float, state: State) {
        if (isTouchRightDrawable) {
            expandWidthByRight(offsetX)
        } else if (isTouchTopDrawable) {
            expandHeightByTop(offsetY)
        } else {
            move(offsetX, offsetY)
        }

        if (state != State.END) {
            movingListener?.onMoving(this) ?: return
        } else {
            movingListener?.onMoveDone(this)
        }
    }

    /**
     * Order matters: onPreDraw refreshes the centre, and getDrawPath sets realWidth and realHeight
     * before drawExpandIcon uses them. The centre dot radius is in raw pixels.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onPreDraw()
        paint.strokeWidth = lineWidth.toFloat()
        paint.color = lineColor
        val drawPath = getDrawPath() ?: return
        canvas.save()
        canvas.drawCircle(maskCenterX,maskCenterY, CENTER_CIRCLE_RADIUS,paint)
        canvas.drawPath(drawPath, paint)
        drawExpandIcon(canvas)
        canvas.restore()
    }

    /**
     * Each icon is laid out in the mask's unrotated frame, just outside the right or top edge, by
     * half an icon plus padding. It is drawn on a canvas rotated about the centre, and the same
     * centre is then rotated with getIconPoint so the stored hit point matches where the icon
     * appears on screen.
     */
    private fun drawExpandIcon(canvas: Canvas?) {
        canvas ?: return
        val offset = iconSize / 2 + iconPadding

        rightDrawable?.takeIf { isShowExpandRight }?.let {
            val centerX = maskCenterX + realWidth / 2 + offset
            val centerY = maskCenterY
            it.setBounds(
                (centerX - iconSize / 2F).toInt(),
                (centerY - iconSize / 2F).toInt(),
                (centerX + iconSize / 2F).toInt(),
                (centerY + iconSize / 2F).toInt()
            )
            canvas.save()
            canvas.rotate(maskRotation, maskCenterX, maskCenterY)
            it.draw(canvas)
            canvas.restore()
            val point = getIconPoint(centerX, centerY)
            rightPoint.set(point[0], point[1])
        }

        topDrawable?.takeIf { isShowExpandTop }?.let {
            val centerX = maskCenterX
            val centerY = maskCenterY - realHeight / 2 - offset
            it.setBounds(
                (centerX - iconSize / 2F).toInt(),
                (centerY - iconSize / 2F).toInt(),
                (centerX + iconSize / 2F).toInt(),
                (centerY + iconSize / 2F).toInt()
            )
            canvas.save()
            canvas.rotate(maskRotation, maskCenterX, maskCenterY)
            it.draw(canvas)
            canvas.restore()
            val point = getIconPoint(centerX, centerY)
            topPoint.set(point[0], point[1])
        }

    }

    /**
     * Both finger positions are rotated by -maskRotation into the mask's own frame, so only
     * movement along the mask's vertical axis counts. Upward motion is negative and grows the
     * mask. For example, with realHeight 200, a drag 20 px up gives scale 1 + 20/200 = 1.1. Only
     * the 0.1 floor is checked here.
     */
    private fun expandHeightByTop(offsetY: Float) {
        val curX = motionRecorder.curX1
        val curY = motionRecorder.curY1
        val lastX = motionRecorder.lastX1
        val lastY = motionRecorder.lastY1
        val realLastY =
            getIconPoint(curX, curY, rotation = -maskRotation)[1] - getIconPoint(
                lastX,
                lastY,
                rotation = -maskRotation
            )[1]
        val scale = 1 - realLastY / realHeight
        val newScale: Float = scale * maskScaleY
        if (newScale > 0.1F) {
            maskScaleY = newScale
            invalidate()
        }
    }

    /**
     * Same frame change as expandHeightByTop, along the mask's horizontal axis; with realWidth
     * 200, a drag 20 px right gives scale 1.1 times the current maskScaleX.
     */
    private fun expandWidthByRight(offsetX: Float) {
        val curX = motionRecorder.curX1
        val curY = motionRecorder.curY1
        val lastX = motionRecorder.lastX1
        val lastY = motionRecorder.lastY1
        val realLastX =
            getIconPoint(curX, curY, rotation = -maskRotation)[0] - getIconPoint(
                lastX,
                lastY,
                rotation = -maskRotation
            )[0]
        val scale = realLastX / realWidth + 1
        val newScale = scale * maskScaleX
        if (newScale > 0.1F) {
            maskScaleX = newScale
            invalidate()
        }
    }

    fun clear() {
        pathBuilder = null
        invalidate()
    }

    private fun onPreDraw() {
        maskCenterX = width * maskPositionX
        maskCenterY = height * maskPositionY
    }

    /**
     * The builder's path is fitted by its bounds. It is first scaled uniformly so its width equals
     * maskWidth, then by the user scale about its own centre. At that point the size is recorded,
     * and the path is then rotated and translated so its centre lands on the mask centre. For
     * example, a 100 px wide source with maskWidth 200 and maskScaleX 1.5 gives realWidth 300.
     */
    private fun getDrawPath(): Path? {
        pathBuilder?.get(this)?.let {
            it.computeBounds(pathRectF, true)
            tempRectF.set(pathRectF)
            val srcWidth = pathRectF.width()
            val srcHeight = pathRectF.height()

            val centerX = pathRectF.centerX()
            val centerY = pathRectF.centerY()
            transform.apply {
                reset()
                val minScale = maskWidth / srcWidth
                postScale(minScale, minScale, centerX, centerY)
                postScale(maskScaleX, maskScaleY, centerX, centerY)
                mapRect(tempRectF)
                realWidth = tempRectF.width()
                realHeight = tempRectF.height()

                postRotate(maskRotation, centerX, centerY)
                postTranslate(maskCenterX - centerX, maskCenterY - centerY)
            }
            // The same ovalPath instance is refilled and returned on every call, so callers must
            // not keep it across draws.
            ovalPath.set(it)

            ovalPath.transform(transform)
            return ovalPath
        }

        return null
    }

    /**
     * Each read rebuilds the path, updates realWidth and realHeight, and returns the shared
     * ovalPath instance.
     */
    val toDrawPath: Path?
        get() = getDrawPath()


    /**
     * Rotates (x, y) by the given number of degrees about the given centre, writing the result
     * into points; note that this resets the shared transform matrix.
     */
    private fun getIconPoint(
        x: Float,
        y: Float,
        centerX: Float = this.maskCenterX,
        centerY: Float = this.maskCenterY,
        rotation: Float = this.maskRotation,
        points: FloatArray = tempFloatArray
    ): FloatArray {
        points[0] = x
        points[1] = y
        transform.apply {
            reset()
            postRotate(rotation, centerX, centerY)
            mapPoints(points)
        }
        return points
    }

    //判断触摸点在x和y轴上是否都落在目标点的偏移范围内
    private fun isTouchInPoint(x1: Float, y1: Float, x2: Float, y2: Float, offset: Float = iconSize / 1.5F): Boolean {
        return abs(x1 - x2) < abs(offset) &&
                abs(y1 - y2) < abs(offset)
    }

    /**
     * Pixel offsets are turned into fractions of the view size; for example, 50 px on a 1000 px
     * wide view adds 0.05. A listener's handleMove result replaces the proposed position, and no
     * redraw happens if the position is unchanged.
     */
    private fun move(offsetX: Float, offsetY: Float) {
        var moveX = maskPositionX + offsetX / width
        var moveY = maskPositionY + offsetY / height
        movingListener?.handleMove(this, moveX, moveY)?.let {
            moveX = it.x
            moveY = it.y
        }
        if (moveX != maskPositionX || moveY != maskPositionY) {
            maskPositionX = moveX
            maskCenterX = width * maskPositionX
            maskPositionY = moveY
            maskCenterY = height * maskPositionY
            invalidate()
        }
    }


    private val paint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        maskCenterX = width * maskPositionX
        maskCenterY = height * maskPositionY
    }

    /**
     * onMoving is called for each accepted step, onMoveDone once when a gesture ends, and
     * handleMove can change every one-finger move.
     */
    interface OnMovingListener {
        fun onMoving(view: MaskView)
        fun onMoveDone(view: MaskView)
        fun handleMove(view: MaskView, moveX: Float, moveY: Float): PointF
    }

    /**
     * The returned path may be in any coordinates and any size, because getDrawPath fits it by its
     * bounds.
     */
    interface PathBuilder {
        fun get(view: MaskView): Path
    }

    //是否处于吸附状态
    private var isAdsorbAngle: Boolean = false
    //等待解开吸附性
    private var isLavingAngle: Boolean = false
    //待增加的总值
    private var rotateAddValue: Float = 0F
    /**
     * Width of each snap window in degrees; it is also the amount of halved rotation needed to
     * break out of a snap.
     */
    private var adsorbAngle: Float = 6F

    /**
     * Rotation values are per-event deltas. The snap test uses the angle before the delta is
     * added: at 86° with a +1 delta, 86 is within 6 of 90, so the mask jumps to 90, vibrates and
     * becomes snapped. While snapped, half of each delta is accumulated, so about 12° of finger
     * rotation frees it. In the leaving state rotation applies freely and cannot snap again until
     * the angle is outside every window.
     */
    private fun rotate(rotation: Float) {
        if (!isRotateEnable) {
            return
        }
        fun doRotate(rotation: Float) {
            maskRotation = rotation
            // Only angles above 360 are wrapped; negative angles stay negative, and the +360 in
            // modRotation normalises them from -360 upward.
            if (maskRotation > 360F) {
                maskRotation %= 360
            }
        }

        if (!isRotateAttract) {
            doRotate(maskRotation + rotation)
            return
        }

        val modRotation = (maskRotation + 360) % 360

        if (isAdsorbAngle) {
            val addValue = 0.5F * rotation
            rotateAddValue += addValue
            if (abs(rotateAddValue) >= adsorbAngle) {
                rotateAddValue = 0F
                isAdsorbAngle = false
                isLavingAngle = true
            }
            return
        }

        //是否继续等待解开吸附状态（滑线不够）
        val isInAngle0 = (modRotation + adsorbAngle) % 360 < 2 * adsorbAngle
        val isInAngle90 = abs(modRotation - 90) <= adsorbAngle
        val isInAngle180 = abs(modRotation - 180) <= adsorbAngle
        val isInAngle270 = abs(modRotation - 270) <= adsorbAngle
        if (isLavingAngle) {
            doRotate(maskRotation + rotation)
            if (!isInAngle0 && !isInAngle90 && !isInAngle180 && !isInAngle270) {
                isLavingAngle = false
            }
            return
        }


        val resultRotation = when {
            isInAngle0 -> {
                0F
            }
            isInAngle90 -> {
                90F
            }
            isInAngle180 -> {
                180F
            }
            isInAngle270 -> {
                270F
            }
            else -> null
        }

        if (resultRotation == null) {
            doRotate(maskRotation + rotation)
            return
        }
        isAdsorbAngle = true
        doRotate(resultRotation)
        vibrate()

    }

    /**
     * Called only when an angle snaps.
     */
    private fun vibrate() {
        VibrationHelper.vibrate(context, 50, 35)
    }


}
