/*
 * Backs a ViewPager2 with one voice-list page per category node. setCategories replaces the node
 * list that getItemCount and createFragment read. createFragment picks a factory by comparing each
 * node with the two built-in nodes. getFragment finds a page the pager has already created.
 */
package com.belrofen.video.module.edit.ui.simple.voice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.res.R

class VoiceCatFragmentAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val cats = mutableListOf<CategoryNode>()

    val myCate = CategoryNode(title = getStr(R.string.main_tab_personal), slug = "mine")
    val recentlyUsedCate = CategoryNode(title = getStr(R.string.recently_used), slug = "RecentlyUsed")

    override fun createFragment(position: Int): Fragment {
        val catNode = cats[position]
        // A node with a null id is passed on as -1.
        val catId = cats[position].id ?: -1
        // The match uses ==, so only nodes equal to myCate or recentlyUsedCate get their own
        // factories, and all other nodes get the generic page.
        return when (catNode) {
            myCate -> SimpleVoiceFragment.newMyInstance(catId)
            recentlyUsedCate -> SimpleVoiceFragment.newRecentlyUsedInstance(catId)
            else -> SimpleVoiceFragment.newInstance(catId)
        }
    }

    override fun getItemCount(): Int {
        return cats.size
    }

    fun setCategories(catNodes: List<CategoryNode>) {
        cats.clear()
        cats.addAll(catNodes)
    }

    fun getFragment(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id, so with position-based ids
        // position 2 looks up "f2". The result is null until that page has been created.
        val tag = "f${getItemId(position)}"
        return fragment.childFragmentManager.findFragmentByTag(tag)
    }

}
