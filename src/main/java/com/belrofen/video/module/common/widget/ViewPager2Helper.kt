package com.belrofen.video.module.common.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ws.libs.utils.dp
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps a tab strip and a ViewPager2 on the same page: tapping a tab turns the pager, swiping the
 * pager selects the tab. The pager's adapter may be set after binding.
 */
object ViewPager2Helper {

    /** One tab per item of [data], titled by [title]. */
    fun <T> bind(
        context: Context?,
        magicIndicator: TabLayout,
        viewPager2: ViewPager2,
        data: List<T>,
        title: (T) -> CharSequence?
    ) = bind(context, magicIndicator, viewPager2, data, title, 12f, 12f)

    /**
     * One tab per item of [data], titled by [title], with [paddingStart] and [paddingEnd] dp inside
     * each tab; [onTabSelected] is told the position of each newly selected tab.
     */
    fun <T> bind(
        context: Context?,
        magicIndicator: TabLayout,
        viewPager2: ViewPager2,
        data: List<T>,
        title: (T) -> CharSequence?,
        paddingStart: Float = 12f,
        paddingEnd: Float = 12f,
        onTabSelected: (Int) -> Unit = {}
    ) = bindTabs(magicIndicator, viewPager2, data.size, onTabSelected) { tab, position ->
        tab.text = title(data[position])
        tab.view.setPaddingRelative(paddingStart.toInt().dp, 0, paddingEnd.toInt().dp, 0)
    }

    /** One tab per item of [data], each a TextView that [binder] fills. */
    @JvmName("bindTabViews")
    fun <T> bind(
        context: Context?,
        magicIndicator: TabLayout,
        viewPager2: ViewPager2,
        data: List<T>,
        binder: (View, Int, T) -> Unit
    ) = bindTabs(magicIndicator, viewPager2, data.size) { tab, position ->
        val view = TextView(magicIndicator.context).apply { gravity = Gravity.CENTER }
        tab.customView = view
        binder(view, position, data[position])
    }

    /** Hands the pager's scrolls to [indicator]; [onPageSelected] is told each selected page. */
    fun bind(indicator: MagicIndicator, viewPager2: ViewPager2, onPageSelected: (Int) -> Unit = {}) {
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
                onPageSelected(position)
            }
        })
    }

    private fun bindTabs(
        tabLayout: TabLayout,
        viewPager2: ViewPager2,
        count: Int,
        onTabSelected: (Int) -> Unit = {},
        configure: (TabLayout.Tab, Int) -> Unit
    ) {
        tabLayout.removeAllTabs()
        repeat(count) { position ->
            tabLayout.addTab(tabLayout.newTab().also { configure(it, position) }, false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (viewPager2.currentItem != tab.position) viewPager2.currentItem = tab.position
                onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                tabLayout.setScrollPosition(position, positionOffset, false)
            }

            override fun onPageSelected(position: Int) {
                if (tabLayout.selectedTabPosition != position) tabLayout.getTabAt(position)?.select()
            }
        })
        tabLayout.getTabAt(viewPager2.currentItem.coerceAtMost(count - 1))?.select()
    }
}
