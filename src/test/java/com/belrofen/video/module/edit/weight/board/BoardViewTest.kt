/*
 * Exercises BoardView by itself on a 1000×1000 layout with two 200×200 children that overlap. The
 * touch events are built by hand and sent through dispatchTouchEvent. Every selection and
 * transform callback is collected in operates, and the tests assert on the order of those
 * callbacks. The setup order matters: the children are added and then laid out before any touch.
 * Each change to child order or position is followed by another layout, so hit tests see the
 * current bounds.
 */
package com.belrofen.video.module.edit.weight.board

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The preview board holding the layers of a scene: a tap selects the topmost layer under the
 * finger, a drag moves the selected one, its remove handle takes it off (when the editor allows)
 * and the order of the children decides which of two overlapping layers a tap picks.
 */
@RunWith(RobolectricTestRunner::class)
class BoardViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var board: BoardView
    private lateinit var back: View
    private lateinit var front: View
    /**
     * Records every listener callback, in the order it arrived, as an (operate, view) pair.
     */
    private val operates = mutableListOf<Pair<BoardView.Operate, View>>()

    /**
     * positionX and positionY are the layer's centre as a fraction of the board. On the 1000-px
     * board, 0.3 centres back at 300, so it spans 200..400; front at 0.35 spans 250..450.
     */
    private fun layer(x: Float, y: Float) = View(context).apply {
        layoutParams = BoardView.LayoutParams(200, 200).apply {
            positionX = x
            positionY = y
        }
    }

    private fun layout() {
        board.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        )
        board.layout(0, 0, 1000, 1000)
    }

    private fun touch(action: Int, x: Float, y: Float, downTime: Long) {
        // Every event of one gesture carries the same downTime. Each event is recycled as soon as
        // it has been dispatched.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        board.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun tap(x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x, y, down)
        touch(MotionEvent.ACTION_UP, x, y, down)
    }

    @Before
    fun setUp() {
        board = BoardView(context)
        board.setOnOperateChangeListener { operate, view -> operates += operate to view }
        back = layer(0.3f, 0.3f)
        front = layer(0.35f, 0.35f)
        board.addView(back)
        board.addView(front)
        layout()
    }

    @Test
    fun tapSelectsTheTopmostLayerAndTheOrderDecidesWhichOne() {
        // (320, 320) lies in both layers: back spans 200..400, front 250..450.
        tap(320f, 320f)
        assertSame(front, board.selectApplyView)
        assertEquals(BoardView.Operate.SELECT to front, operates.last())

        // Moves back to the top of the drawing order; the layout that follows refreshes the bounds
        // before the next tap.
        board.bringChildToFront(back)
        layout()
        tap(320f, 320f)
        assertSame(back, board.selectApplyView)
        // Checked with contains rather than last, because the SELECT for back can come after the
        // UNSELECT for front.
        assertTrue(operates.contains(BoardView.Operate.UNSELECT to front))

        // A tap on the empty board drops the selection.
        tap(900f, 900f)
        assertEquals(null, board.selectApplyView)
        assertEquals(BoardView.Operate.UNSELECT to back, operates.last())
    }

    @Test
    fun dragMovesTheSelectedLayerAndItsRemoveHandleTakesItOffUnlessRefused() {
        // (420, 420) lies only in front, since back ends at 400.
        tap(420f, 420f)
        assertSame(front, board.selectApplyView)

        val slop = ViewConfiguration.get(context).scaledTouchSlop
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 350f, 350f, down)
        touch(MotionEvent.ACTION_MOVE, 350f + slop + 1, 350f, down)
        touch(MotionEvent.ACTION_MOVE, 450f, 350f, down)
        touch(MotionEvent.ACTION_UP, 450f, 350f, down)
        val params = front.layoutParams as BoardView.LayoutParams
        // Movement counts only once the finger is past the slop, so 100 px of drag moves the layer
        // by 100 - slop - 1 px. With a slop of 8 that is 91 / 1000, so positionX goes from 0.35 to
        // 0.441.
        assertEquals(0.35f + (100f - slop - 1) / 1000f, params.positionX, 0.0001f)
        assertEquals(0.35f, params.positionY, 0.0001f)
        // Drops the earlier SELECT callbacks, so only the drag's callbacks are compared.
        val moves = operates.map { it.first }.dropWhile { it != BoardView.Operate.TRANSFORM_START }
        assertEquals(
            listOf(BoardView.Operate.TRANSFORM_START, BoardView.Operate.MOVING, BoardView.Operate.TRANSFORM_END),
            moves,
        )

        // The remove handle sits on the top-left corner of the selected layer's outline.
        layout()
        // Read after the layout above, so the corner reflects the layer's position after the drag.
        val corner = front.left.toFloat() to front.top.toFloat()
        var allow = false
        // The listener reads allow at each tap; false refuses the removal and leaves the child on
        // the board.
        board.setOnSelectRemoveListener { allow }
        tap(corner.first, corner.second)
        assertTrue(board.indexOfChild(front) >= 0)

        allow = true
        tap(corner.first, corner.second)
        assertEquals(-1, board.indexOfChild(front))
        assertEquals(null, board.selectApplyView)
    }
}
