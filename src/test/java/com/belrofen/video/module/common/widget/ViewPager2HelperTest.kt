/*
 * Binds a TabLayout to a ViewPager2 through ViewPager2Helper.bind with three titles and gives the
 * pager a three-page adapter afterwards. The test then checks the tab titles, that selecting a tab
 * moves the pager, that moving the pager selects the tab, and that the selection callback saw 2
 * and then 1.
 */
package com.belrofen.video.module.common.widget

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewPager2HelperTest {

    /**
     * TabLayout needs an AppCompat or MaterialComponents theme, so the application context is
     * wrapped in one.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    @Test
    fun tabsFollowThePagesAndThePagesFollowTheTabs() {
        val tabLayout = TabLayout(context)
        val pager = ViewPager2(context)
        val selected = mutableListOf<Int>()
        ViewPager2Helper.bind(context, tabLayout, pager, listOf("Avatar", "Voice", "Music"), { it }) {
            // Every position passed to the callback is recorded in order.
            selected.add(it)
        }
        // The pages' adapter is set after binding, as the screens do.
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    // Each page is match_parent because ViewPager2 rejects pages that don't fill
                    // it.
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 3
        }

        assertEquals(listOf("Avatar", "Voice", "Music"), (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)?.text })

        tabLayout.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)

        pager.setCurrentItem(1, false)
        assertEquals(1, tabLayout.selectedTabPosition)
        // Only the last two callbacks are compared, so calls made earlier, such as during binding,
        // don't matter.
        assertEquals(listOf(2, 1), selected.drop(selected.size - 2))
    }
}
