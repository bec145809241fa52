/*
 * Pages voice categories in a ViewPager2. Two fixed categories get their own fragment factories,
 * and every other category gets the plain one, all with the adapter's theme flag. It can also find
 * a page fragment that has already been created.
 */
package com.belrofen.video.module.edit.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.edit.ui.voice.VoiceListFragment
import com.belrofen.video.module.res.R

class VoiceListFragmentAdapter(
    val fragment: Fragment,
    private val useWhiteTheme: Boolean
) : FragmentStateAdapter(fragment) {
    val myCate = CategoryNode(title = getStr(R.string.main_tab_personal), slug = "mine")
    val recentlyUsedCate = CategoryNode(title = getStr(R.string.recently_used), slug = "RecentlyUsed")
    private val cats = arrayListOf<CategoryNode>()

    override fun createFragment(position: Int): Fragment {
        val cat = cats[position]
        // A null id becomes -1.
        val catID = cats[position].id ?: -1
        // when compares with equals, so the myCate and recentlyUsedCate instances always match
        // their own branches.
        return when (cat) {
            myCate -> VoiceListFragment.newMyInstance(catID, useWhiteTheme)
            recentlyUsedCate -> VoiceListFragment.newRecentlyUsedInstance(catID, useWhiteTheme)
            else -> VoiceListFragment.newInstance(catID, useWhiteTheme)
        }
    }

    override fun getItemCount(): Int = cats.size

    fun setCategories(catNodes: List<CategoryNode>) {
        cats.clear()
        cats.addAll(catNodes)
    }

    fun getFragment(position: Int): Fragment? {
        // Uses FragmentStateAdapter's "f" plus item ID tag. Returns null if that page has not been
        // created yet.
        return fragment.childFragmentManager.findFragmentByTag("f" + getItemId(position))
    }
}
