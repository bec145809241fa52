/*
 * A tab title for a MagicIndicator navigator that switches to a larger bold text size when
 * selected and back to normal size when deselected. Sizes are dp values converted to pixels. Two
 * flags make each margin rewrite happen at most once per view. The first tab gets an 8dp right
 * margin on whichever callback reaches index 0 first. The last tab gets an 18dp right margin, but
 * only on its first deselection. Vertical padding is always dropped.
 */
package com.belrofen.video.module.common.widget.pagerTitleView

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup

import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SelectBiggerPagerTitleView @JvmOverloads constructor(
    context: Context
) :
    ColorTransitionPagerTitleView(context) {
    /**
     * Both values are already in pixels, which is why setTextSize uses COMPLEX_UNIT_PX.
     */
    var normalTextSize: Float = 13.getDpf()
    var selectTextSize: Float = 14.getDpf()

    var isPerformEndMargin = false
    var isPerformFirstMargin = false
    override fun onDeselected(index: Int, totalCount: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        if (!isPerformEndMargin && index == totalCount - 1) {
            isPerformEndMargin = true
            // This cast throws unless the parent's layout params are MarginLayoutParams.
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.rightMargin = 18.getDp()
            layoutParams = marginLayoutParams
        }
        if (!isPerformFirstMargin && index == 0) {
            isPerformFirstMargin = true
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.rightMargin = 8.getDp()
            layoutParams = marginLayoutParams

        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize)
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // This shares isPerformFirstMargin with onDeselected, so the first-tab margin is applied
        // only once across both callbacks.
        if (!isPerformFirstMargin && index == 0) {
            isPerformFirstMargin = true
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.rightMargin = 8.getDp()
            layoutParams = marginLayoutParams
        }
    }

    override fun getIncludeFontPadding(): Boolean = false

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Every caller's top and bottom padding is replaced with 0, while left and right pass
        // through unchanged.
        super.setPadding(left, 0, right, 0)
    }
}
