package com.belrofen.video.module.edit.ui.edit

import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Switches the editor's bottom bar between the main tabs (first) and the tabs of the selected
 * layer (second), sliding one out and the other in.
 */
class TabAnimation(private val first: TabLayout, private val second: TabLayout) {

    fun showFirst(duration: Int = 250) = switch(second, first, duration.toLong())

    fun showSecond(duration: Int = 250) = switch(first, second, duration.toLong())

    private fun switch(out: View, into: View, duration: Long) {
        out.animate().cancel()
        into.animate().cancel()
        if (duration <= 0) {
            out.visibility = View.GONE
            into.visibility = View.VISIBLE
            into.alpha = 1f
            into.translationY = 0f
            return
        }
        into.alpha = 0f
        into.translationY = into.height.toFloat()
        into.visibility = View.VISIBLE
        into.animate().alpha(1f).translationY(0f).setDuration(duration).start()
        out.animate().alpha(0f).setDuration(duration).withEndAction {
            out.visibility = View.GONE
            out.alpha = 1f
        }.start()
    }
}
