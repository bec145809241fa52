/*
 * Turns a view's raw touch stream into one-finger drag callbacks, two-finger scale and rotate
 * callbacks, and tap callbacks. Each event is first recorded by recordDispatchTouchEventOnStart,
 * which copies the previous coordinates into the last* fields and reads the current ones from the
 * event. onTouch then compares the down, start and current positions against the touch slop to
 * decide when a move begins, and reports START, DOING and END to the StateListener. Every event is
 * then passed to the OnTouchForward callbacks. The hasRecord flag lets a caller record an event
 * before onTouch runs without it being recorded twice.
 */
package com.belrofen.video.module.edit.weight

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.sqrt

class MotionRecorder(context: Context): View.OnTouchListener {

    private val TAG = MotionRecorder::class.java.simpleName
    /**
     * Pixel distance that a finger must travel from its down position before a move counts as
     * started.
     */
    private val moveSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var hasRecord = false
    /**
     * Distance between the two fingers when a two-finger move starts; every reported scale is the
     * current distance divided by this value.
     */
    private var defaultDistance = 0f
    private var downTime: Long = 0

    private var stateListener: StateListener? = null
    /**
     * Called on a short tap with the first pointer's current position.
     */
    var onClickListener: ((x: Float, y: Float) -> Unit)? = null
    var isTouching: Boolean = false
        private set
    var hasMove: Boolean = false
        private set

    /**
     * Set only once the slop is crossed; until then no START or DOING callbacks are sent.
     */
    var isStartMove: Boolean = false
        private set
    var isDoubleEnable: Boolean = true
    var isDouble = false
        private set

    var lastTouchDuration: Long = 0
        private set

    //首次触摸坐标
    var downX1 = -1f
        private set
    var downY1 = -1f
        private set
    var downX2 = -1f
        private set
    var downY2 = -1f
        private set

    //移动距离触发后的首次坐标
    var startMoveX1 = -1f
        private set
    var startMoveY1 = -1f
        private set
    private var startMoveX2 = -1f
    private var startMoveY2 = -1f

    //当前坐标
    var curX1 = -1f
        private set
    var curX2 = -1f
        private set
    var curY1 = -1f
        private set
    var curY2 = -1f
        private set

    //上个记录坐标
    var lastX1 = -1f
        private set
    var lastX2 = -1f
        private set
    var lastY1 = -1f
        private set
    var lastY2 = -1f
        private set

    /**
     * 双指处理，记录首次触摸坐标
     */
    private fun disposeDouble(event: MotionEvent) {
        // Clears isStartMove, so the pinch needs a new slop crossing and its own START, measured
        // from these fresh down positions.
        isStartMove = false
        curX1 = event.getX(0)
        curY1 = event.getY(0)
        curX2 = event.getX(1)
        curY2 = event.getY(1)
        downX1 = curX1
        downY1 = curY1
        downX2 = curX2
        downY2 = curY2
    }

