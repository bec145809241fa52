/*
 * Checks doOnItemClick on a RecyclerView: a raw down/up touch at a point must report the holder
 * and adapter position of the item under it. Five fixed 100 px rows are laid out in a plain
 * Activity, so y 250 falls in the third row, at index 2, whose text is "item 2". Only one click
 * may be reported.
 */
package com.belrofen.video.module.common.recycler

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemClickTest {

    @Test
    fun aTapOnAnItemReportsItsHolderAndPosition() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    // A width of -1 is MATCH_PARENT, and the fixed height of 100 puts row n
                    // between y 100n and 100n + 100.
                    layoutParams = RecyclerView.LayoutParams(-1, 100)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "item $position"
            }

            override fun getItemCount() = 5
        }
        activity.setContentView(rv)
        // Idling the main looper lets the layout pass run, so the rows exist before the tap.
        shadowOf(Looper.getMainLooper()).idle()

        val clicks = mutableListOf<Pair<String, Int>>()
        // The first lambda runs with a holder as receiver and returns the view whose taps count,
        // here the whole itemView.
        rv.doOnItemClick({ itemView }) { holder, position ->
            clicks.add((holder.itemView as TextView).text.toString() to position)
        }

        // The point is x 50, y 250, and 250 / 100 rounds down to row index 2.
        tap(rv, 50f, 250f)
        assertEquals(listOf("item 2" to 2), clicks)
    }

    /**
     * Sends a down and then an up at the same point 50 ms later, short enough to read as a tap
     * rather than a long press.
     */
    private fun tap(view: RecyclerView, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up shares the down's downTime, so both events belong to one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
