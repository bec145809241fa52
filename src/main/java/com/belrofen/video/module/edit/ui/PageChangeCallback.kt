/*
 * Keeps the tab strip in step with the pager: when a page becomes selected, the tab at that
 * position is selected too.
 */
package com.belrofen.video.module.edit.ui

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(private val fragment: VoiceListBottomFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.binding.run {
            tab1.getTabAt(position)?.select()
        }
    }
}