    /**
     * 单指处理，首先关闭双指模式和激活的角度，距离，然后具体到覆写，记录首次触摸坐标
     */
    private fun disposeSingle(event: MotionEvent) {
        // A two-finger move that had started gets its END here, with the final scale, because one
        // finger is lifting.
        if (isStartMove && isDouble) {
            val distance = sqrt((curX2 - curX1) * (curX2 - curX1) + (curY2 - curY1) * (curY2 - curY1))
            stateListener?.onMoveDouble(distance / defaultDistance, 0f, State.END)
        }
        isDouble = false
        isStartMove = false
        // With two pointers, the one not lifting becomes pointer 1. For example, if pointer 0
        // lifts, index 1 is kept.
        val index = if (event.actionIndex == 0) 1 else 0
        downX1 = event.getX(index)
        downY1 = event.getY(index)
        curX1 = event.getX(index)
        curY1 = event.getY(index)
        downX2 = -1f
        downY2 = -1f
        curX2 = -1f
        curY2 = -1f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Skipped when the caller has already recorded this event by calling
        // recordDispatchTouchEventOnStart directly.
        if (!hasRecord) {
            recordDispatchTouchEventOnStart(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {

            }

            MotionEvent.ACTION_MOVE -> {
                if (isStartMove.not()) {
                    // Either axis past the slop is enough. With a slop of 8 and a down X of 100, a
                    // current X of 109 starts the move.
                    val isSingleMove = abs(curX1 - downX1) > moveSlop || abs(curY1 - downY1) > moveSlop
                    val isDoubleMove = isDouble && (abs(curX2 - downX2) > moveSlop || abs(curY2 - downY2) > moveSlop)
                    isStartMove = isSingleMove || isDoubleMove //满足双指/单指触发移动条件
                    hasMove = isStartMove
                    if (isStartMove) {
                        startMoveX1 = curX1
                        startMoveY1 = curY1
                        if (isDouble) {
                            defaultDistance = sqrt((curX2 - curX1) * (curX2 - curX1) + (curY2 - curY1) * (curY2 - curY1))
                            startMoveX2 = curX2
                            startMoveY2 = curY2
                            stateListener?.onMoveDouble(1f, 0f, State.START)
                        } else {
                            stateListener?.onMoveSinge(0f, 0f, State.START)
                        }
                    }
                } else {
                    if (isDouble) {
                        fun isInfinite(f: Float) = f == Float.POSITIVE_INFINITY || f == Float.NEGATIVE_INFINITY
                        val distance = sqrt((curX2 - curX1) * (curX2 - curX1) + (curY2 - curY1) * (curY2 - curY1))
                        // Slopes of the line between the two fingers, before and after this event.
                        // A vertical line is marked infinite, and the angle is then forced to 0.
                        val startK = if (lastX2 - lastX1 == 0f) Float.POSITIVE_INFINITY else (lastY2 - lastY1) / (lastX2 - lastX1)
                        val endK = if (curX2 - curX1 == 0f) Float.POSITIVE_INFINITY else (curY2 - curY1) / (curX2 - curX1)
                        // The angle between the two lines is atan(|(k1-k2)/(1+k1*k2)|) in radians,
                        // scaled by 50. For example, startK=0 and endK=1 give atan(1)≈0.785, which
                        // becomes about 39.3.
                        var angle = if (isInfinite(startK) || isInfinite(endK)) 0f else (100 * atan(abs((startK - endK) / (1 + startK * endK))) / 2)
                        // The cross product of the old and new finger vectors sets the direction.
                        // For example, (1,0) then (1,1) gives 1, so the angle stays positive.
                        val sign1 = (lastX2 - lastX1) * (curY2 - curY1) - (lastY2 - lastY1) * (curX2 - curX1)
                        angle *= if (sign1 >= 0) 1f else -1f
                        stateListener?.onMoveDouble(distance / defaultDistance, angle, State.DOING)
                    } else {
                        // One-finger DOING reports the step since the last event, not the total
                        // since the start.
                        stateListener?.onMoveSinge(curX1 - lastX1, curY1 - lastY1,  State.DOING)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL-> {
                // Only a started one-finger move gets END here; a tap is one that never crossed
                // the slop.
                if (isStartMove && !isDouble) {
                    stateListener?.onMoveSinge(0f, 0f, State.END)
                } else if (!isStartMove) {
                    // A tap must end in ACTION_UP, not CANCEL, and must last less than 400 ms
                    // after ACTION_DOWN.
                    if (System.currentTimeMillis() - downTime < 400L && event.actionMasked == MotionEvent.ACTION_UP) {
                        onClickListener?.invoke(curX1, curY1)
                    }
                }
                isStartMove = false
                isDouble = false
                isTouching = false
                hasMove = false
            }

        }
        // Forwarders receive every event after the state above is updated; the event is always
        // consumed.
        onTouchForward.forEach { it.onTouch(event) }
        // Cleared so the next event is recorded again, unless a caller records it first.
        hasRecord = false
        return true
    }

    fun recordDispatchTouchEventOnStart(event: MotionEvent) { //开始分发后记录所有信息，后续使用
        hasRecord = true
        // The last* values are taken before the cur* values are overwritten, so DOING deltas and
        // angles compare consecutive events.
        lastX1 = curX1
        lastX2 = curX2
        lastY1 = curY1
        lastY2 = curY2
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                downTime = System.currentTimeMillis()
                downX1 = event.getX(0)
                downY1 = event.getY(0)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                if (isDouble.not() && event.pointerCount >= 2) {
                    isDouble = true
                    disposeDouble(event)
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Leaves two-finger mode only when it drops from exactly two pointers.
                if (isDouble && event.pointerCount == 2) {
                    disposeSingle(event)
                }
            }
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            lastTouchDuration = System.currentTimeMillis() - downTime
        }
        // Matches disposeSingle: when pointer 0 lifts from two, the remaining pointer at index 1
        // becomes the first coordinate.
        val firstIndex = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && event.pointerCount == 2 && event.actionIndex == 0) 1 else 0
        curX1 = event.getX(firstIndex)
        curY1 = event.getY(firstIndex)
        if (event.pointerCount > 1) {
            curX2 = event.getX(1)
            curY2 = event.getY(1)
        }
    }

    /**
     * Makes the current position the new down point and clears isStartMove, so further motion must
     * cross the slop again and send a fresh START.
     */
    fun reset() { //仅仅重置状态
        isStartMove = false
        downX1 = curX1
        downY1 = curY1
        downX2 = curX2
        downY2 = curY2
    }

    fun setStateListener(block: StateListener) {
        stateListener = block
    }

    enum class State { //连续运动状态
        START,
        DOING,
        END
    }

    interface StateListener { //连续运动
        fun onMoveSinge(dx: Float, dy: Float, state: State)
        fun onMoveDouble(scale: Float, angle: Float, state: State)
    }

    /**
     * Receives every event at the end of onTouch, in the order the callbacks were added.
     */
    private val onTouchForward = ArrayList<OnTouchForward>()

    fun interface OnTouchForward {
        fun onTouch(event: MotionEvent)
    }

    fun addOnTouchForward(block: OnTouchForward) {
        onTouchForward.add(block)
    }

    fun removeOnTouchForward(block: OnTouchForward) {
        onTouchForward.remove(block)
    }
}
