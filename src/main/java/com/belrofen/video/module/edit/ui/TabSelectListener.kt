/*
 * Drives the pager from the tab strip: selecting a tab restyles the tabs through the fragment and
 * moves the pager to that tab's page.
 */
package com.belrofen.video.module.edit.ui

import com.google.android.material.tabs.TabLayout

class TabSelectListener(private val fragment: VoiceListBottomFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.binding.run {
            fragment.updateTabStyle(tab1, tab?.position ?: -1)
            // A null tab leaves the pager where it is, while updateTabStyle receives -1.
            vp2.setCurrentItem(tab?.position ?: vp2.currentItem)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
